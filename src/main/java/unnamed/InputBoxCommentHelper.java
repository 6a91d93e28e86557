/*
 * Handles comment-box actions for the comment list, with replies turned off. It reports the
 * card-bound event and the write-click event, and fills in channel details from the data source
 * when it has them.
 */
package unnamed;

import android.content.ContentValues;

import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import unnamed.StatEvent.StatEventBuilder;

public class InputBoxCommentHelper extends BaseCommentController{
    private VineContract.VineCallback dataSource;

    @Override
    public boolean isReplyDisabled() {
        // Always true, so this helper never offers replying.
        return true;
    }

    public InputBoxCommentHelper(HipuBasedCommentActivity activity,VineContract.VineCallback dataSource) {
        super(activity);
        this.dataSource = dataSource;
    }

    @Override
    public void onCardBound(NewsItem card) {
        if(dataSource != null){
            // Event 903 tagged with the comment-icon location; skipped when no data source was
            // given.
            dataSource.buildReportEvent(card,903).setLocation("commentIcon").send();
        }
    }

    @Override
    public void reportWriteClick(boolean anonymous) {
        String editor = "";
        String fromid = "";
        ContentValues map = new ContentValues();
        // Every link in the chain is checked, so a missing data source, channel info or channel
        // leaves both fields as empty strings.
        if(dataSource != null && dataSource.getChannelInfo() != null && dataSource.getChannelInfo().source != null){
            Channel channel = dataSource.getChannelInfo().source;
            editor = channel.fromId;
            fromid = channel.name;
            map.put("Reboot",dataSource.getSourceType() == 1);
        }

        // Sends event 912 for the input box with the session id and user token of the client-info
        // singleton.
        StatEventBuilder builder = StatsReporter2.report(912,getPageId(),card
                , "inputbox",null,0,null,0,ClientInfoManager.getInstance().sessionId,ClientInfoManager.getInstance().userToken);
        builder.setFromId(editor).setChannelName(fromid).send();
    }

}
