package cn.elreza.ko.tv.emu.teaching;

import android.os.SystemClock;

/**
 * One link of a teaching chain: the key to press next, the key pressed before it (0 for the first
 * link) and the window, in frames (60 a second) from the link's start, in which the press counts.
 */
class TeachingStep {
    final int previousKey;
    final int key;
    private final int minFrames;
    private final int maxFrames;
    private final long startTime = SystemClock.uptimeMillis();

    TeachingStep(FbaTeachingActivity activity, int previousKey, int key, int minFrames, int maxFrames) {
        this.previousKey = previousKey;
        this.key = key;
        this.minFrames = minFrames;
        this.maxFrames = maxFrames;
    }

    /**
     * Whether keyCode is this link's key, pressed inside its window.
     */
    boolean isInTime(int keyCode) {
        long frames = (SystemClock.uptimeMillis() - startTime) * 60 / 1000;
        return keyCode == key && frames >= minFrames && frames <= maxFrames;
    }

    /**
     * Whether keyCode is the key of the link before this one.
     */
    boolean isPreviousKey(int keyCode) {
        return keyCode == previousKey;
    }
}
