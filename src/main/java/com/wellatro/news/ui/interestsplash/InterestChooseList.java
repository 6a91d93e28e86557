package com.wellatro.news.ui.interestsplash;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

import unnamed.ChooseContract;
import unnamed.ShareConfig;

/**
 * The options of one interest splash question, one line each; a tap toggles the option in the
 * presenter. Options without a text get no line, and each line's tag is its presenter position.
 */
class InterestChooseList extends LinearLayout implements ChooseContract.ChooseView {
    private ChooseContract.ChooseDataSource source;

    InterestChooseList(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /**
     * Makes the content of a splash page with one question: the question on top, the list of its
     * options and the confirm button. Returns the list.
     */
    static InterestChooseList showPage(Activity activity, String question, Runnable onConfirm) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(VERTICAL);
        TextView title = new TextView(activity);
        title.setText(question);
        root.addView(title);
        InterestChooseList list = new InterestChooseList(activity);
        // The options scroll in the height left above the confirm button.
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(list);
        root.addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        Button confirm = new Button(activity);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(v -> onConfirm.run());
        root.addView(confirm);
        activity.setContentView(root);
        return list;
    }

    void setSource(ChooseContract.ChooseDataSource source) {
        this.source = source;
    }

    @Override
    public void setData(List<ShareConfig> items) {
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            ShareConfig item = items.get(i);
            if (item == null || TextUtils.isEmpty(item.getSubtitle())) {
                continue;
            }
            TextView view = new TextView(getContext());
            view.setText(item.getSubtitle());
            view.setPadding(32, 24, 32, 24);
            view.setTag(i);
            view.setOnClickListener(this::toggle);
            updateItemSelected(view, item.isEnabled());
            addView(view);
        }
    }

    private void toggle(View view) {
        int index = (int) view.getTag();
        ShareConfig item = source.getItem(index);
        if (item != null) {
            source.setItemSelected(index, !item.isEnabled());
            updateItemSelected(view, item.isEnabled());
        }
    }

    @Override
    public void updateItemSelected(View view, boolean selected) {
        view.setSelected(selected);
        ((TextView) view).setTextColor(selected ? Color.parseColor("#da3838") : Color.DKGRAY);
    }
}
