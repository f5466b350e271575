// Stand-in for Glide: loads a drawable resource into an ImageView through Picasso. The GlideModules
// named in the manifest's meta-data (value "GlideModule") are applied before the first load, and the
// request is kept in the view as Glide's ViewTarget keeps it.
package com.bumptech.glide;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.squareup.picasso.Picasso;

public class Glide implements Request {
    private static boolean modulesApplied;
    private final Context context;
    private int resId;
    private int errorResId;

    private Glide(Context context) {
        this.context = context;
    }

    public static Glide with(Context context) {
        applyModules(context.getApplicationContext());
        return new Glide(context);
    }

    private static synchronized void applyModules(Context context) {
        if (modulesApplied) {
            return;
        }
        modulesApplied = true;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData == null) {
                return;
            }
            for (String key : metaData.keySet()) {
                if ("GlideModule".equals(metaData.get(key))) {
                    GlideModule module = (GlideModule) Class.forName(key).newInstance();
                    module.applyOptions(context, new GlideBuilder());
                    // Both calls get a fresh GlideBuilder, a throwaway Glide and an empty Registry
                    // that later loads never read, so options and components a module sets change
                    // nothing here, unlike Glide, where they configure the instance that serves
                    // later loads.
                    module.registerComponents(context, new Glide(context), new Registry());
                }
            }
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to apply GlideModules", e);
        }
    }

    public Glide load(int resId) {
        this.resId = resId;
        return this;
    }

    /** The drawable shown when the load fails. */
    public Glide error(int errorResId) {
        this.errorResId = errorResId;
        return this;
    }

    public void into(ImageView view) {
        ImageViewTarget<Drawable> target = new ImageViewTarget<Drawable>(view) {
            @Override
            protected void setResource(Drawable resource) {
                view.setImageDrawable(resource);
            }
        };
        target.setRequest(this);
        if (errorResId != 0) {
            Picasso.with(context).load(resId).error(errorResId).into(view);
        } else {
            Picasso.with(context).load(resId).into(view);
        }
    }
}
