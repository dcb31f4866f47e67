/*
 * Re-exposes one platform animator's float animation through the library's own listener types, so
 * every callback hands back this wrapper rather than the platform object. Each added listener is
 * wrapped in a new platform listener that forwards to it; the wrappers are not kept, so listeners
 * can only be removed all at once.
 */
package pie.anims;

import android.animation.TimeInterpolator;

/**
 * Float animation over the platform's android.animation.ValueAnimator, which ticks on the looper of
 * the thread that starts it. Start listeners run inside start(); cancel() runs the end listeners.
 */
public class ValueAnimator extends Animator {
    private final android.animation.ValueAnimator mAnimator;

    private ValueAnimator(android.animation.ValueAnimator animator) {
        mAnimator = animator;
    }

    /**
     * The platform animator built here is the only one this wrapper drives; every setter and
     * control call forwards to it.
     */
    public static ValueAnimator ofFloat(float... values) {
        return new ValueAnimator(android.animation.ValueAnimator.ofFloat(values));
    }

    /**
     * Each call adds a separate platform listener, so one listener added twice is called twice per
     * frame.
     */
    public void addUpdateListener(final AnimatorUpdateListener listener) {
        mAnimator.addUpdateListener(new android.animation.ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(android.animation.ValueAnimator animation) {
                listener.onAnimationUpdate(ValueAnimator.this);
            }
        });
    }

    /**
     * Clears every platform update listener at once, because the wrappers made in
     * addUpdateListener are not kept and cannot be removed one by one.
     */
    public void removeAllUpdateListeners() {
        mAnimator.removeAllUpdateListeners();
    }

    public void addListener(final AnimatorListenerAdapter listener) {
        mAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            public void onAnimationStart(android.animation.Animator animation) {
                listener.onAnimationStart(ValueAnimator.this);
            }

            public void onAnimationEnd(android.animation.Animator animation) {
                listener.onAnimationEnd(ValueAnimator.this);
            }
        });
    }

    /**
     * Also removes all start and end listeners together, for the same reason.
     */
    public void removeAllListeners() {
        mAnimator.removeAllListeners();
    }

    public void setDuration(long duration) {
        mAnimator.setDuration(duration);
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        mAnimator.setInterpolator(interpolator);
    }

    public void start() {
        mAnimator.start();
    }

    public void cancel() {
        mAnimator.cancel();
    }

    /**
     * The current value, a Float.
     */
    public Object getAnimatedValue() {
        return mAnimator.getAnimatedValue();
    }

    public interface AnimatorUpdateListener {
        void onAnimationUpdate(ValueAnimator animation);
    }
}
