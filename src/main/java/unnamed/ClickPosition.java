package unnamed;

/**
 * Where a tap on an ad view went down and came up, and the view's size; -999 marks a point not
 * seen.
 */
public class ClickPosition {
    public final int downX;
    public final int downY;
    public final int upX;
    public final int upY;
    public final int width;
    public final int height;

    public ClickPosition(int downX, int downY, int upX, int upY, int width, int height) {
        this.downX = downX;
        this.downY = downY;
        this.upX = upX;
        this.upY = upY;
        this.width = width;
        this.height = height;
    }
}
