/*
 * Gives the dialogs here one shared input path. Gamepad events from GamePadManager3 arrive through
 * onKeyEvent while the dialog is shown. Platform key events pass through dispatchKeyEvent, which
 * hands them to the GamePad SDK, the GamePadManager2 event delivery, FocusNavigator or the default
 * AlertDialog handling. show() registers this dialog as GamePadManager3's input listener and
 * dismiss() removes it, so gamepad input reaches it only between those calls. onStart records the
 * content frame and its first child, inside which FocusNavigator moves focus, and creates the
 * focus frame for subclasses whose hasFocusFrame returns true; show attaches that frame and
 * dismiss detaches it.
 */
package cn.elreza.ko.tv.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.elreza.gamepad.GamePadManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.gamepad.GamePadManager2;
import cn.elreza.ko.gamepad.GamePadManager3;
import cn.elreza.ko.gp.input.InputEventListener;
import cn.elreza.ko.gp.input.KeyEventFilter;
import cn.elreza.ko.gp.vo.KOKeyEvent;
import cn.elreza.ko.gp.vo.KOMotionEvent;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.KeyCodes;
import cn.elreza.ko.tv.alibaba.FocusNavigator;
import cn.elreza.ko.util.SdkVersionUtils;
import cn.elreza.ko.widget.focus.FocusFrameManager;

/**
 * 重写Dialog：支持Focus Frame对焦框绘制，并接收手柄输入事件。
 */
public class BaseDialog extends AlertDialog implements InputEventListener {
    /**
     * Package-visible so KeyEventSendThread can log its failures under this class's tag.
     */
    static final Logger logger = Logger.getLogger(BaseDialog.class);
    //对焦框
    protected FocusFrameManager focusFrame;
    //Dialog的内容盒子
    protected ViewGroup contentFrame;
    // contentFrame 的第一个子View
    protected View contentChild;
    /**
     * Fixed at 32 in onStart and passed to the focus frame as its padding.
     */
    protected int fadeEdgeWidth;//对焦框尺寸

    /**
     * Together with lastAction, remembers the previous gamepad event so onKeyEvent can drop an
     * event identical to the one before it. The starting pair (0, ACTION_UP) means the only first
     * event dropped is an UP of key code 0.
     */
    private int lastKeyCode = 0;
    private int lastAction = KeyEvent.ACTION_UP;

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void reset() {
    }

    //是否需要处理按键
    protected boolean shouldHandleKeys() {
        // When false, dispatchKeyEvent skips the filters and the event delivery, and sends
        // direction keys straight to FocusNavigator.
        return true;//默认处理
    }

    /**
     * Subclasses return true to get a focus frame; onStart, show, dismiss and dispatchTouchEvent
     * all check this before touching focusFrame.
     */
    protected boolean hasFocusFrame() {
        return false;//默认没有对焦框
    }

    @Override
    public boolean onKeyEvent(KOKeyEvent koKeyEvent) {
        KeyEvent keyEvent = koKeyEvent.toKeyEvent();
        final int action = keyEvent.getAction();
        final int keyCode = keyEvent.getKeyCode();
        // A repeat of the same action and key is consumed without dispatch: a DPAD_DOWN down
        // followed by another DPAD_DOWN down lets only the first through, while down then up both
        // pass because the action differs.
        if (action == lastAction && keyCode == lastKeyCode) {
            return true;
        } else {
            lastAction = action;
            lastKeyCode = keyCode;
        }
        logger.debug("handleKOKeyEvent: " + koKeyEvent);
        // Non-direction keys go to AlertDialog's handling directly; calling super skips this
        // class's dispatchKeyEvent filters.
        if (!KeyCodes.isDirectionKey(keyEvent.getKeyCode())) {
            return super.dispatchKeyEvent(keyEvent);
        }
        // Direction keys first try FocusNavigator within contentChild, which is set only once
        // onStart has run; if FocusNavigator does not take the key, the event is injected again on
        // a separate thread and reported as consumed.
        if (FocusNavigator.handleKeyEvent(keyEvent, contentChild)) {
            return true;
        }
        new KeyEventSendThread(this, keyEvent).start();
        return true;
    }

    /**
     * Gamepad motion events are never consumed here.
     */
    @Override
    public boolean onMotionEvent(KOMotionEvent motionEvent) {
        return false;
    }


    @Override
    public void dismiss() {
        // Mirrors the calls in show() with the same pad index 0, and removes this dialog as input
        // listener before the window is dismissed.
        GamePadManager3.getInstance().notifyPadDeselected(0);// PAD反注册
        GamePadManager3.getInstance().setListener(null);
        GamePadManager3.getInstance().removeInputListener(this);
        logger.debug("notify GamePadService Dialog Dismissed.");

        super.dismiss();
        if (hasFocusFrame()) {
            focusFrame.detach();
        }
    }

