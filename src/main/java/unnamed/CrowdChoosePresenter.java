/*
 * Choose presenter for crowd options taken from InterestSplashManager's interests, logged under
 * crowd_answer with log name CrowdChoose. It reports each option by image url instead of subtitle
 * and posts AnswerDoneEvent after every submit.
 */
package unnamed;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CrowdChoosePresenter extends BaseChoosePresenter {

    public CrowdChoosePresenter(ChooseContract.ChooseView view) {
        super(view);
        this.answerKey = "crowd_answer";
        this.logName = "CrowdChoose";
    }

    public void loadItems(ArrayList<ShareConfig> shareDatas) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.clear();
        items.addAll(InterestSplashManager.getInstance().getInterests());
        this.view.setData(items);
    }

    /**
     * Same joining as the base but over image urls, e.g. enabled urls 7 and 9 give "7,9"; null for
     * no items and empty when none is enabled.
     */
    @Override
    protected String getSelectedIds() {
        String value = null;
        if (items == null || items.isEmpty()) {
            return value;
        }
        StringBuilder sb = new StringBuilder();
        boolean isFirst = true;
        for (ShareConfig item : items) {
            if (item.isEnabled()) {
                if (isFirst) {
                    sb.append(item.getImageUrl());
                    isFirst = false;
                } else {
                    sb.append(',');
                    sb.append(item.getImageUrl());
                }
            }
        }
        return sb.toString();
    }

    /**
     * The event is posted even when items are empty and the base submit did nothing.
     */
    @Override
    public void submitAnswer(long loadDuration, String question) {
        super.submitAnswer(loadDuration, question);
        EventBus.getDefault().post(new AnswerDoneEvent());
    }

}
