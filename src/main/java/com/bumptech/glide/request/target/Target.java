package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.transition.Transition;

/**
 * A base {@link Target} for displaying or otherwise using loaded
 * resources.
 *
 * @param <R> The type of resource that this target will display.
 *
 */
public interface Target<R> extends LifecycleListener {
    /**
     * Passed in place of a dimension to ask for the resource at its original size. Being negative,
     * Integer.MIN_VALUE is never a real pixel size.
     */
    public static final int SIZE_ORIGINAL = Integer.MIN_VALUE;

    /**
     * Called when the load has finished successfully.
     *
     * @param resource The loaded resource.
     * @param transition A transition to run, may be null.
     */
    void onResourceReady(R resource, Transition<? super R> transition);

    /**
     * Called when the load has started.
     *
     * @param placeholder The placeholder to display, may be null.
     */
    void onLoadStarted(Drawable placeholder);

    /**
     * Called when the load has failed.
     *
     * @param e The exception causing the load to fail (may be null).
     * @param errorDrawable The error to display, may be null.
     */
    void onLoadFailed(Exception e, Drawable errorDrawable);

    /**
     * Called when the load has been cleared.
     *
     * @param placeholder The placeholder to display, may be null.
     */
    void onLoadCleared(Drawable placeholder);

    /**
     * The size is delivered through the callback rather than returned.
     */
    void getSize(SizeReadyCallback cb);
    /**
     * Stores the given request.
     * @param request The request.
     */
    void setRequest(Request request);
    /**
     * Returns the stored request.
     */
    Request getRequest();
}
