/*
 * Shows a small popup of share, copy, delete and report actions above a comment row and carries
 * out the chosen action. show records the comment, picks the visible buttons, sizes the window to
 * its content and anchors it. onClick then acts on that stored comment, sends analytics and stats,
 * tells the MenuActionListener and dismisses the popup. Delete is asynchronous: a
 * DelCommentRequest is queued on the activity, and its result arrives in deleteCallback, which
 * reports success to the listener.
 */
package unnamed;

import android.content.ContentValues;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;

@NBSInstrumented
public class CommentPopupMenu implements View.OnClickListener {
    private final HipuBasedCommentActivity activity;
    private final View menuView;
    private PopupWindow popupWindow;
    private final View shareButton;
    private final View copyButton;
    private final View deleteButton;
    private final View accuseButton;
    private final View deleteDivider;
    private final View copyDivider;
    private final View accuseDivider;
    private MenuActionListener menuListener;
    private final String sourceId;

    public interface MenuActionListener{
        /**
         * action is the id of the pressed button view, for example R.id.deleteBtn after a
         * successful delete.
         */
        void onAction(int action, CommentItem info);
    }


    public CommentPopupMenu(HipuBasedCommentActivity activity, String sourceId){
        this.activity = activity;
        this.sourceId = sourceId;
        menuView = LayoutInflater.from(this.activity).inflate(R.layout.comment_popup_menu, null);
        popupWindow = new PopupWindow(menuView);
        // Not focusable, so the underlying activity keeps input focus while the popup shows.
        popupWindow.setFocusable(false);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(this.activity.getResources().getColor(R.color.transparent)));
        shareButton = menuView.findViewById(R.id.shareBtn);
        shareButton.setOnClickListener(this);
        copyButton = menuView.findViewById(R.id.copyBtn);
        copyButton.setOnClickListener(this);
        deleteButton = menuView.findViewById(R.id.deleteBtn);
        deleteButton.setOnClickListener(this);
        accuseButton = menuView.findViewById(R.id.accuse_Btn);
        accuseButton.setOnClickListener(this);
        copyDivider = menuView.findViewById(R.id.copyDivider);
        deleteDivider = menuView.findViewById(R.id.deleteDivider);
        accuseDivider = menuView.findViewById(R.id.accuse_divider);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int buttonId = v.getId();
        if(buttonId == R.id.shareBtn){
            Analytics.onEvent(activity, "shareComment", "popup");
            StatsReporter2.reportEvent(906, activity.getPageEnumId(), null, "popup", null, 0, null, 0, ClientInfoManager.getInstance().sessionId, ClientInfoManager.getInstance().userToken);
            activity.onShareClicked(v, activity.mCard);
            if(menuListener!=null){
                // The listener gets the stored comment, although sharing itself uses the
                // activity's card.
                menuListener.onAction(R.id.shareBtn, comment);
            }
        } else if(buttonId == R.id.copyBtn){
            ViewClipboardUtils.copyText(comment.content);
            ToastUtil.show(activity, R.string.comment_copy_clipboard);
            Analytics.onEvent(activity, "copyComment", activity.getActionSrc());
            StatsReporter2.reportEvent(905, activity.getPageEnumId(), null, activity.getActionSrc(), null, 0, null, 0, ClientInfoManager.getInstance().sessionId, ClientInfoManager.getInstance().userToken);
            if(menuListener!=null){
                menuListener.onAction(R.id.copyBtn, comment);
            }
        } else if(buttonId == R.id.deleteBtn){
            // Without a network the popup stays open: the method returns before dismiss, so it
            // closes the click trace itself first.
            if (!NetworkUtils.isNetworkConnected()) {
                ToastUtils.showNetworkErrorToast();
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            DelCommentRequest req = new DelCommentRequest(deleteCallback);
            // A comment without a parent is deleted as a top-level comment and any other entry as
            // a reply, both under sourceId.
            if(comment.parent == null) {
                req.setCommentParams(sourceId, comment.id);
            } else {
                req.setReplyParams(sourceId, comment.id);
            }
            // The request is registered with the activity before dispatch, and the popup is
            // dismissed right after, so its result is handled only in deleteCallback.
            activity.addTaskToList(req);
            req.dispatch();
            Analytics.onEvent(activity, "deleteComment", activity.getActionSrc());

            ContentValues commentValues = new ContentValues();
            commentValues.put("commentid", comment.id);
            StatsReporter2.reportEvent(907, activity.getPageEnumId(), null, null, sourceId, 0, commentValues, 0, ClientInfoManager.getInstance().sessionId, ClientInfoManager.getInstance().userToken);
        } else if (buttonId == R.id.accuse_Btn){
            boolean isComment = true;
            // An entry counts as a reply only when both replyId and replyToId are set; then its
            // replyId is reported, otherwise its id.
            if(!TextUtils.isEmpty(comment.replyId) && !TextUtils.isEmpty(comment.replyToId)){
                isComment = false;
            }
            String id = isComment ? comment.id : comment.replyId;
            ReportHelper.report(activity, !isComment, id, sourceId);
            new StatEvent.StatEventBuilder(801).addParam("long_push_report",id).send();
        }
        // Reached by every path except the offline delete, so the popup closes after each action.
        dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }

