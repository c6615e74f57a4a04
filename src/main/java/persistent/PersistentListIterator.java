/*
 * Walks a trie-backed BitfieldCodecs list in both directions. Elements below tailOffset are read
 * through a LeafIterator over list.root, and the rest are read straight from list.tail. Edits made
 * through add, remove and set go to the list. After each edit the iterator refreshes its size,
 * modCount and leaf iterator from the list, so that it stays valid. Any other change to the list
 * makes the next call throw ConcurrentModificationException.
 */
package persistent;

import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;

public final class PersistentListIterator extends PersistentIteratorBase {

	public final BitfieldCodecs list;
	public       int         lastReturned;
	public       LeafIterator leafIterator;

	/**
	 * Holds a copy of list.modCount(). checkModCount compares against it before every operation,
	 * and this iterator's own edits refresh it.
	 */
	public int modCount;

	public PersistentListIterator(BitfieldCodecs list, int index) {
		super(index, list.size());

		this.list = list;
		modCount  = list.modCount();
		lastReturned = -1;

		updateLeafIterator();
	}

	public void checkModCount() {
		if (modCount != list.modCount()) throw new ConcurrentModificationException();
	}

	@Override
	public void add(Object o) {
		checkModCount();

		int index = this.index;
		list.add(index, o);

		this.index = index + 1;
		this.size = list.size();
		this.modCount = list.modCount();
		// Clearing lastReturned means that remove or set called straight after add throws
		// IllegalStateException.
		lastReturned = -1;
		updateLeafIterator();
	}

	public void updateLeafIterator() {
		Object[] root = list.root;
		if (root == null) {
			leafIterator = null;
			return;
		}

		// Start of the last block of 32 elements; elements from here on come from list.tail. For
		// example, length 70 gives 64, and length 64 gives 32.
		int tailOffset = (list.length - 1) & ~0b11111;
		int index = this.index;
		// Clamped so the leaf iterator never starts past the trie part; a cursor already in the
		// tail is served by the tail branch of next.
		if (index > tailOffset) index = tailOffset;

		// Each trie level uses 5 bits of the index, so shift 0 gives one level and shift 5 gives
		// two.
		int height = list.shift / 5 + 1;

		if (leafIterator == null) {
			leafIterator = new LeafIterator(root, index, tailOffset, height);
		} else {
			leafIterator.index = index;
			leafIterator.tailOffset = tailOffset;
			leafIterator.height = height;

			if (leafIterator.path.length < height) {
				leafIterator.path = new Object[height];
			}

			leafIterator.path[0] = root;

			boolean atTail = index == tailOffset;
			leafIterator.atTail = atTail;
			leafIterator.reset(index - (atTail ? 1 : 0), 1);
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public Object next() {
		checkModCount();

		if (!hasNext()) throw new NoSuchElementException();

		int index = this.index;
		this.lastReturned = index;

		LeafIterator leafIterator = this.leafIterator;

		// With no root, every element is in the tail, which is indexed straight from 0.
		if (leafIterator == null) {
			Object[] tail = list.tail;
			this.index = index + 1;
			return tail[index];
		} else {
			if (leafIterator.hasNext()) {
				this.index++;
				return leafIterator.next();
			} else {
				// The leaf iterator is used up, so the element is in the tail. For example, index
				// 65 with tailOffset 64 reads tail[1].
				return list.tail[this.index++ - leafIterator.tailOffset];
			}
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public Object previous() {
		checkModCount();

		if (!hasPrevious()) throw new NoSuchElementException();

		int index = this.index;
		this.lastReturned = index - 1;

		LeafIterator leafIterator = this.leafIterator;

		if (leafIterator == null) {
			Object[] tail = list.tail;
			this.index = index - 1;
			return tail[index - 1];
		} else {
			int tailOffset = leafIterator.tailOffset;
			// A cursor past tailOffset means the element before it is in the tail.
			if (index > tailOffset) {
				Object[] tail = list.tail;
				this.index = index - 1;
				return tail[index - 1 - tailOffset];
			} else {
				this.index = index - 1;
				return leafIterator.previous();
			}
		}
	}

	@Override
	public void remove() {
		checkModCount();

		if (lastReturned == -1) throw new IllegalStateException();

		list.removeAt(lastReturned);
		// Removing an element before the cursor shifts later elements left, so the cursor steps
		// back. After previous, lastReturned equals index, so the cursor stays where it is.
		if (lastReturned < index) index = lastReturned;

		size = list.size();
		modCount = list.modCount();
		lastReturned = -1;
		updateLeafIterator();
	}

	@Override
	public void set(Object o) {
		checkModCount();

		if (lastReturned == -1) throw new IllegalStateException();

		list.set(lastReturned, o);

		// Refreshing modCount keeps this iterator valid after its own write, and the leaf iterator
		// is rebuilt from list.root so it reads the arrays the write left behind.
		this.modCount = list.modCount();
		updateLeafIterator();
	}
}
