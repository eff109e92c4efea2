package cn.elreza.gamepad;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.elreza.gamepad.bean.GamePadKeyTable;
import cn.elreza.gamepad.bean.KeyMapPair;
import cn.elreza.gamepad.converter.ExtendedKeyCodeTable;
import cn.elreza.gamepad.converter.KeyCodeTable;
import cn.elreza.gamepad.core.GamePadAxis;
import cn.elreza.gamepad.util.SystemPropertyUtil;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Converts the key codes of input events through a key map.
 */
public class KeyEventValueConverter implements KeyCodeTable, ExtendedKeyCodeTable {
    /**
     * Raw device key code to standard key code. A raw code with no entry reads as 0, which is
     * KEYCODE_UNKNOWN.
     */
    protected SparseIntArray keyMap = new SparseIntArray();
    protected float[] axisValues;
    /**
     * raw key code that is mapped to the select key
     */
    private int selectKey = -1;
    /**
     * input mode, 2 when the sensor SDK version property is set
     */
    public int inputMode = 1;
    private String name;
    private String descriptor;


    public KeyEventValueConverter() {
        // One slot per GamePadAxis value; loadKeyMap resets them to zero.
        axisValues = new float[GamePadAxis.values().length];
    }

    /**
     * Make a converter with a array of key values. one key to one value.
     *
     * @param name   a name.
     * @param values key value pair
     */
    public KeyEventValueConverter(String name, int values[]) {
        // values[i] is the raw code for the i-th standard code in keyCodes, so values must not be
        // longer than keyCodes. For example, {96, 97} maps raw 96 to keyCodes[0] and raw 97 to
        // keyCodes[1].
        this();
        ArrayList<KeyMapPair> keyMap = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            keyMap.add(new KeyMapPair(keyCodes[i], values[i]));
        }
        loadKeyMap(keyMap);
    }

    public KeyEventValueConverter(String keyMapJSON) {
        this();
        Gson gson = new Gson();
        // Expects the GamePadKeyTable form that toString writes.
        GamePadKeyTable table = gson.fromJson(keyMapJSON, new KeyTableReadType(this).getType());
        loadKeyMap(table.getmKeyMapList());
    }
    public KeyEventValueConverter(ArrayList<KeyMapPair> keyMapPairs){
        this();
        loadKeyMap(keyMapPairs);
    }

    private void loadKeyMap(ArrayList<KeyMapPair> keyMapPairs) {
        if (keyMapPairs != null)
            for (int i = 0; i < keyMapPairs.size(); i++) {
                // maps raw key code -> standard key code
                int koCode = keyMapPairs.get(i).getStandardKey();
                int rawCode = keyMapPairs.get(i).getRealKey();
                // append is fastest when raw codes come in ascending order and otherwise inserts
                // in sorted place. A repeated raw code keeps the last standard code.
                keyMap.append(rawCode, koCode);
                // If several raw codes map to the select button, the last one sets selectKey.
                if (koCode == KeyEvent.KEYCODE_BUTTON_SELECT) {
                    selectKey = rawCode;
                }
            }

        for (int j = 0; j < axisValues.length; j++) {
            axisValues[j] = 0;
        }
        if(!TextUtils.isEmpty(SystemPropertyUtil.getSensorSdkVersion())) inputMode = 2;
    }

    /**
     * Converts an InputEvent object.
     *
     * @param evt The original InputEvent object.
     * @return A new {@link InputEvent} object or null.
     */
    public InputEvent convertEvent(InputEvent evt) {
        // A KeyEvent may come back null. null fails the MotionEvent check and is returned as is.
        if (evt instanceof KeyEvent) {
            evt = convertKeyEvent((KeyEvent) evt);
        }
        if (evt instanceof MotionEvent) {
            evt = convertMotionEvent((MotionEvent) evt);
        }
        return evt;
    }

    /**
     * Converts userInputEvent objects.
     *
     * @param evt The original InputEvent object.
     * @return A new {@link KeyEvent} object or null.
     */
    public KeyEvent convertKeyEvent(KeyEvent evt) {
        if(GamePadConfig.debug)Log.d("KeyEventValueConverter","conver keycode before: " + evt.getKeyCode());
        // Unmapped codes read 0 (KEYCODE_UNKNOWN), so the event passes through unchanged.
        int keyCode = keyMap.get(evt.getKeyCode());
        if(GamePadConfig.debug)Log.d("KeyEventValueConverter","conver keycode After: " + keyCode);

        // null is returned only for an unmapped KEYCODE_BUTTON_SELECT.
        if (keyCode != KeyEvent.KEYCODE_UNKNOWN) {
            // Only the key code changes; every other field is copied from the original event.
            evt = new KeyEvent(evt.getDownTime(), evt.getEventTime(), evt.getAction(), keyCode, evt.getRepeatCount(),
                    evt.getMetaState(), evt.getDeviceId(), evt.getScanCode(), evt.getFlags(),
                    evt.getSource());
            if(GamePadConfig.debug)Log.d("KeyEventValueConverter","conver keycode clone: " + keyCode + "");
            return evt;
        }else{
            // 过滤Andorid本身不认识的KeyKode ，所以需要过滤掉  KeyEvent.KEYCODE_BUTTON_SELECT
            if(evt.getKeyCode() == KeyEvent.KEYCODE_BUTTON_SELECT){
                Log.d("KeyEventValueConverter","filter select " + "KEYCODE_BUTTON_SELECT : ");
                return null;
            }
        }
        return evt;
    }

    /**
     * Converts a userInputEvent object.
     *
     * @param evt The original MotionEvent object.
     * @return The given {@link MotionEvent} object.
     */
    public MotionEvent convertMotionEvent(MotionEvent evt) {
        // Motion events pass through unchanged; axisValues are not applied here.
        return evt;
    }

    public String getDescriptor() {
        return this.descriptor;
    }

    public void setInputMode(int inputMode) {
        this.inputMode = inputMode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescriptor(String descriptor) {
        this.descriptor = descriptor;
    }

    /**
     * exactly key mapping count
     * @param num integer
     * @return true if this converter has at least num key mapping.
     */
    public boolean hasAtLeastKeys(int num) {
        // Counts distinct raw codes, since a repeated raw code shares one entry.
        if (keyMap.size() >= num) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
    	// The table's name field carries inputMode as text. The descriptor and one pair per
    	// mapped keyCodes entry are stored with it.
    	GamePadKeyTable table = new GamePadKeyTable();
        table.setmDescriptor(descriptor);
        table.setmName(String.valueOf(this.inputMode));
        ArrayList<KeyMapPair> keyMapsList = new ArrayList<KeyMapPair>();
        for (int j = 0; j < keyCodes.length; j++) {
            // Entries are sorted by raw code, so each standard code is paired with the lowest raw
            // code mapped to it.
            int index = keyMap.indexOfValue(keyCodes[j]);
            if (index < 0) {
                continue;
            }
            KeyMapPair keyMapPair = new KeyMapPair(keyCodes[j], keyMap.keyAt(index));
            keyMapsList.add(keyMapPair);
        }
        table.setmKeyMapList(keyMapsList);
        Gson gson = new Gson();
        return gson.toJson(table, new KeyTableWriteType(this).getType());
    }

}
