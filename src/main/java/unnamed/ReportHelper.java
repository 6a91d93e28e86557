package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import org.json.JSONObject;

/**
 * Reports a comment, a reply or a user: the user picks a reason and the report goes to the server.
 */
public final class ReportHelper {
    private static final String[] REASONS = {"垃圾广告", "色情低俗", "人身攻击", "违法信息", "其他"};

    private ReportHelper() {
    }

    public static void report(Context context, final boolean isReply, final String id, final String docId) {
        new AlertDialog.Builder(context)
                .setItems(REASONS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new ReportCommentRequest(isReply, id, docId, REASONS[which]).dispatch();
                    }
                })
                .show();
    }

    /** The user's report goes out as ReportUserRequest; the answer shows as a toast. */
    public static void reportUser(Context context, final String utk) {
        new AlertDialog.Builder(context)
                .setItems(REASONS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ReportUserRequest request = new ReportUserRequest(new ReportAnswer());
                        request.setParams(utk, REASONS[which]);
                        request.dispatch();
                    }
                })
                .show();
    }

    public static void showReport(Context context, boolean isReply, String id, String docId) {
        report(context, isReply, id, docId);
    }

    /** Tells whether the server took a report. */
    static class ReportAnswer implements RequestListener {
        @Override
        public void onCancel() {
        }

        @Override
        public void onResult(RequestResult result) {
            ApiResult apiResult = ((ApiRequestTask) result).getResult();
            ToastUtils.showTextToast(apiResult != null && apiResult.isSuccess() ? "举报成功" : "举报失败", false);
        }
    }

    static class ReportCommentRequest extends ApiRequestTask {
        ReportCommentRequest(boolean isReply, String id, String docId, String reason) {
            super(new ReportAnswer());
            apiRequest = new ApiRequest("interact/report-comment");
            name = "report-comment";
            apiRequest.put(isReply ? "reply_id" : "comment_id", id);
            apiRequest.put("docid", docId);
            apiRequest.put("reason", reason);
        }

        @Override
        protected void handleResult(JSONObject result) {
        }
    }
}
