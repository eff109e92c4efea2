/*
 * Shows a three-choice dialog for cancel, feedback and finish, built from a layout on every start.
 * onStart installs the layout, attaches one shared click listener and one shared focus listener to
 * the three containers, and focuses the cancel text. onStop removes the click listeners again.
 * dismiss also calls an optional caller-supplied listener, and uploadAppContext sends a
 * StatsReporter report.
 */
package cn.elreza.ko.tv.dialogs;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.stats.StatsReporter;

import java.lang.ref.WeakReference;

public class QuitMappingDialog extends KoTvBaseDialog {

    private static final Logger LOG = Logger.getLogger(QuitMappingDialog.class);
    private OnClickListener mBtnClickListener;
    private OnFocusChangeListener mBtnFocusChangeListener;
    private DialogDismissListener mExtraDialogDismissListener;
    /**
     * Holds the activity without keeping it alive. Package-private, so classes in this package can
     * read it.
     */
    WeakReference<Activity> mWeakRefActivity = null;

    public QuitMappingDialog(Activity activity) {
        super(activity, R.style.PromptDialog);
        // Each dialog owns one click listener and one focus listener built with this dialog, and
        // all three containers share them.
        mBtnClickListener = new ButtonClickListener(this);
        mBtnFocusChangeListener = new ButtonFocusChangeListener(this);
        mWeakRefActivity = new WeakReference<Activity>(activity);
        // Null means no extra callback, and dismiss checks for it before calling.
        mExtraDialogDismissListener = null;
    }

    public QuitMappingDialog(Activity activity, DialogDismissListener dismissListener) {
        super(activity, R.style.PromptDialog);
        mBtnClickListener = new ButtonClickListener(this);
        mBtnFocusChangeListener = new ButtonFocusChangeListener(this);
        mWeakRefActivity = new WeakReference<Activity>(activity);
        mExtraDialogDismissListener = dismissListener;
    }

    private void cleanUI() {
        // Clears the click listeners only. The focus listeners set in setupUI stay attached.
        findViewById(R.id.pad_key_mapping_unfinished_dialog_cancel_container).setOnClickListener(null);
        findViewById(R.id.pad_key_mapping_unfinished_dialog_feedback_container).setOnClickListener(null);
        findViewById(R.id.pad_key_mapping_unfinished_dialog_finish_container).setOnClickListener(null);
    }

    private void setupUI() {
        findViewById(R.id.pad_key_mapping_unfinished_dialog_cancel_container).setOnClickListener(mBtnClickListener);
        findViewById(R.id.pad_key_mapping_unfinished_dialog_feedback_container).setOnClickListener(mBtnClickListener);
        findViewById(R.id.pad_key_mapping_unfinished_dialog_finish_container).setOnClickListener(mBtnClickListener);

        findViewById(R.id.pad_key_mapping_unfinished_dialog_cancel_container).setOnFocusChangeListener(mBtnFocusChangeListener);
        findViewById(R.id.pad_key_mapping_unfinished_dialog_feedback_container).setOnFocusChangeListener(mBtnFocusChangeListener);
        findViewById(R.id.pad_key_mapping_unfinished_dialog_finish_container).setOnFocusChangeListener(mBtnFocusChangeListener);
    }

    final void uploadAppContext() {
        // final, so subclasses cannot override it, and package-private, so only classes in this
        // package can call it.
        StatsReporter.report(getContext(), 3);
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // Runs after the window is dismissed, and on every dismiss call, repeated ones included.
        if (null != mExtraDialogDismissListener) {
            mExtraDialogDismissListener.onDialogDismissed();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The layout is set after the base onStart and again on each start, so the views and their
        // listeners are rebuilt every time the dialog is shown.
        setContentView(R.layout.ko_pad_key_mapping_unfinished_mapping_dialog);
        setupUI();

        // Initial focus goes to the cancel choice, so remote or pad navigation starts there.
        findViewById(R.id.pad_key_mapping_unfinished_dialog_cancel_tv).requestFocus();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Click listeners are removed on each stop and restored by the next onStart, so the
        // containers hold no click listener while the dialog is stopped.
        cleanUI();
    }
}
