/*
 * Holds the selectable ShareConfig options for a choose screen and reports the user's answer.
 * Subclasses fill items and pass them to the view. The view reads and toggles them through the
 * data-source methods, and each item's enabled flag is its selection state. submitAnswer and
 * finishAnswer read that state, build a comma-joined id string, log an analytics event and
 * dispatch a log request. submitAnswer also saves the answer as JSON and marks the interest step
 * done when something is selected. Subclasses set answerKey and logName to change the logged key
 * and log name.
 */
package unnamed;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@NBSInstrumented
public abstract class BaseChoosePresenter implements ChooseContract.ChooseDataSource {

    /**
     * Shared with subclasses, which clear and refill it in loadItems; an item's enabled flag
     * doubles as its selected flag.
     */
    protected ArrayList<ShareConfig> items = new ArrayList<>();
    protected String answerKey = "interest_answer";
    protected String logName = "InterestChoose";
    /**
     * Indexed by selectType minus one, so selectType must be 1, 2 or 3: 1 is select_submit, 2 is
     * select_no_submit, 3 is no_select_submit.
     */
    private final String[] selectTypeNames = {"select_submit", "select_no_submit", "no_select_submit"};
    ChooseContract.ChooseView view;

    public BaseChoosePresenter(ChooseContract.ChooseView view) {
        this.view = view;
    }

    /**
     * Joins the subtitle of each enabled item with commas, in list order; e.g. enabled subtitles a
     * and c give "a,c". Returns null for a null or empty list and an empty string when nothing is
     * enabled.
     */
    protected String getSelectedIds() {
        String value = null;
        if (items != null && !items.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            boolean isFirst = true;
            for (ShareConfig item : items) {
                if (item.isEnabled()) {
                    if (isFirst) {
                        sb.append(item.getSubtitle());
                        isFirst = false;
                    } else {
                        sb.append(',');
                        sb.append(item.getSubtitle());
                    }
                }
            }
            value = sb.toString();
        }
        return value;
    }

    @Override
    public boolean hasSelection() {
        if (items == null || items.isEmpty()) {
            return false;
        }
        for (ShareConfig item : items) {
            if (item.isEnabled()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public ShareConfig getItem(int position) {
        return isValidIndex(position) ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void setItemSelected(int position, boolean selected) {
        if (isValidIndex(position)) {
            items.get(position).setEnabled(selected);
        }
    }

    /**
     * Does nothing when there are no items. With a selection it stores the answer JSON, reports
     * type 1 and marks the interest step selected; otherwise it reports type 3.
     */
    public void submitAnswer(long loadDuration, String question) {
        if (items != null && !items.isEmpty()) {
            boolean hasSelection = hasSelection();
            String ids = getSelectedIds();
            if (hasSelection) {
                JSONObject jsonObj = new JSONObject();
                try {
                    jsonObj.put(answerKey, ids);
                } catch (Exception e) {
                    // A failed put leaves nothing to save, but the report below still goes out.
                    jsonObj = null;
                }
                if (jsonObj != null) {
                    String refreshMessage = !(jsonObj instanceof JSONObject) ? jsonObj.toString() : NBSJSONObjectInstrumentation.toString(jsonObj);
                    InterestSplashManager.getInstance().saveRefreshMessage(refreshMessage);
                }
                reportAnswer(loadDuration, 1, question, ids);
                InterestSplashManager.getInstance().markInterestSelected();
            } else {
                reportAnswer(loadDuration, 3, question, ids);
            }
        }
    }

    /**
     * Unlike submitAnswer, this runs even on an empty list and saves nothing: a selection reports
     * type 2, none reports type 3, and ids may be null here.
     */
    public void finishAnswer(long loadDuration, String question) {
        boolean hasSelection = hasSelection();
        String ids = getSelectedIds();
        if (hasSelection) {
            reportAnswer(loadDuration, 2, question, ids);
        } else {
            reportAnswer(loadDuration, 3, question, ids);
        }
    }

    /**
     * Sends the answer twice: an analytics event carrying only the type name, then a log request
     * built from the shared fields plus whatever appendExtraParams adds.
     */
    private void reportAnswer(long loadDuration, int selectType, String question, String ids) {
        final Map<String, String> kv = new HashMap<>();
        kv.put("InterestChooseType", selectTypeNames[selectType - 1]);
        Analytics.onEvent(null, "SplashInterestChooseLog", kv);
        LogParams params = new LogParams();
        fillLogParams(params, answerKey, loadDuration, selectType, question, ids);
        appendExtraParams(params);
        SplashInterestLogApi splashInterestLogApi = new SplashInterestLogApi(params, logName);
        splashInterestLogApi.dispatch();
    }

    private void fillLogParams(LogParams params, String answerKey, long loadDuration, int selectType, String question, String ids) {
        params.put("pageLoadDuration", loadDuration);
        params.put("InterestChooseType", selectType);
        params.put("interest_question", question);
        params.put(answerKey, ids);
    }

    /**
     * Hook for subclasses to add fields to the log request; the base adds nothing.
     */
    public void appendExtraParams(LogParams params) {

    }

    /**
     * Also guards against a null list, so out of range getItem returns null and setItemSelected
     * does nothing.
     */
    private boolean isValidIndex(int index) {
        return items != null && index >= 0 && index < items.size();
    }

}
