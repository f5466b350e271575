/*
 * Starts the image spinning with the rotate_always animation and then asks the callback to
 * refresh, so the spin is already showing while the refresh runs. Nothing in this class stops or
 * clears that animation again.
 */
package com.ralbedor.fuyou.view.home;

import android.content.Context;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.ralbedor.fuyou.R;

/**
 * A refresh button's action: spins the button's image and calls back to refresh.
 */
public class HealthCheckRefresher {
    private final Context context;
    private final ImageView image;
    private final RefreshCallback callback;

    public HealthCheckRefresher(Context context, ImageView image, RefreshCallback callback) {
        this.context = context;
        this.image = image;
        this.callback = callback;
    }

    public void start() {
        image.startAnimation(AnimationUtils.loadAnimation(context, R.anim.rotate_always));
        callback.onRefresh();
    }

    public interface RefreshCallback {
        void onRefresh();
    }
}
