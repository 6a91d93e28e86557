package com.wellatro.news.ui.interestsplash;

import android.os.Bundle;

import com.wellatro.news.R;

import unnamed.ChannelChoosePresenter;
import unnamed.ChannelGroupManager;

/**
 * Interest splash of ui type 2: channels to follow in the current channel group. Confirming
 * subscribes the picks and unsubscribes the rest; the page closes once the channel list is saved.
 */
public class InterestSplashThreeActivity extends BaseInterestSplashActivity {
    private ChannelChoosePresenter presenter;
    private String question;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        question = getString(R.string.interest_title);
        InterestChooseList list = InterestChooseList.showPage(this, question, this::onConfirm);

        presenter = new ChannelChoosePresenter(list, ChannelGroupManager.getInstance().getCurrentGroupId());
        list.setSource(presenter);
        presenter.loadItems(null);
    }

    private void onConfirm() {
        if (presenter.hasSelection()) {
            presenter.setListener(() -> runOnUiThread(this::finish));
            setResult(RESULT_OK);
            presenter.submitAnswer(consumeElapsedSeconds(), question);
        }
    }

    @Override
    public void onBackPressed() {
        presenter.finishAnswer(consumeElapsedSeconds(), question);
        super.onBackPressed();
    }
}
