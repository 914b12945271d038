/*
 * Calls EventReporter.sendEvent and waits on TestBackend for a request to /v4.0/manage/sendEvent
 * whose eventid parameter carries the same id. The backend is started before each test and
 * finished after it.
 */
package com.zenraria.common.utils;

import android.app.Application;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import support.TestBackend;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventReporterTest {
    @After
    public void finish() {
        TestBackend.finish();
    }

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @Test
    public void sendEventPostsTheEventIdToTheBackend() {
        EventReporter.sendEvent("good_detail_coupon");
        assertEquals("good_detail_coupon", TestBackend.awaitRequest("/v4.0/manage/sendEvent").param("eventid"));
    }
}
