/*
 * Binds one audio item of an audio card into a list row and keeps the row's title colour in step
 * with the shared audio player. A click builds a one-card playlist that starts at this item and
 * hands it to the player service from the AudioServiceHost. When the player already has an item
 * loaded, the click stops it first. At bind time the holder registers as the service's status
 * callback, or with the host when there is no service yet, so later status changes recolour the
 * title and may run the pending action passed to bind.
 */
package unnamed;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.extensions.audio.service.AudioPlayerService;
import com.wellatro.nightmode.widget.YdImageView;

import java.math.BigDecimal;
import java.util.ArrayList;

public class AudioNewsViewHolder extends RecyclerView.ViewHolder implements AudioPlayerService.StatusCallback {
    public int itemType = 101;
    private TextView titleView;
    private YdImageView tryIcon;
    private YdImageView payIcon;
    Activity activity;
    AudioServiceHost audioHost;
    AudioCard news;
    Runnable pendingAction = null;
    private boolean isHighlighted = false;
    AudioCard.AudioItem newsInfo;
    /**
     * Each branch pairs the NBSEventTraceEngine enter call with exactly one exit call. Nothing is
     * played when the title has no context, when ClickThrottle.isClickTooFrequent(1000L) reports
     * true, or when there is no host or service.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            if (titleView.getContext() == null) {
                NBSEventTraceEngine.onClickEventExit();
            } else if (ClickThrottle.isClickTooFrequent(1000L)) {
                NBSEventTraceEngine.onClickEventExit();
            } else {
                if (audioHost != null) {
                    // playType compares links, not titles: 0 when nothing is loaded, 1 when the
                    // loaded item's link equals this card's link ignoring case, and 2 for any
                    // other loaded item.
                    int playType = 0;
                    AudioPlayerService service = audioHost.getAudioService();
                    if (service != null) {
                        FeedItem lastPlay = service.getAudio();
                        if (lastPlay == null) {
                            playType = 0;
                        } else if (news.link.equalsIgnoreCase(lastPlay.link)) {
                            playType = 1;
                        } else {
                            playType = 2;
                        }
                        // Every case installs the same one-card playlist, and only cases 1 and 2
                        // call stop(true) before it. The start index is newsInfo's position in the
                        // card's audioItems, so with items [a, b, c] and newsInfo b it is 1;
                        // indexOf gives -1 when newsInfo is not among them.
                        switch (playType) {
                            case 0:
                                ArrayList<AudioCard> newsList = new ArrayList<>();
                                newsList.add(news);
                                service.setPlayList(new ArticlePlaylist(newsList, news.audioItems.indexOf(newsInfo)));
                                StatsReporter2.reportAction(101, 34, 101, (String) null);
                                Analytics.recordEvent(null, "audioPlayer", "relatedAudioInCase0");
                                break;
                            case 1:
                            case 2:
                                service.stop(true);
                                ArrayList<AudioCard> newsList1 = new ArrayList<>();
                                newsList1.add(news);
                                service.setPlayList(new ArticlePlaylist(newsList1, news.audioItems.indexOf(newsInfo)));
                                if (playType == 1) {
                                    StatsReporter2.reportAction(101, 34, 101, (String) null);
                                    Analytics.recordEvent(null, "audioPlayer", "relatedAudioInCase1");
                                    break;
                                } else {
                                    StatsReporter2.reportAction(101, 34, 101, (String) null);
                                    Analytics.recordEvent(null, "audioPlayer", "relatedAudioInCase2");
                                    break;
                                }
                        }
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        }
    };

    @Override
    public void onError(int i, String error) {
    }

    @Override
    public Activity getAudioRunActivity() {
        return activity;
    }

    @Override
    public void onStatusChanged(int oldStatus, int newStatus) {
        boolean isCurAudioItem = isCurrentAudio();
        // The pending action runs only for the current item, and only when the new status is 3 or
        // when it is 4 coming from 0. The action is not cleared here, so each qualifying status
        // change runs it again.
        if (isCurAudioItem && this.pendingAction != null && newStatus == 3) {
            this.pendingAction.run();
        } else if (isCurAudioItem && this.pendingAction != null && newStatus == 4 && oldStatus == 0) {
            this.pendingAction.run();
        }
        // Forcing 0 for rows that are not playing makes updateTitleColor choose the normal or
        // night colour instead of blue.
        if (!isCurAudioItem) {
            newStatus = 0;
        }
        updateTitleColor(newStatus);
    }

    public AudioNewsViewHolder(View itemView) {
        super(itemView);
        this.titleView = (TextView) itemView.findViewById(R.id.news_title);
        this.tryIcon = (YdImageView) itemView.findViewById(R.id.try_icon);
        this.payIcon = (YdImageView) itemView.findViewById(R.id.pay_icon);
        itemView.findViewById(R.id.relatedNews).setOnClickListener(this.clickListener);
    }

    /**
     * Must run before any click or status callback, since both read newsInfo, news and audioHost
     * set here. audioHost must not be null, and highlighting is taken from the card's
     * highlightInfo being non-null.
     */
    public void bind(Activity activity, AudioCard.AudioItem newsInfo, AudioCard card, AudioServiceHost audioHost, boolean isHighlighted, Runnable pendingAction) {
        int i = 0;
        this.activity = activity;
        this.newsInfo = newsInfo;
        this.titleView.setText(newsInfo.title);
        // With no tryText both badges are hidden. Otherwise exactly one shows: the try icon for a
        // trial item and the pay icon for a non-trial one (0 is View.VISIBLE, 8 is View.GONE).
        if (TextUtils.isEmpty(newsInfo.tryText)) {
            this.payIcon.setVisibility(8);
            this.tryIcon.setVisibility(8);
        } else {
            this.payIcon.setVisibility(newsInfo.isTrial ? 8 : 0);
            YdImageView ydImageView = this.tryIcon;
            if (!newsInfo.isTrial) {
                i = 8;
            }
            ydImageView.setVisibility(i);
        }
        this.audioHost = audioHost;
        this.news = card;
        this.pendingAction = pendingAction;
        this.isHighlighted = this.news.highlightInfo != null;
        // With a service present, the holder registers as its callback and paints the current
        // state at once, and the pending action runs immediately when this item is playing. A
        // status counts only for the current item, so status 3 on another item's row still gives
        // the idle colour. Without a service, the holder is handed to the host through
        // addStatusListener instead.
        if (audioHost.getAudioService() != null) {
            audioHost.getAudioService().registerCallback(this);
            int status = audioHost.getAudioService().getStatus();
            if (status == 0 || !isCurrentAudio()) {
                status = 0;
            }
            updateTitleColor(status);
            if (isCurrentAudio() && this.pendingAction != null) {
                this.pendingAction.run();
                return;
            }
            return;
        }
        audioHost.addStatusListener(this);
    }

