package com.wellatro.news.ui.content;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.ChannelObserver;
import unnamed.DocRefreshAction;
import unnamed.NewsItem;
import unnamed.ToastUtils;

/**
 * Asks why the user dislikes a document; finishes with RESULT_OK once the dislike is sent.
 * The reasons are those of the card's dislike menu: the general one, then one per tag of the
 * document ("card" extra; else only "docid").
 */
public class DislikeActivity extends HipuBaseAppCompatActivity {
    private NewsItem card;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dislike);
        card = (NewsItem) getIntent().getSerializableExtra("card");
        if (card == null) {
            card = new NewsItem();
            card.docId = getIntent().getStringExtra("docid");
        }
        LinearLayout reasons = (LinearLayout) findViewById(R.id.dislike_reasons);
        addReason(reasons, getString(R.string.dislike_reason_general), "");
        if (card.tags != null) {
            for (String tag : card.tags) {
                addReason(reasons, tag, tag);
            }
        }
    }

    private void addReason(LinearLayout reasons, final String text, final String reasonId) {
        TextView item = new TextView(this);
        item.setText(text);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendDislike(text, reasonId);
            }
        });
        reasons.addView(item);
    }

    /** As a card's dislike menu does (BaseCardPresenter): the reason goes with the document. */
    private void sendDislike(String text, String reasonId) {
        Intent intent = getIntent();
        DocRefreshAction.DislikeNewsParams params = DocRefreshAction.DislikeNewsParams.builder()
                .setDoc(card)
                .setChannelId(intent.getStringExtra("channelid"))
                .setSourceUrl(reasonId)
                .setReferrer(text)
                .setSourcePage(String.valueOf(intent.getIntExtra("source_type", 0)))
                .setForceRefresh(true)
                .build();
        new DocRefreshAction(this, Schedulers.io(), AndroidSchedulers.mainThread()).execute(params, new ChannelObserver() {
            @Override
            public void onComplete() {
                ToastUtils.showStringResToast(R.string.feedback_dislike_tip, true);
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
