package cn.elreza.ko.plugin.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import cn.elreza.ko.plugin.framework.exception.PluginException;
import cn.elreza.ko.plugin.framework.manager.ActivityClassHolder;
import cn.elreza.ko.plugin.framework.manager.PluginManager;
import cn.elreza.ko.plugin.framework.plugin.PluginEnvironment;
import cn.elreza.ko.plugin.framework.utils.PluginLoader;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The proxies with the example plug-in (plugin-example.apk, no code): they load what a JVM can and
 * stop where the chosen plug-in activity class should load.
 */
@RunWith(RobolectricTestRunner.class)
public class ProxyActivityTest {
    private static final String PKG = "cn.elreza.ko.plugin.example";
    private static final List<Class<? extends Activity>> PROXIES = Arrays.asList(ProxyActivity.class,
            LandscapeProxyActivity.class, TranslucentProxyActivity.class, SingleInstanceProxyActivity.class);

    private Application app;
    private String apk;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        apk = new File(getClass().getResource("/plugin-example.apk").toURI()).getPath();
        PluginManager.environment = null;
        PluginManager.components.clear();
        ActivityClassHolder.activityClass = null;
    }

    /** The example plug-in with its Application running (its package info read without signatures). */
    private PluginEnvironment running() {
        PluginEnvironment env = new PluginEnvironment();
        env.apkPath = apk;
        env.hostContext = app;
        env.application = new Application();
        env.packageInfo = app.getPackageManager().getPackageArchiveInfo(apk,
                PackageManager.GET_ACTIVITIES | PackageManager.GET_META_DATA);
        return env;
    }

    /** Starts the proxy; returns it with the message of the PluginException that stops it. */
    private Activity start(Class<? extends Activity> proxy, String action, String[] message) {
        ActivityClassHolder.activityClass = null;
        Intent intent = new Intent(action).putExtra("pay_activity_action", PKG + ".PAY");
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(proxy, intent);
        try {
            controller.create();
            fail(proxy.getSimpleName() + " started a plug-in with no code");
        } catch (PluginException e) {
            message[0] = e.getMessage();
        }
        return controller.get();
    }

    @Test
    public void proxiesPickThePluginAndActivityFromTheAction() {
        String[] message = new String[1];
        PluginLoader.saveDexPath(app, apk);
        for (Class<? extends Activity> proxy : PROXIES) {
            // An action naming a plug-in other than the running one passes the opener's signature check.
            PluginManager.environment = null;
            start(proxy, apk + "&" + PKG + ".MainActivity", message);
            assertNull(PluginManager.environment);
            assertEquals("Plugin start failed : Unknown error.", message[0]);

            PluginManager.environment = running();
            start(proxy, apk + "&" + PKG + ".PayActivity", message);
            assertEquals(PKG + ".PayActivity", ActivityClassHolder.activityClass);
            start(proxy, "cn.elreza.ko.pay.action.START", message);
            assertEquals(PKG + ".PayActivity", ActivityClassHolder.activityClass);
            start(proxy, "no_activity_proxy_now", message);
            assertEquals(PKG + ".MainActivity", ActivityClassHolder.activityClass);
            assertEquals(PKG + ".MainActivity", PluginManager.environment.version);
        }
    }

    @Test
    public void shortcutsOfThePluginOpenItThroughItsProxy() {
        String[] message = new String[1];
        for (Class<? extends Activity> proxy : PROXIES) {
            PluginManager.environment = running();
            Activity activity = start(proxy, "no_activity_proxy_now", message);
            Intent[] targets = {new Intent().setClass(app, proxy), new Intent().setClassName(PKG, PKG + ".PayActivity"),
                    new Intent(PKG + ".PAY")};
            String[] opened = {PKG + ".MainActivity", PKG + ".PayActivity", PKG + ".PAY"};
            for (int i = 0; i < targets.length; i++) {
                activity.sendBroadcast(new Intent("com.android.launcher.action.INSTALL_SHORTCUT")
                        .putExtra(Intent.EXTRA_SHORTCUT_INTENT, targets[i]));
                List<Intent> sent = shadowOf(app).getBroadcastIntents();
                Intent shortcut = sent.get(sent.size() - 1).getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
                assertEquals(apk + "&" + opened[i], shortcut.getAction());
                assertEquals(proxy.getName(), shortcut.getComponent().getClassName());
            }
            // A broadcast without an action goes to the host as it is.
            activity.sendBroadcast(new Intent().putExtra("level", 3));
            List<Intent> sent = shadowOf(app).getBroadcastIntents();
            assertEquals(3, sent.get(sent.size() - 1).getIntExtra("level", 0));
        }
    }

    @Test
    public void proxyAndPluginContextGiveThePluginsResourcesAndClasses() throws Exception {
        PluginManager.environment = running();
        Activity proxy = start(ProxyActivity.class, "no_activity_proxy_now", new String[1]);
        PluginEnvironment env = PluginManager.environment;
        assertSame(env.resources, proxy.getResources());
        assertSame(env.assets, proxy.getAssets());
        assertSame(env.theme, proxy.getTheme());
        assertSame(env.classLoader, proxy.getClassLoader());
        assertEquals(PKG, proxy.getPackageName());
        PackageManager packages = proxy.getPackageManager();
        assertEquals("example", packages.getApplicationInfo(PKG, PackageManager.GET_META_DATA).metaData.getString("KO_APP_ID"));
        assertEquals(app.getPackageName(), packages.getPackageInfo(app.getPackageName(), 0).packageName);

        PluginContext context = new PluginContext();
        context.setContext(app);
        context.setPlugin(env);
        assertSame(env.resources, context.getResources());
        assertSame(env.classLoader, context.getClassLoader());
    }
}
