/*
 * Holds the back-button bubble state read from a push-info response, with fluent setters that each
 * return this so a caller can set several fields in one chained expression. Fields start as false,
 * empty strings and zero, and the setters store whatever they are given without checks, a null
 * string included.
 */
package unnamed;

public class BubbleInfo {
    private boolean hasGetPushMoreInfo = false;
    private boolean showBubble = false;
    private String bubbleContent = "";
    private String bubbleType = "";
    private boolean bubbleBucket = false;
    private int showTips = 0;

    /**
     * Re-applies through the setters the same defaults the field initializers already give, so a
     * new instance shows no bubble, has empty content and type, and zero tips.
     */
    public BubbleInfo() {
        setHasGetPushMoreInfo(false)
                .setShowBubble(false)
                .setBubbleContent("")
                .setBubbleType("")
                .setShowTips(0)
                .setBubbleBucket(false);
    }

    public BubbleInfo setHasGetPushMoreInfo(boolean hasGetPushMoreInfo) {
        this.hasGetPushMoreInfo = hasGetPushMoreInfo;
        return this;
    }

    public BubbleInfo setShowBubble(boolean showBubble) {
        this.showBubble = showBubble;
        return this;
    }

    public BubbleInfo setBubbleContent(String bubbleContent) {
        this.bubbleContent = bubbleContent;
        return this;
    }

    public BubbleInfo setBubbleType(String bubbleType) {
        this.bubbleType = bubbleType;
        return this;
    }

    public BubbleInfo setShowTips( int showTips) {
        this.showTips = showTips;
        return this;
    }

    public BubbleInfo setBubbleBucket(boolean bubbleBucket) {
        this.bubbleBucket = bubbleBucket;
        return this;
    }

    public boolean getHasGetPushMoreInfo() {
        return hasGetPushMoreInfo;
    }

    public boolean isShowBubble() {
        return showBubble;
    }

    public String getBubbleContent() {
        return bubbleContent;
    }

    public String getBubbleType() {
        return bubbleType;
    }

    public boolean isBubbleBucket() {
        return bubbleBucket;
    }

    public int getShowTips() {
        return showTips;
    }

    @Override
    public String toString() {
        // One name=value pair per line with no trailing newline; a fresh instance ends with the
        // line showTips=0.
        return  "hasGetPushMoreInfo=" + hasGetPushMoreInfo + "\n"
                + "showBubble=" + showBubble + "\n"
                + "bubbleContent=" + bubbleContent + "\n"
                + "bubbleBucket=" + bubbleBucket + "\n"
                + "showTips=" + showTips;
    }
}
