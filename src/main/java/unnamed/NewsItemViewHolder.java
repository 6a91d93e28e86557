/*
 * Binds one related news item into a list row and opens it in NewsActivity when tapped. An
 * experiment value from ExperimentConfig picks the row layout at bind time and is read again on
 * click for logging. A click logs the open through a realtime log request, StatsReporter2 and
 * Analytics. It then starts NewsActivity with the item and extras that depend on whether the item
 * is an ArticleCard2 or a DocumentCard. Titles of those two card types are rewritten to begin with
 * a fixed label prefix.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.nightmode.widget.YdRelativeLayout;

import java.util.regex.Pattern;

public class NewsItemViewHolder extends NewsListCardHolder {
    public TextView titleView;
    public View bottomDivider;
    public View itemDivider;
    public YdNetworkImageView imageView;
    public View imageContainer;
    public TextView sourceView;
    public NewsItem newsItem;
    public View titleFrame;
    public TextView tagView;
    private String actionSrc;
    private float imageScale = 1.0f;
    private YdRelativeLayout relatedLayout;
    private String extraTag;
    public int statType = 104;
    private boolean fromPush = false;
    /**
     * Every branch calls onClickEventExit once. The click is dropped when the title has no context
     * or when ClickThrottle.isClickTooFrequent(1000L) reports true.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            Context context = NewsItemViewHolder.this.titleView.getContext();
            if (context == null) {
                NBSEventTraceEngine.onClickEventExit();
            } else if (ClickThrottle.isClickTooFrequent(1000L)) {
                NBSEventTraceEngine.onClickEventExit();
            } else {
                ContentValues extraInfo = new ContentValues();
                // logmeta and impid are added only when non-empty, while itemid and docId both
                // carry the docId. click_source is added only for rows bound with fromPush.
                if (!TextUtils.isEmpty(newsItem.logMeta)) {
                    extraInfo.put("logmeta", newsItem.logMeta);
                }
                if (!TextUtils.isEmpty(newsItem.impId)) {
                    extraInfo.put("impid", newsItem.impId);
                }
                extraInfo.put("itemid", newsItem.docId);
                extraInfo.put("docId", newsItem.docId);
                extraInfo.put("documentRecommendDisplayType", Integer.valueOf(getDocRecommendType()));
                if (fromPush) {
                    extraInfo.put("click_source", "from_push");
                }
                // pageId stays 0 unless the context supplies one through PageEnumProvider.
                int pageId = 0;
                if (context instanceof PageEnumProvider) {
                    pageId = ((PageEnumProvider) context).getPageEnumId();
                }
                RealtimeLogRequest logRequest = new RealtimeLogRequest(null);
                logRequest.logClickDocWithType("openDoc", actionSrc, newsItem, 0, "relatedNews", "news");
                logRequest.send();
                StatsReporter2.reportAction(pageId, newsItem, 7, null, extraInfo, 104, ClientInfoManager.getInstance().sessionId, ClientInfoManager.getInstance().userToken);
                Analytics.recordSimpleEvent(NewsItemViewHolder.this.itemView.getContext(), "bottom_channel_news_click");
                Intent intent = new Intent(context, NewsActivity.class);
                intent.putExtra("newsData", newsItem);
                intent.putExtra("source_type", 7);
                intent.putExtra("actionSrc", "relatedNews");
                intent.putExtra("trans_info", newsItem.transInfo);
                // video_live is true only for ArticleCard2 items. DocumentCard items also get the
                // PictureGallery page type and display type 41.
                intent.putExtra("video_live", newsItem instanceof ArticleCard2);
                if (newsItem instanceof DocumentCard) {
                    intent.putExtra("pageType", NewsItem.PageType.PictureGallery);
                    intent.putExtra("displayType", 41);
                }
                context.startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        }
    };

    public NewsItemViewHolder(View itemView) {
        super(itemView);
        this.titleView = (TextView) itemView.findViewById(R.id.news_title);
        itemView.setOnClickListener(this.clickListener);
        this.bottomDivider = itemView.findViewById(com.wellatro.ad.R.id.bottom_divider);
        this.itemDivider = itemView.findViewById(R.id.item_divider);
        this.imageView = (YdNetworkImageView) itemView.findViewById(R.id.news_image);
        this.imageContainer = itemView.findViewById(R.id.image_container);
        this.sourceView = (TextView) itemView.findViewById(R.id.source);
        this.titleFrame = itemView.findViewById(R.id.titleFrame);
        this.relatedLayout = (YdRelativeLayout) itemView.findViewById(R.id.relatedNews);
        this.tagView = (TextView) itemView.findViewById(R.id.news_tag);
        // isInEditMode is true inside layout tools, where imageScale keeps 1.0 instead of querying
        // ScreenUtil.
        if (!itemView.isInEditMode()) {
            this.imageScale = ScreenUtil.getDensityScale();
        }
    }

    /**
     * Must run before a click, which reads the newsItem, actionSrc and fromPush stored here.
     */
    public void bind(NewsItem newsItem, String actionSrc, String extra, boolean isLastItem, int statType, boolean fromPush) {
        this.newsItem = newsItem;
        this.actionSrc = actionSrc;
        this.extraTag = extra;
        this.fromPush = fromPush;
        this.titleView.setText(getDisplayTitle(newsItem));
        // Only type 2 shows an image and a tag; type 1 and every other value give the same
        // text-only row. For type 2 with an image and a density scale of 2.0, the title frame's
        // minimum height is 56 * 2.0 = 112.
        int type = getDocRecommendType();
        switch (type) {
            case 1:
                this.imageView.setVisibility(View.GONE);
                this.imageContainer.setVisibility(View.GONE);
                this.titleFrame.setMinimumHeight(0);
                this.bottomDivider.setVisibility(View.GONE);
                this.tagView.setVisibility(View.GONE);
                break;
            case 2:
                this.relatedLayout.setBackgroundColor(Color.TRANSPARENT);
                this.relatedLayout.setNightModeFlags(1L);
                if (!TextUtils.isEmpty(this.newsItem.imageUrl)
                        && HipuApplication.getInstance().shouldDownloadImage()) {
                    this.imageView.setVisibility(View.VISIBLE);
                    this.imageContainer.setVisibility(View.VISIBLE);
                    this.imageView.setImageUrl(this.newsItem.imageUrl, 3, false);
                    this.titleFrame.setMinimumHeight((int) (56.0f * imageScale));
                } else {
                    this.imageView.setVisibility(View.GONE);
                    this.imageContainer.setVisibility(View.GONE);
                    this.titleFrame.setMinimumHeight(0);
                }
                bindTag(newsItem);
                break;
            default:
                this.imageView.setVisibility(View.GONE);
                this.imageContainer.setVisibility(View.GONE);
                this.titleFrame.setMinimumHeight(0);
                this.bottomDivider.setVisibility(View.GONE);
                this.tagView.setVisibility(View.GONE);
                break;
        }
        if ((this.newsItem instanceof ArticleItem) && !TextUtils.isEmpty(((ArticleItem) this.newsItem).sourceName)) {
            this.sourceView.setVisibility(View.VISIBLE);
            this.sourceView.setText(((ArticleItem) this.newsItem).sourceName);
        } else {
            this.sourceView.setVisibility(View.GONE);
        }
        // This runs after the switch, so it overrides the bottomDivider visibility set there; only
        // the last row shows that divider.
        if (isLastItem) {
            this.bottomDivider.setVisibility(View.VISIBLE);
            this.itemDivider.setVisibility(View.GONE);
        } else {
            this.bottomDivider.setVisibility(View.GONE);
            this.itemDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * ArticleCard2 and DocumentCard titles are rewritten, and all other titles are returned
     * unchanged. The anchored pattern's outer group may repeat zero times, so it always matches at
     * the start. A leading marker word (the one that opens the prefix), with optional brackets,
     * spaces and separators, is replaced by the prefix. A title without that word simply gets the
     * prefix put in front.
     */
    private String getDisplayTitle(NewsItem item) {
        Pattern pattern = null;
        String prefix = null;
        String title = item.title;
        if (item instanceof ArticleCard2) {
            pattern = Pattern.compile("^(([\\(（\\[【\\{]|(\\s*))视频([\\)）\\]】\\}]|((\\s*)([\\|：:\\-——]*)(\\s*))*))*");
            prefix = "视频 | ";
        } else if (item instanceof DocumentCard) {
            pattern = Pattern.compile("^(([\\(（\\[【\\{]|(\\s*))图集([\\)）\\]】\\}]|((\\s*)([\\|：:\\-——]*)(\\s*))*))*");
            prefix = "图集 | ";
        }
        if (pattern == null || prefix == null) {
            return title;
        }
        return pattern.matcher(item.title).replaceAll(prefix);
    }

    /**
     * The tag view is looked up again here. ArticleCard2 items show their formatted duration, and
     * DocumentCard items show their image count followed by a fixed suffix character, so 5 images
     * give "5" plus that suffix. An empty duration, a null or empty image array, or any other item
     * type hides the tag.
     */
    private void bindTag(NewsItem newsItem) {
        this.tagView = (TextView) this.itemView.findViewById(R.id.news_tag);
        if (this.tagView != null) {
            if (newsItem instanceof ArticleCard2) {
                String tag = TextFormatter.formatDuration(((ArticleCard2) newsItem).duration);
                if (TextUtils.isEmpty(tag)) {
                    this.tagView.setVisibility(View.GONE);
                } else {
                    this.tagView.setText(tag);
                    this.tagView.setVisibility(View.VISIBLE);
                }
            } else if (newsItem instanceof DocumentCard) {
                DocumentCard.GalleryImage[] images = ((DocumentCard) newsItem).images;
                int imageSize = 0;
                if (images != null) {
                    imageSize = images.length;
                }
                if (imageSize == 0) {
                    this.tagView.setVisibility(View.GONE);
                } else {
                    StringBuilder builder = new StringBuilder();
                    TextView textView = this.tagView;
                    textView.setText(builder.append(imageSize).append("张").toString());
                    textView.setVisibility(View.VISIBLE);
                }
            } else {
                this.tagView.setVisibility(View.GONE);
            }
        }
    }

    /** Clears what the row showed before it is bound to another news. */
    public void reset() {
        this.titleView.setText(null);
        this.tagView.setVisibility(View.GONE);
    }

    /**
     * Adapter entry point. It passes no action source or extra, treats the row as not last (so the
     * item divider shows and the bottom divider hides), and marks it as not from push.
     */
    @Override
    public void bind(ListItem2 item) {
        super.bind(item);
        bind(item.news, null, null, false, this.statType, false);
    }

    /**
     * Read fresh on each call, so bind and a later click can see different values if the
     * experiment changes in between.
     */
    private int getDocRecommendType() {
        return ExperimentConfig.getInstance().getRelatedDoc();
    }
}
