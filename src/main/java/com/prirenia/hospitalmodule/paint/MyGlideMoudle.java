/*
 * A Glide module that registers no extra components and makes Glide store its request on views
 * under a dedicated resource id.
 */
package com.prirenia.hospitalmodule.paint;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.request.target.ViewTarget;
import com.example.hospitalmodule.R;

public class MyGlideMoudle implements GlideModule {

    /**
     * Nothing is registered on the registry argument.
     */
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
    }
    /**
     * Moving Glide's entry off the default view tag leaves setTag free for adapters and other
     * code.
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 使用单独的资源id作为Glide的view tag
        ViewTarget.setTagId(R.id.glide_tag_id);
    }
}
