/*
 * Drives the row of article actions under a news item: two share targets, a dislike entry and a
 * thumb-up counter. The constructor wires each action layout to this holder as click listener and
 * reads a page id from the hosting context. bind must then be called with the item, because
 * onClick, share, openDislike and the thumb-up refresh all read currentItem. Clicks on items that
 * carry ToggleState first pass a review-status gate, which can show a toast and stop the action.
 * The holder is also handed to a LikeActionHandler as its CardEventHandler, and its own canHandle
 * redraws the thumb-up icon, text colour and count with animation.
 */
package unnamed;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.DislikeActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;

@NBSInstrumented
public class NewsOperationViewHolder extends RecyclerView.ViewHolder implements
        View.OnClickListener, CardEventHandler<NewsItem> {

    private final View wechatLayout;
    private final View momentsLayout;
    private final View dislikeLayout;

    private final View thumbUpLayout;
    private final ImageView thumbUpIcon;
    /**
     * Lottie view that likeAnimator drives together with thumbUpIcon.
     */
    private final LottieAnimationView thumbUpAnimation;
    private final YdTextView thumbUpText;

    /**
     * Epoch milliseconds of the last accepted share click; it starts at 0, so the first share
     * always passes the 800 ms window in share.
     */
    private long lastClickTime;

    /**
     * Set by bind and read by every click path, so bind has to run before the first click.
     */
    private NewsItem currentItem;
    private final int sourceType;
    private final String pushId;
    /**
     * Copied from bind; it is only used to tag the dislike stat event with a push click source.
     */
    private boolean fromPush;
    private LikeActionHandler likeHelper;
    /**
     * Stays 0 unless the hosting context implements PageEnumProvider; bind passes it to the like
     * handler as its position.
     */
    private int pageEnumId = 0;
    private final LikeAnimator likeAnimator;

    private final YdImageView dislikeIcon;
    private final YdTextView dislikeText;

    /**
     * sourceType and pushId are forwarded unchanged as extras when the dislike screen is opened.
     */
    public NewsOperationViewHolder(View itemView, int sourceType, String pushId) {
        super(itemView);
        this.sourceType = sourceType;
        this.pushId = pushId;
        momentsLayout = itemView.findViewById(R.id.ll_newscontent_operation_moments);
        wechatLayout = itemView.findViewById(R.id.ll_newscontent_operation_wechat);
        dislikeLayout = itemView.findViewById(R.id.ll_newscontent_operation_dislike);
        thumbUpLayout = itemView.findViewById(R.id.ll_newscontent_operation_thumbup);
        thumbUpIcon = itemView.findViewById(R.id.img_newscontent_operation_thumbup);
        thumbUpAnimation = itemView.findViewById(R.id.img_newscontent_operation_thumbup2);
        thumbUpText = itemView.findViewById(R.id.txt_newscontent_operation_thumbup);
        dislikeIcon = itemView.findViewById(R.id.img_newscontent_operation_dislike);
        dislikeText = itemView.findViewById(R.id.txt_newscontent_operation_dislike);

        momentsLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        dislikeLayout.setOnClickListener(this);
        thumbUpLayout.setOnClickListener(this);

        // The holder gives itself to the like handler as the CardEventHandler it works with.
        likeHelper = new LikeActionHandler(this);
        Context context = itemView.getContext();
        if (context instanceof PageEnumProvider) {
            pageEnumId = ((PageEnumProvider) context).getPageEnumId();
        }

        // The three thumb-up drawables go to the animator, which updateThumbAnimation later drives
        // with the item's liked flag.
        likeAnimator = new LikeAnimator(thumbUpIcon, thumbUpAnimation);
        likeAnimator.setDrawables(R.drawable.news_content_thumbup_h, R.drawable.news_content_thumbup, R.drawable.news_content_thumbup_nt);
        dislikeIcon.setImageResource(R.drawable.news_content_dislike2);
        ((ImageView) itemView.findViewById(R.id.img_newscontent_operation_wechat)).setImageResource(R.drawable.news_content_wechat2);
        ((ImageView) itemView.findViewById(R.id.img_newscontent_operation_moments)).setImageResource(R.drawable.news_content_moments2);

        // Both share rows start visible, and bind hides them again for items still under review.
        itemView.findViewById(R.id.ll_newscontent_operation_wechat).setVisibility(View.VISIBLE);
        itemView.findViewById(R.id.ll_newscontent_operation_moments).setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // Each exit from this method must pair this enter call with onClickEventExit, which is why
        // the gated return below calls it too.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Items without ToggleState skip the review gate and always run their action.
        boolean showOptionContent = true;
        if (currentItem instanceof ToggleState) {
            ToggleState itemToggleState = (ToggleState) currentItem;
            // For example, selected items get the failure toast, items that are neither selected
            // nor hidden get the under-review toast, and only hidden, unselected items go on.
            showOptionContent = checkReviewStatus(view, itemToggleState.isSelected(), itemToggleState.isHidden());
        }
        if(!showOptionContent) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        switch (view.getId()) {
            case R.id.ll_newscontent_operation_wechat:
                share(ShareTarget.WECHAT);
                break;

            case R.id.ll_newscontent_operation_moments:
                share(ShareTarget.MOMENTS);
                break;

            case R.id.ll_newscontent_operation_dislike:
                openDislike();
                break;

            case R.id.ll_newscontent_operation_thumbup:
                // The helper is asked canHandle and then handle with the same current item, in
                // that order.
                if (likeHelper != null) {
                    likeHelper.canHandle(currentItem);
                    likeHelper.handle(currentItem);
                }
                break;

            default:
                break;
        }

        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * The selected flag wins over hidden. The method returns true only when the item is not
     * selected and is hidden, and the two other cases each show their own toast and return false.
     */
    private boolean checkReviewStatus(View view, boolean isSelected, boolean isHidden) {
        boolean showOptionContent = false;
        if(isSelected) {
            ToastUtils.showTextToast(view.getContext().getString(R.string.ugc_review_fail_prompt), false);
        }else if (!isHidden) {
            ToastUtils.showTextToast(view.getContext().getString(R.string.ugc_under_review_prompt), false);
        } else {
            showOptionContent = true;
        }
        return showOptionContent;
    }

    /**
     * Only acts when the holder sits inside an Activity. The dislike screen is started for result
     * with request code 202 so the host activity gets its answer, and the whole item travels as a
     * Serializable extra under "card".
     */
    private void openDislike() {
        Context context = itemView.getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            Intent intent = new Intent(activity, DislikeActivity.class);
            intent.putExtra("docid", currentItem.docId);
            intent.putExtra("channelid", currentItem.channelId);
            intent.putExtra("source_type", sourceType);
            intent.putExtra("pushId", pushId);
            intent.putExtra("feedback_at_bottom", false);
            Bundle bundle = new Bundle();
            bundle.putSerializable("card", currentItem);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, 202);
            // The stat event is sent only from comment-based hosts. It carries the from_push click
            // source when bind last received fromPush=true.
            if (context instanceof HipuBasedCommentActivity) {
                StatEvent.StatEventBuilder builder = new StatEvent.StatEventBuilder(3054)
                        .page(34)
                        .docId(currentItem.docId);
                if (fromPush) {
                    ContentValues values = new ContentValues();
                    values.put("click_source", "from_push");
                    builder.extras(values);
                }
                builder.send();
            }
            // This analytics event fires for every Activity host, not just the comment-based ones.
            Analytics.onEvent(itemView.getContext(), "clickDislikeInDoc");
        }
    }

    /**
     * Switches the dislike icon and text to their highlighted drawable, flags and colour; bind
     * does not restore the default ones.
     */
    public void updateDislikeView() {
        dislikeText.setAttrFlags(2L);

        dislikeIcon.setAttrFlags(512L);
        dislikeIcon.setImageResource(R.drawable.news_content_dislike_h);
        dislikeText.setTextColor(itemView.getResources().getColor(R.color.accuse_purple));
    }

    /**
     * Pushes the lifecycle owner, push flag and page id into the like handler, then sets the
     * visibility of each action row from the item's flags.
     */
    public void bind(@NonNull NewsItem newsItem, boolean fromPush) {
        currentItem = newsItem;
        likeHelper.setLifecycleOwner(getLifecycleOwner());
        likeHelper.setFromPush(fromPush);
        likeHelper.setPosition(pageEnumId);
        this.fromPush = fromPush;
        if (currentItem instanceof ArticleItem) {
            ArticleItem articleItem = (ArticleItem) currentItem;
            // For articles, operationsHidden hides both thumb-up and dislike, while hideThumbUp
            // alone hides only the thumb-up.
            if (articleItem.operationsHidden || currentItem.hideThumbUp) {
                thumbUpLayout.setVisibility(View.GONE);
                dislikeLayout.setVisibility(articleItem.operationsHidden ? View.GONE : View.VISIBLE);
            } else {
                thumbUpLayout.setVisibility(View.VISIBLE);
                // If the locally stored like state says thumbed up but the item does not, the item
                // is marked liked and its count goes up by one, e.g. 4 becomes 5. The !liked check
                // stops a rebind from adding it again.
                if (ActionParams.getLikeState(currentItem.docId) == ActionParams.LikeState.THUMB_UP && !currentItem.liked) {
                    currentItem.liked = true;
                    currentItem.likeCount++;
                }
                // animate=false, because binding only shows the current state.
                updateThumbUp(false);
            }
        } else {
            // Non-article items only get their thumb-up visibility set here; the count and icon
            // are not refreshed.
            int visibility = currentItem.hideThumbUp ? View.GONE : View.VISIBLE;
            if (thumbUpLayout != null) {
                thumbUpLayout.setVisibility(visibility);
            }
        }

        // This step can only narrow visibility: a dislike row hidden above stays hidden, and a
        // visible one is hidden when hideDislikeButton is set.
        if (currentItem != null && dislikeLayout.getVisibility() == View.VISIBLE) {
            dislikeLayout.setVisibility(currentItem.hideDislikeButton ? View.GONE : View.VISIBLE);
        }
        // Items under review, meaning ToggleState and not hidden, lose both share rows. Every
        // other item gets them back, which matters when a holder is reused.
        if (currentItem instanceof ToggleState && !((ToggleState) currentItem).isHidden()) {
            itemView.findViewById(R.id.ll_newscontent_operation_wechat).setVisibility(View.GONE);
            itemView.findViewById(R.id.ll_newscontent_operation_moments).setVisibility(View.GONE);
        } else {
            itemView.findViewById(R.id.ll_newscontent_operation_wechat).setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.ll_newscontent_operation_moments).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Debounces share clicks. For example, with the last accepted click at 10000, a click at 10700
     * is dropped, while one at 10900 goes on and becomes the new mark.
     */
    private void share(ShareTarget target) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime > 800) {
            lastClickTime = now;
        } else {
            return;
        }
        Context context = itemView.getContext();
        if (context instanceof Activity) {
            Activity a = (Activity) context;
            Channel channel = ChannelGroupManager.getInstance().findChannel(currentItem.sourceChannelId);

            int pageid = 0;
            // pageid stays 0 unless the activity is a HipuBaseAppCompatActivity, which this cast
            // treats as a PageEnumProvider.
            if (a instanceof HipuBaseAppCompatActivity) {
                pageid = ((PageEnumProvider) a).getPageEnumId();
            }

            // source_type stays 0 outside NewsActivity, so the special-source check below never
            // matches there.
            int source_type = 0;
            if (a instanceof NewsActivity) {
                NewsActivity newsActivity = (NewsActivity) a;
                source_type = newsActivity.getSourceType();
            }

            ShareContent shareContent = ShareContent.create(currentItem, channel);
            // Source types 11, 16 and 17 mark the share content as a special source.
            if (source_type == 11 || source_type == 17 || source_type == 16) {
                shareContent.setSpecialSource(true);
            }
            StatsReporter2.reportShare(shareContent.getDocId(), target.getShareTypeId(), pageid, 115);
            SharePlatform platform = target.toSocialMedia();
            // A target with no platform mapping opens no share sheet, but it still reports the
            // share stat above and the realtime log below.
            if (platform != null) {
                AppConfigProvider.getInstance().share(a, shareContent, platform,
                        new ShareResultListener(a, shareContent, platform, false));
            }

            RealtimeLogRequest request = new RealtimeLogRequest(null);
            request.logShareDocWithSn(shareContent, source_type, "newsContentView", target.getKey(), currentItem.sn);
            request.send();
        }
    }

    /**
     * Liked text uses the thumb colour; otherwise the content text colour is picked by the current
     * night-mode state.
     */
    private void applyThumbTextColor(TextView textView, boolean isThumbUp) {
        textView.setTextColor(isThumbUp ? itemView.getResources().getColor(R.color.thumb_text_color) :
                NightModeManager.getInstance().isNightMode() ?
                        itemView.getResources().getColor(com.wellatro.ad.R.color.content_text_nt) : itemView.getResources().getColor(com.wellatro.ad.R.color.content_text));
    }

    /**
     * Shows the count when it is positive and a fixed label otherwise, e.g. 0 shows the label and
     * 12 shows "12". Liked items also get attribute flags 2 and 4 added, and these are removed
     * again when unliked.
     */
    private void updateThumbUp(boolean animate) {
        updateThumbAnimation(animate);
        applyThumbTextColor(thumbUpText, currentItem.liked);
        if (currentItem.likeCount > 0) {
            thumbUpText.setText(String.valueOf(currentItem.likeCount));
        } else {
            thumbUpText.setText("赞");
        }
        if (currentItem.liked) {
            thumbUpText.addAttrFlags(2L, 4L);
        } else {
            thumbUpText.removeAttrFlags(2L, 4L);
        }
    }

    private void updateThumbAnimation(boolean animate) {
        likeAnimator.updateState(currentItem.liked, animate);
    }

    /**
     * Redraws the thumb-up from currentItem with animation, ignoring the item argument, and always
     * reports true.
     */
    @Override
    public boolean canHandle(NewsItem item) {
        updateThumbUp(true);
        return true;
    }

    @Override
    public void handle(NewsItem item) {
        //do nothing
    }

    /**
     * Returns null when the host is not an AppCompatActivity.
     */
    private LifecycleOwner getLifecycleOwner() {
        Context context = itemView.getContext();
        return context instanceof AppCompatActivity ? (AppCompatActivity) context : null;
    }
}
