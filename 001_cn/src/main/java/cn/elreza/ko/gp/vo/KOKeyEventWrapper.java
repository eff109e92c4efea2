/*
 * Wraps a KOKeyEvent with a timestamp so it can be matched against an Android KeyEvent.
 */
package cn.elreza.ko.gp.vo;

import android.view.KeyEvent;

import com.yunos.tv.exdeviceservice.keyboard.DKeyEvent;

public class KOKeyEventWrapper extends DKeyEvent {

  public KOKeyEventWrapper(KOKeyEvent keyEvent, long eventTime) {
    this.keyEvent = keyEvent;
    this.eventTime = eventTime;
  }
  public KOKeyEvent keyEvent;
  public long eventTime;

  private static int timeToleranceMs = 100;

  @Override
  public boolean equals(Object o) {
    if (o instanceof KeyEvent) {
      KeyEvent key = (KeyEvent)o;
      // Action and code must agree, and the times must differ by under 100 ms. For example, 1000
      // matches 1080 but not 1100.
      if (Math.abs(key.getEventTime() - eventTime) < timeToleranceMs && key.getAction() == keyEvent.action && key.getKeyCode() == keyEvent.keyCode) {
        return true;
      }
    }
    return super.equals(o);
  }
}
