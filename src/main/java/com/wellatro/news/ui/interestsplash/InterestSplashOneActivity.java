package com.wellatro.news.ui.interestsplash;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.CachedChoosePresenter;
import unnamed.InterestSplashManager;

/**
 * Interest splash of ui type 0: the question fetched by InterestQuestionApi with its cached
 * answers. Confirming submits the picks; leaving by back reports the page as finished unanswered.
 */
public class InterestSplashOneActivity extends BaseInterestSplashActivity {
    private CachedChoosePresenter presenter;
    private String question;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        question = InterestSplashManager.getInstance().getQuestion();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(question);
        root.addView(title);
        InterestChooseList list = new InterestChooseList(this);
        root.addView(list);
        Button confirm = new Button(this);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(v -> onConfirm());
        root.addView(confirm);
        setContentView(root);

        presenter = new CachedChoosePresenter(list);
        list.setSource(presenter);
        presenter.loadItems(null);
    }

    private void onConfirm() {
        if (presenter.hasSelection()) {
            presenter.submitAnswer(consumeElapsedSeconds(), question);
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        presenter.finishAnswer(consumeElapsedSeconds(), question);
        super.onBackPressed();
    }
}
