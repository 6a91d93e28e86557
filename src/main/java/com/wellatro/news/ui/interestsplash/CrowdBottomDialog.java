/*
 * Bottom sheet that lists crowd options as tappable chips, lets the user toggle them and passes
 * the choice to a CrowdPresenter. The presenter is created and asked to load while the dialog is
 * built. As the SelectionView, the dialog rebuilds the chips in setData and restyles them in
 * updateItemSelected. Selection state lives in the presenter, so both the confirm button and the
 * click handler query it. show stamps the start time, and dismiss reports a cancel with the
 * elapsed time unless confirm ran first.
 */
package com.wellatro.news.ui.interestsplash;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.layout.FlowLayoutWithGravity;
import com.wellatro.news.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CrowdPresenter;
import unnamed.InterestSplashContract;
import unnamed.InterestSplashManager;
import unnamed.ResourceUtil;
import unnamed.ScreenUtil;
import unnamed.ShareConfig;
import unnamed.TextUtils2;

@NBSInstrumented
public class CrowdBottomDialog extends BottomSheetDialog implements View.OnClickListener,
        InterestSplashContract.SelectionView {

    private TextView confirmView;
    private FlowLayoutWithGravity flowLayout;
    /**
     * Set in show; getShowDuration measures from it.
     */
    private long showTime = 0;
    /**
     * Set only by a successful confirm, and before dismiss, so that dismiss skips the cancel
     * report.
     */
    private boolean confirmed = false;
    private CrowdPresenter presenter;

    public CrowdBottomDialog(@NonNull Context context) {
        super(context);
        initView();
    }

    private void initView() {
        View view = getLayoutInflater().inflate(R.layout.interest_crowd_dialog, null);
        view.findViewById(R.id.ivClose).setOnClickListener(this);
        confirmView = (TextView) view.findViewById(R.id.tvConfirm);
        confirmView.setOnClickListener(this);
        flowLayout = (FlowLayoutWithGravity) view.findViewById(R.id.flowLayout);

        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        // Margins are raw pixel values, not dp.
        params.leftMargin = 9;
        params.rightMargin = 9;
        setContentView(view, params);

        // This is the sheet container created by setContentView. Making it and the window
        // transparent lets the layout's own shape show, and its behavior is tuned below.
        View parent = (View) view.getParent();
        parent.setBackgroundDrawable(new ColorDrawable(0));
        BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
        // A peek height of the full screen opens the sheet completely, and with hiding off it
        // cannot be swiped away.
        behavior.setPeekHeight(ScreenUtil.getScreenHeight());
        behavior.setHideable(false);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            getWindow().setDimAmount(0.7f);
        }
        presenter = new CrowdPresenter(this);
        presenter.load((ArrayList) null);
    }

    @Override
    public void setData(List<ShareConfig> configs) {
        // Rebuilds from scratch. Null entries and entries with an empty subtitle yield no view and
        // are skipped. The remaining views keep their original position as the tag, so clicks look
        // up the presenter item by that position.
        flowLayout.removeAllViews();
        for (int i = 0; i < configs.size(); i++) {
            View children = createItemView(i, configs.get(i));
            if (children != null) {
                flowLayout.addView(children);
            }
        }
        updateConfirmButton();
    }

    private void updateConfirmButton() {
        // Red filled button when anything is selected, light otherwise; the same check gates the
        // confirm click.
        if (presenter.hasSelection()) {
            confirmView.setTextColor(ResourceUtil.getColor(R.color.title_interest_confirm_color_selected));
            confirmView.setBackgroundResource(R.drawable.shape_solid_lr_radius_20dp_da3838);
        } else {
            confirmView.setTextColor(ResourceUtil.getColor(R.color.title_interest_confirm_color_unselected));
            confirmView.setBackgroundResource(R.drawable.shape_solid_lr_radius_20dp_fafafa);
        }
    }

    private View createItemView(final int index, ShareConfig item) {
        View view = null;
        if (item != null && !TextUtils2.isEmpty(item.getSubtitle())) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.interest_crowd_dialog_item, flowLayout, false);
            TextView textView = (TextView) view.findViewById(R.id.title);
            textView.setText(item.getSubtitle());
            textView.setOnClickListener(itemClickListener);
            textView.setTag(index);
        }
        return view;
    }

    /**
     * Toggles a chip. The presenter item's enabled flag holds its selection state, so the new
     * state is its inverse; that state is stored in the presenter and then drawn.
     */
    private final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            int index = (int) v.getTag();
            if (presenter.getItem(index) != null) {
                boolean isSelect = !presenter.getItem(index).isEnabled();
                presenter.setSelected(index, isSelect);
                updateItemSelected(v, isSelect);
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    @Override
    public void updateItemSelected(View view, boolean isSelected) {
        // Only TextView chips are restyled, but the confirm button is refreshed in every case
        // because the selection may have changed.
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            if (isSelected) {
                tv.setBackgroundResource(R.drawable.shape_solid_da3838_stroke_da3838);
                tv.setTextColor(ResourceUtil.getColor(R.color.title_interest_item_color_selected));
                tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.interest_crowd_item_selected, 0);
            } else {
                tv.setBackgroundResource(R.drawable.shape_solid_ffffff_stroke_dedede);
                tv.setTextColor(ResourceUtil.getColor(R.color.title_interest_item_color_unselected));
                tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.interest_crowd_item_unselected, 0);
            }
        }
        updateConfirmButton();
    }

    @Override
    public void show() {
        super.show();
        // Each show marks the interest info as loaded on the shared manager and restarts the
        // duration clock.
        InterestSplashManager.getInstance().markInterestInfoLoaded();
        showTime = System.currentTimeMillis();
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.tvConfirm:
                // Confirm is ignored without a selection. With one, the flag is set before dismiss
                // so that dismiss skips the cancel report.
                if (presenter.hasSelection()) {
                    presenter.onConfirm(getShowDuration(), getConfirmTitle());
                    confirmed = true;
                    dismiss();
                }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void dismiss() {
        // Any dismissal other than a confirmed one, including the close button, reports a cancel
        // with how long the sheet was shown and the title.
        super.dismiss();
        if (!confirmed) {
            presenter.onCancel(getShowDuration(), getConfirmTitle());
        }
    }

    private String getConfirmTitle() {
        return ResourceUtil.getString(R.string.interest_crowd_title);
    }

    /**
     * Milliseconds since show.
     */
    private long getShowDuration() {
        return System.currentTimeMillis() - showTime;
    }
}
