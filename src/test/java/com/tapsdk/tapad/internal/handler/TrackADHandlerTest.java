/*
 * Tests TrackADHandler's write path on its own looper thread. trackEvent queues a message, and the
 * handler encodes it and inserts it into the AdRecord store; stored() idles that looper before
 * reading the store. The store is a process-wide singleton, so each test counts the records
 * present before it and indexes from that count.
 */
package com.tapsdk.tapad.internal.handler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.HandlerThread;

import com.tapsdk.tapad.AdServiceLocator;
import com.tapsdk.tapad.internal.tracker.entities.TrackADMessage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TrackADHandlerTest {
    private HandlerThread thread;
    private TrackADHandler handler;
    /**
     * Counts trackMessage calls, the retries of a failed write included.
     */
    private int tries;

    @Before
    public void startLooper() {
        thread = new HandlerThread("track");
        thread.start();
        handler = new TrackADHandler(thread.getLooper()) {
            @Override
            public void trackMessage(TrackADMessage message) {
                if (++tries < 5) { // a message queued again forever fails the test instead of hanging it
                    super.trackMessage(message);
                }
            }
        };
    }

    @After
    public void stopLooper() {
        thread.quit();
    }

    /**
     * idle runs every message queued on the handler thread, retries included, before the records
     * are copied out.
     */
    private List<String> stored() {
        shadowOf(thread.getLooper()).idle();
        return AdServiceLocator.getInstance().getStore("AdRecord").getRecords();
    }

    @Test
    public void storesEventWithItsPropertiesAndRawWithout() throws Exception {
        int before = stored().size();
        handler.trackEvent("show", Map.of("space", "1000594"));
        // With a null property map, the bare event text is stored instead of JSON.
        handler.trackEvent("click", null);
        List<String> records = stored();
        JSONObject show = new JSONObject(records.get(before));
        assertEquals("show", show.getString("data"));
        assertEquals("1000594", show.getJSONObject("params").getString("space"));
        assertEquals("click", records.get(before + 1));
    }

    @Test
    public void failedWriteIsTriedTwiceThenDropped() {
        int before = stored().size();
        // A null event makes the store stub throw StorageException; tries reaching 2 shows a
        // single retry, and nothing is stored.
        handler.trackEvent(null, null);
        assertEquals(before, stored().size());
        assertEquals(2, tries);

        // A later good event is still written, so the dropped message does not block the queue; it
        // adds the third call.
        handler.trackEvent("after", null);
        assertEquals("after", stored().get(before));
        assertEquals(3, tries);
    }
}
