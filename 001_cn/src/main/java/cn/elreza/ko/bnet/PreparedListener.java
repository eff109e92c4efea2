/*
 * Starts playback on the prepared MediaPlayer. MusicPlayer registers this listener when it creates
 * a player and again in play2.
 */
package cn.elreza.ko.bnet;

import android.media.MediaPlayer;

class PreparedListener implements MediaPlayer.OnPreparedListener {
	final MusicPlayer owner;

	PreparedListener(final MusicPlayer musicPlayer) {
		owner = musicPlayer;
	}

	/*
	 * (non-Javadoc)
	 * @see android.media.MediaPlayer.OnPreparedListener#onPrepared(android.media.MediaPlayer)
	 */
	@Override
	public void onPrepared(MediaPlayer mp) {
		MusicPlayer.log.debug("onPrepared()");
		mp.start();
	}
}
