/*
 * Component that signals a finished refresh or load and sets the delay before restoring.
 */
package unnamed;

/**
 * <p>
 * 刷新完成时提示器
 */
public interface RefreshCompleteIndicator extends RefreshComponent {

    void setRefreshFinishOffset(int offset);

    void setLoadFinishOffset(int offset);


    /**
     * 刷新完成提示开始动画后，延时恢复的时间
     */
    int getDelayShowDurationAfterRefreshComplete();
}
