/*
 * Walks a RingQueue's circular array from head to tail, wrapping indices with a bit mask. Head and
 * tail are captured at construction; next throws ConcurrentModificationException when the live
 * tail differs, and remove deletes through the queue, refreshing cursor and end.
 */
package cn.elreza.ko.gp.vo;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

class RingQueueForwardIterator implements Iterator {
    final RingQueue queue;
    private int cursor;

    private int end;

    RingQueueForwardIterator(RingQueue queue) {
        super();
        this.queue = queue;
        cursor = this.queue.head;
        end = this.queue.tail;
        lastReturned = -1;
    }

    private int lastReturned;

    @Override
    public boolean hasNext() {
        return cursor != end;
    }

    @Override
    public Object next() {
        if (cursor == end)
            throw new NoSuchElementException();
        Object result = queue.elements[cursor];
        // A moved tail or a missing element means the queue was modified
        if (queue.tail != end || result == null)
            throw new ConcurrentModificationException();
        lastReturned = cursor;
        // Masking with length minus one wraps only for power-of-two lengths: with length 8, cursor
        // 7 becomes 0.
        cursor = (cursor + 1) & (queue.elements.length - 1);
        return result;
    }

    @Override
    public void remove() {
        // lastReturned is -1 before the first next and after each remove, so remove must follow a
        // next.
        if (lastReturned < 0)
            throw new IllegalStateException();
        if (queue.delete(lastReturned)) { // undo the increment made in next()
            cursor = (cursor - 1) & (queue.elements.length - 1);
            end = queue.tail;
        }
        lastReturned = -1;
    }
}
