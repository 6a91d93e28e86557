package com.wellatro.news.ui.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.wellatro.news.R;

import unnamed.CommentActionController;
import unnamed.CommentDetailFragment;
import unnamed.CommentItem;
import unnamed.NewsItem;

/**
 * A comment with its replies, on a screen of their own. The extras are the arguments of the
 * CommentDetailFragment that shows them; the last number of each launch is the source type. The
 * write bar at the bottom (CommentDetailClickListener) opens the reply to the thread's comment.
 */
public class CommentDetailActivity extends HipuBasedCommentActivity {

    public CommentActionController commentDetailHelper;
    private CommentDetailFragment fragment;

    public static void launchActivity(Activity activity, CommentItem comment, NewsItem card, int sourceType) {
        launchActivity(activity, comment, null, card, sourceType);
    }

    /**
     * Opens the thread of rootComment with comment, one of its replies, highlighted; without a root,
     * the thread of comment itself.
     */
    public static void launchActivity(Activity activity, CommentItem comment, CommentItem rootComment, NewsItem card,
                                      int sourceType) {
        CommentItem thread = rootComment != null ? rootComment : comment;
        Intent intent = new Intent(activity, CommentDetailActivity.class);
        intent.putExtra("comment", thread);
        intent.putExtra("commentId", thread.id);
        if (rootComment != null) {
            intent.putExtra("highlightId", comment.id);
        }
        intent.putExtra("newsData", card);
        intent.putExtra("docid", card != null ? card.docId : null);
        intent.putExtra("coment_source_type", sourceType);
        activity.startActivity(intent);
    }

    public static void launchActivity(Activity activity, String commentId, String docId, int sourceType) {
        launchActivity(activity, commentId, docId, null, sourceType);
    }

    public static void launchActivity(Activity activity, String commentId, String docId, String highlightId,
                                      int sourceType) {
        Intent intent = new Intent(activity, CommentDetailActivity.class);
        intent.putExtra("commentId", commentId);
        intent.putExtra("docid", docId);
        intent.putExtra("highlightId", highlightId);
        intent.putExtra("coment_source_type", sourceType);
        activity.startActivity(intent);
    }

    /**
     * Opens the thread of a comment that a pushed reply answers, the reply highlighted.
     */
    public static Intent generateLaunchIntentForReplyPush(Context context, String pushId, String commentId,
                                                          String replyId) {
        Intent intent = new Intent(context, CommentDetailActivity.class);
        intent.putExtra("pushId", pushId);
        intent.putExtra("commentId", commentId);
        intent.putExtra("highlightId", replyId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_detail);
        // The bar's tap is counted as a write click, then answered with the fragment's reply box.
        commentDetailHelper = new CommentActionController(this) {
            @Override
            public void reportWriteClick(boolean isLive) {
                super.reportWriteClick(isLive);
                fragment.submitComment(isLive);
            }
        };
        commentDetailHelper.setSource(getActionSrc());
        commentDetailHelper.setSendFinishListener(this);
        mDocId = getIntent().getStringExtra("docid");
        mCard = (NewsItem) getIntent().getSerializableExtra("newsData");
        // BaseActivity saves no state from API 24, so a restore may bring no fragment back.
        if (savedInstanceState != null) {
            fragment = (CommentDetailFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.comment_detail_container);
        }
        if (fragment == null) {
            fragment = new CommentDetailFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.comment_detail_container, fragment).commit();
        }
        fragment.setPresenter(commentDetailHelper);
        findViewById(R.id.comment_input_bar).setOnClickListener(new CommentDetailClickListener(this));
    }

    @Override
    public String getActionSrc() {
        return "commentDetail";
    }
}
