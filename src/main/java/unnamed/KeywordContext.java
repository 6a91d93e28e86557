package unnamed;

import java.io.Serializable;

/**
 * The keyword or search a keyword channel page shows ("keyword_data"), with the document it was
 * opened from.
 */
public class KeywordContext implements Serializable {
    /** The keyword's kind, e.g. "micro". */
    public String type;
    public String title;
    public String url;
    public String image;
    public String category;
    public String summary;
    public String channelName;
    public String docId;
    public PushMeta extra;
}
