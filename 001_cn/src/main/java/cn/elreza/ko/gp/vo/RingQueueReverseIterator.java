/*
 * Walks a RingQueue's circular array backwards from tail to head: the cursor is decremented before
 * each read, so the slot just below tail comes first. next throws ConcurrentModificationException
 * when the live head differs from the snapshot.
 */
package cn.elreza.ko.gp.vo;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

class RingQueueReverseIterator implements Iterator {
    final RingQueue queue;
    private int cursor;

    private int end;

    RingQueueReverseIterator(RingQueue queue) {
        super();
        this.queue = queue;
        cursor = this.queue.tail;
        end = this.queue.head;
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
        // With length 8, cursor 0 wraps to (0 - 1) & 7 = 7.
        cursor = (cursor - 1) & (queue.elements.length - 1);
        Object result = queue.elements[cursor];
        if (queue.head != end || result == null)
            throw new ConcurrentModificationException();
        lastReturned = cursor;
        return result;
    }

    @Override
    public void remove() {
        if (lastReturned < 0)
            throw new IllegalStateException();
        // When delete returns false, the cursor steps forward one slot and end is reset to the
        // current head.
        if (!queue.delete(lastReturned)) {
            cursor = (cursor + 1) & (queue.elements.length - 1);
            end = queue.head;
        }
        lastReturned = -1;
    }
}
