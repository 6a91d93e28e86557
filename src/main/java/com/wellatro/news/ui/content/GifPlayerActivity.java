package com.wellatro.news.ui.content;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifImageView;
import unnamed.DownloadProgressListener;
import unnamed.FileCacheUtils;
import unnamed.FileDownloader;
import unnamed.GifFileDrawable;
import unnamed.NewsItem;
import unnamed.ToastUtils;

/**
 * Plays a GIF full screen: it is downloaded to the cache (size class from the launcher) and
 * played once there; a tap closes the page.
 */
public class GifPlayerActivity extends HipuBaseAppCompatActivity implements DownloadProgressListener {
    private static final String TAG = GifPlayerActivity.class.getSimpleName();
    private GifImageView gifView;
    private String url;

    /** fromFeed tells the page was opened from a list rather than from an article. */
    public static void launch(Context context, String url, int sizeType, NewsItem item, boolean fromFeed) {
        Intent intent = new Intent(context, GifPlayerActivity.class);
        intent.putExtra("gif_url", url);
        intent.putExtra("size_type", sizeType);
        intent.putExtra("news", item);
        intent.putExtra("from_feed", fromFeed);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra("gif_url");
        gifView = new GifImageView(this);
        gifView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        gifView.setBackgroundColor(0xff000000);
        gifView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(gifView);
        if (url != null) {
            String path = FileCacheUtils.getGifPath(url, getIntent().getIntExtra("size_type", 10), null);
            FileDownloader.obtain(TAG, 1, 2).download(url, path, this);
        }
    }

    @Override
    public void onDestroy() {
        FileDownloader.release(TAG);
        super.onDestroy();
    }

    @Override
    public void onStart(String url, long total, long progress, float percent) {
    }

    @Override
    public void onProgress(String url, long total, long progress, float percent) {
    }

    @Override
    public void onInterrupt(String url) {
    }

    @Override
    public void onCancel(String url) {
    }

    @Override
    public void onFinish(String url, File saveFilePath) {
        try {
            gifView.setImageDrawable(new GifFileDrawable(saveFilePath));
        } catch (IOException e) {
            onError(url, e.getMessage());
        }
    }

    @Override
    public void onError(String url, String errorMsg) {
        ToastUtils.showTextToast("GIF加载失败", false);
    }
}
