package cn.elreza.emulator.input;

import android.util.SparseArray;
import android.view.KeyEvent;

import cn.elreza.gamepad.core.KeyEventSink;
import cn.elreza.gamepad.core.PadDirectionMapper;

/**
 * Turns the players' stick and hat axes into D-pad key events for the emulator screen in front.
 */
public class GamepadDispatcher implements KeyEventSink {

    private static GamepadDispatcher instance;
    private static DpadListener listener;
    private final PadDirectionMapper mapper = new PadDirectionMapper();

    private GamepadDispatcher() {
        mapper.setListener(this);
    }

    /** The one dispatcher. */
    public static synchronized GamepadDispatcher getInstance() {
        if (instance == null) {
            instance = new GamepadDispatcher();
        }
        return instance;
    }

    /** Sets the screen that gets the D-pad events; null while no game screen is in front. */
    public static void setDpadListener(DpadListener dpadListener) {
        listener = dpadListener;
    }

    /** Hands a player's axis values (by axis id) on as D-pad presses and releases. */
    public void dispatchMotion(int player, SparseArray<Float> axes) {
        mapper.onMotion(player, axes);
    }

    @Override
    public void dispatchKeyEvent(int player, KeyEvent event) {
        DpadListener l = listener;
        if (l != null) {
            l.onDpadKey(player, event);
        }
    }
}
