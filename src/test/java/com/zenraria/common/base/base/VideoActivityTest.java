/*
 * Checks that VideoActivity starts playing its "url" extra in the VideoView during setup, shows
 * the progress spinner and hides the toolbar, and that the prepared callback then hides the
 * spinner. The test fires the prepared listener itself through ShadowVideoView, which lets it
 * choose when preparation completes.
 */
package com.zenraria.common.base.base;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.VideoView;

import com.zenraria.common.R;
import com.zenraria.common.base.CommonApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVideoView;

import support.TestBackend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoActivityTest {
    @After
    public void finish() {
        TestBackend.finish();
    }

    @Before
    public void init() {
        CommonApp.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void playsItsUrlAndHidesTheSpinnerOncePrepared() {
        String url = "http://127.0.0.1:8082/video/1.mp4";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class).putExtra("url", url);
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();

        VideoView videoView = activity.findViewById(R.id.act_video_vv);
        ShadowVideoView video = shadowOf(videoView);
        assertEquals(url, video.getVideoURIString());
        // START is the state ShadowVideoView records once start() is called, so this proves
        // playback was requested and not only that the URI was set.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        View spinner = activity.findViewById(R.id.act_video_pb);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        assertEquals(View.GONE, activity.toolbar.getVisibility());

        // Any MediaPlayer instance serves as the argument; the assertion only looks at the
        // spinner's visibility afterwards.
        video.getOnPreparedListener().onPrepared(new MediaPlayer());
        assertEquals(View.GONE, spinner.getVisibility());
    }
}
