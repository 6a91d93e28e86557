/*
 * Downloads the interest question for the splash screen and stores it through
 * InterestSplashManager. handleResult reads data.question.text as the question and
 * data.question.options as the answers, skipping blank options. It saves only when both a question
 * and at least one answer were found.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class InterestQuestionApi extends ApiRequestTask {
    private String question;
    private ArrayList<String> options = new ArrayList<>(); // 记录回答答案

    public InterestQuestionApi(RequestListener requestListener) {
        super(requestListener);
        apiRequest = new ApiRequest("bucket/get-splash-interest");
        name = "get-splash-interest";
    }

    @Override
    protected void handleResult(JSONObject jsonObject) {
        if (jsonObject != null) {
            JSONObject data = jsonObject.optJSONObject("data");
            if (data != null) {
                JSONObject questionJson = data.optJSONObject("question");
                if (questionJson != null) {
                    question = questionJson.optString("text");
                    JSONArray answers = questionJson.optJSONArray("options");
                    if (answers != null) {
                        int length = answers.length();
                        for (int i = 0; i < length; i++) {
                            String answer = answers.optString(i);
                            // Blank options are skipped; for example, three options with one empty
                            // string yield two answers.
                            if (!TextUtils2.isEmpty(answer)) {
                                options.add(answer);
                            }
                        }
                    }
                }
            }
            // Saving is skipped entirely when either part is missing, so a partial response never
            // replaces a stored question.
            if (!TextUtils2.isEmpty(question) && !options.isEmpty()) {
                InterestSplashManager.getInstance().saveQuestion(question, options);
            }
        }
    }
}
