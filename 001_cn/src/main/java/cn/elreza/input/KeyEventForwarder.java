/*
 * Sink that PlayerListenerImpl gives to its PadDirectionMapper. Each key event from the mapper
 * goes to the owner's keyHandler.doEvent, with the pad index as the player.
 */
package cn.elreza.input;

import android.view.KeyEvent;

import cn.elreza.gamepad.core.KeyEventSink;

/**
 * 把轴事件转换出的按键事件转发给 KeyEventCallback。
 */
class KeyEventForwarder implements KeyEventSink
{
    final PlayerListenerImpl owner;

    KeyEventForwarder(PlayerListenerImpl owner)
    {
        this.owner = owner;
    }

    @Override
    public void dispatchKeyEvent(int pad, KeyEvent realEvent)
    {
        owner.keyHandler.doEvent(pad, realEvent.getKeyCode(), realEvent.getAction());
    }

}
