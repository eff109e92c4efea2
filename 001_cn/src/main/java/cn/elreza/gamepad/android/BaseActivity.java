/*
 * Activity base that routes every key event and generic motion event through the GamePadManager
 * singleton before normal dispatch, and drops events the manager returns as empty. onCreate
 * installs a debug config with virtual input enabled. onResume points the manager at this
 * activity, sets dispatch mode 0 and registers the logging listener. onPause sets mode 1 and
 * unregisters that listener, so the listener is registered only while this activity is resumed.
 */
package cn.elreza.gamepad.android;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.elreza.gamepad.GamePadConfig;
import cn.elreza.gamepad.GamePadManager;
import cn.elreza.gamepad.PlayerListener;
import cn.elreza.gamepad.util.InputDeviceHelper;

public class BaseActivity extends Activity {
    final PlayerListener playerListener = new PlayerEventLogger(this);
    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent ev){
        if(GamePadConfig.debug) Log.d("BaseActivity","dispatchGenericMotionEvent:" + ev);
        MotionEvent motionEvent = GamePadManager.getInstance2(this).dispatchGenericMotionEvent(ev);
        // When InputDeviceHelper.hasEventTime rejects the event the manager returned, it is
        // reported as handled and never passed on to the views.
        if (!InputDeviceHelper.hasEventTime(motionEvent)) {
            if(GamePadConfig.debug) Log.d("BaseActivity","dispatchUnValueMotionEvent");
            return true;
        } else {
            return super.dispatchGenericMotionEvent(motionEvent);
        }
    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event){
        if(GamePadConfig.debug) Log.d("BaseActivity","dispatchKeyEvent:" + event);
        KeyEvent keyEvent = GamePadManager.getInstance2(BaseActivity.this).dispatchKeyEvent(event);
        // 这里只是简单的ignore了自己想要的KeyCode :0  很多时候，可以判定系统的KeyCode 或上次自定义的KeyCode。
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_UNKNOWN) return true;
        if(GamePadConfig.debug) Log.d("BaseActivity","dispatchKeyEvent>>>> after GamePadManager:" + keyEvent);
        return super.dispatchKeyEvent(keyEvent);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            GamePadConfig config = new GamePadConfig();
            config.enableVirtual().setDebug(true);
            // Any exception from building or applying the config is swallowed, so the activity
            // still starts without it.
            GamePadManager.getInstance2(this).setConfig(config);
        }catch(Exception e){
        }
    }
    /**
     * {@inheritDoc}
     */
    @Override
    protected void onPause() {
        super.onPause();
        GamePadManager.getInstance2(this).setDispatchMode(1);
        GamePadManager.getInstance2(this).removeListener(playerListener);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onResume() {
        super.onResume();
        GamePadManager.getInstance2(this).switchContext(this);
        GamePadManager.getInstance2(this).setDispatchMode(0);
        GamePadManager.getInstance2(this).addListener(playerListener);
    }
}
