/*
 * Serves as the base for the TV dialogs and routes key and motion input through an optional game
 * pad SDK and an optional focus-frame manager. When DeviceUtil reports the SDK enabled, key and
 * generic motion events pass through GamePadManager before the normal dialog dispatch. Subclasses
 * that return true from useBuiltInFocusManager get a FocusManager that is created in onStart,
 * attached in show, refreshed on touch, updated on window changes and released in dismiss.
 * handleKOKeyEvent is the IEventHandler entry. It drops repeats of the same key and action, and
 * sends supported keys to the focused view or to a dispatch thread.
 */
package cn.elreza.ko.tv.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Debug;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.elreza.gamepad.GamePadManager;
import cn.elreza.ko.input.KeyUtil;
import cn.elreza.ko.core.R;
import cn.elreza.ko.util.DeviceUtil;
import cn.elreza.ko.util.ImageUrlHelper;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.gp.handler.IEventHandler;
import cn.elreza.ko.gp.vo.KOCombKeyEvent;
import cn.elreza.ko.gp.vo.KOKeyEvent;
import cn.elreza.ko.gp.vo.KOMotionEvent;
import cn.elreza.ko.tv.util.FocusHelper;
import cn.elreza.ko.widget.focus.FocusManager;

import java.io.IOException;

/**
 * TV端操作Dialog的基类
 */
public class KoTvBaseDialog extends AlertDialog implements IEventHandler {
    static final Logger LOG = Logger.getLogger(KoTvBaseDialog.class);
    protected FocusManager mFocusManager;

    protected ViewGroup mContentContainerView;

    protected View mContentView;
    protected int mFocusFrameFadeEdgeWidth;

    /**
     * Last key code and action seen by handleKOKeyEvent. The start values equal ACTION_UP with key
     * code 0, so the first event is handled unless it is an ACTION_UP for key code 0.
     */
    private int lastHKeyCode = 0;
    private int lastHKeyAction = 1;

    protected KoTvBaseDialog(Context context) {
        super(context);
    }

    public KoTvBaseDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * dump HPROF文件
     */
    private void dumpMemoryHprof() {
        final String runtimeImageCachePath = ImageUrlHelper.getStoragePath(getContext());
        // The file name is appended with no separator, so the storage path must already end with
        // one.
        String hprof = runtimeImageCachePath + "KoTvGameBox.hprof";
        try {
            LOG.info("dumping HprofData: " + hprof);
            Debug.dumpHprofData(hprof);
            LOG.info("dumping HprofData done. ");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        LOG.info("notify GamePadService Dialog Dismissed.");
        super.dismiss();
        // Only subclasses using the built-in manager release it here, and for them onStart created
        // it.
        if (useBuiltInFocusManager()) {
            mFocusManager.release();
        }
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        if (DeviceUtil.isGamePadSdkEnabled()) {
            LOG.info("dispatchGenericMotionEvent GamePad SDK");
            // The dialog dispatches the event GamePadManager returns, not the original one.
            return super.dispatchGenericMotionEvent(GamePadManager.getInstance(getContext()).dispatchGenericMotionEvent(event));
        }
        return super.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        String deviceName;
        // A key event can have no input device, and then an empty name is logged.
        if (event.getDevice() == null) {
            deviceName = "";
        } else {
            deviceName = event.getDevice().getName();
        }
        LOG.info(deviceName);
        LOG.info("dispatchKeyEvent Device:" + (event.getDevice()));
        if (DeviceUtil.isGamePadSdkEnabled()) {
            LOG.info("dispatchKeyEvent GamePad SDK");
            event = GamePadManager.getInstance(getContext()).dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The focus frame is refreshed before the touch is dispatched to the views.
        if (useBuiltInFocusManager() && mFocusManager != null) {
            mFocusManager.refresh();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Creates the manager lazily over the content container that onStart sets, so call this after
     * the dialog has started.
     */
    public FocusManager getFocusManager() {
        if (mFocusManager == null) {
            mFocusManager = new FocusManager(mContentContainerView, R.drawable.ko_focus_down, null);
            mFocusManager.setFadeEdgeWidth(mFocusFrameFadeEdgeWidth);
        }
        return mFocusManager;
    }

    @Deprecated
    public int getGameType() {
        return 0;
    }

    public boolean handleKOCombKeyEvent(KOCombKeyEvent koCombKeyEvent) {
        return false;
    }

    @Override
    public boolean handleKOKeyEvent(KOKeyEvent koKeyEvent) {
        KeyEvent event = koKeyEvent.getKeyEvent();
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        // Only a change in key code or action is handled. For example, a held key sending DOWN,
        // DOWN, DOWN is handled once, and the later UP is handled because the action changed.
        // Repeats still return true, so they count as consumed.
        if (action != lastHKeyAction || keyCode != lastHKeyCode) {
            lastHKeyAction = action;
            lastHKeyCode = keyCode;

            LOG.info("handleKOKeyEvent: " + koKeyEvent);
            if (!KeyUtil.isSupportedKeyCode(event.getKeyCode())) {
                // Unsupported keys go straight to the AlertDialog dispatch, which skips this
                // class's game pad routing in dispatchKeyEvent.
                return super.dispatchKeyEvent(event);
            }

            // If the focused content view does not take the key, a KeyDispatchThread built with
            // this dialog and the event handles it off the caller's thread. Either way the key
            // counts as consumed.
            if (!FocusHelper.dispatchKeyToFocus(event, mContentView)) {
                Thread localDispatchThread = new KeyDispatchThread(this, event);
                localDispatchThread.start();
                return true;
            }
            return true;
        }
        return true;
    }

    public boolean handleKOMotionEvent(KOMotionEvent koMotionEvent) {
        return false;
    }

    protected boolean interruptDispatchingKeyMotionEvent() {
        return true;
    }

    public boolean needMotion2Key() {
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The content frame's first child is whatever setContentView installed. A view set later
        // by a subclass is not captured in mContentView here.
        mContentContainerView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        mContentView = mContentContainerView.getChildAt(0);
        // Fixed fade-edge width passed to every focus manager created here or in getFocusManager.
        mFocusFrameFadeEdgeWidth = 32;
        LOG.debug("Focus Frame fadeEdgeWidth= " + mFocusFrameFadeEdgeWidth);
        if (useBuiltInFocusManager()) {
            // Guarded so that a dialog started again keeps its existing manager and does not
            // create a second one.
            if (mFocusManager == null) {
                mFocusManager = new FocusManager(mContentContainerView, R.drawable.ko_focus_down, null);
                mFocusManager.setFadeEdgeWidth(mFocusFrameFadeEdgeWidth);
            }
        }
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        super.onWindowAttributesChanged(params);
        // Null-checked because this callback also fires from setAttributes before onStart, for
        // example in FileOptionDialog's constructor.
        if (mFocusManager != null) {
            mFocusManager.updateLayout();
        }
    }

    @Override
    public void reset() {
    }

    @Override
    public void show() {
        super.show();
        // Dialog.show runs onStart, which creates the manager, so attach must follow super.show.
        if (useBuiltInFocusManager()) {
            mFocusManager.attach();
        }
        LOG.info("notify GamePadService Dialog Show.");
    }

    /**
     * Subclasses return true to turn on the focus-frame lifecycle described above. By default the
     * platform handles focus.
     */
    protected boolean useBuiltInFocusManager() {
        return false;
    }
}