    /**
     * Checks whether the existing playing audio and the audio in this ViewHolder are the same or not.
     * @return true or false
     */
    private boolean isCurrentAudio() {
        // True only when the service has an item with a non-empty title equal to newsInfo.docTitle
        // ignoring case. A null host, service, item or newsInfo gives false.
        boolean result = false;
        if (audioHost != null) {
            AudioPlayerService service = this.audioHost.getAudioService();
            if (service != null) {
                FeedItem info = service.getAudio();
                if (info == null || TextUtils.isEmpty(info.title) || this.newsInfo == null || !info.title.equalsIgnoreCase(this.newsInfo.docTitle))
                {
                    // Do nothing.
                } else {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Night mode or a highlighted card selects the night title colour, and any non-zero status
     * overrides both with blue. For example, night mode with status 4 gives blue_first, and day
     * mode with status 0 gives title_text.
     */
    private void updateTitleColor(int status) {
        int color = com.wellatro.ad.R.color.title_text;
        if (NightModeManager.getInstance().isNightMode() || this.isHighlighted) {
            color = com.wellatro.ad.R.color.title_text_nt;
        }
        if (status != 0) {
            color = com.wellatro.ad.R.color.blue_first;
        }
        if (this.titleView != null) {
            this.titleView.setTextColor(HipuApplication.getInstanceApplication().getResources().getColor(color));
        }
    }

    @Override
    public void askForMoney(String title, String docId, BigDecimal amount, String disableReportType) {
    }

    /**
     * Supplies the player service, which may be null; bind falls back to addStatusListener when it
     * is.
     */
    public interface AudioServiceHost {
        AudioPlayerService getAudioService();

        void addStatusListener(AudioPlayerService.StatusCallback callback);
    }
}
