package com.wellatro.news.ui.payfm;

import android.app.Activity;
import android.content.Intent;

import com.wellatro.news.ui.newsmain.NewsActivity;

import unnamed.NewsItem;

/**
 * A paid FM album's page: the album's document shown as an audio page, with the album's audio
 * source ("audio_src", e.g. "ifeng_fm").
 */
public class PayFmAlbumDetailActivity extends NewsActivity {

    public static void launchActivity(Activity activity, String audioSrc, String docId) {
        Intent intent = new Intent(activity, PayFmAlbumDetailActivity.class);
        intent.putExtra("docid", docId);
        intent.putExtra("audio_src", audioSrc);
        intent.putExtra("pageType", NewsItem.PageType.Audio);
        activity.startActivity(intent);
    }
}
