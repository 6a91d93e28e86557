package com.wellatro.news.ui.content;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

/**
 * Plays a video of an article full screen with the system player controls; the page closes when
 * the video ends.
 */
public class VideoPlayActivity extends HipuBaseAppCompatActivity {

    public static void playVideo(Activity activity, String videoUrl, String docId, String channelId) {
        Intent intent = new Intent(activity, VideoPlayActivity.class);
        intent.putExtra("video_url", videoUrl);
        intent.putExtra("docid", docId);
        intent.putExtra("channelid", channelId);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        videoView.setMediaController(new MediaController(this));
        videoView.setOnCompletionListener(mp -> finish());
        setContentView(videoView);
        String url = getIntent().getStringExtra("video_url");
        if (url != null) {
            videoView.setVideoURI(Uri.parse(url));
            videoView.start();
        }
    }
}
