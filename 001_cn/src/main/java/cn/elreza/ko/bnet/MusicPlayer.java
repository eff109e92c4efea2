/*
 * Keeps one process-wide MediaPlayer behind getInstance and plays a single Uri at a time on the
 * music stream. play2 recreates the player if it was released, then resets and configures it. It
 * prepares the player synchronously and requests audio focus. PreparedListener starts playback
 * once the player is prepared. AudioFocusListener reads mediaPlayer and released to duck, pause or
 * stop playback. For teardown, call release, which runs stop2 itself before freeing the player, so
 * the player can no longer be used.
 */
package cn.elreza.ko.bnet;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import cn.elreza.ko.log.Logger;

/**
 * 音乐播放器
 */
public class MusicPlayer {
	final static Logger log = Logger.getLogger(MusicPlayer.class);
	private static MusicPlayer instance;
	private static Object instanceLock = new Object();
	MediaPlayer mediaPlayer;
	/**
	 * Set by release and cleared by createMediaPlayer2. play2, stop2, release and
	 * AudioFocusListener all check it before using mediaPlayer.
	 */
	boolean released = false;
	private PreparedListener preparedListener = new PreparedListener(this);
	private AudioFocusListener audioFocusListener = new AudioFocusListener(this);
	/**
	 * Fetched lazily from the first Context that reaches the focus request in play2. It is then
	 * kept for later requests and for abandoning focus in stop2.
	 */
	private AudioManager audioManager = null;

	private MusicPlayer() {
		createMediaPlayer2();
	}

	public static MusicPlayer getInstance() {
		// The lock makes concurrent first calls build only one instance.
		synchronized (instanceLock) {
			if (null == instance)
				instance = new MusicPlayer();
		}
		return instance;
	}

	private void requestFocus(AudioManager audioManager) {
		log.debug("requestAudioFocus()");
		audioManager.requestAudioFocus(audioFocusListener,
				AudioManager.STREAM_MUSIC,
				AudioManager.AUDIOFOCUS_GAIN);
	}

	private void createMediaPlayer2() {
		log.debug("createMediaPlayer()");
		MediaPlayer mp = new MediaPlayer();
		mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mp.setOnPreparedListener(preparedListener);
		this.mediaPlayer = mp;
		released = false;
	}

	/**
	 * 播放指定的音频，播放器已释放时先重新创建。
	 * 
	 * @param playBuffer 是否循环播放
	 * @return 准备成功并已请求音频焦点时返回 true
	 */
	public boolean play2(Context context, Uri pDataPath, boolean playBuffer) {
		log.debug("play() pDataPath = " + pDataPath.toString());
		if (context == null) {
			throw new IllegalArgumentException();
		}
		// After release the old player cannot be reused, so a new one is built and registered with
		// preparedListener.
		if (released) {
			createMediaPlayer2();
		}
		final MediaPlayer player = this.mediaPlayer;
		// A player that is already playing is left alone, and the call reports false instead of
		// restarting it.
		if (player == null || player.isPlaying()) {
			log.debug("player == null || player.isPlaying()");
			return false;
		}

		// reset returns the player to its idle state, so setDataSource is allowed even after an
		// earlier track.
		player.reset();
		player.setVolume(1, 1);
		player.setLooping(playBuffer);
		player.setOnPreparedListener(preparedListener);
		try {
			log.debug("setDataSource");
			player.setDataSource(context, pDataPath);
			log.debug("prepare");
			// Blocks until the source is ready. A failure here or in setDataSource lands in the
			// catch and returns false before any focus request.
			player.prepare();
			if (null == audioManager) {
				log.debug("getSystemService");
				audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			}
			log.debug("requestAudioFocus");
			requestFocus(audioManager);
		} catch (Exception ex) {
			log.debug("Exception");
			return false;
		}
		return true;
	}

	public void stop2() {
		log.debug("stop()");
		final MediaPlayer player = mediaPlayer;
		// A playing player is stopped; focus is given up whether it played, was paused or had ended.
		if (!released && player != null) {
			if (player.isPlaying()) {
				player.stop();
			}
			final AudioManager am = audioManager;
			if (am != null) {
				am.abandonAudioFocus(audioFocusListener);
			}
		}
	}

	public void release() {
		log.debug("releaseMediaPlayer()");
		final MediaPlayer player = mediaPlayer;
		// Repeated calls return early, so calling release twice frees the player once.
		if (released || player == null) {
			return;
		}
		stop2();
		player.release();
		released = true;
	}

}
