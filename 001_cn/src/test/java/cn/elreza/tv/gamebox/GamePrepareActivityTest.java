package cn.elreza.tv.gamebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;

import cn.elreza.ko.gamepad.DefaultGamePadManager;
import cn.elreza.ko.gamepad.GamePadManager2;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.gp.keymap.KeyMapManager;
import cn.elreza.ko.gp.vo.GamePad;
import cn.elreza.ko.gp.vo.KOKeyMap;
import cn.elreza.ko.gp.vo.KOKeyMapEntry;
import cn.elreza.ko.tv.misc.PrefKeys;
import cn.elreza.ko.util.ImageLoader;
import cn.elreza.ko.util.SdkVersionUtils;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class GamePrepareActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private DefaultGamePadManager pads;

    @Before
    public void setUp() throws Exception {
        // A box whose sensor SDK is older than 2.70: the pads and their key maps come from
        // GamePadManager2's provider.
        SdkVersionUtils.cachedVersion = "2.60";
        SdkVersionUtils.sensorSdkAvailable = false;
        pads = new DefaultGamePadManager(app);
        provider().set(GamePadManager2.getInstance(), pads);
        ImageLoader.getInstance().init(app);
    }

    @After
    public void tearDown() throws Exception {
        // The pad managers share one pad list.
        for (GamePad pad : pads.getAllGamePads()) {
            pads.removeGamePadById(pad.deviceId);
        }
        provider().set(GamePadManager2.getInstance(), null);
        SdkVersionUtils.cachedVersion = null;
    }

    private static Field provider() throws Exception {
        Field field = GamePadManager2.class.getDeclaredField("provider");
        field.setAccessible(true);
        return field;
    }

    private static GamePrepareActivity prepare(boolean fromBattle) {
        GameInfo game = new GameInfo();
        game.setGameId(100011);
        game.setSourceType(5);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GamePrepareActivity.class)
                .putExtra(PrefKeys.baseKeyOne, game).putExtra("is_from_battle", fromBattle)
                .putExtra(PrefKeys.startGameFromKey, 9);
        return Robolectric.buildActivity(GamePrepareActivity.class, intent).create().start().get();
    }

    @Test
    public void aPadWithoutKeyMapGoesToKeyMappingThenTheGameToMemoryClean() {
        GamePad pad = new GamePad();
        pad.deviceId = 7;
        pad.name = "USB Joystick";
        pads.updateGamePad(pad);

        GamePrepareActivity activity = prepare(true);
        assertEquals(View.VISIBLE, activity.goMappingButton.getVisibility());
        assertEquals(View.GONE, activity.goGameButton.getVisibility());
        activity.goMappingButton.performClick();
        Intent mapping = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PadKeyMappingActivity.class.getName(), mapping.getComponent().getClassName());
        assertEquals("USB Joystick", ((GamePad) mapping.getParcelableExtra(PrefKeys.gamePadKey)).name);

        // Mapped now: coming back from the key mapping starts the game, through memory clean.
        pad.keyMap = new KOKeyMap();
        pad.keyMap.entries = new ArrayList<KOKeyMapEntry>();
        for (int code : KeyMapManager.KEY_CODES) {
            pad.keyMap.entries.add(new KOKeyMapEntry(code, code));
        }
        shadowOf(activity).receiveResult(mapping, Activity.RESULT_OK, null);
        Intent clean = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemoryCleanActivity.class.getName(), clean.getComponent().getClassName());
        assertEquals(100011, ((GameInfo) clean.getSerializableExtra(PrefKeys.baseKeyOne)).getGameId());
        assertTrue(clean.getBooleanExtra("is_from_battle", false));
        assertEquals(9, clean.getIntExtra(PrefKeys.startGameFromKey, 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAPadTheNoPadPanelShowsAndAFreshGameShowsItsGuideFirst() {
        GamePrepareActivity noPad = prepare(false);
        assertEquals(View.VISIBLE, noPad.goGameButton.getVisibility());
        assertEquals(View.GONE, noPad.goMappingButton.getVisibility());
        // Playing anyway shows the arcade control guide instead of starting at once.
        noPad.goGameButton.performClick();
        assertEquals(View.VISIBLE, ((View) noPad.guideImage.getParent()).getVisibility());
        assertNull(shadowOf(noPad).getNextStartedActivity());
    }
}
