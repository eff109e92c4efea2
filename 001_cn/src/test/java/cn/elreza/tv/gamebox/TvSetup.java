package cn.elreza.tv.gamebox;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.StorageVolumeBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import cn.elreza.ko.AppDelegate;
import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.gm.download.core.DownloadEngine;
import cn.elreza.ko.gm.download.service.DownloadService;
import cn.elreza.ko.tv.battle.channel.BattleApplication;
import cn.elreza.ko.tv.storage.GameListCache;
import cn.elreza.ko.util.ImageLoader;

/**
 * What the gamebox screens find on a TV where the app runs: the battle channel's delegate with its
 * Application (not attached: that starts the whole app, once per JVM), the image loader, and the
 * TV's internal storage (with room: 2 GB free) as the storage manager lists it.
 */
final class TvSetup {
    private TvSetup() {
    }

    static void start(Application app, File internal) {
        BattleApplication delegate = new BattleApplication();
        delegate.application = app;
        ReflectionHelpers.setStaticField(AppDelegate.class, "instance", delegate);
        ImageLoader.getInstance().init(app);
        StorageManager storage = (StorageManager) app.getSystemService(Context.STORAGE_SERVICE);
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("primary", internal, "内部存储", Process.myUserHandle(),
                Environment.MEDIA_MOUNTED).setIsPrimary(true).build());
        ShadowStatFs.registerStats(internal, 1 << 20, 1 << 19, 1 << 19);
        GameListCache.getInstance().init(app);
    }

    /**
     * The games' store and the download service, bound as Android binds it, with its engine started
     * (as it is, long before a download, where the app runs); stop it when done.
     */
    static ServiceController<DownloadService> downloads(Application app, File dir) throws Exception {
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                service.get().onBind(null));
        new File(dir, "db").mkdirs();
        GameManager.getInstance().init2(app, new File(dir, "dl").getPath(), new File(dir, "db").getPath(), true);
        ShadowLooper.idleMainLooper();
        await(() -> DownloadEngine.getInstance().isInitialized());
        return service;
    }

    /** Runs the main looper, as time goes by, until the condition holds (at most 30 s). */
    static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** Unbinds and destroys the download service, and waits for its engine (one per process) to stop. */
    static void stop(Application app, ServiceController<DownloadService> service) throws Exception {
        DownloadEngine engine = DownloadEngine.getInstance();
        GameManager.getInstance().release(app);
        service.destroy();
        engine.join(10000);
        stop();
    }

    static void stop() {
        GameListCache.getInstance().release();
        ReflectionHelpers.setStaticField(AppDelegate.class, "instance", null);
    }
}
