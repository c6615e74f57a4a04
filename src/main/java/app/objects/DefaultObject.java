/*
 * A single shared ErrorState instance with no added state, reached through INSTANCE.
 */
package app.objects;

import errors.ErrorState;

public final class DefaultObject extends ErrorState {
    public static final DefaultObject INSTANCE = new DefaultObject();
}
