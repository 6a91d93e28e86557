package com.wellatro.news.ui.interestsplash.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.layout.FlowLayoutWithGravity;
import com.wellatro.news.R;

import unnamed.ChooseContract;
import unnamed.ResourceUtil;
import unnamed.ShareConfig;

/**
 * The interests of the interest bottom sheet as centered tags. Items and their selection come from
 * the bound data source; a tap toggles the item there and tells the bound view the item's new
 * state. Items without a text get no tag, and each tag's tag is its position in the source.
 */
@NBSInstrumented
public class InterestView extends FlowLayoutWithGravity implements View.OnClickListener {
    private ChooseContract.ChooseDataSource source;
    private ChooseContract.ChooseView selectionView;

    public InterestView(Context context) {
        this(context, null);
    }

    public InterestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void bind(ChooseContract.ChooseDataSource source, ChooseContract.ChooseView selectionView) {
        this.source = source;
        this.selectionView = selectionView;
        removeAllViews();
        if (source == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < source.getItemCount(); i++) {
            ShareConfig item = source.getItem(i);
            if (item == null || TextUtils.isEmpty(item.getSubtitle())) {
                continue;
            }
            View itemView = inflater.inflate(R.layout.interest_crowd_dialog_item, this, false);
            TextView textView = (TextView) itemView.findViewById(R.id.title);
            textView.setText(item.getSubtitle());
            textView.setTag(i);
            textView.setOnClickListener(this);
            styleItem(textView, item.isEnabled());
            addView(itemView);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (source != null && v.getTag() instanceof Integer) {
            int index = (Integer) v.getTag();
            ShareConfig item = source.getItem(index);
            if (item != null) {
                boolean selected = !item.isEnabled();
                source.setItemSelected(index, selected);
                styleItem((TextView) v, selected);
                if (selectionView != null) {
                    selectionView.updateItemSelected(v, selected);
                }
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void styleItem(TextView view, boolean selected) {
        view.setSelected(selected);
        if (selected) {
            view.setBackgroundResource(R.drawable.shape_solid_da3838_stroke_da3838);
            view.setTextColor(ResourceUtil.getColor(R.color.title_interest_item_color_selected));
        } else {
            view.setBackgroundResource(R.drawable.shape_solid_ffffff_stroke_dedede);
            view.setTextColor(ResourceUtil.getColor(R.color.title_interest_item_color_unselected));
        }
    }
}
