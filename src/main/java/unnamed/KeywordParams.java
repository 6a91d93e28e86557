package unnamed;

/**
 * The request of a keyword or search channel page: the word it shows, with its type, and the
 * group and channel it was searched from. Values left null are not sent.
 */
public class KeywordParams extends SearchRequest2 {
    public String groupId;
    public String groupFromId;
    public String channelId;
    public String display;
    public String wordId;
    public String wordType;
    public String ctype;
    public String actionSource;

    /** The page's keyword is its title (else its keyword), of the page's type and category. */
    public static KeywordParams fromContext(Document context) {
        KeywordParams params = new KeywordParams();
        if (context != null) {
            params.display = context.title != null ? context.title : context.keyword;
            params.wordType = context.type;
            params.ctype = context.category;
        }
        return params;
    }
}
