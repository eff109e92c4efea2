package cn.elreza.emulator.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import cn.elreza.ko.util.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EmulatorUtilsTest {

    @Test
    public void statesFolderPerEmulatorAndFilesPerSlot() {
        Context context = RuntimeEnvironment.getApplication();
        String box = FileUtil.getBasePath(context) + "KOGameBox";
        // source types 0, 1 and 5 are FBA games
        assertEquals(box + "/FBA/states/", EmulatorUtils.getEmuStatesPath(context, 0));
        assertEquals(box + "/FBA/states/", EmulatorUtils.getEmuStatesPath(context, 5));
        assertEquals(box + "/FC/states/", EmulatorUtils.getEmuStatesPath(context, 2));
        assertEquals(box + "/GBA/states/", EmulatorUtils.getEmuStatesPath(context, 4));
        assertEquals(box + "/PSP/states/", EmulatorUtils.getEmuStatesPath(context, 6));
        assertTrue(new File(box + "/GBA/states/").isDirectory());

        String states = EmulatorUtils.getEmuStatesPath(context, 1);
        assertEquals(states + "kof97.ss0", EmulatorUtils.getSlotFilePath(states, "kof97", 0));
        assertEquals(states + "kof97.pp2", EmulatorUtils.getShotCutPicPath(states, "kof97", 2));
    }
}
