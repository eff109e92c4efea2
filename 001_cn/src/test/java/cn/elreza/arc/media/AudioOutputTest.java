package cn.elreza.arc.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.media.AudioFormat;
import android.media.AudioTrack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioTrack;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class AudioOutputTest {
    /** Frames of the track's buffer, writing thread and length of each write that reached a track. */
    private final List<String> writes = new CopyOnWriteArrayList<String>();
    private final ShadowAudioTrack.OnAudioDataWrittenListener listener = new ShadowAudioTrack.OnAudioDataWrittenListener() {
        @Override
        public void onAudioDataWritten(AudioTrack track, byte[] data, AudioFormat format) {
            writes.add(track.getBufferSizeInFrames() + " " + Thread.currentThread().getName() + " " + data.length);
        }
    };

    @Before
    public void listen() {
        ShadowAudioTrack.setMinBufferSize(4096);
        ShadowAudioTrack.addAudioDataListener(listener);
    }

    @After
    public void stopListening() {
        ShadowAudioTrack.removeAudioDataListener(listener);
        AudioOutput.bufferMode = 2;
    }

    @Test
    public void doubleBufferAndWritesThroughTheSoundThread() throws Exception {
        byte[] frame = new byte[2940];
        AudioOutput.write(frame, frame.length);
        AudioOutput.open(44100, true);
        // the sound thread may not wait yet for the first frame: the core sends one per video frame
        for (int i = 0; i < 100 && writes.isEmpty(); i++) {
            AudioOutput.write(frame, frame.length);
            Thread.sleep(10);
        }
        Field soundThread = AudioOutput.class.getDeclaredField("soundThread");
        soundThread.setAccessible(true);
        Thread sound = ((SoundThread) soundThread.get(null)).thread;
        AudioOutput.close();
        // closing ends the sound thread that waits for the next frame
        sound.join(5000);
        assertFalse(sound.isAlive());
        // 2 x 4096 bytes of 16-bit stereo = 2048 frames
        assertEquals("2048 sound-Thread 2940", writes.get(0));
        int count = writes.size();
        AudioOutput.write(frame, frame.length);
        Thread.sleep(50);
        assertEquals(count, writes.size());
    }

    @Test
    public void singleBufferWritesOnTheCallersThread() {
        AudioOutput.bufferMode = 1;
        AudioOutput.open(22050, false);
        AudioOutput.write(new byte[1470], 1470);
        AudioOutput.close();
        // 4096 bytes of 16-bit mono = 2048 frames
        assertEquals(1, writes.size());
        assertEquals("2048 " + Thread.currentThread().getName() + " 1470", writes.get(0));
    }
}
