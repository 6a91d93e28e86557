/*
 * Non-content wide-divider item with a private constructor. Its docId has the form
 * type_cardTime_index, for example fake_wide_divider_<time>_0 for the static instance.
 */
package unnamed;

public class FakeWideDivider extends NewsItem {
    private static FakeWideDivider mLastDivider = new FakeWideDivider(0);
    private static int instanceIndex = 0;

    private FakeWideDivider(int responseIndex) {
        this.cardType = "fake_wide_divider";
        initCardTime();
        this.docId = this.cardType + "_" + String.valueOf(this.cardTime) + "_"
                + String.valueOf(responseIndex);
    }

}
