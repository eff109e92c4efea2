/*
 * Lazily created shared holder. After init it keeps the audio manager and the music stream's
 * maximum and current volume.
 */
package cn.elreza.emulator;

import android.content.Context;
import android.media.AudioManager;

import cn.elreza.ko.log.Logger;

public class AudioVolumeHelper {
    private static final Logger LOG = Logger.getLogger(AudioVolumeHelper.class);
    private static AudioVolumeHelper instance;
    private Context context;
    private AudioManager audioManager;

    private int maxVolume;
    private int volume;

    public static AudioVolumeHelper getInstance() {
        if (instance == null) {
            instance = new AudioVolumeHelper();
        }
        return instance;
    }

    /**
     * Must run before audioManager is used; the two volumes are read once here and not refreshed.
     */
    public void init(Context context) {
        this.context = context;
        audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);// max volume
        volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);// get the current volume
    }
}
