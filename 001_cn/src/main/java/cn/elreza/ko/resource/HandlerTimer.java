/*
 * Repeats a Runnable on the thread that created it, using a Handler. start posts message 0x1001 at
 * once, and each handled message runs the task and onTick, then posts the next one after interval
 * milliseconds. stop removes all pending messages, and the running flag makes any message still
 * delivered do nothing.
 */
package cn.elreza.ko.resource;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.elreza.ko.log.Logger;

/**
 * 类似于 java.util.Timer 的计时器
 * 类不是线程安全的
 */
public class HandlerTimer implements Handler.Callback {

    private static final Logger logger = Logger.getLogger(HandlerTimer.class);

    protected Handler handler = null;
    private Runnable task = null;
    private boolean running = false;
    /**
     * Delay in milliseconds between the end of one run and the next.
     */
    private int interval = 1000;
    private int ticks = 0;

    public HandlerTimer(int tick, Runnable lobbyRightTask) {
        this.interval = tick;
        this.task = lobbyRightTask;
        // The Handler binds to this thread's Looper, so the task always runs on the creating
        // thread.
        if (Looper.myLooper() == null) {
            throw new RuntimeException("Can not create HandlerTimer instance inside thread that has not Looper instance.");
        }
        handler = new Handler(this);
    }

    private void runTask(Runnable task) {
        if (null != task) {
            task.run();
        }
        // onTick runs after every tick, even when the task is null.
        onTick();
    }

    private int getInterval() {
        return interval;
    }

    public void start() {
        if (!running) {
            running = true;
            handler.sendEmptyMessage(0x1001);
        }
    }

    public void restart(){
        stop();
        start();
    }

    public void stop() {
        if(running){
            // Removing every message is what stops the chain, because each run schedules the next
            // one.
            handler.removeCallbacksAndMessages(null);
            running = false;
        }
    }

    public void clearTask(){
        // The timer keeps ticking after this, but only onTick runs.
        this.task = null;
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    public final boolean handleMessage(final Message msg) {

        if (!running) {
            return true;
        }
        switch (msg.what) {
            case 0x1001:
                runTask(task);
                // The delay starts after the task finishes, so a 1000 ms interval with a 200 ms
                // task repeats about every 1200 ms.
                handler.sendEmptyMessageDelayed(0x1001, getInterval());
                break;
        }
        return true;
    }

    protected void onTick() {
    }
}
