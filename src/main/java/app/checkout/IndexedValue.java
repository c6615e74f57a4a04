/*
 * Immutable pairing of an int index with an arbitrary value.
 */
package app.checkout;

public final class IndexedValue {

    public final int index;
    public final Object value;


    public IndexedValue(int index, Object obj) {
        this.index = index;
        this.value = obj;
    }

}
