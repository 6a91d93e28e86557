package com.wellatro.news.ui.interestsplash;

import android.os.Bundle;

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
        InterestChooseList list = InterestChooseList.showPage(this, question, this::onConfirm);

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
