/*
 * A list iterator that moves both ways, either over a slice of an Object array or over one single
 * value, with the mode set in the constructor through kind. Both modes leave bounds checks to the
 * base class's hasNext and hasPrevious and move its shared index cursor: one step forward in next
 * and one step back in previous.
 */
package persistent;

import java.util.NoSuchElementException;

public final class ElementIterator extends PersistentIteratorBase {

	// kind 0 iterates over an array, kind 1 repeats a single value
	public final int    kind;
	public final Object value;

	public ElementIterator(Object[] array, int start, int end) {
		super(start, end);
		kind = 0;
		value = array;
	}

	public ElementIterator(int index, Object value) {
		super(index, 1);
		kind = 1;
		this.value = value;
	}

	@Override
	public Object next() {
		switch (kind) {
			case 0:
				if (!hasNext()) throw new NoSuchElementException();
				// index is an absolute array position, so iteration starts at start, not at 0.
				return ((Object[]) value)[index++];
			default:
				if (!hasNext()) throw new NoSuchElementException();
				index++;
				return value;
		}
	}

	@Override
	public Object previous() {
		switch (kind) {
			case 0:
				if (!hasPrevious()) throw new NoSuchElementException();
				return ((Object[]) value)[--index];
			default:
				if (!hasPrevious()) throw new NoSuchElementException();
				index--;
				return value;
		}
	}
}
