/*
 * CheckoutStepHeaderView_step defaults to 0, the index of the single attribute in the
 * CheckoutStepHeaderView array.
 */
package app.cart6;

public abstract class Styleable {
    public static int CheckoutStepHeaderView_step;
    public static int[] CheckoutStepHeaderView = {2130969840};
}
