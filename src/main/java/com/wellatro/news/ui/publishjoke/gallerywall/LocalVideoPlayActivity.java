package com.wellatro.news.ui.publishjoke.gallerywall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.io.File;

/**
 * Plays a video file of the gallery wall, with the system's playback controls.
 */
public class LocalVideoPlayActivity extends HipuBaseAppCompatActivity {

    public static void launch(Context context, String baseDir, String title) {
        Intent intent = new Intent(context, LocalVideoPlayActivity.class);
        intent.putExtra("path", new File(baseDir, title).getPath());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_video_play);
        VideoView video = (VideoView) findViewById(R.id.local_video);
        video.setMediaController(new MediaController(this));
        video.setVideoPath(getIntent().getStringExtra("path"));
        video.start();
    }
}
