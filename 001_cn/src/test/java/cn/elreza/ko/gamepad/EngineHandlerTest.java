package cn.elreza.ko.gamepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The box's device service (libexdeviceservicesdk) connects with no devices: the pads are
 * refreshed to none and the listeners are told, and stopping disconnects.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineHandlerTest {

    @Test
    public void connectingWithNoDevicesLeavesNoPads() throws Exception {
        EngineHandler handler = new EngineHandler(RuntimeEnvironment.getApplication());
        final AtomicInteger changes = new AtomicInteger();
        handler.addListener(new GamePadListener() {
            @Override
            public void onGamePadChanged() {
                changes.incrementAndGet();
            }
        });
        handler.startProvider();
        handler.startDetection();
        long end = System.currentTimeMillis() + 10000;
        while (changes.get() == 0 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(1, changes.get());
        assertTrue(handler.getAllGamePads().isEmpty());
        handler.stopDetection();
    }
}
