/*
 * Delivers events to subscribers one at a time, in queue order, on the EventBus executor. enqueue
 * adds a pending post and starts this runnable only when it is not already running. run drains the
 * queue and stops after a one-second wait finds nothing.
 */
package de.greenrobot.event;

import android.util.Log;

final class BackgroundPoster implements Runnable {

    private final PendingPostQueue queue;
    private final EventBus eventBus;

    private volatile boolean executorRunning;

    BackgroundPoster(EventBus eventBus) {
        this.eventBus = eventBus;
        queue = new PendingPostQueue();
    }

    public void enqueue(Subscription subscription, Object event) {
        PendingPost pendingPost = PendingPost.obtainPendingPost(subscription, event);
        // The flag is read and set under the same lock that run uses to decide to stop, so a post
        // added just as run is stopping is either picked up by that run or starts a new one.
        synchronized (this) {
            queue.enqueue(pendingPost);
            if (!executorRunning) {
                executorRunning = true;
                eventBus.getExecutorService().execute(this);
            }
        }
    }

    @Override
    public void run() {
        try {
            try {
                for (; ; ) {
                    PendingPost pendingPost = queue.poll(1000);
                    if (pendingPost == null) {
                        synchronized (this) {
                            // Check again, this time in synchronized
                            pendingPost = queue.poll();
                            if (pendingPost == null) {
                                executorRunning = false;
                                return;
                            }
                        }
                    }
                    eventBus.invokeSubscriber(pendingPost);
                }
            } catch (InterruptedException e) {
                Log.w("Event", Thread.currentThread().getName() + " was interruppted", e);
            }
        } finally {
            // Clearing the flag here also covers an interrupt or an exception from a subscriber,
            // so the next enqueue can start a new run.
            executorRunning = false;
        }
    }

}
