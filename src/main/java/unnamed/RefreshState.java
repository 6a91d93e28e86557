/*
 * Lists every stage of a pull gesture on both edges, from idle through pulling, cancel, release,
 * loading and finish to restoring. Each constant carries a direction and a stage, and the query
 * methods classify a state from those values, except isRestoring, which tests identity.
 * Refresh-side and load-side states mirror each other, and the second-floor states exist only on
 * the refresh side.
 */
package unnamed;

/**
 * <p>
 * 刷新状态
 */
public enum RefreshState {


    /**
     * 闲置状态
     */
    NONE(-1, 0),


    /**************  PULLING ****************/

    /**
     * 下拉刷新过程状态
     */
    PULLING_TO_REFRESH(0, 1),

    /**
     * 上拉加载过程状态
     */
    PULLING_TO_LOAD(1, 1),


    /**************  PULL CANCEL ****************/

    /**
     * 下拉刷新到一半，取消了刷新
     */
    PULL_TO_REFRESH_CANCEL(0, 0),

    /**
     * 上拉加载到一半，取消了加载
     */
    PULL_TO_LOAD_CANCEL(1, 0),


    /**************  RELEASING ****************/

    /**
     * 释放刷新过程状态
     */
    RELEASING_TO_REFRESH(0, 0),

    /**
     * 释放加载过程状态
     */
    RELEASING_TO_LOAD(1, 0),

    /**
     * 释放进入二楼模式过程状态
     */
    RELEASING_TO_TWO_LEVEL(0, 0),


    /**************  LOADING ****************/

    /**
     * 正在刷新过程状态
     */
    REFRESHING(0, 2),

    /**
     * 正在加载过程状态
     */
    LOADING(1, 2),

    /**
     * 二楼模式
     */
    TWO_LEVELING(0, 2),


    /**************  REFRESH FINISH ****************/

    /**
     * 刷新完成过程状态
     */
    REFRESH_FINISH(0, 2),

    /**
     * 加载完成过程状态
     */
    LOAD_FINISH(1, 2),

    /**
     * 二楼完成过程状态
     */
    TWO_LEVEL_FINISH(0, 2),


    /**************  RESTORING ****************/

    /**
     * 取消刷新恢复原始状态过程状态
     */
    REFRESH_CANCEL_RESTORING(0, 2),

    /**
     * 刷新完成恢复到原始状态过程状态
     */
    REFRESH_COMPLETE_RESTORING(0, 2),

    /**
     * 加载恢复到原始状态过程状态
     */
    LOAD_RESTORING(1, 2),

    /**
     * 二楼恢复到原始状态过程状态
     */
    TWO_LEVEL_RESTORING(0, 2);


    /**
     * 0 for the refresh side, 1 for the load side; only NONE has -1, so it belongs to neither
     * side.
     */
    private final int direction;
    /**
     * 0 for idle, cancel and release states, 1 for pulling, 2 for loading, finish and restoring
     * states.
     */
    private final int stage;

    RefreshState(int direction, int stage) {
        this.direction = direction;
        this.stage = stage;
    }

    /**
     * 判断状态是否是下拉刷新边
     */
    public boolean isRefreshSide() {
        return direction == 0;
    }

    /**
     * 判断状态是否是上拉加载边
     */
    public boolean isLoadSide() {
        return direction == 1;
    }

    /**
     * 判断是否是恢复的状态
     */
    public boolean isRestoring() {
        // Checked by identity because stage 2 also covers the loading and finish states, so the
        // stage alone cannot tell restoring apart.
        return this == REFRESH_CANCEL_RESTORING
                || this == REFRESH_COMPLETE_RESTORING
                || this == LOAD_RESTORING
                || this == TWO_LEVEL_RESTORING;
    }

    /**
     * 判断是否是中间状态
     */
    public boolean isTransient() {
        // Only stage 0 counts: RELEASING_TO_LOAD and NONE give true, PULLING_TO_REFRESH and
        // LOADING give false.
        return stage == 0;
    }
}
