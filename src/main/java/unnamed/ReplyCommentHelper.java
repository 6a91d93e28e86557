/*
 * Handles reply and thumb-up actions in the comment detail view. It sends report events through
 * the data source when one is given, and otherwise falls back to the base class reporting.
 */
package unnamed;

import android.content.ContentValues;
import android.text.TextUtils;

import com.wellatro.news.R;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import unnamed.StatEvent.StatEventBuilder;

public class ReplyCommentHelper extends CommentActionController {
    private VineContract.VineCallback dataSource;

    public ReplyCommentHelper(HipuBasedCommentActivity activity,VineContract.VineCallback dataSource) {
        super(activity);
        this.dataSource = dataSource;
    }

    @Override
    public void writeReply(CommentItem parent, boolean focusOnEdit) {
        // Acts only on a comment with a nickname, because the nickname is needed for the prefilled
        // reply text.
        if(parent != null && !TextUtils.isEmpty(parent.nickname)){
            Analytics.logEvent(activity,"replyComment","inputbox");
            StatEventBuilder builder = null;
            String editor = "";
            String fromid = "";
            ContentValues map = new ContentValues();
            // Channel id and name stay empty strings unless the data source, its channel info and
            // the channel are all present.
            if(dataSource != null && dataSource.getChannelInfo() != null && dataSource.getChannelInfo().source != null){
                Channel channel = dataSource.getChannelInfo().source;
                editor = channel.fromId;
                fromid = channel.name;
                map.put("Reboot",dataSource.getSourceType() == 1);
            }
            builder = StatsReporter2.report(903,getPageId(),card
                    , "inputbox",null,0,map,0,ClientInfoManager.getInstance().sessionId,ClientInfoManager.getInstance().userToken);
            builder.setFromId(editor).setChannelName(fromid).send();
            // Opens the input box for the comment, prefilled with the reply-to text formatted with
            // the nickname.
            onWriteComment(parent,this.activity.getString(R.string.comment_re,parent.nickname) , "CommentDetailActivity_inputbox", false);
        }

    }

    @Override
    protected void reportThumbUp() {
        if(dataSource == null){
            super.reportThumbUp();
        }else {
            StatEventBuilder builder = dataSource.buildReportEvent(card, 902);
            // When the card is null, empty strings are sent for the document, channel and source
            // ids.
            builder.setDocId(card != null ? card.docId : "")
                    .setChannelId(card != null ? card.channelId : "")
                    .setSourceId(card != null ? card.sourceId : "");
                    // A status of 5 marks the event with the push click source.
                    if(isPaidFmLocked() == 5){
                        builder.addParam("click_source","from_push");
                    }
                    builder.send();
        }
    }

    @Override
    protected void reportReplyThumbUp() {
        if(dataSource == null){
            super.reportReplyThumbUp();
        }else{
            // A status of 2 sends the event with the card ids; any other status tags it with the
            // dialog source instead and adds the push source when the status is 5.
            if(isPaidFmLocked() == 2) {
                Analytics.logAction(activity, "thumbUpReply");
                dataSource.buildReportEvent(card, 902)
                        .setDocId(card != null ? card.docId : "")
                        .setChannelId(card != null ? card.channelId : "")
                        .setSourceId(card != null ? card.sourceId : "").send();
            }else {
                Analytics.logAction(activity, "thumbUpReply");
                StatEventBuilder builder = dataSource.buildReportEvent(card,902).addParam("from","dialog");
                if(isPaidFmLocked() == 5){
                    builder.addParam("click_source","from_push");
                }
                builder.send();
            }

        }
    }
}
