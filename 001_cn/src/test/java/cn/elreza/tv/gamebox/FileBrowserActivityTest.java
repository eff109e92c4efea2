package cn.elreza.tv.gamebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListAdapter;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.misc.PrefKeys;
import cn.elreza.ko.util.ImageLoader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FileBrowserActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Waits for the listing thread and the UI step it posts, and returns the names shown.
     */
    static List<String> listing(FileBrowserActivity activity, int count) throws InterruptedException {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < 200 && names.size() != count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            ListAdapter adapter = activity.gridView.getAdapter();
            names.clear();
            for (int n = 0; adapter != null && n < adapter.getCount(); n++) {
                names.add(((File) adapter.getItem(n)).getName());
            }
        }
        return names;
    }

    /**
     * Selects an item and picks an option of the MENU dialog.
     */
    static void option(FileBrowserActivity activity, int position, int optionId) {
        activity.selectedPosition = position;
        activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(optionId).performClick();
    }

    @Test
    public void aFolderIsListedByNameAndItsFilesOpenedEnteredAndDeleted() throws Exception {
        ImageLoader.getInstance().init(RuntimeEnvironment.getApplication());
        File root = tmp.newFolder("usb");
        new File(root, "b.txt").createNewFile();
        new File(root, "A.apk").createNewFile();
        new File(root, ".hidden").createNewFile();
        new File(root, "c").mkdir();
        new File(root, "c/d.txt").createNewFile();
        Intent intent = new Intent(app, FileBrowserActivity.class).putExtra(PrefKeys.filePathKey, root.getPath())
                .putExtra(PrefKeys.fileNameKey, "U盘").putExtra("file_show_mode", "All_Files");
        FileBrowserActivity activity = Robolectric.buildActivity(FileBrowserActivity.class, intent).create().get();
        TextView title = activity.findViewById(R.id.file_browser_tv_title);

        assertEquals("[A.apk, b.txt, c]", listing(activity, 3).toString());
        assertEquals("U盘", title.getText().toString());

        option(activity, 0, R.id.file_option_dialog_bt_open);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        option(activity, 1, R.id.file_option_dialog_bt_open);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
        assertEquals(new File(root, "b.txt").getPath(), view.getData().getPath());

        // A folder is entered, and BACK goes up to the root again.
        option(activity, 2, R.id.file_option_dialog_bt_open);
        assertEquals("[d.txt]", listing(activity, 1).toString());
        assertEquals("c", title.getText().toString());
        activity.onBackPressed();
        assertEquals("[A.apk, b.txt, c]", listing(activity, 3).toString());
        assertFalse(activity.isFinishing());

        option(activity, 2, R.id.file_option_dialog_bt_delete);
        assertFalse(new File(root, "c").exists());
        assertEquals("[A.apk, b.txt]", listing(activity, 2).toString());
    }
}
