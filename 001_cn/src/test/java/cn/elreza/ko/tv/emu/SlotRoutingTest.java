package cn.elreza.ko.tv.emu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.elreza.emulator.EmulatorManager;
import cn.elreza.emulator.base.EmulatorUtils;
import cn.elreza.emulator.model.SaveInfo;
import cn.elreza.ko.core.R;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.tv.misc.PrefKeys;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The slot screen saves or loads through EmulatorManager and goes back to the play screen of the
 * game's emulator, which CLEAR_TOP brings to the front again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class SlotRoutingTest {

    private StateSlotsActivity open(GameInfo game, int mode) {
        Intent intent = new Intent().putExtra(PrefKeys.baseKeyOne, game).putExtra(PrefKeys.slotModeKey, mode);
        return Robolectric.buildActivity(StateSlotsActivity.class, intent).setup().get();
    }

    @Before
    public void setUp() throws Exception {
        EmuMenuTest.installApp(true);
        EmuMenuTest.recordCalls();
    }

    @After
    public void tearDown() throws Exception {
        EmuMenuTest.installApp(false);
        EmulatorManager.getInstance().setCallback(null);
    }

    @Test
    public void savingReturnsToThePlayScreenOfTheGame() {
        StateSlotsActivity fc = open(EmuMenuTest.game(2, "mario.nes"), 1);
        fc.findViewById(R.id.state_slot_layout2).performClick();
        Intent back = shadowOf(fc).getNextStartedActivity();
        assertEquals(FcMainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags());
        assertEquals(1, back.getIntExtra(PrefKeys.slotModeAltKey, 0));
        SaveInfo saved = (SaveInfo) back.getSerializableExtra(PrefKeys.slotSaveFileKey);
        assertEquals(1, saved.getSlot());
        assertTrue(fc.isFinishing());

        StateSlotsActivity gba = open(EmuMenuTest.game(4, "zelda.gba"), 1);
        gba.findViewById(R.id.state_slot_layout1).performClick();
        assertEquals(GbaMainActivity.class.getName(), shadowOf(gba).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, EmuMenuTest.calls.size());
        assertTrue(EmuMenuTest.calls.get(0).startsWith("save:"));
    }

    @Test
    public void loadingNeedsASavedSlot() throws Exception {
        GameInfo game = EmuMenuTest.game(3, "mario.smc");
        StateSlotsActivity empty = open(game, 2);
        empty.findViewById(R.id.state_slot_layout3).performClick();
        assertEquals(empty.getString(R.string.ko_notarchive), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(empty).getNextStartedActivity());

        String states = EmulatorUtils.getEmuStatesPath(RuntimeEnvironment.getApplication(), 3);
        assertTrue(new File(EmulatorUtils.getShotCutPicPath(states, "mario", 2)).createNewFile());
        StateSlotsActivity sfc = open(game, 2);
        sfc.findViewById(R.id.state_slot_layout3).performClick();
        Intent back = shadowOf(sfc).getNextStartedActivity();
        assertEquals(SFcMainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(2, back.getIntExtra(PrefKeys.slotModeAltKey, 0));
        assertEquals(1, EmuMenuTest.calls.size());
        assertTrue(EmuMenuTest.calls.get(0).startsWith("load:"));
    }
}
