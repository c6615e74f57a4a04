/*
 * Exposes one shared instance through the static field a; no other state.
 */
package du;

public final class A_2 {

    public static final A_2 a = new A_2();
}
