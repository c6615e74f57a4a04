package collections;

import java.util.List;

import kotlin.jvm.internal.markers.KMutableList;

/**
 * Combines List with Kotlin's mutable-list marker and declares no members of its own.
 */
public interface ItemList extends List, KMutableList {
}
