/*
 * Request carrying a doc and its context. of fills a new NewsItem via copyFrom and reads title and
 * subtitle from that copy, not from the caller's instance.
 */
package unnamed;

public class DocRequest {
    public NewsItem doc;
    public int mode;
    public String source;
    public String title;
    public String subtitle;

    public static DocRequest of(NewsItem doc, int mode, String source) {
        DocRequest request = new DocRequest();
        NewsItem neu = new NewsItem();
        neu.copyFrom(doc, true);
        request.doc = neu;
        request.mode = mode;
        request.source = source;
        request.title = neu.title;
        request.subtitle = neu.subtitle;
        return request;
    }
}
