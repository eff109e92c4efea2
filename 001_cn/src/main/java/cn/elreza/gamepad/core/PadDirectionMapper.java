/*
 * Turns stick and hat axis values into d-pad key presses for players 0 to 7. Each sample is
 * reduced to one of nine direction states through buttonGrid. The update methods compare that
 * state with the player's entry in state[] and send ACTION_DOWN or ACTION_UP for each of up, left,
 * right and down that changed. Both update methods share the same state array.
 */
package cn.elreza.gamepad.core;

import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.elreza.gamepad.server.GamePadEvent;

public class PadDirectionMapper {

    // per direction state: pressed flags for up, left, right, down
    private boolean    states[][];
    /**
     * Indexed as buttonGrid[x + 1][y + 1], where x and y are rounded to -1, 0 or 1, and returns a
     * row of states. Negative y is up, so x -1, y -1 gives 1 (up-left) and x 0, y 1 gives 7
     * (down).
     */
    private int        buttonGrid[][];
    private KeyEventSink listener;
    private int        previousState = 0;
    private int        state[];

    public PadDirectionMapper() {
        super();
        // Rows are direction states and columns are up, left, right, down: 0 none, 1 up-left, 2
        // up, 3 up-right, 4 left, 5 right, 6 left-down, 7 down, 8 right-down.
        states = new boolean[][] {
            { false, false, false, false }, { true, true, false, false }, { true, false, false, false },
            { true, false, true,
                false
            }, { false, true, false, false }, { false, false, true, false }, { false, true, false, true },
            { false, false, false, true }, { false, false, true, true },
        };
        buttonGrid = new int[][] {
            { 1, 4, 6 }, { 2, 0, 7 }, { 3, 5, 8 }
        };
        listener = null;
        state = new int[8];
        for (int i = 0; i < 8; i++) {
            state[i] = 0;
        }
    }

    private void updateState(int playerId, int newState) {
        previousState = state[playerId];
        if (previousState == newState) {
            return;
        }

        // This return also skips the store below. While no listener is set, the recorded state
        // does not change, and the first change after setListener is measured against the old
        // state.
        if (listener == null) {
            return;
        }

        // Directions are checked in the order up, left, right, down. Moving from 1 (up-left) to 5
        // (right) sends UP for up, UP for left, then DOWN for right.
        if (states[newState][0] != states[previousState][0]) {
            int action = states[newState][0] ? KeyEvent.ACTION_DOWN : KeyEvent.ACTION_UP;
            listener.dispatchKeyEvent(playerId, new KeyEvent(action, KeyEvent.KEYCODE_DPAD_UP));
        } // if up

        if (states[newState][1] != states[previousState][1]) {
            int action = states[newState][1] ? KeyEvent.ACTION_DOWN : KeyEvent.ACTION_UP;
            listener.dispatchKeyEvent(playerId, new KeyEvent(action, KeyEvent.KEYCODE_DPAD_LEFT));
        } // left

        if (states[newState][2] != states[previousState][2]) {
            int action = states[newState][2] ? KeyEvent.ACTION_DOWN : KeyEvent.ACTION_UP;
            listener.dispatchKeyEvent(playerId, new KeyEvent(action, KeyEvent.KEYCODE_DPAD_RIGHT));
        } // right

        if (states[newState][3] != states[previousState][3]) {
            int action = states[newState][3] ? KeyEvent.ACTION_DOWN : KeyEvent.ACTION_UP;
            listener.dispatchKeyEvent(playerId, new KeyEvent(action, KeyEvent.KEYCODE_DPAD_DOWN));
        } // down

        state[playerId] = newState;
    }

    /**
     * Same steps as updateState, except each event is built with GamePadEvent.create and the given
     * deviceId.
     */
    private void updateStateForDevice(int deviceId, int playerId, int newState) {
        previousState = state[playerId];
        if (previousState == newState) {
            return;
        }

        if (listener == null) {
            return;
        }

        if (states[newState][0] != states[previousState][0]) {
            int action = states[newState][0] ? KeyEvent.ACTION_DOWN : KeyEvent.ACTION_UP;
            listener.dispatchKeyEvent(playerId, GamePadEvent.create(deviceId, action, KeyEvent.KEYCODE_DPAD_UP));
        } // if up

        if (states[newState][1] != states[previousState][1]) {
            int action = states[newState][1] ? KeyEvent.ACTION_DOWN : KeyEvent.ACTION_UP;
            listener.dispatchKeyEvent(playerId, GamePadEvent.create(deviceId, action, KeyEvent.KEYCODE_DPAD_LEFT));
        } // left

        if (states[newState][2] != states[previousState][2]) {
            int action = states[newState][2] ? KeyEvent.ACTION_DOWN : KeyEvent.ACTION_UP;
            listener.dispatchKeyEvent(playerId, GamePadEvent.create(deviceId, action, KeyEvent.KEYCODE_DPAD_RIGHT));
        } // right

        if (states[newState][3] != states[previousState][3]) {
            int action = states[newState][3] ? KeyEvent.ACTION_DOWN : KeyEvent.ACTION_UP;
            listener.dispatchKeyEvent(playerId, GamePadEvent.create(deviceId, action, KeyEvent.KEYCODE_DPAD_DOWN));
        } // down

        state[playerId] = newState;
    }

    public void onMotionForDevice(int deviceId, int playerId, SparseArray<Float> values) {
        try {

            // An absent AXIS_X makes unboxing throw NullPointerException. A value of 1.5 or more,
            // or below -1.5, puts the index outside 0..2. Both are caught below and the sample is
            // dropped. Example: AXIS_X 0.8 and AXIS_Y -0.2 round to 1 and 0, so x is 2 and y is 1,
            // giving buttonGrid[2][1] = 5, right.
            int x = Math.round(values.get(MotionEvent.AXIS_X)) + 1;
            int y = Math.round(values.get(MotionEvent.AXIS_Y)) + 1;
            int stateNew = buttonGrid[x][y];
            // The hat is read only when the stick rounds to center, so a deflected stick takes
            // priority. A missing hat axis counts as 0.
            if (stateNew == 0) { // center is released
                x = Math.round(values.get(MotionEvent.AXIS_HAT_X) == null ? 0 : values.get(MotionEvent.AXIS_HAT_X));
                y = Math.round(values.get(MotionEvent.AXIS_HAT_Y) == null ? 0 : values.get(MotionEvent.AXIS_HAT_Y));
                stateNew = buttonGrid[x + 1][y + 1];
            }

            updateStateForDevice(deviceId, playerId, stateNew);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public void onMotion(int playerId, SparseArray<Float> values) {
        try {

            int x = Math.round(values.get(MotionEvent.AXIS_X)) + 1;
            int y = Math.round(values.get(MotionEvent.AXIS_Y)) + 1;
            int stateNew = buttonGrid[x][y];
            if (stateNew == 0) { // center is released
                x = Math.round(values.get(MotionEvent.AXIS_HAT_X) == null ? 0 : values.get(MotionEvent.AXIS_HAT_X));
                y = Math.round(values.get(MotionEvent.AXIS_HAT_Y) == null ? 0 : values.get(MotionEvent.AXIS_HAT_Y));
                stateNew = buttonGrid[x + 1][y + 1];
            }

            updateState(playerId, stateNew);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public void setListener(KeyEventSink listener) {
        this.listener = listener;
    }

}
