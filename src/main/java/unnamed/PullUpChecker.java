package unnamed;

/**
 * Reads the helper's scroll offset, where a negative value means pulled up.
 */
public class PullUpChecker {

    private NestedScrollTouchHelper mHelper;
    private int mThreshold = 0;
    private int mOffset;

    public PullUpChecker(NestedScrollTouchHelper helper) {
        mHelper = helper;
    }

    /**
     * @see #setThreshold(int)
     */
    public void setOffset(int offset) {
        // Only the first offset seen while the threshold is 0 becomes the threshold. Later calls
        // leave it as it is.
        mOffset = offset;
        if (mThreshold == 0) {
            mThreshold = mOffset;
        }
    }

    /**
     * Set specific threshold for the distance to be treated as 'past threshold'.
     *
     * @param threshold If 0, the next offset passed to {@link #setOffset(int)} is used.
     * @see #isPastThreshold()
     */
    public void setThreshold(int threshold) {
        mThreshold = threshold;
    }

    /**
     * @return true, if it's scrolling up.
     */
    public boolean isScrollingUp() {
        return getOffset() < 0;
    }

    /**
     * @return true, if it's going to stop because of {@link #isAtStart() at the top edge}.
     */
    public boolean isStopping() {
        // True on the step where the offset returns to 0 from a nonzero value.
        return getPrevOffset() != 0 && isAtStart();
    }

    /**
     * @return true, if it's reaching the top edge.
     */
    public boolean isAtStart() {
        return getOffset() == 0;
    }

    /**
     * @return true, if the value is positive.
     */
    public boolean isPositive(int value) {
        return value > 0;
    }

    /**
     * @return true, if it reached the given threshold when scrolling up.
     * @see #setThreshold(int)
     */
    public boolean isPastThreshold() {
        // For example, a threshold of 120 is passed at offset -121.
        return getOffset() < (-mThreshold);
    }

    private int getOffset() {
        return mHelper.scrollOffset;
    }

    private int getPrevOffset() {
        return mHelper.lastScrollOffset;
    }

}
