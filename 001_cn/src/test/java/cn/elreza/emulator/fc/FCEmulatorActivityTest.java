package cn.elreza.emulator.fc;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import cn.elreza.emulator.base.Emulator;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.resource.ExtraKeys;
import cn.elreza.ko.util.PrefUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FCEmulatorActivityTest.ShadowNesCore.class)
public class FCEmulatorActivityTest {
    @Rule
    public TemporaryFolder roms = new TemporaryFolder();

    /** The NES core without its native library: it takes any ROM and records the options. */
    @Implements(Emulator.class)
    public static class ShadowNesCore {
        static final List<String> options = new ArrayList<String>();

        @Implementation
        protected int loadROM(String path) {
            return 1;
        }

        @Implementation
        protected void setOption(String name, int value) {
            options.add(name + "=" + value);
        }

        @Implementation
        protected void setOption(String name, boolean value) {
            options.add(name + "=" + value);
        }
    }

    @Test
    public void soundSettingsReachTheCoreAtStartAndWhenChanged() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        GameInfo game = new GameInfo();
        game.setSourceType(2);
        game.setFilePath(roms.getRoot().getPath());
        game.setFileName("mario.nes");
        roms.newFile("mario.nes");
        Intent intent = new Intent(context, FCEmulatorActivity.class).putExtra(ExtraKeys.KEY_GAME, game);
        ShadowNesCore.options.clear();
        Robolectric.buildActivity(FCEmulatorActivity.class, intent).create();
        assertEquals(Arrays.asList("maxFrameSkips=2", "soundEnabled=true", "soundVolume=100"), sound());

        PrefUtil.putInt(context, "nes_soundVolume", 40);
        PrefUtil.putBoolean(context, "nes_soundEnabled", false);
        assertEquals(Arrays.asList("maxFrameSkips=2", "soundEnabled=true", "soundVolume=100",
                "soundVolume=40", "soundEnabled=false"), sound());
    }

    private static List<String> sound() {
        List<String> sound = new ArrayList<String>();
        for (String option : ShadowNesCore.options) {
            if (option.startsWith("sound") || option.startsWith("maxFrame")) {
                sound.add(option);
            }
        }
        return sound;
    }
}
