package cn.elreza.tv.gamebox;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import cn.elreza.ko.core.R;
import cn.elreza.ko.download.Standin;
import cn.elreza.ko.gm.download.service.DownloadService;

/**
 * Self-update through the stand-in: offline the check fails; the settings' check (the gamebox, pid 6)
 * finds nothing new; the update screen (the battle channel, pid 12) finds a newer version, downloads
 * its APK (answered 206 to its Range) and hands it to the installer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN-w960dp-h540dp-land")
public class SettingUpdateActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<DownloadService> service;

    @Before
    public void setUp() throws Exception {
        Standin.start();
        TvSetup.start(app, tmp.newFolder("tv"));
        service = TvSetup.downloads(app, tmp.newFolder("store"));
    }

    @After
    public void tearDown() throws Exception {
        TvSetup.stop(app, service);
    }

    @Test
    public void offlineTheCheckFailsTheGameboxIsLatestAndTheNewVersionIsDownloadedAndInstalled() throws Exception {
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity settings = controller.get();
        settings.findViewById(R.id.setting_view_update).performClick();
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
        controller.pause();
        SettingUpdateActivity offline = Robolectric.buildActivity(SettingUpdateActivity.class).setup().get();
        TvSetup.await(offline::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("检查更新失败"));

        shadowOf(network).setActiveNetworkInfo(online);
        controller.resume();
        settings.findViewById(R.id.setting_view_update).performClick();
        TvSetup.await(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        controller.pause();

        SettingUpdateActivity update = Robolectric.buildActivity(SettingUpdateActivity.class).setup().get();
        TvSetup.await(() -> "1.1".equals(((TextView) update.findViewById(R.id.setting_update_tv_title)).getText().toString()));
        update.confirmButton.performClick();
        TvSetup.await(() -> shadowOf(update).peekNextStartedActivity() != null);
        Intent install = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertArrayEquals(Files.readAllBytes(new File("target/standin/www/update/ko_battle_v2.apk").toPath()),
                Files.readAllBytes(new File(install.getData().getPath()).toPath()));
    }
}
