/*
 * The content, news item, id and type that the presenter reads.
 */
package unnamed;

public interface ContentProvider2 {
    String getContentId();

    Content getContent();

    int getType();

    NewsItem getData();
}
