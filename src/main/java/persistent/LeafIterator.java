package persistent;

import java.util.NoSuchElementException;

/**
 * Walks the elements held in the leaves of a persistent list's trie, positions 0 to tailOffset.
 * Each node holds 32 slots; a trie of height 1 is a single leaf. path[level] is the node at that
 * level on the way to the current element (path[0] is the root).
 */
public final class LeafIterator extends PersistentIteratorBase {
	public Object[] path;
	public int tailOffset;
	public int height;
	/** Set when the cursor stands past the last trie element; path then leads to that element. */
	public boolean atTail;

	public LeafIterator(Object[] root, int index, int tailOffset, int height) {
		super(index, tailOffset);
		this.tailOffset = tailOffset;
		this.height = height;
		this.path = new Object[height];
		this.path[0] = root;
		this.atTail = index == tailOffset;
		reset(index - (atTail ? 1 : 0), 1);
	}

	/** Fills path from startLevel down to the leaf that holds element index. */
	public void reset(int index, int startLevel) {
		for (int level = startLevel; level < height; level++) {
			int shift = 5 * (height - level);
			path[level] = ((Object[]) path[level - 1])[(index >> shift) & 0b11111];
		}
	}

	@Override
	public boolean hasNext() {
		return index < tailOffset;
	}

	@Override
	public Object next() {
		if (!hasNext()) throw new NoSuchElementException();
		Object element = elementAt(index);
		index++;
		atTail = index == tailOffset;
		return element;
	}

	@Override
	public Object previous() {
		if (!hasPrevious()) throw new NoSuchElementException();
		index--;
		atTail = false;
		return elementAt(index);
	}

	private Object elementAt(int index) {
		reset(index, 1);
		return ((Object[]) path[height - 1])[index & 0b11111];
	}
}
