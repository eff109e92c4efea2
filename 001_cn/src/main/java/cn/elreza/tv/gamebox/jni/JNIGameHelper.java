package cn.elreza.tv.gamebox.jni;

/**
 * Native memory helper of the game box (library gamehelper). MemoryManager.cleanMemory makes room
 * before a game starts: memoryClean takes the missing megabytes, so that the system trims its caches
 * and background processes, and stopMemoryClean gives them back.
 */
public class JNIGameHelper {

    static {
        System.loadLibrary("gamehelper");
    }

    /**
     * Takes and holds mb megabytes of memory until stopMemoryClean.
     */
    public static native void memoryClean(int mb);

    /**
     * Gives back the memory taken by memoryClean.
     */
    public static native void stopMemoryClean();
}
