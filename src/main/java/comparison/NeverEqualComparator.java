/*
 * A two-argument function that returns false for every pair of arguments. Two shared instances
 * exist, and they differ only in their index.
 */
package comparison;

import app.resolve.Element;
import kotlin.jvm.functions.Function2;

// Both variants report any two elements as not equal.
public final class NeverEqualComparator
implements Function2 {
    public static final NeverEqualComparator neverEqual = new NeverEqualComparator(0);
    public static final NeverEqualComparator neverEqualAlt = new NeverEqualComparator(1);
    public final int index;

    public NeverEqualComparator(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.index) {
            case 0: {
                // The casts still run, so a non-null argument that is not an Element throws
                // ClassCastException before false is returned. A null argument passes the cast.
                Element firstElement = (Element)first;
                Element secondElement = (Element)second;
                return Boolean.FALSE;
            }
            default: {
                Element firstElement = (Element)first;
                Element secondElement = (Element)second;
                return Boolean.FALSE;
            }
        }
    }
}
