/*
 * Checks under Robolectric that starting the application sets its singleton, puts the meeting
 * audio router in RUNNING and gives the shared HTTP client a cache.
 */
package com.priraren.videoconference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.robolectric.RuntimeEnvironment;

import com.priraren.videoconference.AdsClass.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void applicationStartsAudioRoutingAndHttpClient() {
        // Robolectric has already created the manifest's application before the test body runs.
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertNotNull(MyApplication.getInstance());
        assertEquals(AudioState.RUNNING, MeetingManager.audioRouter.state);
        assertNotNull(HttpExecutor.client.cache());
    }
}
