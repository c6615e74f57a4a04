/*
 * Base for sources that report whether they are enabled and supply an untyped item list.
 */
package app.installment;

import java.util.List;

public abstract class ItemProvider {
    public abstract boolean isEnabled();

    public abstract List getItems();
}
