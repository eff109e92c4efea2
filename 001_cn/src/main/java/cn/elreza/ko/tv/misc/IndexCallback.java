package cn.elreza.ko.tv.misc;

/**
 * Told which kind of broadcast content OfficialNoticeManager has just loaded: 0 notices, 1 battle
 * comments.
 */
public interface IndexCallback {
    void onIndex(int index);
}
