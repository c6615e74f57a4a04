/*
 * An abstract base for immutable lists whose update methods return a new list. It builds
 * membership tests, iteration and sublist views on indexOf and listIterator(int), which are
 * defined outside this class. For bulk appends, appendAll takes a mutable transient copy from
 * asTransient, adds every element to it, and turns it back into a persistent list with
 * persistent().
 */
package persistent;

import collections.AbstractPersistentList;
import functions.Predicate;
import listviews.SubList;
import typemarkers.PersistentCollection;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public abstract class PersistentList extends AbstractPersistentList implements List, Collection, PersistentCollection {

	public abstract PersistentList conj(Object e);

	public abstract PersistentList insert(int index, Object e);

	public abstract PersistentList assoc(int index, Object e);

	public abstract PersistentList without(int index);

	public abstract PersistentList filter(Predicate predicate);

	@Override
	public final boolean contains(Object o) {
		// Relies on indexOf returning -1 for a missing element, as the List contract requires.
		return indexOf(o) != -1;
	}

	@Override
	public final boolean containsAll(Collection c) {
		// An empty collection gives true. Each element costs its own indexOf scan, so the work is
		// the list length times the collection size.
		for (Object element : c) {
			if (!contains(element)) return false;
		}
		return true;
	}

	public PersistentList appendAll(Collection c) {
		BitfieldCodecs r = asTransient();
		r.addAll(c);
		return r.persistent();
	}

	@Override
	public final Iterator iterator() {
		return listIterator(0);
	}

	@Override
	public final ListIterator listIterator() {
		return listIterator(0);
	}

	@Override
	public final List subList(int fromIndex, int toIndex) {
		return new SubList(this, fromIndex, toIndex);
	}

	/**
	 * Returns a new transient list
	 */
	public abstract BitfieldCodecs asTransient();
}
