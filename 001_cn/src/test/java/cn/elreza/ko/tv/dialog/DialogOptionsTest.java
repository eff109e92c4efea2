package cn.elreza.ko.tv.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import cn.elreza.ko.core.R;

@RunWith(RobolectricTestRunner.class)
// A landscape TV screen; DeviceInfo keeps the first screen size it reads for the whole run.
@Config(qualifiers = "w960dp-h540dp-land")
public class DialogOptionsTest {
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final List<String> heard = new ArrayList<String>();

    private final FileOptionListener listener = new FileOptionListener() {
        public void onOpen() { heard.add("open"); }
        public void onDelete() { heard.add("delete"); }
        public void onCleanCache() { heard.add("cleanCache"); }
        public void onCleanData() { heard.add("cleanData"); }
        public void onUninstall() { heard.add("uninstall"); }
    };

    private void click(FileOptionDialog dialog, int id) {
        dialog.show();
        dialog.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void eachOptionOfTheTypeCallsItsCallbackAndCloses() {
        FileOptionDialog dialog = new FileOptionDialog(activity);
        dialog.setListener(listener);
        dialog.setOptionType(2);
        dialog.show();
        assertEquals(View.GONE, dialog.findViewById(R.id.file_option_dialog_bt_delete).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.file_option_dialog_bt_uninstall).getVisibility());
        click(dialog, R.id.file_option_dialog_bt_open);
        click(dialog, R.id.file_option_dialog_bt_clean_cache);
        click(dialog, R.id.file_option_dialog_bt_clean_data);
        click(dialog, R.id.file_option_dialog_bt_uninstall);

        // A file (type 0) offers open and delete only.
        dialog.setOptionType(0);
        dialog.show();
        assertEquals(View.GONE, dialog.findViewById(R.id.file_option_dialog_bt_uninstall).getVisibility());
        click(dialog, R.id.file_option_dialog_bt_delete);
        assertEquals("[open, cleanCache, cleanData, uninstall, delete]", heard.toString());
    }

    @Test
    public void promptButtonsCloseTheDialogBeforeTheCallersListener() {
        final PromptDialog dialog = new PromptDialog(activity);
        dialog.setTitle(R.string.ko_prompt);
        dialog.setConfirmButton(R.string.ko_confirm, v -> heard.add("confirm, showing " + dialog.isShowing()));
        dialog.setCancelButton(R.string.ko_modif_download_path, null);
        dialog.show();
        dialog.applyContentView();
        dialog.findViewById(R.id.prompt_dialog_bt_confirm).performClick();
        assertEquals("[confirm, showing false]", heard.toString());

        // Without a listener the cancel button only closes the dialog.
        dialog.show();
        dialog.findViewById(R.id.prompt_dialog_bt_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, heard.size());
    }
}
