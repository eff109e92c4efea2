package cn.elreza.ko.bnet.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class ServerTimeSlotTest {

    @Test
    public void openOnlyWhileTheServerMarksTheSlotValid() {
        ServerTimeSlot slot = new ServerTimeSlot();
        slot.start = "2024-05-01 20:00:00";
        slot.end = "2024-05-02 01:30:00";
        for (int status : new int[]{0, 2, -1}) {
            slot.timeStatus.setValue(status);
            assertFalse(slot.isAvailable());
        }
        slot.timeStatus.setValue(1);
        assertTrue(slot.isAvailable());

        // The opening hours, in local time, may run past midnight.
        assertEquals(new GregorianCalendar(2024, 4, 1, 20, 0).getTimeInMillis(), slot.getStartTime2());
        assertEquals(5.5 * 3600 * 1000, slot.getEndTime2() - slot.getStartTime2(), 0);
        slot.end = "01:30";
        assertEquals(0, slot.getEndTime2());
    }
}