    //分发事件到GamePad SDK
    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent ev) {
        // With the sensor SDK present, the GamePad SDK sees the event first, and AlertDialog
        // dispatches whatever event the SDK returns.
        if (SdkVersionUtils.checkSensorSdk()) {
            logger.debug("dispatchGenericMotionEvent GamePad SDK");
            return super.dispatchGenericMotionEvent(GamePadManager.getInstance2(getContext())
                    .dispatchGenericMotionEvent(ev));
        } else {
            return super.dispatchGenericMotionEvent(ev);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        logger.debug("dispatchKeyEvent event:" + event + " , deviceId:"+event.getDeviceId()+
                    "deviceName:" + (event.getDevice() != null ? event.getDevice().getName() : ""));

        logger.debug("dispatchKeyEvent Device:" + event.getDevice());
        //1.使用GamePad SDK处理KeyEvent
        if (SdkVersionUtils.checkSensorSdk()) {
            logger.debug("dispatchKeyEvent GamePad SDK");
            // This path returns early, so shouldHandleKeys, the filters and the event delivery
            // below are not consulted.
            return super.dispatchKeyEvent(GamePadManager.getInstance2(getContext()).dispatchKeyEvent(event));
        }
        //2.使用自定义处理处理KeyEvent
        if (shouldHandleKeys()) {
            //过滤菜单键 && 过滤重复的按键
            if (event.getKeyCode() == KeyEvent.KEYCODE_MENU && event.getRepeatCount() == 5) {
                // Only the MENU event whose repeat count is exactly 5 is swallowed; earlier and
                // later repeats go on to the checks below.
                return true;
            }

            // Events that KeyEventFilter reports as repeats are consumed without further dispatch.
            if (KeyEventFilter.eliminateRepeatEvent(event, this))  return true;

            // Direction keys keep the default handling, as do all keys when GamePadManager2 has no
            // event delivery or that delivery has no listener; otherwise the delivery takes the
            // key and its result is returned.
            if (KeyCodes.isDirectionKey(event.getKeyCode()) || GamePadManager2.getInstance().getEventDelivery() == null || GamePadManager2.getInstance().getEventDelivery().getEventListener() == null) {
                return super.dispatchKeyEvent(event);
            }

            return GamePadManager2.getInstance().getEventDelivery().dispatchKeyEvent(event);

        } else if (KeyCodes.isDirectionKey(event.getKeyCode())) {
            // Without custom handling, direction keys go only to FocusNavigator and its result is
            // returned, so an unhandled direction key never reaches AlertDialog.
            return FocusNavigator.handleKeyEvent(event, contentChild);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (hasFocusFrame() && focusFrame != null) {
            // A touch hides the floating focus view before normal dispatch.
            focusFrame.hideFloatFocusView();
        }
        return super.dispatchTouchEvent(ev);
    }

    //Dialog 绑定对焦框
    @Override
    protected void onStart() {
        super.onStart();

        View contentView = getWindow().getDecorView();
        // The content frame and its first child are read again on every start, so whatever content
        // is in place at this point is what FocusNavigator and the focus frame work with.
        contentFrame = (ViewGroup) contentView.findViewById(android.R.id.content);
        contentChild = contentFrame.getChildAt(0);
        fadeEdgeWidth = 32;

        logger.info("Focus Frame fadeEdgeWidth= " + fadeEdgeWidth);
        // The null check creates the focus frame once per dialog, so a start after a dismiss
        // reuses it; the frame is drawn with ko_focus_down inside contentFrame.
        if (hasFocusFrame() && focusFrame == null) {
            focusFrame = new FocusFrameManager(contentFrame, R.drawable.ko_focus_down, null);
            focusFrame.setFocusPadding(fadeEdgeWidth);
        }
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        super.onWindowAttributesChanged(params);
        // This callback can fire before onStart, for example from FileOptionDialog's constructor,
        // when no focus frame exists yet.
        if (focusFrame != null) {
            focusFrame.refreshFocus();
        }
    }

    @Override
    public void show() {
        // super.show() runs onStart, which creates focusFrame, so attach has to come after it.
        super.show();
        if (hasFocusFrame()) {
            focusFrame.attach();
        }
        GamePadManager3.getInstance().notifyGameExited2();
        GamePadManager3.getInstance().notifyPadSelected(0);// PAD注册
        // From here on, gamepad input reaches onKeyEvent until dismiss removes this listener.
        GamePadManager3.getInstance().setInputListener(this);
        logger.debug("notify GamePadService Dialog Show.");
    }
}
