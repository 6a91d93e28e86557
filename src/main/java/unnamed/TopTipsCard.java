package unnamed;

import java.io.Serializable;

/**
 * 顶部提示
 */

public class TopTipsCard extends NewsItem implements Serializable {
    /**
     * Not parsed from JSON; card type and layout type are fixed here. The layout type is the type
     * code that CardListBuilder picks the card's view by (120, the discover tip card).
     */
    public TopTipsCard() {
        this.cardType = "discover_top_tips_card";
        this.type = 120;
    }
}
