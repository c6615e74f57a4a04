package collections;

import java.util.List;

import markers.MutableListView;

/**
 * Combines List with MutableListView and declares no members of its own.
 */
public interface ItemList extends List, MutableListView {
}
