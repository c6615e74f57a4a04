/*
 * A read-only iterator that moves both ways over the trie-backed positions from start to end.
 * Positions below the last 32-element boundary come from a LeafIterator over root, and the rest
 * come from tail at index minus tailOffset.
 */
package persistent;

import java.util.NoSuchElementException;

public final class TrieIterator extends PersistentIteratorBase {
	public final Object[]     tail;
	public final LeafIterator leafIterator;

	public TrieIterator(int start, int end, int height, Object[] root, Object[] tail) {
		super(start, end);

		this.tail = tail;

		// For example, end 40 gives divPoint 32, so index 35 reads tail[3].
		int divPoint = (end - 1) & ~0b11111;
		start = start > divPoint ? divPoint : start;

		this.leafIterator = new LeafIterator(root, start, divPoint, height);
	}

	@Override
	@SuppressWarnings("unchecked")
	public Object next() {
		if (!hasNext()) throw new NoSuchElementException();

		if (leafIterator.hasNext()) {
			index++;
			return leafIterator.next();
		}
		else return tail[index++ - leafIterator.tailOffset];
	}

	@Override
	@SuppressWarnings("unchecked")
	public Object previous() {
		if (!hasPrevious()) throw new NoSuchElementException();

		if (index > leafIterator.tailOffset) return tail[--index - leafIterator.tailOffset];
		else {
			index--;
			return leafIterator.previous();
		}
	}
}
