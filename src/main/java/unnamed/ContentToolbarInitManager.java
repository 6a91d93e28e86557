/*
 * Decides which EventBus events to post when article content becomes visible in a comment
 * activity. onContentShown sends picture gallery views straight to a detail-open event. News
 * content views go through dispatchContent, which first posts a title MessageEvent and then picks
 * a detail, card or push-data event by item type. When push info has not been fetched yet,
 * pushData only sets waitingForData, which callers read through isWaitingForData to know a later
 * call is needed.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.wellatro.news.R;
import com.wellatro.news.image.PictureGalleryView;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.NewsContentView;
import com.wellatro.news.ui.content.PictureWebViewGalleryView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

@NBSInstrumented
public class ContentToolbarInitManager {
    private String TAG = "ContentViewToolbarInitManager";
    private boolean waitingForData = false;
    private HipuBasedCommentActivity activity;

    public ContentToolbarInitManager(HipuBasedCommentActivity activity) {
        this.activity = activity;
    }

    public boolean isWaitingForData() {
        return waitingForData;
    }

    public void onContentShown(View content, NewsItem article, BubbleInfo pushInfo) {
        // Null input returns early and leaves waitingForData unchanged.
        if (content == null || article == null) {
            return;
        }
        waitingForData = false;
        // Gallery content always requests an author tag with action 1; a gallery showing a
        // non-article item posts nothing.
        if (content instanceof PictureWebViewGalleryView || content instanceof PictureGalleryView) {
            if (!(article instanceof ArticleItem)) return;
            postDetailEvent((ArticleItem) article, true, 1);
        }
        if (content instanceof NewsContentView)
            dispatchContent(article, pushInfo);
    }

    private void postDetailEvent(ArticleItem article, boolean needAuthorTag, int action) {
        // Items without detail JSON post nothing; a parse failure is printed and also posts
        // nothing.
        if (!TextUtils.isEmpty(article.detailJson)) {
            try {
                JSONObject pushObj = NBSJSONObjectInstrumentation.init(article.detailJson);
                EventBus.getDefault().post(new DetailOpenEvent(activity, pushObj, null, article, needAuthorTag, action));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void dispatchContent(final NewsItem article, BubbleInfo pushInfo) {
        // The title event goes out for every news content item, before any detail event.
        postTitleEvent(article);
        if (article instanceof ArticleItem) {
            ArticleItem news = (ArticleItem) article;
            // Order matters: DocumentCard is tested first, ArticleCard2 posts nothing, and only
            // the remaining articles look at push info.
            if (news instanceof DocumentCard) {
                postDetailEvent(news, TextUtils.isEmpty(news.authorTag), 1);
            } else if (news instanceof ArticleCard2) {
                // no detail event is posted for this card type
            } else if (pushInfo == null) {
                postCardEvent(news);
            } else {
                pushData(news, pushInfo);
            }
        }
    }

    private boolean isPushableCard(NewsItem card) {
        // Only these three types get a card event from postCardEvent.
        return card instanceof NewsItem2 || card instanceof AudioCard || card instanceof ArticleCard2;
    }

    public void pushData(ArticleItem news, BubbleInfo pushInfoWrapper) {
        boolean hasPushInfo = pushInfoWrapper.getHasGetPushMoreInfo();
        boolean showBubble = pushInfoWrapper.isShowBubble();

        TraceLogger.logInfo(TAG, "pushData==" + pushInfoWrapper.toString());
        // Three outcomes: fetched info with a bubble posts the bubble data, fetched info without
        // one falls back to the card event, and unfetched info only marks the manager as waiting.
        if (hasPushInfo) {
            if (showBubble) {
                postDataEvent(pushInfoWrapper);
            } else {
                postCardEvent(news);
            }
        } else {
            waitingForData = true;
        }
    }

    private void postDataEvent(final BubbleInfo pushInfoWrapper) {
        EventBus.getDefault().post(new DataPushEvent(activity, pushInfoWrapper.getBubbleContent(), null, 6));
    }

    private void postCardEvent(ArticleItem news) {
        if (isPushableCard(news)) {
            // Action 5 marks a card opened this way; the author tag is requested only when the
            // card has none.
            postDetailEvent(news, TextUtils.isEmpty(news.authorTag), 5);
        }
    }

    private void postTitleEvent(NewsItem news) {
        String title = "";
        // -1 means no string resource; the first matching instanceof branch wins.
        int resId = -1;
        if (news instanceof AudioCard) {
            resId = R.string.audio_detail;
        } else if (news instanceof NewsArticle) {
            resId = R.string.joke_detail;
        } else if (news instanceof PictureItem) {
            resId = R.string.picture_detail;
        } else if (news instanceof PKCardData) {
            resId = R.string.title_yes_no_question;
        } else if (news instanceof NewsItem2) {
            // Topic items are NewsItem2 with displayType 4 or 5; other display types get no title.
            resId = ((NewsItem2) news).displayType == 4 || ((NewsItem2) news).displayType == 5 ? R.string.title_topic : -1;
        } else if (news instanceof ArticleDetail) {
            resId = R.string.short_article_detail;
        } else if (news instanceof TaskCard) {
           // TaskCard takes its title from the card's description instead of a resource.
           title = ((TaskCard) news).description;
        }

        if (resId != -1)
            title = ResourceUtil.getString(resId);

        // An empty title, including when no branch matched, posts no MessageEvent.
        if (!TextUtils.isEmpty(title)) {
            MessageEvent event = new MessageEvent(title);
            EventBus.getDefault().post(event);
        }
    }
}
