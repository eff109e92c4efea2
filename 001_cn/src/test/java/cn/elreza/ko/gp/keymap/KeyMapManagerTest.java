package cn.elreza.ko.gp.keymap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.KeyEvent;

import cn.elreza.ko.gp.vo.DeviceInfo;
import cn.elreza.ko.gp.vo.KOKeyMap;
import cn.elreza.ko.gp.vo.KOKeyMapEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class KeyMapManagerTest {

    @Test
    public void aSavedKeyMapIsFoundByIdentifierElseByName() {
        Context context = RuntimeEnvironment.getApplication();
        KOKeyMap keyMap = new KOKeyMap();
        keyMap.gamePad = new DeviceInfo();
        keyMap.gamePad.name = "Pad X";
        keyMap.entries = new ArrayList<KOKeyMapEntry>();
        keyMap.entries.add(new KOKeyMapEntry(KeyEvent.KEYCODE_BUTTON_A, 188));
        KeyMapManager.saveKeyMapLocal(context, keyMap);

        // Without a descriptor the map is kept under the name.
        assertNull(KeyMapManager.findKeyMapLocal(context, "descriptor-of-pad-x"));
        KOKeyMap found = KeyMapManager.getKeyMap(context, "descriptor-of-pad-x", "Pad X");
        assertEquals("Pad X", found.gamePad.name);
        assertEquals(KeyEvent.KEYCODE_BUTTON_A, found.mapRawToKo(188));
        assertEquals(189, found.mapRawToKo(189));
    }
}
