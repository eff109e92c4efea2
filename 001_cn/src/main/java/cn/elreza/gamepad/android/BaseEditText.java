/*
 * EditText that hands each key event to GamePadManager.passThroughKeyEvent before the input method
 * sees it, so the input method gets the manager's version of the event. Ordinary key dispatch only
 * prints a trace line.
 */
package cn.elreza.gamepad.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import cn.elreza.gamepad.GamePadManager;

public class BaseEditText extends EditText {
    public BaseEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        System.out.println("dispatchKeyEvent");
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        return super.dispatchKeyEventPreIme(GamePadManager.getInstance2(getContext()).passThroughKeyEvent(event));
    }
}
