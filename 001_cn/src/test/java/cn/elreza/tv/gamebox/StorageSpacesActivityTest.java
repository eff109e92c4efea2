package cn.elreza.tv.gamebox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.storage.StorageDevice;
import cn.elreza.ko.tv.misc.PrefKeys;
import cn.elreza.ko.tv.storage.GameListCache;
import cn.elreza.ko.util.ImageLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StorageSpacesActivityTest {

    @After
    public void clear() {
        GameListCache.getInstance().getGames().clear();
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    @Test
    public void devicesAreListedInternalFirstWithTheDefaultMarkedAndOpenInTheBrowser() {
        ImageLoader.getInstance().init(RuntimeEnvironment.getApplication());
        List<StorageDevice> devices = GameListCache.getInstance().getGames();
        devices.add(new StorageDevice("/mnt/usb1", "usb1", "USB存储", 2, false));
        devices.add(new StorageDevice("/storage/emulated/0", "primary", "内部存储", 1, true));
        StorageSpacesActivity activity = Robolectric.buildActivity(StorageSpacesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StorageSpacesActivity.class)
                        .putExtra("file_show_mode", "All_Files")).create().get();

        ViewGroup row = activity.findViewById(R.id.storage_space_hfv_root);
        assertEquals(2, row.getChildCount());
        assertEquals("内部存储", text(row.getChildAt(0), R.id.storage_space_item_tv_title));
        assertEquals("USB存储", text(row.getChildAt(1), R.id.storage_space_item_tv_title));
        assertEquals(activity.getString(R.string.ko_is_default_location),
                text(row.getChildAt(0), R.id.storage_space_item_tv_setdefaul));
        assertEquals(activity.getString(R.string.ko_set_default_location),
                text(row.getChildAt(1), R.id.storage_space_item_tv_setdefaul));

        row.getChildAt(1).findViewById(R.id.storage_space_item_rly_storage).performClick();
        Intent browse = shadowOf(activity).getNextStartedActivity();
        assertEquals(FileBrowserActivity.class.getName(), browse.getComponent().getClassName());
        assertEquals("/mnt/usb1", browse.getStringExtra(PrefKeys.filePathKey));
        assertEquals("All_Files", browse.getStringExtra("file_show_mode"));

        // From four devices on, a placeholder leads the scrolling row.
        devices.add(new StorageDevice("/mnt/usb2", "usb2", "USB存储2", 2, false));
        devices.add(new StorageDevice("/mnt/usb3", "usb3", "USB存储3", 2, false));
        activity.notifyGamePadResumed();
        assertEquals(5, row.getChildCount());
        assertEquals("内部存储", text(row.getChildAt(1), R.id.storage_space_item_tv_title));
    }
}
