package cn.elreza.ko.plugin.framework.manager;

import android.content.Context;

import cn.elreza.ko.plugin.framework.utils.NativeLibExtractor;

import dalvik.system.DexClassLoader;

/**
 * The class of the plugin activity that is shown (set by the proxy activities, by ActivityDelegate
 * on resume, and by PluginInstrumentation when the plugin starts one of its activities), and the
 * making of the plugin's class loader.
 */
public class ActivityClassHolder {
    /**
     * Class name of the plugin activity that a proxy shows, or is about to show.
     */
    public static String activityClass;

    /**
     * Makes the class loader of the plugin APK. Its native libraries are the host's, or else the
     * plugin's own, unpacked from the APK into the app's "plugin_lib" folder.
     */
    public static DexClassLoader createClassLoader(String apkPath, Context context, ClassLoader parent, boolean useHostNativeLibs) {
        String libDir;
        if (useHostNativeLibs) {
            libDir = context.getApplicationInfo().nativeLibraryDir;
        } else {
            libDir = context.getDir("plugin_lib", Context.MODE_PRIVATE).getAbsolutePath();
            NativeLibExtractor.extractNativeLibs(apkPath, libDir);
        }
        String dexDir = context.getDir("plugin_dex", Context.MODE_PRIVATE).getAbsolutePath();
        return new DexClassLoader(apkPath, dexDir, libDir, parent);
    }
}
