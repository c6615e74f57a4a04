package util.heap;

import collections.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import checks.Preconditions;

/**
 * A binary max-heap of ints. A value equal to the first or last stored element is not added again.
 */

public final class IntMinHeap {

    public final List<Integer> heap;

    public IntMinHeap() {
        heap = new ArrayList<>();
    }

    /**
     * Uses the given list directly as storage without reordering it, so it must already be in heap
     * order; later changes to it show through both ways.
     */
    public IntMinHeap(List<Integer> array) {
        this.heap = array;
    }

    /** Inserts a value unless it equals the first or last stored element.
     */
    public void offer(int index) {
        // add value in the last index
        int k;
        // Only the root and the last slot are checked, so an equal value elsewhere in the heap is
        // still added.
        if (!heap.isEmpty())
            if ((heap.get(0) == index || heap.get(heap.size()-1) == index))
                return;
        k = heap.size();
        heap.add(index);
        while (k > 0) {
            // Parent of slot k; for k = 4 this is (5 >>> 1) - 1 = 1, and for k = 2 it is 0.
            int j = ((k + 1) >>> 1) - 1; // get parent node index
            int parentValue = heap.get(j);
            // Equal values stop the climb, so a new copy of a value stays below the older one.
            if (index <= parentValue) // stop once the parent is not smaller
                break;
            heap.set(k, parentValue); //  move the parent down
            k = j;
        }
        heap.set(k, index);
    }

    /**
     * Removes and returns the largest value; every copy of it at the top is removed as well.
     */
    public int poll() {
        int size;
        int delimiter;
        int start;;

        // An empty heap has no top to return and is reported as a failure.
        if(!(heap.size() > 0)) {
            Preconditions.fail("Set is empty");
            throw null;
        }
        start = heap.get(0);
        // Comparing the boxed element with the int start unboxes it, so values compare numerically
        // rather than by reference. The loop also ends when the last element is removed, which
        // leaves the heap empty.
        while (  !heap.isEmpty() && heap.get(0) == start ) {

              //  replace the root node with the last leaf node and remove the last leaf node

                heap.set(0, CollectionUtils.last(heap));
                heap.remove(heap.size() - 1 );

                // only nodes before the delimiter have children
                size = heap.size();
                // Only slots below size / 2 have a left child; with size 5 the delimiter is 2, so
                // slot 1 has children 3 and 4 and slot 2 has none.
                delimiter = heap.size() >>>1; // divide by two

                for (int parent = 0; parent < delimiter; ) {
                    // get current parent node value
                    int currentLevelParent = heap.get(parent);

                    // get first left child
                    int left = (parent + 1) * 2 - 1;
                    int leftMostChild = heap.get(left);
                    //  get right child which starts from index after the leftMostChild
                    int right = left + 1;
                    int rightMostChild;

                    // sift down through the left child when it is the larger one
                    if (right >= size || heap.get(right) <= leftMostChild) {
                        // Stopping when the child is not larger leaves equal values in place,
                        // which keeps the sift short.
                        if (leftMostChild <= currentLevelParent)
                            break;
                        heap.set(parent, leftMostChild); //  move the child to the parent node
                        heap.set(left, currentLevelParent);// bring the parent node to child
                        parent = left;
                        continue;
                    }
                    // else if right child is more than the parent node then move it up
                    rightMostChild = heap.get(right);
                    if (rightMostChild <= currentLevelParent)
                        break;
                    heap.set(parent,rightMostChild);
                    heap.set(right,currentLevelParent);
                    parent = right;

                }
            }
        return  start;
    }
}
