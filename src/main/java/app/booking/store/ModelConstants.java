/*
 * Holds one shared DependencyFactory constant, DEFAULT_SIZE, created once with argument 18.
 */
package app.booking.store;

import ticket.display.DependencyFactory;

public abstract class ModelConstants {

    public static final DependencyFactory DEFAULT_SIZE = new DependencyFactory(18);

}
