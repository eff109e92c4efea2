/*
 * Offers three choices after an unfinished key mapping: cancel, send feedback, or finish the
 * launching activity. Each start sets the layout, binds click and focus listeners to the three
 * containers and gives focus to the cancel text. Each stop clears the click listeners again.
 * UnfinishedDialogClickListener closes the dialog through cancel, which reaches dismiss and then
 * the DismissListener given at construction. dispatchKeyEvent drops some direction keys on the
 * external-device path before BaseDialog sees them.
 */
package cn.elreza.ko.tv.dialog;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import cn.elreza.ko.core.R;
import cn.elreza.ko.gamepad.GamePadManager2;
import cn.elreza.ko.gp.input.ExDeviceInputHandler;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.KeyCodes;
import cn.elreza.ko.tv.report.StatReporter;

import java.lang.ref.WeakReference;

public class KeyMappingUnfinishedDialog extends BaseDialog {
    private static final Logger logger = Logger.getLogger(KeyMappingUnfinishedDialog.class);
    private View.OnClickListener clickListener = new UnfinishedDialogClickListener(this);
    private View.OnFocusChangeListener focusListener = new UnfinishedDialogFocusListener(this);
    /**
     * Held weakly so the dialog does not keep the activity alive; the finish option checks it for
     * null before finishing.
     */
    WeakReference<Activity> activityRef = null;
    private DismissListener dismissListener;

    public KeyMappingUnfinishedDialog(Activity launcherActivity, DismissListener dismissListener) {
        super(launcherActivity, R.style.PromptDialog);
        activityRef = new WeakReference<>(launcherActivity);
        this.dismissListener = dismissListener;
    }

    private void bindListeners() {
        // Needs the layout set in onStart; the focus listeners drive the selected state of each
        // container's text view.
        findViewById(R.id.pad_key_mapping_unfinished_dialog_cancel_container).setOnClickListener(clickListener);
        findViewById(R.id.pad_key_mapping_unfinished_dialog_feedback_container).setOnClickListener(clickListener);
        findViewById(R.id.pad_key_mapping_unfinished_dialog_finish_container).setOnClickListener(clickListener);
        findViewById(R.id.pad_key_mapping_unfinished_dialog_cancel_container).setOnFocusChangeListener(focusListener);
        findViewById(R.id.pad_key_mapping_unfinished_dialog_feedback_container).setOnFocusChangeListener(focusListener);
        findViewById(R.id.pad_key_mapping_unfinished_dialog_finish_container).setOnFocusChangeListener(focusListener);

    }

    private void unbindListeners() {
        // Only the click listeners are cleared; the focus listeners stay on the views.
        findViewById(R.id.pad_key_mapping_unfinished_dialog_cancel_container).setOnClickListener(null);
        findViewById(R.id.pad_key_mapping_unfinished_dialog_feedback_container).setOnClickListener(null);
        findViewById(R.id.pad_key_mapping_unfinished_dialog_finish_container).setOnClickListener(null);
    }

    final void openFeedback() {
        // Passes the fixed code 3 to StatReporter along with the dialog's context.
        StatReporter.reportGamepadMapping(getContext(), 3);
    }

    @Override
    public void dismiss() {
        // BaseDialog's teardown runs first, so the callback comes after its gamepad calls and
        // after the window is dismissed.
        super.dismiss();
        if (dismissListener != null) dismissListener.onDismiss();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Events are filtered here only if they are direction keys, ExDeviceInputHandler reports a
        // supported SDK, and it is GamePadManager2's current delivery; all other events go
        // straight to BaseDialog.
        if (KeyCodes.isDirectionKey(event.getKeyCode()) && ExDeviceInputHandler.isSupportedSdk() &&
                GamePadManager2.getInstance().getEventDelivery() instanceof ExDeviceInputHandler) {
            // An event already in the delivery's key event queue is consumed rather than
            // dispatched a second time.
            if (GamePadManager2.getInstance().getEventDelivery().getKeyEventQueue().contains(event)) {
                logger.warn("dispatchKeyEvent repeat albabasdk event,had be ignore:" + event);
                return true;
            }
            // A direction key with scan code 0 is consumed too, so only events that carry a scan
            // code pass this path.
            if (event.getScanCode() == 0) {
                logger.warn("dispatchKeyEvent is faked albabasdk event,had be ignore:" + event);
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The layout is inflated again on every start, so the lookups below find the new views,
        // and focus returns to the cancel text each time.
        setContentView(R.layout.ko_pad_key_mapping_unfinished_mapping_dialog);
        bindListeners();
        findViewById(R.id.pad_key_mapping_unfinished_dialog_cancel_tv).requestFocus();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unbindListeners();
    }
}
