/*
 * The callback contract that a BaseInputHandler delivers converted key and motion events to; each
 * returned boolean becomes the dispatch result.
 */
package cn.elreza.ko.gp.input;

import cn.elreza.ko.gp.vo.KOKeyEvent;
import cn.elreza.ko.gp.vo.KOMotionEvent;

/**
 * 获取InputEvent的监听，当有事件接收到时会回调至该接口
 */
public interface InputEventListener {

    /**
     * 重置设备
     */
    public void reset();

    boolean onKeyEvent(KOKeyEvent koKeyEvent);

    boolean onMotionEvent(KOMotionEvent koMotionEvent);

}
