package cn.elreza.tv.gamebox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;

import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.StorageVolumeBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import cn.elreza.ko.AppDelegate;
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

    static void stop() {
        GameListCache.getInstance().release();
        ReflectionHelpers.setStaticField(AppDelegate.class, "instance", null);
    }
}
