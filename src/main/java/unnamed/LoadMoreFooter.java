/*
 * Contract for a load-more footer: it builds its view, gets pull, release, loading and finish
 * callbacks with background height and content offset, and reports its trigger, loading and
 * complete positions and translate mode.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.wellatro.refreshlayout.RefreshLayout;

public interface LoadMoreFooter extends RefreshComponent {

    View createFooterView(ViewGroup parent);

    void onPull(int backgroundHeight, int contentOffset);

    void setRefreshLayout(RefreshLayout refreshLayout);

    int getTriggerPosition();

    void onRelease(int backgroundHeight, int contentOffset);

    int getLoadingPosition();

    void onLoading(int backgroundHeight, int contentOffset);

    int getLoadCompletePosition();

    void onRefreshFinish(int backgroundHeight, int contentOffset);

    FooterTranslateMode getTranslateMode();

}
