/*
 * Mutable holder for one IntMinHeap reference; queue is null until assigned.
 */
package util.heap;

public final class HeapHolder {
    public IntMinHeap queue;
}
