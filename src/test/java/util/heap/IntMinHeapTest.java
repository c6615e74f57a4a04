/*
 * Offers seven values, two of them repeats, to IntMinHeap through a holder. It then polls five
 * distinct values in descending order, finds the backing heap empty, and expects a sixth poll to
 * throw IllegalStateException.
 */
package util.heap;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/** The heap hands out its values largest first, each value once, and fails when empty. */
public class IntMinHeapTest {

    @Test
    public void pollsLargestFirstAndDropsRepeatedValues() {
        HeapHolder holder = new HeapHolder();
        holder.queue = new IntMinHeap();
        // 9 and 1 each appear twice, so five distinct values remain.
        for (int value : new int[]{5, 1, 9, 3, 9, 7, 1}) {
            holder.queue.offer(value);
        }
        assertEquals(9, holder.queue.poll());
        assertEquals(7, holder.queue.poll());
        assertEquals(5, holder.queue.poll());
        assertEquals(3, holder.queue.poll());
        assertEquals(1, holder.queue.poll());
        assertTrue(holder.queue.heap.isEmpty());
        assertThrows(IllegalStateException.class, holder.queue::poll);
    }
}
