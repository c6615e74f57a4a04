package persistent;

import java.util.ListIterator;

/**
 * Cursor over positions 0..size: index is the position of the next element. Read-only unless a
 * subclass overrides add, set and remove.
 */
public abstract class PersistentIteratorBase implements ListIterator<Object> {
	public int index;
	public int size;

	public PersistentIteratorBase(int index, int size) {
		this.index = index;
		this.size = size;
	}

	@Override
	public boolean hasNext() {
		return index < size;
	}

	@Override
	public boolean hasPrevious() {
		return index > 0;
	}

	@Override
	public int nextIndex() {
		return index;
	}

	@Override
	public int previousIndex() {
		return index - 1;
	}

	@Override
	public void add(Object element) {
		throw new UnsupportedOperationException("Operation is not supported for read-only collection");
	}

	@Override
	public void set(Object element) {
		throw new UnsupportedOperationException("Operation is not supported for read-only collection");
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException("Operation is not supported for read-only collection");
	}
}
