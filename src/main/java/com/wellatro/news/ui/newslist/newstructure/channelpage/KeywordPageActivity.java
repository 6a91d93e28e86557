package com.wellatro.news.ui.newslist.newstructure.channelpage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.Document;
import unnamed.KeywordChannelFragment;

/**
 * The news for one keyword on a page of its own: hosts KeywordChannelFragment for the Document
 * handed in under "keyword_data", titled with the keyword.
 */
public class KeywordPageActivity extends HipuBaseAppCompatActivity {

    public static void launch(Activity activity, Document keywordData) {
        Intent intent = new Intent(activity, KeywordPageActivity.class);
        intent.putExtra("keyword_data", keywordData);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_page);
        Document keywordData = (Document) getIntent().getSerializableExtra("keyword_data");
        if (keywordData == null) {
            finish();
            return;
        }
        setToolbarTitleText(keywordData.keyword);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, KeywordChannelFragment.newInstance(keywordData))
                    .commit();
        }
    }
}
