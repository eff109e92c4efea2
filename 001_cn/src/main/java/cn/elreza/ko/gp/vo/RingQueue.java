package cn.elreza.ko.gp.vo;

import java.util.Iterator;

/**
 * The last 16 elements pushed, newest first: a full queue drops its oldest element.
 */
public class RingQueue<E> implements Iterable<E> {
    /** Length is a power of two; head is the newest element, tail the free slot after the oldest. */
    Object[] elements = new Object[16];
    int head;
    int tail;

    public void push(E e) {
        int mask = elements.length - 1;
        if (((head - 1) & mask) == tail) {
            tail = (tail - 1) & mask;
            elements[tail] = null;
        }
        head = (head - 1) & mask;
        elements[head] = e;
    }

    /**
     * Asks each element whether it equals o (so an element may match objects of other types).
     */
    public boolean contains(Object o) {
        for (int i = head; i != tail; i = (i + 1) & (elements.length - 1)) {
            if (elements[i].equals(o)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes the element at index i, closing the gap from the tail side.
     *
     * @return true when the elements after i moved back, so an iterator must step back too
     */
    boolean delete(int i) {
        int mask = elements.length - 1;
        for (int j = i; j != ((tail - 1) & mask); j = (j + 1) & mask) {
            elements[j] = elements[(j + 1) & mask];
        }
        tail = (tail - 1) & mask;
        elements[tail] = null;
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Iterator<E> iterator() {
        return new RingQueueForwardIterator(this);
    }
}
