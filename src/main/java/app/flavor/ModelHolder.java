/*
 * Holds one TypedHolder, whose value ScreenController reads as the app flavor.
 */
package app.flavor;

import app.libversion.TypedHolder;

public final class ModelHolder {
    public final TypedHolder model;

    public ModelHolder(TypedHolder model) {
        this.model = model;
    }
}
