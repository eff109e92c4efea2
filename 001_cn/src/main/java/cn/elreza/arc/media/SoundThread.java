/*
 * Writes queued audio to an AudioTrack on a background thread that the constructor starts.
 * queueSamples copies one block into the shared buffer and wakes the loop. The loop copies the
 * block out under the same lock and writes it outside the lock. stop sets the flag and wakes the
 * loop so that it ends.
 */
package cn.elreza.arc.media;

import android.media.AudioTrack;

/**
 * 音频输出线程
 */
public class SoundThread implements Runnable {
    protected Thread thread = null;
    volatile boolean stopped = false;
    protected AudioTrack track;
    /**
     * Holds one queued block; the length given to queueSamples must not exceed this size, or
     * arraycopy throws.
     */
    byte buffer[] = new byte[2940];
    int bufferLength = 0;           // actual buffer size to process

    public SoundThread() {
        thread = new Thread(this, "sound-Thread");
        thread.start();
    }

    /**
     * Sets the flag and wakes the loop, which then ends without writing.
     */
    public void stop() {
        synchronized(this) {
            stopped = true;
            notify();
        }
    }

    public void setTrack(AudioTrack t)
    {
        track = t;
    }

    public void queueSamples(byte buf[], int length)
    {
        synchronized(this) {
            System.arraycopy(buf, 0, buffer, 0, length);
            bufferLength = length;
            notify();
        }
    }

    public void run() {
        byte chunk[] = new byte[buffer.length];
        while (false == stopped) {
            int chunkLength;
            synchronized(this) {
                try {
                    if (!stopped) {
                        wait();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Copying under the lock lets queueSamples refill buffer while the write below
                // runs.
                System.arraycopy(buffer, 0, chunk, 0, bufferLength);
                chunkLength = bufferLength;
            }

            if (track != null && !stopped)
            {
                track.write(chunk, 0, chunkLength);
            }
        }
    }
}
