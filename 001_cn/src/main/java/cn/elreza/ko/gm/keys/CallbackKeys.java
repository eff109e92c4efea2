/*
 * Holds string keys built by appending a suffix to this class's fully-qualified name, so every key
 * shares that prefix. The keys are named for JNI callbacks, unzip progress and server game info.
 */
package cn.elreza.ko.gm.keys;

public class CallbackKeys {

    /**
     * All keys derive from this name, so moving or renaming the class changes every one of them.
     */
    private static final String className = CallbackKeys.class.getName();
    /**
     * These keys have no separating dot, e.g. "cn.elreza.ko.gm.keys.CallbackKeysJNICallback",
     * while the last two start with ".".
     */
    public static final String jniCallbackKey = className.concat("JNICallback");
    public static final String jniUserDataKey = className.concat("JNIUserData");

    public static final String unzipTotalBytesKey = className.concat("Unzip.TotalBytes");
    public static final String unzipProcessedBytesKey = className.concat("Unzip.ProcessedBytes");
    public static final String unzipGameIdKey = className.concat("Unzip.GameID");
    public static final String unzipErrorMessageKey = className.concat("Unzip.ErrorMessage");

    public static final String updateGameInfoKey = className.concat(".UpdateGameInfoFromServerTime");
    /**
     * The trailing underscore leaves this key ready for more text to be appended.
     */
    public static final String noGameInfoKey = className.concat(".NoGameInfoInServer_");

}
