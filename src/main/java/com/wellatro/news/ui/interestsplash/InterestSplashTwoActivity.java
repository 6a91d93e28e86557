package com.wellatro.news.ui.interestsplash;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellatro.news.R;

import unnamed.CareerChoosePresenter;
import unnamed.GenderChoosePresenter;

/**
 * Interest splash of ui type 1: the user's gender and career. Confirming submits both; the page
 * closes once the gender is saved and the gender presenter's short wait is over.
 */
public class InterestSplashTwoActivity extends BaseInterestSplashActivity {
    private GenderChoosePresenter genderPresenter;
    private CareerChoosePresenter careerPresenter;
    private String question;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        question = getString(R.string.gender_interest_title);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(question);
        root.addView(title);
        // The choices scroll in the height left above the confirm button.
        LinearLayout lists = new LinearLayout(this);
        lists.setOrientation(LinearLayout.VERTICAL);
        InterestChooseList genderList = new InterestChooseList(this);
        lists.addView(genderList);
        InterestChooseList careerList = new InterestChooseList(this);
        lists.addView(careerList);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(lists);
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button confirm = new Button(this);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(v -> onConfirm());
        root.addView(confirm);
        setContentView(root);

        genderPresenter = new GenderChoosePresenter(genderList);
        genderList.setSource(genderPresenter);
        genderPresenter.loadItems(null);
        careerPresenter = new CareerChoosePresenter(careerList);
        careerList.setSource(careerPresenter);
        careerPresenter.loadItems(null);
    }

    private void onConfirm() {
        if (genderPresenter.hasSelection()) {
            long seconds = consumeElapsedSeconds();
            genderPresenter.setListener(() -> runOnUiThread(this::finish));
            setResult(RESULT_OK);
            genderPresenter.submitAnswer(seconds, question);
            careerPresenter.submitAnswer(seconds, question);
        }
    }

    @Override
    public void onBackPressed() {
        long seconds = consumeElapsedSeconds();
        genderPresenter.finishAnswer(seconds, question);
        careerPresenter.finishAnswer(seconds, question);
        super.onBackPressed();
    }
}
