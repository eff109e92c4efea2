/*
 * Turns per-player key and motion events into emulator input on PpssppActivity. Key events whose
 * flags equal the virtual hard key flag become D-pad stick positions sent as motion input. Other
 * keys go to handleKeyInput unless filtered, and Start held long or Menu also opens the menu.
 * Motion events copy the X, Y and hat axes into the inherited axisValues map, which is cleared and
 * refilled on each event before handleMotionInput.
 */
package cn.elreza.emulator.psp;

import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.elreza.gamepad.bean.Player;
import cn.elreza.input.PlayerListenerImpl;

class KeyInputHandler extends PlayerListenerImpl {
    final PpssppActivity activity;

    public KeyInputHandler(PpssppActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPlayerKeyEvent2(Player player, KeyEvent event) {
        // The defaults X 1 and Y -1 survive only where a branch leaves them: right keeps X 1 and
        // up keeps Y -1.
        float fAxisX = 1.0f;
        float fAxisY = -1.0f;
        // 64 is KeyEvent.FLAG_VIRTUAL_HARD_KEY; the flags must equal it exactly, so any extra flag
        // sends the event down the plain-key path.
        if (event.getFlags() == 64) {
            this.axisValues.clear();
            // Action 0 is ACTION_DOWN; any other action, including key up, recenters the stick at
            // (0, 0).
            if (event.getAction() == 0) {
                // Map D-pad keys to axis values
                switch (event.getKeyCode()) {
                    // Traced through the defaults: up gives (0, -1), down (0, 1), left (-1, 0),
                    // right (1, 0), and any other key (0, 0).
                    case 19:
                        fAxisX = 0.0f;
                        break;
                    case 20:
                        fAxisX = 0.0f;
                        fAxisY = 1.0f;
                        break;
                    case 21:
                        fAxisX = -1.0f;
                        fAxisY = 0.0f;
                        break;
                    case 22:
                        fAxisY = 0.0f;
                        break;
                    default:
                        fAxisX = 0.0f;
                        fAxisY = 0.0f;
                        break;
                }
                System.out.println(String.format("FLAG_VIRTUAL_HARD_KEY %s ,%s", Float.valueOf(fAxisX), Float.valueOf(fAxisY)));
                this.axisValues.put(0, Float.valueOf(fAxisX));
                this.axisValues.put(1, Float.valueOf(fAxisY));
                // Hat axes 15 and 16 are zeroed so only axes 0 and 1 carry the D-pad position.
                this.axisValues.put(15, Float.valueOf(0.0f));
                this.axisValues.put(16, Float.valueOf(0.0f));
            } else {
                fAxisX = 0.0f;
                fAxisY = 0.0f;
                System.out.println(String.format("FLAG_VIRTUAL_HARD_KEY %s ,%s", Float.valueOf(fAxisX), Float.valueOf(fAxisY)));
                this.axisValues.put(0, Float.valueOf(fAxisX));
                this.axisValues.put(1, Float.valueOf(fAxisY));
                this.axisValues.put(15, Float.valueOf(0.0f));
                this.axisValues.put(16, Float.valueOf(0.0f));
            }
            this.activity.handleMotionInput(player.id, fAxisX, fAxisY, this.axisValues);
        } else {
            if (!this.activity.isFilteredKey(player, event)) {
                this.activity.handleKeyInput(player.getId(), event.getKeyCode(), event.getAction());
            }
            // Start held past 5 repeats, or Menu, opens the menu as key 82. The key was already
            // forwarded above unless isFilteredKey returned true.
            if ((event.getKeyCode() == 108 && event.getRepeatCount() > 5) || event.getKeyCode() == 82) {
                this.activity.onOpenMenu(player.getId(), 82, event.getAction());
                return true;
            }
        }
        // Every key event is reported as consumed, whether it was forwarded or not.
        return true;
    }

    @Override
    public boolean onPlayerMotionEvent2(Player player, MotionEvent event) {
        // Cleared first so no axis from an earlier event lingers in the shared map.
        this.axisValues.clear();
        this.axisValues.put(0, Float.valueOf(event.getAxisValue(0)));
        this.axisValues.put(1, Float.valueOf(event.getAxisValue(1)));
        this.axisValues.put(15, Float.valueOf(event.getAxisValue(15)));
        this.axisValues.put(16, Float.valueOf(event.getAxisValue(16)));
        this.activity.handleMotionInput(player.id, event.getAxisValue(0), event.getAxisValue(1), this.axisValues);
        return true;
    }
}
