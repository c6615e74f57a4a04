package atd.a;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The string building and parcel reading steps that the sources call in this form.
 */
public final class a_2 {

    private a_2() {
    }

    /** prefix, first, middle, second: e.g. (5, 3, "padding ", " > remaining ") gives "padding 5 > remaining 3". */
    public static String l(int first, int second, String prefix, String middle) {
        return prefix + first + middle + second;
    }

    /** The builder's text with value and end appended, as a toString ends. */
    public static String o(StringBuilder builder, Object value, String end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    /** As o, for a collection value. */
    public static String p(StringBuilder builder, Object value, String end) {
        return o(builder, value, end);
    }

    /** As o, with a closing character. */
    public static String q(StringBuilder builder, Object value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    /** Reads one element with creator into list and answers the next index, i + step. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static int g(Parcelable.Creator creator, Parcel source, List list, int i, int step) {
        list.add(creator.createFromParcel(source));
        return i + step;
    }
}
