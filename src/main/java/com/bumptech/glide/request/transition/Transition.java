package com.bumptech.glide.request.transition;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * An interface for transitions that can be run when an image is newly loaded.
 *
 * @param <R> The type of the resource that will be animated.
 */
public interface Transition<R> {
    /**
     * Runs the transition on the given target. Returns true if the transition has already set the resource,
     * false if the caller still has to set it.
     *
     * @param current The most recently loaded resource.
     * @param adapter {@link com.bumptech.glide.request.transition.Transition.TransitionTarget} that may adapt the
     *                transition for different targets.
     */
    boolean transition(R current, TransitionTarget adapter);

    /**
     * An interface to adapt the transition for different targets.
     */
    interface TransitionTarget {
        /**
         * Returns the {@link android.view.View} of this target.
         */
        View getView();

        /**
         * Returns the current {@link Drawable} being displayed in this target, or
         * {@code null} if none is displayed.
         */
        Drawable getCurrentDrawable();

        /**
         * Sets the current {@link Drawable} in use.
         */
        void setDrawable(Drawable drawable);
    }
}
