/*
 * Contract for a pull-to-refresh header: it gets pull, release, refreshing and finish callbacks
 * with background height and content offset, and reports the heights that trigger refresh and
 * second-floor mode, where it rests while refreshing and after completion, how long it stays, and
 * its HeaderStyle.
 */
package unnamed;

import com.wellatro.refreshlayout.RefreshLayout;

public interface RefreshHeader2 extends RefreshComponent {

    void onPull(int backgroundHeight, int contentOffset);

    void setRefreshLayout(RefreshLayout refreshLayout);

    void onRelease(int backgroundHeight, int contentOffset);

    void onRefreshing(int backgroundHeight, int contentOffset);

    void onRefreshFinish(int backgroundHeight, int contentOffset);

    /**
     * 显示的高度
     */
    int getExposeHeight();

    /**
     * 触发刷新的位置
     */
    int getRefreshTriggerPosition();

    /**
     * 刷新释放后，回弹静止的高度
     */
    int getRefreshingPosition();

    /**
     * 刷新加载完成，回弹后静止的高度
     */
    int getRefreshCompletePosition();

    /**
     * 刷新完成后维持状态的时间
     */
    int getStayDurationAfterRefreshComplete();

    /**
     * 触发二楼模式的距离
     */
    int getTwoLevelTriggerPosition();

    HeaderStyle getHeaderType();
}
