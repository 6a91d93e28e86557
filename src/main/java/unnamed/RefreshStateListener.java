/*
 * Receives the refresh layout with its current and next RefreshState.
 */
package unnamed;

import com.wellatro.refreshlayout.RefreshLayout;

public interface RefreshStateListener {

    void onRefreshStateChanged(RefreshLayout refreshLayout, RefreshState curState, RefreshState nextState);
}
