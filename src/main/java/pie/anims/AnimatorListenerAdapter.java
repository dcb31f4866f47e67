package pie.anims;

/**
 * Start and end callbacks of an animation; the end also follows a cancel.
 */
public abstract class AnimatorListenerAdapter {

    /**
     * Both callbacks do nothing; subclasses override only what they need.
     */
    public void onAnimationStart(Animator animation) {
    }

    public void onAnimationEnd(Animator animation) {
    }
}
