package pie.anims;

/**
 * The animation handed to an AnimatorListenerAdapter.
 */
public abstract class Animator {
}
