/*
 * Drives the text of a load-more footer from the refresh layout's state changes and from
 * setNoMoreData. createFooterView inflates the view and finds its TextView; until it has run,
 * state changes are dropped and the position getters return 0. A text resource of -1 means that
 * state leaves the text as it is. In the NONE state, the noMoreData flag chooses between empty
 * text and noMoreTextRes.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.refreshcomponent.R;
import com.wellatro.refreshcomponent.base.IBaseRefreshFooterPresenter;
import com.wellatro.refreshlayout.RefreshLayout;

/**
 * 功能:加载更多的Footer的显示控制类
 *
 */

public abstract class LoadMoreFooterPresenter implements IBaseRefreshFooterPresenter.View2 {

    private View footerView;
    private TextView footerText;
    private boolean noMoreData;
    private FooterTranslateMode footerPosition = FooterTranslateMode.IN_CONTENT;
    private int pullToLoadTextRes = R.string.refresh_list_pull_to_load;
    private int loadingTextRes = R.string.refresh_list_loading;
    /**
     * -1 by default, so LOAD_FINISH keeps whatever text was set before unless setLoadFinishTextRes
     * is called.
     */
    private int loadFinishTextRes = -1;
    private int noMoreTextRes = R.string.refresh_list_load_finished;
    /**
     * The last state recorded by onRefreshStateChanged. setNoMoreData updates the text at once
     * only while this is NONE.
     */
    private RefreshState footerState = RefreshState.NONE;

    public void setFooterPosition(FooterTranslateMode footerPosition) {
        this.footerPosition = footerPosition;
    }

    @Override
    public void setPullToLoadTextRes(int pullToLoadTextRes) {
        this.pullToLoadTextRes = pullToLoadTextRes;
    }

    @Override
    public void setLoadFinishTextRes(int loadFinishTextRes) {
        this.loadFinishTextRes = loadFinishTextRes;
    }

    @Override
    public View getView() {
        return footerView;
    }

    /**
     * The pull, release, loading and finish callbacks do nothing. All text changes come from
     * onRefreshStateChanged and setNoMoreData.
     */
    @Override
    public void onPull(int height, int position) {

    }

    @Override
    public void onRelease(int height, int position) {

    }

    @Override
    public void onLoading(int height, int position) {

    }

    @Override
    public void onRefreshFinish(int height, int position) {

    }

    @Override
    public void setRefreshLayout(RefreshLayout refreshLayout) {

    }

    @Override
    public int getTriggerPosition() {
        // A fixed value that does not depend on the footer's measured height.
        return 1000;
    }

    @Override
    public int getLoadingPosition() {
        // Returns 0 before createFooterView has run, and also before the view has been measured.
        return footerView != null ? footerView.getMeasuredHeight() : 0;
    }

    @Override
    public int getLoadCompletePosition() {
        return footerView != null ? footerView.getMeasuredHeight() : 0;
    }

    @Override
    public FooterTranslateMode getTranslateMode() {
        return footerPosition;
    }

    @Override
    public void onRefreshStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        // Returning here also skips recording footerState, so states reported before the view
        // exists are not remembered.
        if (footerText == null)
            return;

        footerState = newState;
        if (newState == RefreshState.PULLING_TO_LOAD && pullToLoadTextRes != -1)
            footerText.setText(pullToLoadTextRes);
        else if (newState == RefreshState.LOADING && loadingTextRes != -1)
            footerText.setText(loadingTextRes);
        else if (newState == RefreshState.LOAD_FINISH && loadFinishTextRes != -1) {
            footerText.setText(loadFinishTextRes);
        } else if (newState == RefreshState.NONE) {
            // Example: with noMoreData true, a return to NONE clears the text; with it false,
            // noMoreTextRes is shown.
            if (noMoreData)
                footerText.setText("");
            else
                footerText.setText(noMoreTextRes);
        }
    }

    @Override
    public void setNoMoreData(boolean value) {
        // The flag is stored even when the text is not updated, so the next change to NONE applies
        // it.
        this.noMoreData = value;
        if (footerText == null || footerState != RefreshState.NONE)
            return;

        if (noMoreData) {
            footerText.setText("");
        } else {
            footerText.setText(noMoreTextRes);
        }
    }

    @Override
    public Context context() {
        return footerView != null ? footerView.getContext() : null;
    }

    @Override
    public View createFooterView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        footerView = inflater.inflate(R.layout.refresh_card_news_loading_footer_layout, parent, false);
        footerText = (TextView) footerView.findViewById(R.id.footer);
        return footerView;
    }

}
