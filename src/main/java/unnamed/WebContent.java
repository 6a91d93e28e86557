package unnamed;

/**
 * What the bar of a web page shows: the page title, a background picture and an advertiser's logo.
 */
public class WebContent implements Content {
    public String title;
    public String backgroundImage;
    public String logo;
}
