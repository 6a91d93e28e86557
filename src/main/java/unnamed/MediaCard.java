package unnamed;

/**
 * A card from a media account, with the account's name, domain and icon.
 */
public class MediaCard extends NewsItem {
    public boolean isWeMedia;
    public String mediaName;
    public String mediaDomain;
    public String mediaIcon;
    public String mediaInfo;
}
