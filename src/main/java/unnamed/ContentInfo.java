/*
 * Holds the content and its news item for the presenter; the content id is the news item's docId.
 */
package unnamed;

public class ContentInfo implements ContentProvider2 {
    /**
     * getType always reports this fixed code, and nothing here changes it.
     */
    private int type = 108;
    private Content content;
    private NewsItem data;
    private String contentId;

    public ContentInfo(Content content, NewsItem data) {
        this.content = content;
        this.data = data;
        // With no news item, contentId stays null.
        if (this.data != null) {
            this.contentId = this.data.docId;
        }

    }

    @Override
    public String getContentId() {
        return this.contentId;
    }

    @Override
    public Content getContent() {
        return this.content;
    }

    @Override
    public int getType() {
        return this.type;
    }

    @Override
    public NewsItem getData() {
        return this.data;
    }
}
