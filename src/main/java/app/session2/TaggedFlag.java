/*
 * Immutable ParcelMeasure carrying a boxed Integer code, which the constructor accepts unchecked,
 * even null, and a boolean enabled flag.
 */
package app.session2;

public final class TaggedFlag implements ParcelMeasure {
    public final boolean enabled;
    public final Integer code;

    public TaggedFlag(Integer code, boolean enabled) {
        this.enabled = enabled;
        this.code = code;
    }
}
