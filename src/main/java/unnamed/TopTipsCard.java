package unnamed;

import java.io.Serializable;

/**
 * 顶部提示
 */

public class TopTipsCard extends NewsItem implements Serializable {
    /**
     * Not parsed from JSON; card type and layout type are fixed here.
     */
    public TopTipsCard() {
        this.cardType = "discover_top_tips_card";
        this.layoutType = 120;
    }
}
