package com.bumptech.glide.request.transition;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

/**
 * A transition that cross fades from the target's current drawable to the new one.
 *
 * <p> If the target has no current drawable, the fallback transition is run instead and false is returned
 * from {@link #transition(Drawable, com.bumptech.glide.request.transition.Transition.TransitionTarget)}. </p>
 *
 * @param <T> The type of the {@link Drawable} that will be set on the view.
 */
public class CrossFadeTransition<T extends Drawable> implements Transition<T> {

    private final int duration;
    private final Transition<T> transition;

    public CrossFadeTransition(Transition<T> transition, int duration) {
        this.transition = transition;
        this.duration = duration;
    }

    /**
     * Cross-fades only when the target already shows a drawable. Returning true tells the caller
     * the new drawable is already set, so the caller must not set the resource again.
     */
    @Override
    public boolean transition(T current, TransitionTarget target) {
        boolean result = true;
        Drawable previous = target.getCurrentDrawable();
        if (previous != null) {
            TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[] { previous, current });
            // Without cross-fade, the first layer stays fully drawn under the second instead of
            // fading out as the new one fades in.
            transitionDrawable.setCrossFadeEnabled(true);
            transitionDrawable.startTransition(duration);
            target.setDrawable(transitionDrawable);
        } else {
            // With nothing to fade from, the fallback transition runs and false is returned, so
            // the caller still sets the resource.
            transition.transition(current, target);
            result = false;
        }
        return result;
    }
}
