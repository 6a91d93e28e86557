/*
 * Binds one row of a related-content list under an article and opens the tapped entry. A holder is
 * built in either audio mode or news mode, and bind stores the item in the matching field, so the
 * click listener only acts on the field for its mode. bind fills the title, source, image and
 * comment count, the play count for ArticleCard2 items, and a duration or image-count tag, and it
 * marks the last row with the bottom divider. On click, the audio branch opens an audio page,
 * while the news branch either hands ArticleCard2 items to the hosting NewsActivity or starts a
 * new one. Both branches then report the click with the stored position and source doc id.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RelatedNewsViewHolder extends RecyclerView.ViewHolder {
    private TextView titleView;
    private TextView sourceView;
    private TextView tagView;
    private TextView commentCountView;
    private TextView playTimeView;
    private TextView nextLabelView;
    private YdNetworkImageView imageView;
    /**
     * Fixed at construction; it decides which item field bind fills and which click branch runs.
     */
    boolean audioMode = false;
    /**
     * Starts at 102. bind sets 102 for audio items and 103 for ArticleCard2 news items, and
     * otherwise leaves it as it was.
     */
    public int viewType = 102;

    /**
     * Adapter position given at construction; it is reported as the click position and never
     * updated by bind.
     */
    private int position;
    private ArticleItem newsItem;
    private AudioCard audioItem;
    private String srcDocId;
    public View bottomDivider;
    public View itemDivider;
    /**
     * Notified just before an ArticleCard2 item is handed to NewsActivity.
     */
    private OnRecommendClickListener listener;

    /**
     * The hot flag, audio tag and toggle views are null-checked, so layouts without them still
     * bind. The audio tag is INVISIBLE rather than GONE outside audio mode, so it keeps its space.
     */
    public RelatedNewsViewHolder(View itemView, boolean audioMode, int pos) {
        super(itemView);
        this.audioMode = audioMode;
        titleView = itemView.findViewById(R.id.news_title);
        sourceView = itemView.findViewById(R.id.news_source);
        commentCountView = itemView.findViewById(R.id.txtCommentCount);
        playTimeView = itemView.findViewById(R.id.txtPlayTime);
        imageView = (YdNetworkImageView) itemView.findViewById(R.id.news_image);
        itemView.setOnClickListener(itemClickListener);
        nextLabelView = itemView.findViewById(R.id.tvNextLabel);

        View hotFlag = itemView.findViewById(R.id.hotFlag);
        if (hotFlag != null) {
            hotFlag.setVisibility(View.GONE);
        }
        View audioTag = itemView.findViewById(R.id.audio_tag);
        if (audioTag != null) {
            audioTag.setVisibility(audioMode? View.VISIBLE : View.INVISIBLE);
        }
        View v = itemView.findViewById(R.id.btnToggle);
        if (v != null) v.setVisibility(View.INVISIBLE);

        // Looked up from the ad module's resources; bind uses it without a null check when the row
        // is last.
        bottomDivider = itemView.findViewById(com.wellatro.ad.R.id.bottom_divider);
        itemDivider = itemView.findViewById(R.id.item_divider);

        this.position = pos;
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Each return below calls onClickEventExit to close the trace opened here.
            NBSEventTraceEngine.onClickEventEnter(view, this);
            Context context = itemView.getContext();
            if (context == null) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }

            if (audioMode) { //audio player
                // An audio holder whose bind never got an AudioCard has audioItem null and ignores
                // clicks.
                if (audioItem == null || TextUtils.isEmpty(audioItem.docId)) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                Intent intent = new Intent(context, NewsActivity.class);
                intent.putExtra("newsData", audioItem);
                intent.putExtra("pageType", NewsItem.PageType.Audio);
                context.startActivity(intent);

                // The stats call receives a plain NewsItem copy rather than the audio card itself.
                NewsItem item = new NewsItem();
                item.copyFrom(audioItem, true);
                int pageEnumId = 0;
                if (context instanceof HipuBaseAppCompatActivity) {
                    pageEnumId = ((HipuBaseAppCompatActivity) context).getPageEnumId();
                }
                ContentValues cv = new ContentValues();
                cv.put("srcDocId", srcDocId);

                StatsReporter2.reportDocClick(pageEnumId, item, position, cv, ClientInfoManager.getInstance().sessionId, ClientInfoManager.getInstance().userToken);
                Analytics.onRelatedEvent(context, "relatedAudios");

                RealtimeLogRequest request = new RealtimeLogRequest(null);
                request.logClickDocWithType("openDoc", srcDocId, audioItem, 0, "relatedNews", "audio");
                request.send();
            } else { //news
                if (newsItem == null || TextUtils.isEmpty(newsItem.docId)) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                // News clicks are only handled inside NewsActivity; other hosts return without
                // opening or reporting anything.
                if (!(context instanceof NewsActivity)) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                // ArticleCard2 items load into the current NewsActivity instead of starting a new
                // one.
                if (newsItem instanceof ArticleCard2) {
                    if (listener != null) {
                        listener.onClick();
                    }
                    ((NewsActivity) context).loadRecommendedVideo(newsItem, null);
                } else {
                    Intent intent = new Intent(context, NewsActivity.class);
                    intent.putExtra("newsData", newsItem);

                    // This is always false here, because ArticleCard2 items took the branch above.
                    intent.putExtra("video_live", newsItem instanceof ArticleCard2);
                    intent.putExtra("source_type", 7);

                    //gallery
                    if (newsItem instanceof DocumentCard) {
                        // DocumentCard items open as a picture gallery with display type 41.
                        intent.putExtra("pageType", NewsItem.PageType.PictureGallery);
                        intent.putExtra("displayType", 41);
                    }
                    context.startActivity(intent);
                }

                NewsItem item = new NewsItem();
                item.copyFrom(newsItem, true);
                int pageEnumId = 0;
                if (context instanceof PageEnumProvider) {
                    pageEnumId = ((PageEnumProvider) context).getPageEnumId();
                }
                ContentValues cv = new ContentValues();
                cv.put("srcDocId", srcDocId);
                // The news branch reports through the action variant with action id 122 and a
                // different analytics tag than the audio branch.
                StatsReporter2.reportDocClickWithAction(pageEnumId, item, position, null, cv, 122, ClientInfoManager.getInstance().sessionId, ClientInfoManager.getInstance().userToken);
                Analytics.onRelatedEvent(context, "allCommendVideos");
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    /**
     * Returns without touching views when the activity or item is null. In audio mode a
     * non-AudioCard item is not stored, so clicks on it are ignored, yet its title, source and
     * image are still shown.
     */
    public void bind(Activity activity, ArticleItem newsItem, String srcDocId, boolean isLast) {
        if (activity == null || newsItem == null)
            return;
        if (audioMode && newsItem instanceof AudioCard) {
            this.audioItem = (AudioCard) newsItem;
            viewType = 102;
        } else if (!audioMode) {
            this.newsItem = newsItem;
            if (newsItem instanceof ArticleCard2) {
                viewType = 103;
            } else if (newsItem instanceof DocumentCard) {
            }
        }
        this.srcDocId = srcDocId;
        titleView.setText(getTitle(newsItem));
        titleView.setTextSize(DisplayUtil.scaleTextSize(15.0F));
        sourceView.setText(newsItem.source);

        imageView.setImageUrl(newsItem.imageUrl, 3, false);

        // A zero or negative count hides the view; e.g. 8 shows "8" followed by a fixed suffix.
        if (newsItem.commentCount <= 0) {
            commentCountView.setVisibility(View.GONE);
        } else {
            commentCountView.setText(String.valueOf(newsItem.commentCount) + "评");
            commentCountView.setVisibility(View.VISIBLE);
        }

        // Only ArticleCard2 items touch the play-time view; for other items it keeps whatever an
        // earlier binding set.
        if (newsItem instanceof ArticleCard2) {
            String playTime = TextFormatter.formatCount(((ArticleCard2) newsItem).playCount, '万');
            if (TextUtils.isEmpty(playTime)) {
                playTimeView.setVisibility(View.GONE);
            } else {
                playTimeView.setVisibility(View.VISIBLE);
                playTimeView.setText(activity.getString(R.string.recommend_play_time, playTime));
            }
        }

        // isLast only turns the bottom divider on and hides the item divider; a false value does
        // not reverse that.
        if (isLast) {
            bottomDivider.setVisibility(View.VISIBLE);
            itemDivider.setVisibility(View.GONE);
        }

        bindTag(newsItem);
    }

    /**
     * The pattern is anchored at the start and its outer group may repeat zero times, so it also
     * matches the empty start of any title. Every DocumentCard title therefore gets the fixed
     * prefix, and any leading tag word with brackets, spaces and separators is swallowed into it.
     * Other titles come back unchanged.
     */
    private String getTitle(NewsItem newsItem) {
        String str = newsItem.title;
        if (newsItem instanceof DocumentCard) {
            Pattern pattern = Pattern.compile("^(([\\(（\\[【\\{]|(\\s*))图集([\\)）\\]】\\}]|((\\s*)([\\|：:\\-——]*)(\\s*))*))*");
            Matcher matcher = pattern.matcher(newsItem.title);
            String rep = "图集 | ";
            str = matcher.replaceAll(rep);
        }
        return str;
    }

    /**
     * ArticleCard2 shows its formatted duration, DocumentCard shows its image count with a suffix,
     * and any other item hides the tag. An empty duration, or a null or empty image array, also
     * hides it.
     */
    private void bindTag(NewsItem newsItem) {
        tagView = itemView.findViewById(R.id.news_tag);
        if (tagView != null) {
            String tag = null;
            if (newsItem instanceof ArticleCard2) {
                tag = TextFormatter.formatDuration(((ArticleCard2) newsItem).duration);
                if (TextUtils.isEmpty(tag)) {
                    tagView.setVisibility(View.GONE);
                } else {
                    tagView.setText(tag);
                    tagView.setVisibility(View.VISIBLE);
                }
            } else if (newsItem instanceof DocumentCard) {
                int cnt = 0;
                DocumentCard.GalleryImage[] imgs = ((DocumentCard) newsItem).images;
                if (imgs != null) {
                    cnt = imgs.length;
                }
                if (cnt == 0) {
                    tagView.setVisibility(View.GONE);
                } else {
                    tagView.setText(String.valueOf(cnt) + "张");
                    tagView.setVisibility(View.VISIBLE);
                }
            } else {
                tagView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * nextLabelView is not null-checked, so the layout must contain it.
     */
    public void setNextLabelVisible(boolean show) {
        nextLabelView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public interface OnRecommendClickListener {
        void onClick();
    }
}
