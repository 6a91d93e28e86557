package com.wellatro.news.ui.navibar.profile.editableprofile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.layout.SwipableVerticalLinearLayout;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.Account2;
import unnamed.AccountManager;
import unnamed.ThemeAttrHelper;

/**
 * Edits the signed-in user's location. The done key sends it to the server; a swipe back or the
 * back key leaves without saving, and the clear button empties the field.
 */
public class EditLocationActivity extends HipuBaseAppCompatActivity {

    EditText locationInput;
    View clearButton;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, EditLocationActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SwipableVerticalLinearLayout root = new SwipableVerticalLinearLayout(this);
        root.setOnSwipingListener(new SwipeBackListener(this));

        locationInput = new EditText(this);
        locationInput.setSingleLine(true);
        locationInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        locationInput.setText(AccountManager.getInstance().getCurrentAccount().location);
        locationInput.setOnEditorActionListener((view, actionId, event) -> {
            save();
            return true;
        });
        ImageView clear = new ImageView(this);
        clear.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        clearButton = clear;
        clearButton.setOnClickListener(new ClearClickListener(this));
        clearButton.setVisibility(TextUtils.isEmpty(locationInput.getText()) ? View.GONE : View.VISIBLE);
        locationInput.addTextChangedListener(new ClearButtonWatcher(clearButton));

        root.addView(locationInput);
        root.addView(clearButton);
        root.setBackgroundColor(ThemeAttrHelper.getThemeColor(getTheme(), android.R.attr.colorBackground));
        setContentView(root);
    }

    public void onBack(View view) {
        finish();
    }

    private void save() {
        final String location = locationInput.getText().toString().trim();
        final Account2 account = AccountManager.getInstance().getCurrentAccount();
        ProfileFieldRequest.send(this, account, "location", location, () -> account.location = location);
    }

    /**
     * Swipe callbacks for the location editor. Only the swipe toward the previous item does anything.
     */
    static class SwipeBackListener implements SwipableVerticalLinearLayout.SwipeListener {
        final EditLocationActivity activity;

        SwipeBackListener(EditLocationActivity activity) {
            this.activity = activity;
        }

        @Override
        public void showNextItem() {
        }

        @Override
        public void showPreviousItem() {
            // That swipe is treated as going back. No view triggered it, so null is passed.
            this.activity.onBack(null);
        }

        @Override
        public void onDoubleClicked() {
        }
    }

    @NBSInstrumented
    static class ClearClickListener implements View.OnClickListener {
        final EditLocationActivity activity;

        ClearClickListener(EditLocationActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // The trace enter and exit calls bracket the whole handler and must stay paired.
            NBSEventTraceEngine.onClickEventEnter(view, this);
            this.activity.locationInput.setText(null);
            // An emptied field has nothing left to clear, so the button is hidden.
            this.activity.clearButton.setVisibility(View.GONE);
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
