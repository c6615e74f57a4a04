/*
 * Stateless singleton reached only through INSTANCE, with no fields or behaviour.
 */
package app.checkout2;

public final class NoOp {
    public static final NoOp INSTANCE = new NoOp();
}
