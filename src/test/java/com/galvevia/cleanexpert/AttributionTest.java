package com.galvevia.cleanexpert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tracker.TrackerStub;

/**
 * Install attribution against the stand-in tracker: the oaid arrives, the signed request goes out
 * and the channel of a matching click is stored.
 */
@RunWith(RobolectricTestRunner.class)
public class AttributionTest {
    TrackerStub tracker = new TrackerStub("ATTRIBUTION_TOKEN_PLACEHOLDER");

    @Before
    public void setUp() throws Exception {
        AdHelper.initialize(RuntimeEnvironment.getApplication(), "app", "", "1.0", "", "", "", "",
                "", "", "", "", "");
        // Requests go to the URL the tracker serves for this test. The tracker is stopped in
        // tearDown.
        AttributionReporter.trackerUrl = tracker.start();
    }

    @After
    public void tearDown() throws Exception {
        tracker.stop();
        AdHelper.appContext = null;
    }

    static void awaitInstallReported() throws InterruptedException {
        // Reporting finishes asynchronously, so the test polls up to 100 × 50 ms, five seconds,
        // for the install flag, then as long again for the request to end.
        for (int i = 0; i < 100 && !DeviceUtil.isEnabled("KEY_ATTRIBUTION_INSTALL"); i++) {
            Thread.sleep(50);
        }
        assertTrue(DeviceUtil.isEnabled("KEY_ATTRIBUTION_INSTALL"));
        for (int i = 0; i < 100 && AttributionManager.getInstance().attributionRequested; i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void matchingClickStoresItsChannel() throws Exception {
        // The click carries the same oaid the listener reports below, so it matches and its
        // channel is stored as both channels.
        tracker.registerClick("oaid-42", "feeds", "88");
        new OaidListener().OnSupport(true, () -> "oaid-42");
        shadowOf(Looper.getMainLooper()).idle();
        awaitInstallReported();
        assertEquals("feeds", AdConfigHolder.getInstance().getChannel());
        assertEquals("feeds", AdConfigHolder.getInstance().getAltChannel());
    }

    @Test
    public void noClickKeepsTheDefaultChannel() throws Exception {
        // This click is for another oaid and does not match "oaid-43", so the default channel
        // stays.
        tracker.registerClick("someone-else", "feeds", "7");
        new OaidListener().OnSupport(true, () -> "oaid-43");
        shadowOf(Looper.getMainLooper()).idle();
        awaitInstallReported();
        assertTrue(AdConfigHolder.getInstance().isDefaultChannel());
    }
}
