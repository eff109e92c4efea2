/*
 * Shows a menu of file actions at the top-left of the screen and forwards the chosen action to a
 * FileOptionListener. The caller sets the option type and the listener before showing. On each
 * start, initViews finds the five buttons, shows the set that matches the option type and attaches
 * one click listener per button; each listener calls the matching method and then dismisses the
 * dialog. The dialog keeps BaseDialog's key handling but has no focus frame.
 */
package cn.elreza.ko.tv.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import cn.elreza.ko.core.R;

public class FileOptionDialog extends BaseDialog {
    private LinearLayout openButton;
    private LinearLayout deleteButton;
    private LinearLayout cleanDataButton;
    private LinearLayout cleanCacheButton;
    private LinearLayout uninstallButton;
    /**
     * 0 or 1 shows Open and Delete; 2 shows Open, Clean Cache, Clean Data and Uninstall; any other
     * value leaves each button as the layout declares it. It is read on every onStart, so set it
     * before show.
     */
    private int optionType;

    /**
     * Package-visible for the option click listeners, which call it directly, so it must be set
     * before any button can be clicked.
     */
    FileOptionListener listener;

    public FileOptionDialog(Context context) {
        super(context, R.style.FileOptionDialogTheme);
        initWindowGravity();
    }

    private void initWindowGravity() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Anchors the window at the top-left; this attribute change reaches
        // BaseDialog.onWindowAttributesChanged before any focus frame exists.
        lp.gravity = Gravity.TOP | Gravity.LEFT;
        window.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ko_file_option_dialog_view);
    }

    private void initViews() {
        openButton = (LinearLayout) findViewById(R.id.file_option_dialog_bt_open);
        deleteButton = (LinearLayout) findViewById(R.id.file_option_dialog_bt_delete);
        cleanCacheButton = (LinearLayout) findViewById(R.id.file_option_dialog_bt_clean_cache);
        cleanDataButton = (LinearLayout) findViewById(R.id.file_option_dialog_bt_clean_data);
        uninstallButton = (LinearLayout) findViewById(R.id.file_option_dialog_bt_uninstall);

        switch (optionType) {
            case 0:
            case 1:
                cleanCacheButton.setVisibility(View.GONE);
                cleanDataButton.setVisibility(View.GONE);
                uninstallButton.setVisibility(View.GONE);
                openButton.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.VISIBLE);
                break;
            case 2:
                deleteButton.setVisibility(View.GONE);
                openButton.setVisibility(View.VISIBLE);
                cleanCacheButton.setVisibility(View.VISIBLE);
                cleanDataButton.setVisibility(View.VISIBLE);
                uninstallButton.setVisibility(View.VISIBLE);
                break;
        }
        // Every button gets its listener, whether it is hidden or not.
        openButton.setOnClickListener(new OpenOptionListener(this));
        deleteButton.setOnClickListener(new DeleteOptionListener(this));
        cleanCacheButton.setOnClickListener(new CleanCacheOptionListener(this));
        cleanDataButton.setOnClickListener(new CleanDataOptionListener(this));
        uninstallButton.setOnClickListener(new UninstallOptionListener(this));
    }

    public void setOptionType(int optionType) {
        this.optionType = optionType;
    }

    @Override
    protected void onStart() {
        // initViews runs before BaseDialog.onStart, so button visibility is already set when the
        // content frame and its first child are read; the layout itself comes from onCreate, which
        // runs before the first start.
        initViews();
        super.onStart();
    }

    public void setListener(FileOptionListener listener) {
        this.listener = listener;
    }
}
