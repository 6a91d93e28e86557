package com.wellatro.news.ui.lists.search.resultpage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.Channel;
import unnamed.Document;
import unnamed.SearchChannelFragment;

/**
 * The results of a search for a word or a channel: the news list of the keyword, from which the
 * user can subscribe the channel (the channel cards tell the page through setChannel).
 */
public class SearchResultPageActivity extends HipuBaseAppCompatActivity {
    /** Set when the search was started from a web page; subscribe actions are logged as such. */
    public boolean mbFromWebView;
    /** Whether the book share dialog has already been offered on this page. */
    public boolean mShowBookShareDialogDone;
    private Channel channel;

    /**
     * @param mode    1 searches the channel, 4 a bare keyword without a channel id
     * @param keyword the word shown and searched
     */
    public static void launchForSearch(Activity activity, Channel channel, int mode, String keyword) {
        Intent intent = new Intent(activity, SearchResultPageActivity.class);
        intent.putExtra("channel", channel);
        intent.putExtra("mode", mode);
        intent.putExtra("keyword", keyword);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        channel = (Channel) getIntent().getSerializableExtra("channel");
        if (savedInstanceState == null) {
            Document keyword = new Document();
            keyword.title = getIntent().getStringExtra("keyword");
            keyword.channelName = channel != null ? channel.name : keyword.title;
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, SearchChannelFragment.newInstance(keyword))
                    .commit();
        }
    }

    /** The channel of the results, replaced once the user has subscribed it. */
    public void setChannel(Channel channel) {
        this.channel = channel;
    }
}
