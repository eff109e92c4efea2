/*
 * Plays 16-bit PCM from the emulator through one static AudioTrack. open creates and starts the
 * track. write feeds it either directly on the caller's thread or through a SoundThread that
 * writes on its own thread, and pause, resume and close act on the same track. write does nothing
 * until open has created a track.
 */
package cn.elreza.arc.media;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

import cn.elreza.ko.log.Logger;

/**
 * 音频输出类
 */
public class AudioOutput {
    /**
     * The value 2 doubles the track buffer in open and selects the SoundThread path in write; any
     * other value writes directly.
     */
    static int bufferMode = 2;
    /**
     * Read only in open: when false, no SoundThread is created, so write falls back to direct
     * writes.
     */
    static boolean soundThreadEnabled = true;
    private static final Logger LOG = Logger.getLogger(AudioOutput.class);
    private static AudioTrack track = null;
    private static SoundThread soundThread = null;

    public static void close() {
        Log.d("aFBA-DEBUG", "aud-close");
        LOG.debug("Audio Close");
        // Uses the track without a null check, so open must have run first.
        track.stop();
        track.release();
        track = null;
        if (soundThread != null) {
            soundThread.stop();
            soundThread = null;
        }
    }

    public static void open(int sampleRate, boolean stereo) {
        Log.d("aFBA-DEBUG", "aud-open");
        LOG.debug("Audio Open");
        int channel = stereo? AudioFormat.CHANNEL_CONFIGURATION_STEREO : AudioFormat.CHANNEL_CONFIGURATION_MONO;
        int format = AudioFormat.ENCODING_PCM_16BIT;
        int status = AudioTrack.MODE_STREAM;
        // The smallest buffer the platform accepts for this rate and format; with bufferMode 2,
        // for example, 4096 bytes becomes 8192.
        int bufferSize = android.media.AudioTrack.getMinBufferSize(sampleRate, channel, format);

        if (bufferMode == 2) {
            // 2x sound buffer
            bufferSize *= 2;
        }

        Log.d("aFBA-DEBUG", "Sound Buffer Size " + bufferSize);
        track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channel, format, bufferSize, status);
        track.play();

        if (soundThreadEnabled) {
            soundThread = new SoundThread();
        }
    }

    public static void write(byte[] b, int len) {
        if (track != null) {
            if (bufferMode != 2 || soundThread == null) {
                try {
                    track.write(b, 0, len);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // The thread is given the current track on every write, before the block is
                // queued.
                soundThread.setTrack(track);
                soundThread.queueSamples(b, len);
            }
        }
    }

    public static void pause() {
        LOG.debug("Audio Pause");
        if (track != null) {
            try {
                track.pause();
                // Holds the caller for 60 ms after the track pauses.
                Thread.sleep(60);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void resume() {
        LOG.debug("Audio Resume");
        if (track != null) {
            try {
                track.play();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
