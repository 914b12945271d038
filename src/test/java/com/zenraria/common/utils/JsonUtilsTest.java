/*
 * Feeds JsonUtils empty text, HTML, cut-off JSON and a bare word, and expects each getter to
 * return the default it was given rather than throw.
 */
package com.zenraria.common.utils;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsonUtilsTest {
    @Test
    public void textThatDoesNotParseGivesTheDefaults() {
        assertEquals("无", JsonUtils.getString("", "title", "无"));
        assertEquals(1, JsonUtils.getLong("<html></html>", "min_id", 1));
        assertEquals(0.5, JsonUtils.getDouble("{\"rate\":", "rate", 0.5), 0);
        assertTrue(JsonUtils.getBoolean("ok", "isCoupon", true));
    }
}
