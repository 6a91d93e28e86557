/*
 * Non-content divider item. Its docId joins the fixed card type, the cardTime set by initCardTime
 * and the response index.
 */
package unnamed;

public class FakeNarrowDivider extends NewsItem {
    private static FakeNarrowDivider mLastDivider = new FakeNarrowDivider(0);
    private static int instanceIndex = 0;

    private FakeNarrowDivider(int responseIndex) {
        cardType = "fake_narrow_divider";
        initCardTime();
        docId = cardType + "_" + String.valueOf(cardTime) + String.valueOf(responseIndex);
    }

}
