package cn.elreza.tv.gamebox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.storage.StorageDevice;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.misc.PrefKeys;
import cn.elreza.ko.tv.storage.GameListCache;
import cn.elreza.ko.util.ImageLoader;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StorageSpacesActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void clear() {
        GameListCache.getInstance().getGames().clear();
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    @Test
    public void devicesAreListedInternalFirstWithTheDefaultMarkedAndOpenInTheBrowser() throws Exception {
        ImageLoader.getInstance().init(RuntimeEnvironment.getApplication());
        List<StorageDevice> devices = GameListCache.getInstance().getGames();
        File usb = tmp.newFolder("usb1");
        new File(usb, "a.txt").createNewFile();
        new File(usb, "b.txt").createNewFile();
        devices.add(new StorageDevice(usb.getPath(), "usb1", "USB存储", 2, false));
        devices.add(new StorageDevice("/storage/emulated/0", "primary", "内部存储", 1, true));
        // Opened as the user gets there: the low-space prompt's "修改下载路径" button.
        KoCoreBaseActivity host = Robolectric.buildActivity(KoCoreBaseActivity.class).create().get();
        host.showNoMemoryDialog(host, false);
        ShadowDialog.getLatestDialog().findViewById(R.id.prompt_dialog_bt_cancel).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        StorageSpacesActivity activity = Robolectric.buildActivity(StorageSpacesActivity.class, open).create().visible().get();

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
        assertEquals(usb.getPath(), browse.getStringExtra(PrefKeys.filePathKey));
        // The browser shows the device's files, and its MENU opens and deletes them.
        FileBrowserActivity browser = Robolectric.buildActivity(FileBrowserActivity.class, browse).create().get();
        assertEquals("[a.txt, b.txt]", FileBrowserActivityTest.listing(browser, 2).toString());
        FileBrowserActivityTest.option(browser, 0, R.id.file_option_dialog_bt_open);
        assertEquals(Intent.ACTION_VIEW, shadowOf(browser).getNextStartedActivity().getAction());
        FileBrowserActivityTest.option(browser, 1, R.id.file_option_dialog_bt_delete);
        assertEquals("[a.txt]", FileBrowserActivityTest.listing(browser, 1).toString());

        // From four devices on, a placeholder leads the scrolling row.
        devices.add(new StorageDevice("/mnt/usb2", "usb2", "USB存储2", 2, false));
        devices.add(new StorageDevice("/mnt/usb3", "usb3", "USB存储3", 2, false));
        activity.notifyGamePadResumed();
        assertEquals(5, row.getChildCount());
        assertEquals("内部存储", text(row.getChildAt(1), R.id.storage_space_item_tv_title));
    }
}
