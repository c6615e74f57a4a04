package app.resources3;

/**
 * Animation resource ids of the search screens, read from the linked resources.
 */
public abstract class AnimResources {
    public static int anim_rotate = app.R.anim.anim_rotate;
}
