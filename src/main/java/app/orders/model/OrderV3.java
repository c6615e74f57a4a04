/*
 * Value type that pairs an OrderPrice with a raw list of items. Equality, hash and text are all
 * derived from those two fields.
 */
package app.orders.model;

import java.util.ArrayList;

public final class OrderV3 {
    public final OrderPrice price;
    public final ArrayList items;

    public OrderV3(OrderPrice orderPrice, ArrayList items) {
        this.price = orderPrice;
        this.items = items;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OrderV3)) {
            return false;
        }
        OrderV3 orderV3 = (OrderV3) obj;
        // Both fields are dereferenced here, so a null price or items throws NullPointerException
        // instead of returning false.
        return this.price.equals(orderV3.price) && this.items.equals(orderV3.items);
    }

    public final int hashCode() {
        // The hash multiplies the price hash by 31 and then adds the items hash, so equal objects
        // always hash alike.
        return this.items.hashCode() + (this.price.hashCode() * 31);
    }

    public final String toString() {
        return new StringBuilder("OrderV3(price=").append(this.price).append(", items=").append(this.items).append(")").toString();
    }
}
