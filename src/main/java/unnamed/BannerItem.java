package unnamed;

/**
 * One page of the profile banner: its picture and the link it opens.
 */
public class BannerItem {
    private final String imageUrl;
    private final String link;

    public BannerItem(String imageUrl, String link) {
        this.imageUrl = imageUrl;
        this.link = link;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }
}
