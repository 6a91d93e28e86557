/*
 * Choose presenter that shows the caller's items and logs under card_answer. Besides the base
 * report, it splits enabled items by link url, interest or fromid compared without case, and adds
 * their image urls as two comma lists.
 */
package unnamed;

import java.util.ArrayList;

public class CardChoosePresenter extends BaseChoosePresenter {

    private String interestType = "interest";
    private String fromIdType = "fromid";

    public CardChoosePresenter(ChooseContract.ChooseView view) {
        super(view);
        this.answerKey = "card_answer";
    }

    /**
     * Copies shareDatas into items but hands the caller's list, not the copy, to the view; a null
     * shareDatas throws in addAll.
     */
    public void loadItems(ArrayList<ShareConfig> shareDatas) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.clear();
        items.addAll(shareDatas);
        this.view.setData(shareDatas);
    }

    /**
     * Example: enabled items (interest, 11), (FROMID, 22) and (interest, 33) give card_interest
     * "11,33" and card_fromid "22"; an item with any other link url goes in neither. Nothing is
     * added when items is empty.
     */
    @Override
    public void appendExtraParams(LogParams params) {
        if(items != null && !items.isEmpty()) {
            StringBuilder idBuilder = new StringBuilder();
            StringBuilder channelBuilder = new StringBuilder();
            boolean isIdFirst = true;
            boolean isChannelFirst = true;
            for (ShareConfig item : items) {
                if (item.isEnabled()&& interestType.equalsIgnoreCase(item.getLinkUrl())) {
                    if (isIdFirst) {
                        idBuilder.append(item.getImageUrl());
                        isIdFirst = false;
                    } else {
                        idBuilder.append(",");
                        idBuilder.append(item.getImageUrl());
                    }
                }
                if (item.isEnabled()&& fromIdType.equalsIgnoreCase(item.getLinkUrl())){
                    if (isChannelFirst) {
                        channelBuilder.append(item.getImageUrl());
                        isChannelFirst = false;
                    } else {
                        channelBuilder.append(",");
                        channelBuilder.append(item.getImageUrl());
                    }
                }
            }
            params.put("card_interest",idBuilder.toString());
            params.put("card_fromid",channelBuilder.toString());
        }
    }

}
