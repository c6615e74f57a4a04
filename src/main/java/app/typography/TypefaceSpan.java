/*
 * Extends the typeface callback with one untyped, mutable typeface field.
 */
package app.typography;

import app.fonts.TypefaceCallback;

public final class TypefaceSpan extends TypefaceCallback {
    public Object typeface;
}
