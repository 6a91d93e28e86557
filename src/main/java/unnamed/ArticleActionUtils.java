/*
 * Static helpers that handle thumb-up, thumb-down, favorite, share and profile taps on a NewsItem,
 * and draw the matching icons and counts. Each toggle logs analytics, sends a request, flips the
 * item's flag and count in place, keeps the count at zero or above, and redraws a TextView through
 * setThumbDrawables, which picks a day or night drawable and formats the count with setCountText.
 * Thumb-up and thumb-down exclude each other: while one is set, a tap on the other only logs its
 * click event. Removing a favorite updates the item at once, but adding one waits for a successful
 * server reply before touching the item.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.profile.ProfileFeedActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ArticleActionUtils {
    /**
     * Toggles the item's thumb-up state; the four drawable ids pick the icons, and -1 in any of
     * them selects the default joke icons in updateThumbUpIcon.
     */
    public static void thumbUp(@NonNull Context context, @NonNull NewsItem item,
                         int cardType, String actionSrc, android.view.View v,
                         @NonNull TextView thumbupCountView,

                         int normalDayResId, int selectedDayResId,
                         int normalNightResId, int selectedNightResId) {
        ContentValues values = new ContentValues();

        if (!TextUtils.isEmpty(item.impId)) {
            values.put("impid", item.impId);
        }
        values.put("itemid", item.docId);
        if (item != null && item.logMeta != null) {
            values.put("logmeta", item.logMeta);
        }
        // STAT: news thumbup click
        Analytics.onEvent(context, actionSrc + "ThumbUp");
        // A thumbed-down item ignores thumb-up: only the click event above is logged, and no
        // request, state change or redraw happens.
        if (!item.isThumbDown) {
            int pageEnumId = 0;
            if (context instanceof PageEnumProvider) {
                pageEnumId = ((PageEnumProvider) context).getPageEnumId();
            }
            // The liked flag still holds the state from before this tap, so true means the tap
            // cancels the thumb-up and is reported as card event 3080.
            if (item.liked) {
                StatsReporter2.reportCardEvent(3080, null, item, pageEnumId, cardType);
                // STAT CANCEL THUMB UP
                Analytics.reportCancelThumbUp(v.getContext());
            } else {
                // the reported page id depends on the card type
                int event = item instanceof MediaCard && ((MediaCard) item).isWeMedia ? 88 : pageEnumId;
                // The reported page id starts as 88 for a MediaCard with isWeMedia and as the page
                // enum id otherwise; ArticleDetail and WeMediaCard2 always override it to 129, so
                // a WeMediaCard2 on page 5 reports 129.
                if (item instanceof ArticleDetail || item instanceof WeMediaCard2) {
                    event = 129;
                }
                StatsReporter2.reportThumbUp(event, ClientInfoManager.getInstance().sessionId,
                        ClientInfoManager.getInstance().userToken, item.docId, item.category, item.logMeta,
                        item.impId, item.channelId, item.scenario, cardType, item);
                // STAT CLICK THUMB UP
                Analytics.reportThumbUpClick(context);
            }

            // The request is dispatched before the local update below, and its listener only reads
            // the server count without changing the item, so the view reflects the local toggle,
            // not the server result.
            ThumbUpRequest request = new ThumbUpRequest(item.docId, item.logMeta,
                    item.impId, item.extraLog, new RequestListener() {
                @Override
                public void onFinished(RequestResult requestResult) {
                    ThumbUpRequest thumbUpRequest = (ThumbUpRequest) requestResult;
                    if (thumbUpRequest.getApiResult().isSuccessful()) {

                        int upCount = thumbUpRequest.getThumbUpCount();
                        if (upCount > item.likeCount) {

                        }

                    }
                }

                @Override
                public void onCancel() {

                }
            });
            request.dispatch();

            // The count moves by one according to the pre-tap flag, and ActionParams records the
            // new state, NO_THUMB or THUMB_UP; the flag itself flips only afterwards.
            if (item.liked) {
                item.likeCount--;
                reportThumbState(item.docId, ActionParams.LikeState.NO_THUMB);
            } else {
                item.likeCount++;
                reportThumbState(item.docId, ActionParams.LikeState.THUMB_UP);
            }

            item.liked = !item.liked;
            // Clamps a count that was already 0 while liked, which would otherwise drop to -1 on
            // cancel.
            if (item.likeCount < 0) {
                item.likeCount = 0;
            }
            updateThumbUpIcon(thumbupCountView, item, normalDayResId, selectedDayResId,
                    normalNightResId, selectedNightResId);
        }
    }

    /**
     * Thin wrapper so both thumb toggles record their state through one place.
     */
    private static void reportThumbState(String docId, ActionParams.LikeState likeState) {
        ActionParams.updateThumbState(docId, likeState);
    }

    public static void updateThumbUpIcon(@NonNull TextView tv, @NonNull NewsItem item,
                                         int normalDayResId, int selectedDayResId,
                                         int normalNightResId, int selectedNightResId) {
        // If any one id is the -1 sentinel, all four are replaced, so supplied and default icons
        // are never mixed.
        if (selectedDayResId == -1 || selectedNightResId == -1 || normalDayResId == -1
                || normalNightResId == -1) {
            selectedDayResId = selectedNightResId = com.wellatro.news.R.drawable.joke_thumb_up_hl;
            normalDayResId = normalNightResId = com.wellatro.news.R.drawable.joke_thumb_up;
        }

        // Selected ids come before normal ids here, matching the parameter order of
        // setThumbDrawables.
        setThumbDrawables(tv, item.liked, item.likeCount, selectedDayResId,
                selectedNightResId, normalDayResId, normalNightResId);

    }

    /**
     * Mirrors thumbUp for the thumb-down flag and thumbDownCount, and redraws only the count text
     * of the given view.
     */
    public static void thumbDown(@NonNull final Context context, @NonNull final NewsItem item,
                         String actionSrc, android.view.View v, @NonNull final TextView thumbDownCountView, final int cardType) {
        ContentValues values = new ContentValues();
        if (!TextUtils.isEmpty(item.impId)) {
            values.put("impid", item.impId);
        }
        values.put("itemid", item.docId);
        if (item != null && item.logMeta != null) {
            values.put("logmeta", item.logMeta);
        }
        // STAT: news thumbdown click
        Analytics.onEvent(context, actionSrc + "ThumbDown");

        // 没点赞才能点踩
        if (!item.liked) {
            int pageEnumId = 0;
            if (context instanceof PageEnumProvider) {
                pageEnumId = ((PageEnumProvider) context).getPageEnumId();
            }
            // Pre-tap state again: true means this tap cancels the thumb-down, reported as card
            // event 3086.
            if (item.isThumbDown) {
                StatsReporter2.reportCardEvent(3086, null, item, pageEnumId, cardType);
                // STAT CANCEL THUMB DOWN
                Analytics.reportCancelThumbDown(context);
            } else {
                // Unlike thumbUp, the page enum id is reported as is, with no override by card
                // type.
                StatsReporter2.reportThumbDown(pageEnumId, ClientInfoManager.getInstance().sessionId,
                        ClientInfoManager.getInstance().userToken, item.docId, item.category, item.logMeta,
                        item.impId, item.extraLog, item.scenario, cardType);
                // STAT CLICK THUMB DOWN
                Analytics.reportThumbDownClick(context);
            }
            // Built without the item's extraLog, which ThumbUpRequest does receive.
            ThumbDownRequest request = new ThumbDownRequest(item.docId, item.logMeta,
                    item.impId, new RequestListener() {
                @Override
                public void onFinished(RequestResult requestResult) {
                    ThumbDownRequest thumbDownRequest = (ThumbDownRequest) requestResult;
                    if (thumbDownRequest.getApiResult().isSuccessful()) {
                        int downCount = thumbDownRequest.getThumbDownCount();
                        if (item.thumbDownCount < downCount) {

                        }

                    }
                }

                @Override
                public void onCancel() {

                }
            });
            request.dispatch();
            // Counter and ActionParams state follow the pre-tap flag, then the flag flips and the
            // count is kept at zero or above.
            if (item.isThumbDown) {
                item.thumbDownCount--;
                reportThumbState(item.docId, ActionParams.LikeState.NO_THUMB);
            } else {
                item.thumbDownCount++;
                reportThumbState(item.docId, ActionParams.LikeState.THUMB_DOWN);
            }
            item.isThumbDown = !item.isThumbDown;
            if (item.thumbDownCount < 0) {
                item.thumbDownCount = 0;
            }
            // Redraws with zero drawable ids, so no icon is placed on the view and only its count
            // text changes.
            updateThumbDownCount(thumbDownCountView, item);
        }
    }

    public static void updateThumbDownCount(@NonNull TextView tv, @NonNull NewsItem item) {
        // A resource id of 0 makes setCompoundDrawablesWithIntrinsicBounds clear that position, so
        // the left drawable is removed.
        setThumbDrawables(tv, item.isThumbDown, item.thumbDownCount, 0, 0, 0, 0);

    }

    /**
     * Toggles the favorite state held in isLiked and likeId, which is separate from the thumb-up
     * flag liked used by thumbUp.
     */
    public static void like(@NonNull final Context context,
                            @NonNull final NewsItem item,
                            final String actionSrc,
                            final String reportChannelID,
                            final int channelType, @NonNull final View v,
                            final TextView tvlikeCount,
                            final int cardType) {
        ContentValues values = new ContentValues();
        if (!TextUtils.isEmpty(item.impId)) {
            values.put("impid", item.impId);
        }
        values.put("itemid", item.docId);
        if (item != null && item.logMeta != null) {
            values.put("logmeta", item.logMeta);
        }
        // STAT: news like click
        Analytics.onEvent(context, actionSrc + "Like");

        // Returns before any request or state change when there is no docId; the click event above
        // has already been logged by then.
        if (item == null || item.docId == null) {
            return;
        }

        int pageEnumId = 0;
        if (context instanceof PageEnumProvider) {
            pageEnumId = ((PageEnumProvider) context).getPageEnumId();
        }

        // Removing a favorite sends the stored likeId to AccountApi and updates the item at once,
        // without waiting for the callback.
        if (item.isLiked) {
            // cancel favorite
            List<String> idList = new ArrayList<>();
            idList.add(item.likeId);
            AccountApi.removeFavorites(idList, new AccountApi.ResponseCallback() {
                @Override
                public void onSuccess(int statusCode, JSONObject object) {

                }

                @Override
                public void onFailure(int errorCode, String errorDesc) {

                }
            });

            if (item.isLiked) {
                ContentValues values1 = new ContentValues();
                values1.put("channelid", reportChannelID);
                values1.put("actionSrc", actionSrc);
                StatsReporter2.reportUnlike(pageEnumId, item, values1, cardType);
                // STAT: news cancel like
                Analytics.reportCancelLike(context, actionSrc);

                // Local removal: clears the flag, lowers the count and drops the item from
                // ArticleHelper's liked set.
                item.isLiked = false;
                item.likeCount--;
                ArticleHelper.removeLiked(item);
            } else {
                AccountManager.getInstance().notifyChanged();

                ContentValues values1 = new ContentValues();
                values1.put("channelid", reportChannelID);
                values1.put("actionSrc", actionSrc);
                StatsReporter2.reportLike(pageEnumId, item, values1, cardType);
                // STAT: news like click
                Analytics.reportLikeClick(context, actionSrc);

                item.isLiked = true;
                item.likeCount++;
                ArticleHelper.addLiked(item);
                // toast
                if (item instanceof ArticleCard2) {
                    ToastUtils.showTextToast(context.getString(R.string.feedback_like_recommend_tip), true);
                }
            }
            // Keeps the count at zero or above when a favorite is removed from an item whose count
            // was already 0.
            if (item.likeCount < 0) {
                item.likeCount = 0;
            }

            // The kind of the tapped view decides the redraw: a TextView causes tvlikeCount to be
            // updated, while an ImageView has its own image swapped.
            if (v instanceof TextView) {
                updateLikeCount(tvlikeCount, item);
            } else if (v instanceof ImageView) {
                updateLikeImage((ImageView) v, item);
            }
        } else {
            // pageEnumId is reassigned above, so a final copy is needed for the anonymous listener
            // to capture it.
            final int finalPageEnumId = pageEnumId;
            FavoriteRequest request = new FavoriteRequest(new RequestListener() {
                @Override
                public void onFinished(RequestResult requestResult) {
                    FavoriteRequest favoriteRequest = (FavoriteRequest) requestResult;
                    // The response's docId is compared with the item's so that only a matching
                    // response stores its likeId on this item.
                    String docId = favoriteRequest.getDocId();
                    // An HTTP failure shows the favorite error with code -1, and an API failure
                    // shows the server's error code; in both cases the item is left unchanged.
                    if (favoriteRequest.getHttpResult().isOk()) {
                        if (favoriteRequest.getApiResult().isSuccessful()) {
                            if (item != null && TextUtils.equals(item.docId, docId)) {
                                item.likeId = favoriteRequest.getLikeId();
                            }
                            AccountManager.getInstance().notifyChanged();

                            ContentValues values1 = new ContentValues();
                            values1.put("channelid", reportChannelID);
                            values1.put("actionSrc", actionSrc);
                            StatsReporter2.reportLike(finalPageEnumId, item, values1, cardType);
                            // STAT: news like click
                            Analytics.reportLikeClick(context, actionSrc);

                            // Only after a successful reply are the flag set, the count raised and
                            // the item added to ArticleHelper's liked set.
                            item.isLiked = true;
                            item.likeCount++;
                            ArticleHelper.addLiked(item);
                            // toast
                            if (item instanceof ArticleCard2) {
                                ToastUtils.showTextToast(context.getString(R.string.feedback_like_recommend_tip), true);
                            }
                            if (item.likeCount < 0) {
                                item.likeCount = 0;
                            }

                            if (v instanceof TextView) {
                                updateLikeCount(tvlikeCount, item);
                            } else if (v instanceof ImageView) {
                                updateLikeImage((ImageView) v, item);
                            }
                        } else {
                            int errorCode = favoriteRequest.getApiResult().getErrorCode();
                            FavoriteErrorHelper.showFavoriteError(context,
                                    errorCode);
                        }
                    } else {
                        FavoriteErrorHelper.showFavoriteError(context, -1);
                    }
                }

                @Override
                public void onCancel() {

                }
            });
            // prepare must run before dispatch so the request carries the item, channel id and
            // type, the true flag and the extraLog.
            request.prepare(item, reportChannelID, channelType, true, null, item.extraLog);
            request.dispatch();
        }
    }

    /**
     * Favorite counts use the same icon in day and night mode, because the same resource is passed
     * for both.
     */
    public static void updateLikeCount(@NonNull TextView tv, @NonNull NewsItem item) {
        setThumbDrawables(tv, item.isLiked, item.likeCount, R.drawable.joke_like_h_ns, R.drawable.joke_like_h_ns,
                R.drawable.joke_like_ns, R.drawable.joke_like_ns);

    }

    /**
     * Sets the filled or outline like icon on an image-only view according to isLiked.
     */
    public static void updateLikeImage(@NonNull ImageView iv, @NonNull NewsItem item) {
        boolean isNight = NightModeManager.getInstance().isNightMode();

        if (item.isLiked) {
            iv.setImageResource(isNight ? R.drawable.joke_like_h_ns
                    : R.drawable.joke_like_h_ns);
        } else {
            iv.setImageResource(isNight ? R.drawable.joke_like_ns
                    : R.drawable.joke_like_ns);
        }
    }

    /**
     * thumbState chooses between the selected and normal pair, and night mode chooses the night or
     * day id of that pair; the icon goes on the left with the other positions cleared, then the
     * count text is set.
     */
    public static void setThumbDrawables(@NonNull TextView tv, boolean thumbState, int thumbCount,
                                          @DrawableRes int selectedDayResId, @DrawableRes int selectedNightResId,
                                          @DrawableRes int normalDayResId, @DrawableRes int normalNightResId) {
        boolean isNight = NightModeManager.getInstance().isNightMode();
        if (thumbState) {
            if (isNight) {
                tv.setCompoundDrawablesWithIntrinsicBounds(selectedNightResId, 0, 0, 0);
            } else {
                tv.setCompoundDrawablesWithIntrinsicBounds(selectedDayResId, 0, 0, 0);
            }
        } else {
            if (isNight) {
                tv.setCompoundDrawablesWithIntrinsicBounds(normalNightResId, 0, 0, 0);
            } else {
                tv.setCompoundDrawablesWithIntrinsicBounds(normalDayResId, 0, 0, 0);
            }
        }
        setCountText(tv, thumbCount);
    }

    /**
     * Counts above 10000 are shown with one decimal in units of 万, so 12345 becomes 1.2万, while
     * exactly 10000 stays 10000; zero or negative counts show empty text. String.format uses the
     * default locale, so the decimal separator can vary.
     */
    public static void setCountText(@NonNull TextView tv, int count) {
        if (count > 0) {
            if (count > 10000) {
                tv.setText(String.format("%.1f万", count / 10000.0f));
            } else {
                tv.setText(String.valueOf(count));
            }
        } else {
            tv.setText("");
        }
    }

    /**
     * Comment counts use the same formatting as the thumb counts.
     */
    public static void updateCommentCount(@NonNull TextView tv, @NonNull NewsItem item) {
        setCountText(tv, item.commentCount);
    }

    /**
     * Maps the item's page type to the analytics event name for sharing; a null item gives an
     * empty name and any unlisted type gives newsShare.
     */
    private static String getShareActionName(NewsItem item) {
        String action;
        if (item == null) {
            action = "";
        } else {
            switch (item.getPageType()) {
                case Video:
                    action = "videoShare";
                    break;
                case Joke:
                    action = "jokeShare";
                    break;
                case PictureGallery:
                    action = "picShare";
                    break;
                case Beauty:
                    action = "beautyShare";
                    break;
                case Audio:
                    action = "audioShare";
                    break;
                default:
                    action = "newsShare";
            }
        }
        return action;
    }

    /**
     * Returns without logging or navigating when the item or context is null or mediaId is empty.
     */
    public static void showProfile(@NonNull Context context, @NonNull NewsItem item, @NonNull String mediaId) {
        if (item == null || context == null || TextUtils.isEmpty(mediaId)) {
            return;
        }

        // the current user's own profile is reported differently from someone else's
        int eventType = 913;
        String actionName = "showProfileGuest";
        // The active account's userId is turned into a string for comparison; a match uses event
        // 910 and showProfile, any other id uses 913 and showProfileGuest.
        if (TextUtils.equals(mediaId, String.valueOf(GlobalDataCache.getInstance().getActiveAccount().userId))) {
            eventType = 910;
            actionName = "showProfile";
        }

        Analytics.onEventWithType(context, actionName, 17);

        // Action type 17 matches the type sent to Analytics just above, and the event carries the
        // item's category, channel, doc id and extra fields.
        StatEvent.StatEventBuilder eventBuilder = new StatEvent.StatEventBuilder(eventType)
                .setActionType(17)
                .setCategory(item.category)
                .setChannelId(item.channelId)
                .setExtraField1(item.extraField1)
                .setExtraField2(item.extraField2)
                .setDocId(item.docId);
        eventBuilder.addExtra("display_scope", item.displayScope);
        eventBuilder.send();

        // The profile screen opens only after both statistics have been sent.
        ProfileFeedActivity.launchActivity(context, mediaId);
    }

    /**
     * Logs a share event named by page type, then shows the share bottom sheet for the item.
     */
    public static void share(@NonNull Context context, @NonNull NewsItem item, int cardType, int actionSrcType) {
        ContentValues values = new ContentValues();
        if (!TextUtils.isEmpty(item.impId)) {
            values.put("impid", item.impId);
        }
        values.put("itemid", item.docId);
        values.put("logmeta", item.logMeta);
        // STAT: news share
        Analytics.onEvent(context, getShareActionName(item));

        // The share content is built from the item together with the channel found for its
        // channelId.
        ShareContent shareContent = ShareContent
                .from(item, ChannelGroupManager.getInstance().findChannel(item.channelId));
        ShareBottomSheetFragment shareBottomSheetFragment = ShareBottomSheetFragment
                .newInstance(new ShareBottomSheetFragment.ShareFragmentBuilder()
                        .setShareData(shareContent)
                        .setCardType(cardType)
                        .setSrcType(actionSrcType)
                        .setActionSrc("newsFeeds"));

        // The context must be a FragmentActivity, or the cast throws ClassCastException before the
        // sheet can be shown.
        shareBottomSheetFragment.show(((FragmentActivity) context).getSupportFragmentManager(), null);
    }
}
