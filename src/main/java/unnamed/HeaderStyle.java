package unnamed;

/**
 * <p>
 * 头部样式
 */
public enum HeaderStyle {

    /**
     * 双方都移动
     */
    BOTH_TRANSLATE,

    /**
     * 头部不动，内容区域移动
     */
    HEADER_FIX,

    /**
     * 内容不动，头部固定的在Top
     */
    CONTENT_FIX
}
