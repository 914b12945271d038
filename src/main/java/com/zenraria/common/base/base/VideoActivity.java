/*
 * Plays the video named by the "url" intent extra in a VideoView with media controls, hiding the
 * toolbar and the content margin. The progress bar is hidden once the player is prepared. save
 * downloads the same url into the picture directory, scans the saved file and shows one string
 * resource on success and another on failure.
 */
package com.zenraria.common.base.base;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.zenraria.common.R;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.FileUtils;
import com.zenraria.common.utils.StatusBarUtils;
import com.zenraria.common.utils.StorageDirs;
import com.zenraria.common.utils.ToastUtils;

import java.io.File;

import unnamed.ResourceUtils;

public class VideoActivity extends BaseActivity {
    private VideoView videoView;
    private ProgressBar progressBar;
    private String url;
    /**
     * Evaluated when the activity object is constructed, before onCreate runs.
     */
    private String savePath = StorageDirs.picture();

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    protected void initStatusBar() {
        // Runs from onCreate before initRoot, so the toolbar field passed here is still null.
        StatusBarUtils.setTransparencyBar(this, toolbar, false);
    }

    @Override
    protected void preInit() {
        super.preInit();
        url = getIntent().getStringExtra("url");
    }

    @Override
    protected void initView() {
        // Hides the toolbar and zeroes the container's top margin. showContent is needed because
        // the base class inflates this layout hidden.
        toolbar.setVisibility(View.GONE);
        clearContentMargin();
        showContent();
        videoView = findViewById(R.id.act_video_vv);
        progressBar = findViewById(R.id.act_video_pb);
    }

    @Override
    protected void initListener() {
        videoView.setMediaController(new MediaController(this));
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer m) {
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initData() {

        Uri uri = Uri.parse(url);
        videoView.setVideoURI(uri);
        // Playback is requested right after the URI is set, and the progress bar stays visible
        // until onPrepared hides it.
        videoView.start();
    }

    private void save() {
        // Keeps the text after the last '/' as the file name, so ".../media/clip.mp4" gives
        // savePath + "/clip.mp4". With no '/' at all, lastIndexOf returns -1, so the whole url is
        // used.
        final String path = savePath + File.separator + url.substring(url.lastIndexOf("/") + 1);
        HttpRequest.url(url)
                .downLoadFile(new File(path))
                .download(new HttpCallBack() {
                    @Override
                    public void onResponse(HttpResult result) {
                        FileUtils.fileScan(path);
                        ToastUtils.show(ResourceUtils.getStr(R.string.baocunchenggong));
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        ToastUtils.show(ResourceUtils.getStr(R.string.baocunshibai));
                    }
                });


    }


    @Override
    public void onDestroy() {
        // Playback is stopped before the base class releases the layout manager.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
