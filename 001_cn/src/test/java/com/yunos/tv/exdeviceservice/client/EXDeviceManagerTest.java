package com.yunos.tv.exdeviceservice.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The device service of the native exdeviceservicesdk (stubs/native/exdeviceservicesdk.c): init
 * connects and no device is listed; deinit disconnects, which the manager reports as a failure.
 */
@RunWith(RobolectricTestRunner.class)
public class EXDeviceManagerTest {

    @Test
    public void connectsWithNoDevicesAndDeinitDisconnects() throws Exception {
        final List<String> results = new ArrayList<String>();
        EXDeviceManager manager = EXDeviceManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication(), new InitListener() {
            public void onSuccess() { results.add("success"); }
            public void onFailed() { results.add("failed"); }
        });
        long end = System.currentTimeMillis() + 10000;
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals("[success]", results.toString());
        assertEquals(EXDeviceManager.STATE_INITED, manager.getInitState());
        assertNull(manager.getDeviceList());

        manager.deinit();
        ShadowLooper.idleMainLooper();
        assertEquals("[success, failed]", results.toString());
        assertTrue(manager.getInitState() == EXDeviceManager.STATE_NOT_INIT);
    }
}
