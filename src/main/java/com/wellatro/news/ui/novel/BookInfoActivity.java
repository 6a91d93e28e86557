package com.wellatro.news.ui.novel;

import android.net.Uri;
import android.os.Bundle;

import com.wellatro.news.ui.content.HipuWebViewActivity;

/**
 * A novel's info page (its summary and chapters) in the novel web app, for the book id handed in
 * under "bookinfo_uuid_key".
 */
public class BookInfoActivity extends HipuWebViewActivity {

    /** The novel web app, as the novel channel opens it. */
    private static final String NOVEL_PAGE = "http://m.news-app.example/hybrid/app/novel";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        String uuid = getIntent().getStringExtra("bookinfo_uuid_key");
        getIntent().putExtra("url", Uri.parse(NOVEL_PAGE).buildUpon()
                .appendQueryParameter("uuid", uuid).build().toString());
        super.onCreate(savedInstanceState);
    }
}
