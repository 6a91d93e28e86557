package unnamed;

/**
 * The picture of the article page that was tapped: its url, its place among the page's pictures
 * and where each picture sits on the page.
 */
public class SlideImageInfo {
    public final String url;
    public final int index;
    public final int total;
    public final int[] positions;

    public SlideImageInfo(String url, int index, int total, int[] positions) {
        this.url = url;
        this.index = index;
        this.total = total;
        this.positions = positions;
    }
}
