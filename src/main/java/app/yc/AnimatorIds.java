/*
 * Holds one static int id; being abstract, the class is not instantiated directly and is only read
 * statically.
 */
package app.yc;

public abstract class AnimatorIds {
    public static int talsano_fragment_anim_duration = 2131427401;
}
