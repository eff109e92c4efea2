package cn.elreza.ko.plugin.framework.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.util.Log;

import cn.elreza.ko.plugin.framework.PluginLoadListener;
import cn.elreza.ko.plugin.framework.exception.PluginException;
import cn.elreza.ko.plugin.framework.manager.PluginManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's example: a caller opens the example plug-in (plugin-example.apk, made by aapt, not
 * signed); the signature check refuses it and the caller hears why.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginOpenerExampleTest {
    private final List<String> heard = new ArrayList<String>();

    /** The caller's part, as the README shows it. */
    private void openPlugin(Context context, String apkPath) {
        try {
            PluginOpener.startPlugin(context, apkPath, false, new PluginLoadListener() {
                public void onLoadStart() { heard.add("开始加载"); }
                public void onLoadFinished() { heard.add("加载完成"); }
                public void onLoadFailed() { heard.add("加载失败"); }
            });
        } catch (PluginException e) {
            Log.w("PluginExample", "插件无法打开: " + e.getMessage());
            heard.add(e.getMessage());
        }
    }

    @Test
    public void theSignatureCheckRefusesTheExamplePlugin() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String apkPath = new File(getClass().getResource("/plugin-example.apk").toURI()).getPath();
        PluginManager.environment = null;

        openPlugin(context, apkPath);
        ShadowLooper.idleMainLooper();

        assertEquals(0, PluginLoader.checkSignature(context, apkPath));
        assertEquals("[Plugin start failed : Unknown error.]", heard.toString());
        assertNull(PluginManager.environment);
        assertEquals("no_dex_path", PluginLoader.getDexPath(context));
    }
}
