/*
 * Holds the views of one sports match row. It does not extend RecyclerView.ViewHolder, so its
 * owner must keep it and call bind itself. bind stores a MatchCard and its MatchListCard, loads
 * both team logos, fills the team names, and sets the score or start text and a status badge from
 * the match status. A click on the row opens the match in the news screen and then logs a stat
 * event carrying the channel found for the card's fromId. A click on the status badge only opens
 * the match.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.nightmode.widget.YdTextView;

public class SportsMatchViewHolder {
    /**
     * Holds the list card's fromId after bind, whatever its name suggests; it is an empty string
     * before that.
     */
    private String docId = "";

    private View itemView;

    private YdTextView hostNameView;
    private YdNetworkImageView hostIconView;
    private YdTextView guestNameView;
    private YdNetworkImageView guestIconView;
    private YdTextView matchInfoView;
    private YdTextView matchStatusView;
    private YdTextView reportTypeView;
    private YdTextView sportsTypeView;

    /**
     * Both are set together by bind, and the click listeners read both.
     */
    private MatchCard match;
    private MatchListCard matchDetail;


    public SportsMatchViewHolder(View itemView){
        this.itemView = itemView;

        hostNameView = (YdTextView)itemView.findViewById(R.id.lst_host_name);
        hostIconView = (YdNetworkImageView) itemView.findViewById(R.id.lst_host_icon);
        guestNameView = (YdTextView)itemView.findViewById(R.id.lst_guest_name);
        guestIconView = (YdNetworkImageView) itemView.findViewById(R.id.lst_guest_icon);
        matchInfoView = (YdTextView)itemView.findViewById(R.id.lst_match_info);
        matchStatusView = (YdTextView)itemView.findViewById(R.id.lst_match_status);
        reportTypeView = (YdTextView)itemView.findViewById(R.id.lst_report_type);
        sportsTypeView = (YdTextView)itemView.findViewById(R.id.lst_sports_type);


        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the row's context to be an Activity; the launch comes before
                // the logging.
                NewsActivity.launchActivity((Activity)(SportsMatchViewHolder.this.itemView.getContext()), match, 0, 0, null, null,
                        null, NewsItem.PageType.News, -1, null, null);

                String channelId = "";
                String channelName = "";
                // Looked up by the stored fromId; when no channel matches, the channel id and name
                // stay empty strings.
                Channel channel = ChannelGroupManager.getInstance().findChannel(docId);
                if(channel != null){
                    channelId = channel.channelId;
                    channelName = channel.name;
                }
                // Reads matchDetail, so a bind with a non-null card must already have run.
                new StatEvent.StatEventBuilder(
                        801).
                        setPageId(17).
                        setActionId(1002).
                        setFromId(docId).
                        setChannelId(channelId).
                        setChannelName(channelName).
                        setSessionId(ClientInfoManager.getInstance().sessionId).
                        setGroupId("g181").
                        setLogMeta(matchDetail.logMeta).send();
            }
        });

        // The badge has its own handler, so tapping it opens the match without sending the stat
        // event.
        matchStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    NewsActivity.launchActivity((Activity)(SportsMatchViewHolder.this.itemView.getContext()), match, 0, 0, null, null,
                            null, NewsItem.PageType.News, -1, null, null);
                }
        });

    }

    public void bind(MatchCard item, MatchListCard cardData){
        // If either argument is null, the previous binding stays as it was.
        if(item == null || cardData == null){
            return;
        }

        this.match = item;
        this.matchDetail = cardData;

        // Cached so the row's click listener can use fromId as a plain field.
        docId = matchDetail.fromId;

        loadImage(hostIconView, match.hostLogo, 4);
        loadImage(guestIconView, match.guestLogo, 4);
        hostNameView.setText(match.hostName);
        guestNameView.setText(match.guestName);

        // Pending matches show displayStatus in blue; live and finished matches show host and
        // guest scores, such as "2-1". Any other status leaves the info text and badge from the
        // previous bind.
        if(match.status == MatchCard.STATUS_PENDING){
            matchInfoView.setTextColor(itemView.getContext().getResources().getColor(com.wellatro.ad.R.color.text_blue));
            matchInfoView.setText(match.displayStatus);
            matchStatusView.setText("未开始");
            matchStatusView.setBackgroundResource(R.drawable.live_sports_unstart_btn);
        }else if(match.status == MatchCard.STATUS_LIVE){
            matchInfoView.setText(match.hostScore+"-"+match.guestScore);
            matchStatusView.setBackgroundResource(R.drawable.live_sports_live_btn);
            matchStatusView.setText("Live");
        }else if(match.status == MatchCard.STATUS_FINISHED){
            matchInfoView.setText(match.hostScore+"-"+match.guestScore);
            matchStatusView.setBackgroundResource(R.drawable.live_sports_retrospect_btn);
            matchStatusView.setText("已结束");
        }

        reportTypeView.setText(match.liveTypeLabel);
        sportsTypeView.setText(match.displayName);
    }

    /**
     * Applies center-crop itself and never sets a fixed image size, unlike the album holder's
     * loader.
     */
    private void loadImage(YdNetworkImageView imageView, String url, int type){
        imageView.setVisibility(View.VISIBLE);
        imageView.setmScaleType(ImageView.ScaleType.CENTER_CROP);

        if (HipuApplication.getInstance().shouldDownloadImage() && !TextUtils.isEmpty(url)) {
            // Only URLs starting with "http:" pass true; "https:" URLs pass false.
            if(url.startsWith("http:")){
                imageView.setImageUrl(url, type, true);
            }else{
                imageView.setImageUrl(url, type, false);
            }
        } else {
            imageView.setDefaultImageResId(R.drawable.profile_default);
        }

        imageView.getBackground().setAlpha(0);
    }
}
