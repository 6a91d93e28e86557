/*
 * Choose presenter for a two-option gender question that, beyond the base report, sends the chosen
 * value to the server with SetGenderApi. It waits for both the request to end and a 2000 ms timer
 * before calling its listener, so the screen stays up at least that long. Two flags record which
 * side has finished, and whichever finishes second calls onFinished.
 */
package unnamed;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class GenderChoosePresenter extends BaseChoosePresenter {

    private final String[] genderOptions = new String[]{"male", "female"};
    /**
     * Minimum wait in milliseconds before the listener may fire.
     */
    private long delayMillis = 2000;
    private boolean timerDone = false;
    private boolean requestDone = false;
    GenderFinishListener listener = null;

    public GenderChoosePresenter(ChooseContract.ChooseView view) {
        super(view);
        this.answerKey = "gender_answer";
        this.logName = "GenderChoose";
    }

    /**
     * Option subtitles are the raw values male and female, which are also what getSelectedIds
     * sends.
     */
    public void loadItems(ArrayList<ShareConfig> shareDatas) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.clear();
        for (String gender : genderOptions) {
            ShareConfig shareConfig = new ShareConfig();
            shareConfig.setSubtitle(gender);
            items.add(shareConfig);
        }
        this.view.setData(items);
    }

    @Override
    public void submitAnswer(long loadDuration, String question) {
        // The value is sent as is: one option, both joined with a comma, an empty string when none
        // is enabled, or null when items is empty.
        super.submitAnswer(loadDuration, question);
        submitGender(getSelectedIds());
        BackgroundExecutor.runDelayed(new Runnable() {
            @Override
            public void run() {
                timerDone = true;
                if (listener != null && requestDone) {
                    listener.onFinished();
                }
            }
        }, delayMillis);
    }

    private void submitGender(String gender) {
        SetGenderApi api = new SetGenderApi(gender, new RequestListener() {
            @Override
            public void onFinish(RequestResult requestResult) {
                onSubmitDone();
            }

            @Override
            public void onCancel() {
                onSubmitDone();
            }
        });
        api.dispatch();
    }

    /**
     * Runs on finish and cancel alike, so a cancelled request still ends the wait, and
     * AnswerDoneEvent is posted either way.
     */
    private void onSubmitDone() {
        EventBus.getDefault().post(new AnswerDoneEvent());
        requestDone = true;
        if (listener != null && timerDone) {
            listener.onFinished();
        }
    }

    public void setListener(GenderFinishListener listener) {
        this.listener = listener;
    }

    public interface GenderFinishListener {

        void onFinished();

    }

}
