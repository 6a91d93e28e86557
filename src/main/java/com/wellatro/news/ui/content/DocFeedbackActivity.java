package com.wellatro.news.ui.content;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.AccountManager;
import unnamed.ChannelObserver;
import unnamed.DocLoadAction;
import unnamed.FeedbackOptionAdapter;
import unnamed.NewsItem;
import unnamed.ToastUtils;

/**
 * Reports a problem with a document: the reader checks the problems (FeedbackOptionAdapter; the
 * two special options ask for the reader's own words) and sends them; finishes with RESULT_OK
 * once the report is sent.
 */
public class DocFeedbackActivity extends HipuBaseAppCompatActivity {
    private NewsItem card;
    private FeedbackOptionAdapter adapter;
    private EditText input;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doc_feedback);
        card = (NewsItem) getIntent().getSerializableExtra("card");
        if (card == null) {
            card = new NewsItem();
            card.docId = getIntent().getStringExtra("docid");
        }
        input = (EditText) findViewById(R.id.feedback_input);
        GridView options = (GridView) findViewById(R.id.feedback_options);
        adapter = new FeedbackOptionAdapter(this, Arrays.asList(getResources().getStringArray(R.array.doc_feedback_options)), options);
        adapter.setContentClickListener(new FeedbackOptionAdapter.OnContentClickListener() {
            @Override
            public void contentClick(View content) {
                if (adapter.isSpecialOption(content)) {
                    input.setVisibility(adapter.isChecked(content) ? View.VISIBLE : View.GONE);
                }
            }
        });
        options.setAdapter(adapter);
        findViewById(R.id.feedback_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    private void send() {
        List<String> problems = new ArrayList<>();
        adapter.collectSelectedOptions(problems);
        String words = input.getText().toString().trim();
        if ((adapter.isOption11Selected() || adapter.isOption12Selected()) && !TextUtils.isEmpty(words)) {
            problems.add(words);
        }
        if (problems.isEmpty()) {
            ToastUtils.showStringResToast(R.string.feedback_empty, false);
            return;
        }
        DocLoadAction.DocLoadParams params = DocLoadAction.DocLoadParams.of(card,
                AccountManager.getInstance().getAccount().username,
                getIntent().getStringExtra("channelid"), TextUtils.join(",", problems));
        new DocLoadAction(this, Schedulers.io(), AndroidSchedulers.mainThread()).execute(params, new ChannelObserver() {
            @Override
            public void onComplete() {
                ToastUtils.showStringResToast(R.string.feedback_sent, true);
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
