package cn.elreza.ko.tv.storage;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.elreza.ko.storage.StorageDevice;

@RunWith(RobolectricTestRunner.class)
public class StoragePathManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void downloadsGoToTheChosenStorageElseToTheFirstOne() {
        StorageDevice internal = new StorageDevice("/storage/emulated/0", "primary", "内部存储", 1, true);
        StorageDevice usb = new StorageDevice("/mnt/usb", "usb", "U盘", 2, false);
        List<StorageDevice> devices = GameListCache.getInstance().games;
        devices.clear();
        devices.add(internal);
        devices.add(usb);
        StoragePathManager manager = StoragePathManager.getInstance(context);
        final List<String> heard = new ArrayList<String>();
        manager.addListener(path -> heard.add(path));

        assertEquals(internal, manager.findRootStorage(context));
        assertEquals("/storage/emulated/0/KOGameBox/FBA/roms", manager.getRomPath(context, 5));

        manager.setRootPath(context, "/mnt/usb");
        assertEquals("[/mnt/usb]", heard.toString());
        assertEquals(usb, manager.findRootStorage(context));
        assertEquals("/mnt/usb/KOGameBox/SFC/roms", manager.getRomPath(context, 3));
        assertEquals("/mnt/usb/KOGameBox", manager.getGameDir(context));

        // The USB storage is taken out: the first storage again, and while none is mounted the
        // last one found.
        devices.remove(usb);
        assertEquals(internal, manager.findRootStorage(context));
        devices.clear();
        assertEquals(internal, manager.findRootStorage(context));
    }
}
