/*
 * Drives the shared MusicPlayer's current MediaPlayer from audio focus changes. Regaining focus
 * restores full volume and resumes a paused player. Permanent loss stops and releases it.
 * Transient loss pauses it, and a duckable loss lowers both channels to 0.3. Every branch first
 * checks owner.released, so a player that has already been freed is never touched.
 */
package cn.elreza.ko.bnet;

import android.media.AudioManager;
import android.media.MediaPlayer;

class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
	final MusicPlayer owner;

	AudioFocusListener(final MusicPlayer musicPlayer) {
		owner = musicPlayer;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * android.media.AudioManager.OnAudioFocusChangeListener#onAudioFocusChange
	 * (int)
	 */
	@Override
	public void onAudioFocusChange(int focusChange) {
		// Read anew on each callback rather than kept in a field, because play2 swaps in a fresh
		// MediaPlayer after a release.
		final MediaPlayer player = owner.mediaPlayer;
		switch (focusChange) {
		// audiofocus_gain	=		+1
		case AudioManager.AUDIOFOCUS_GAIN:
			MusicPlayer.log.debug("AUDIOFOCUS_GAIN");
			if (!owner.released) {
				player.setVolume(1, 1);
				if (!player.isPlaying()) player.start(); // mediaPlayer is paused.
			}
			break;
		// auidofocus_loss	=		-1
		case AudioManager.AUDIOFOCUS_LOSS:
			MusicPlayer.log.debug("AUDIOFOCUS_LOSS");
			if (!owner.released && player.isPlaying()) {
				// stop2 abandons focus while the player is still valid; release then frees it and
				// sets released, so later focus callbacks skip it.
				owner.stop2(); // mediaPlayer is playing.
				owner.release();
			}
			break;
		// audiofocus_loss_transient	=	-2
		case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
			MusicPlayer.log.debug("AUDIOFOCUS_LOSS_TRANSIENT");
			if (!owner.released && player.isPlaying()) {
				player.pause(); // pause mediaPlayer
			}
			break;
		// audiofocus_loss_transient_can_duck = -3
		case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
			MusicPlayer.log.debug("AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
			if (!owner.released && player.isPlaying()) { // mediaPlayer is playing.
				player.setVolume(0.3f, 0.3f);
			}
		}
	}

}
