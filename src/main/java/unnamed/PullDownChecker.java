package unnamed;

/**
 * Mirrors PullUpChecker for positive offsets on the same helper.
 */
public class PullDownChecker {

    private NestedScrollTouchHelper mHelper;
    private int mOffset;
    private int mThreshold = 0;

    public PullDownChecker(NestedScrollTouchHelper helper) {
        mHelper = helper;
    }

    /**
     * @see #setThreshold(int)
     */
    public void setOffset(int offset) {
        mOffset = offset;
        // The offset becomes the threshold only while no threshold is set.
        if (mThreshold == 0) {
            mThreshold = offset;
        }
    }

    /**
     * @see #isPastThreshold()
     */
    public void setThreshold(int threshold) {
        mThreshold = threshold;
    }

    /**
     * @return true, if it's pulled down.
     */
    public boolean isPulledDown() {
        return getOffset() > 0;
    }

    /**
     * @return true, if it's going to stop because of {@link #isAtStart() reaching the start}.
     */
    public boolean isStopping() {
        return getPrevOffset() != 0 && isAtStart();
    }

    public boolean isAtStart() {
        return getOffset() == 0;
    }

    public boolean isPastThreshold() {
        // Strictly greater, so a threshold of 80 is passed at 81.
        return getOffset() > mThreshold;
    }

    public boolean isNegative(int value) {
        return value < 0;
    }

    private int getOffset() {
        return mHelper.scrollOffset;
    }

    private int getPrevOffset() {
        return mHelper.lastScrollOffset;
    }

}
