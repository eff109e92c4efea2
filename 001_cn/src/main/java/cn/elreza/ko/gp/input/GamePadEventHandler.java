package cn.elreza.ko.gp.input;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.MotionEvent;

import cn.elreza.gamepad.net.EventHandler;
import cn.elreza.gamepad.net.GamePadEvent;
import cn.elreza.ko.gamepad.GamePadManager;
import cn.elreza.ko.gp.vo.GamePad;

/**
 * Input of the phones that GamePadServer serves as pads: type 1 events are keys, the others the
 * stick's x and y. The server reads them on its UDP thread; the screens take them on the main
 * thread, as the sensor path gives them.
 */
public class GamePadEventHandler extends SystemInputHandler implements EventHandler {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public GamePadEventHandler(Context context, GamePadManager manager) {
        super(context, manager);
    }

    @Override
    public void onEvent(final GamePad pad, final GamePadEvent event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (event.type == 1) {
                    onKeyEvent(pad.deviceId, pad.getIdentifier(), event.action, event.keyCode, 0);
                } else {
                    SparseArray<Float> axisValues = new SparseArray<Float>();
                    axisValues.put(MotionEvent.AXIS_X, event.x);
                    axisValues.put(MotionEvent.AXIS_Y, event.y);
                    onMotionEvent(pad.deviceId, pad.getIdentifier(), event.x, event.y, axisValues);
                }
            }
        });
    }
}