    private CommentItem comment;

    public void dismiss(){
        popupWindow.dismiss();
    }

    public void show(View targetView, int itemHeight, CommentItem info, boolean simpleMenu){
        if(!activity.isFinishing()) {
            this.comment = info;
            // Deletable comments show delete instead of report, and all others show report.
            if(info.deletable) {
                deleteButton.setVisibility(View.VISIBLE);
                deleteDivider.setVisibility(View.VISIBLE);
                accuseButton.setVisibility(View.GONE);
                accuseDivider.setVisibility(View.GONE);
            } else {
                deleteButton.setVisibility(View.GONE);
                deleteDivider.setVisibility(View.GONE);
                accuseButton.setVisibility(View.VISIBLE);
                accuseDivider.setVisibility(View.VISIBLE);
            }
            // A simple menu shows only the delete button, whatever deletable says, with no
            // dividers.
            if (simpleMenu) {
                shareButton.setVisibility(View.GONE);
                copyButton.setVisibility(View.GONE);
                deleteButton.setVisibility(View.VISIBLE);
                copyDivider.setVisibility(View.GONE);
                deleteDivider.setVisibility(View.GONE);
                accuseButton.setVisibility(View.GONE);
                accuseDivider.setVisibility(View.GONE);
            } else {
                shareButton.setVisibility(View.VISIBLE);
                copyButton.setVisibility(View.VISIBLE);
                copyDivider.setVisibility(View.VISIBLE);
                deleteDivider.setVisibility(info.deletable ? View.VISIBLE : View.GONE);
            }
            // Measuring with 0 specs, which are UNSPECIFIED, gives the content's natural size, and
            // that becomes the window size.
            menuView.measure(0, 0);
            popupWindow.setWidth(menuView.getMeasuredWidth());
            popupWindow.setHeight(menuView.getMeasuredHeight());
            int offsetX = (targetView.getWidth() - popupWindow.getWidth()) / 2;
            // Shifts the popup up by the item height, its own height and 10 dp to center it above
            // the item. For example, a target width of 1080, a 600 by 120 popup and an itemHeight
            // of 200 at density 3 give offsets of 240 and -350.
            int offsetY = -itemHeight - popupWindow.getHeight() - (int) (ScreenUtil.getDensity() * 10);
            popupWindow.showAsDropDown(targetView, offsetX, offsetY);
        }
    }

    private final RequestListener deleteCallback = new RequestListener() {
        @Override
        public void onFinished(RequestResult result) {
            // Results of other request types are ignored.
            if (result instanceof DelCommentRequest) {
                boolean success = ((DelCommentRequest)result).getResult().isSuccess();
                if(success){
                    // On success, both the listener call and the success toast depend on a
                    // listener being set; a failure shows a server-error toast.
                    if(menuListener!=null){
                        menuListener.onAction(R.id.deleteBtn, comment);
                        ToastUtils.showStringResToast(R.string.delete_comment_success, true);
                    }
                } else {
                    ToastUtils.showStringResToast(com.wellatro.ad.R.string.server_error, false);
                }
            }
        }
        @Override
        public void onCancel() {
        }
    };

    public void setMenuListener(MenuActionListener menuListener){
        this.menuListener = menuListener;
    }
}
