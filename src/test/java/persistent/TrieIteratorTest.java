package persistent;

import org.junit.Test;

import java.util.NoSuchElementException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

/** A persistent list's iterator reads the trie's leaves, then the tail, in both directions. */
public class TrieIteratorTest {

    @Test
    public void walksTrieThenTailBothWays() {
        // 69 elements: two full leaves of 32 under the root (height 2), 5 in the tail.
        Object[] leaf0 = new Object[32];
        Object[] leaf1 = new Object[32];
        for (int i = 0; i < 32; i++) {
            leaf0[i] = i;
            leaf1[i] = 32 + i;
        }
        Object[] root = new Object[32];
        root[0] = leaf0;
        root[1] = leaf1;
        Object[] tail = {64, 65, 66, 67, 68};

        TrieIterator iterator = new TrieIterator(30, 69, 2, root, tail);
        for (int expected = 30; expected < 69; expected++) {
            assertEquals(expected, iterator.next());
        }
        assertFalse(iterator.hasNext());
        assertThrows(NoSuchElementException.class, iterator::next);
        for (int expected = 68; expected >= 0; expected--) {
            assertEquals(expected, iterator.previous());
        }
        assertEquals(0, iterator.nextIndex());
        assertThrows(UnsupportedOperationException.class, () -> iterator.set(1));
    }
}
