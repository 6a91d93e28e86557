package com.wellatro.news.ui.comment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.wellatro.news.R;

import unnamed.CommentFragment;
import unnamed.NewsItem;

/**
 * The comments of one document on a screen of their own, with the box to write one at the bottom.
 */
public class CommentActivity extends HipuBasedCommentActivity {

    public static void launchActivity(Activity activity, String docId) {
        Intent intent = new Intent(activity, CommentActivity.class);
        intent.putExtra("docid", docId);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        mDocId = getIntent().getStringExtra("docid");
        mCard = new NewsItem();
        mCard.docId = mDocId;

        CommentFragment fragment = new CommentFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("card", mCard);
        arguments.putInt("source", mSourceType);
        fragment.setArguments(arguments);
        fragment.setPresenter(commentHelper);
        fragment.setCardListener(new CommentCardUpdateListener(this));
        getSupportFragmentManager().beginTransaction().replace(R.id.comment_fragment_container, fragment).commit();
        findViewById(R.id.comment_input_bar).setOnClickListener(new CommentInputClickListener(this));
    }

    @Override
    public String getActionSrc() {
        return "comment";
    }
}
