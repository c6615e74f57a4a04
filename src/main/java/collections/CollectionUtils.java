package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * The Kotlin collection functions that the Java sources call.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /** The first element, or null for an empty list. */
    public static <T> T firstItem(List<? extends T> list) {
        return CollectionsKt.firstOrNull(list);
    }

    /** The last element; an empty list throws NoSuchElementException. */
    public static <T> T last(List<? extends T> list) {
        return CollectionsKt.last(list);
    }
}
