package cn.elreza.gamepad;

import android.util.SparseArray;
import android.view.KeyEvent;

import cn.elreza.gamepad.core.PadDirectionMapper;

/**
 * 玩家键盘监听器包装类
 * 
 */
public abstract class OnPlayerListenerWrapper implements OnPlayerListener {

    /**
     * 包装的监听器
     */
    private OnPlayerListener playerListener;

    /**
     * 各轴坐标值
     */
    protected SparseArray<Float> axisValues;

    /**
     * 摇杆事件转成Dpad事件
     */
    PadDirectionMapper joystickEvent;

    /**
     * 构造OnPlayerListenerWrapper
     * 
     * @param originalListener 包装的监听器
     */
    public OnPlayerListenerWrapper(OnPlayerListener originalListener) {
        playerListener = originalListener;
        joystickEvent = new PadDirectionMapper();
        axisValues = new SparseArray<Float>();
        joystickEvent.setListener(new DpadKeyListener(this));
    }

    /**
     * 子类方法，Player按键事件
     * 
     * @param playerIndex Player索引
     * @param event 按键事件
     */
    protected abstract boolean onPlayerKeyEvent(int playerIndex, KeyEvent event);

    /**
     * 子类方法，Player摇杆事件
     * 
     * @param playerIndex Player索引
     * @param xPos X方向坐标值
     * @param yPos Y方向坐标值
     * @param zPos Z方向坐标值
     * @param brakePos Brake轴坐标值
     */
    protected abstract boolean onPlayerMotionEvent(int playerIndex, float xPos, float yPos,
            float zPos, float brakePos);
}
