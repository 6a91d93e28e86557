package unnamed;

/**
 * Fetches the hot theme channels, all in one page.
 */
public class HotThemesRequest extends ThemesRequest {
    public HotThemesRequest(RequestListener listener) {
        super(listener, "channel/hot-themes", "hot-themes");
    }
}
