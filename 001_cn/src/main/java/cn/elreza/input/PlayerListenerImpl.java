/*
 * Takes controller events per player and passes them to a KeyEventCallback. Key events either open
 * the menu (MENU, or START held past a repeat count of 5) or go to doEvent as game input. Motion
 * events are reduced to stick and hat X/Y values and given to PadDirectionMapper, which sends key
 * events back through KeyEventForwarder to the same callback. Only the constructor that takes a
 * callback sets up the mapper.
 */
package cn.elreza.input;

import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.elreza.gamepad.bean.Player;
import cn.elreza.gamepad.PlayerListener;
import cn.elreza.gamepad.core.PadDirectionMapper;

/**
 * 把手柄的按键和摇杆事件转发给 KeyEventCallback。
 */
public class PlayerListenerImpl implements PlayerListener {
  private String tag = "OnPlayerListenerImp";
  protected SparseArray<Float> axisValues = new SparseArray<Float>();
  PadDirectionMapper axisDispatcher = new PadDirectionMapper();

  KeyEventCallback keyHandler;

  /**
   * Leaves keyHandler null and the mapper without a listener.
   */
  public PlayerListenerImpl() {

  }

  public PlayerListenerImpl(KeyEventCallback keyHandler) {
    this.keyHandler = keyHandler;
    if (this.keyHandler == null) {
      throw new NullPointerException("KeyEventHandler can`t be null");
    }
    axisDispatcher.setListener(new KeyEventForwarder(this));
  }

  boolean debug = false;

  @Override
  public void onPlayerEnter(Player player) {

    if (debug) {
      Log.i(tag, "OnPlayerEnter:" + player);
    }
  }

  @Override
  public void onPlayerExit(Player player) {

    if (debug) {
      Log.i(tag, "OnPlayerExit:" + player);
    }

  }

  @Override
  public boolean onPlayerKeyEvent2(Player player, KeyEvent event) {
    if (debug) {
      Log.i(tag, "onKeyEvent:" + player + event.toString());
    }
    // Example: START with repeat count 6 opens the menu, while counts 0 to 5 go through as normal
    // input. Both down and up of MENU go to onOpenMenu.
    if ((event.getKeyCode() == KeyEvent.KEYCODE_BUTTON_START && event.getRepeatCount() > 5)
        || event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
      keyHandler.onOpenMenu(player.getId(), event.getKeyCode(), event.getAction());
    } else {
      keyHandler.doEvent(player.getId(), event.getKeyCode(), event.getAction());
    }
    // Returns true, so every key event counts as handled.
    return true;
  }

  @Override
  public boolean onPlayerMotionEvent2(Player player, MotionEvent event) {

    if (debug) {
      Log.i(tag, "onMotionEvent:" + player.getId() + event.toString());
    }
    // The map is reused on each call and cleared first. Raw axis ids 0, 1, 15 and 16 are the
    // Android values of AXIS_X, AXIS_Y, AXIS_HAT_X and AXIS_HAT_Y.
    axisValues.clear();
    axisValues.put(MotionEvent.AXIS_X, event.getAxisValue(0));
    axisValues.put(MotionEvent.AXIS_Y, event.getAxisValue(1));
    axisValues.put(MotionEvent.AXIS_HAT_X, event.getAxisValue(15));
    axisValues.put(MotionEvent.AXIS_HAT_Y, event.getAxisValue(16));
    axisDispatcher.onMotion(player.getId(), axisValues);
    return true;
  }

}
