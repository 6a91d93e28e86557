/*
 * Shows a bottom-sheet dialog of share targets and article tools in two horizontal lists, and
 * carries out whichever item the user taps. Callers fill a ShareFragmentBuilder, whose bundle
 * newInstance attaches as arguments; onAttach stores the host activity, then onCreateView calls
 * readArguments, which copies the arguments into fields and may start an ad request whose callback
 * can later replace shareData. onViewCreated uses scenario and sharedAd from that step to pick
 * list adapters and show the ad. Taps come back through onItemClicked, which routes share ids to
 * shareTo, feedback ids to activities started for result, the font id to an inline size panel, and
 * some ids to the ShareItemClickListener.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.customwidgets.dialogframent.BaseBottomSheetDialogFragment;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.DislikeActivity;
import com.wellatro.news.ui.content.DocFeedbackActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.share.WeiboEditActivity;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.StatEvent.StatEventBuilder;

public class ShareBottomSheetFragment extends BaseBottomSheetDialogFragment implements ShareItemAdapter.ItemClickListener {
    // Bundle Argument Key
    private static final String KEY_SRC_TYPE = "srcType";
    /**
     * Each key is written by one ShareFragmentBuilder setter and read back in readArguments, so a
     * rename must change both sides.
     */
    private static final String KEY_ACTION_SRC = "actionSrc";
    private static final String KEY_CARD_TYPE = "cardType";
    private static final String KEY_SHARE_DATA = "shareDataAdapter";
    private static final String KEY_CARD = "kc";
    private static final String KEY_CHANNEL = "kchannl";
    private static final String KEY_SCENARIO = "kscenario";
    private static final String KEY_NEED_RELEASE_VIDEO = "needReleaseVideo";

    /**
     * Package-private, unlike the other views; hidden in scenarios that supply no second adapter.
     */
    RecyclerView otherGroupList;

    /**
     * Set in onAttach before the other callbacks use it; the feedback flows cast it to
     * ReceiverActivity and shareTo starts activities from it.
     */
    private Activity activity;
    private View rootView;
    private ViewGroup fontChangeRoot;
    private ViewGroup mainArea;
    private ImageView fontSmall;
    private ImageView fontNormal;
    private ImageView fontLarge;
    private ImageView fontExtraLarge;
    private YdNetworkImageView adImage;
    private FrameLayout adArea;
    private TextView adTag;
    /**
     * Kept so onDestroyView can unregister the same receiver that onViewCreated registered.
     */
    private BroadcastReceiver fontChangeReceiver;
    /**
     * Optional; each use checks for null first.
     */
    private ShareItemClickListener listener;

    /**
     * Comes from the arguments, but adLoadCallback may swap it for the ad request's share data
     * later, so a share tapped before the ad result arrives uses the original data.
     */
    private ShareRequest shareData;
    /**
     * Key of the last target passed to shareTo; shareTo reads it before overwriting it, so the
     * check at its start sees the previous target's key, or null on the first call.
     */
    String shareChannel;
    private NewsItem card;
    private String channelId;
    /**
     * Taken from the host only when it is a NewsActivity; bindAdArea shows it only in scenario 0.
     */
    private AdvertisementCard sharedAd;
    private int srcType;
    private String actionSrc;
    private int cardType;

    /**
     * onCancel does nothing; a result replaces shareData only when both the ad config and the ad
     * data report valid, otherwise the argument data stays.
     */
    private final RequestListener adLoadCallback = new RequestListener() {
        @Override
        public void onCancel() {
        }

        @Override
        public void onResult(RequestResult requestResult) {
            AdLoadRequest adRequest = (AdLoadRequest) requestResult;
            if (adRequest.getAdConfig().isValid() && adRequest.getAdData().isValid()) {
                shareData = adRequest.getShareRequest();
            }
        }
    };

    /**
     * Collects arguments in one Bundle; setters chain, and any key left unset falls back to the
     * defaults readArguments applies.
     */
    public static class ShareFragmentBuilder {
        private final Bundle bundle = new Bundle();

        public ShareFragmentBuilder setSrcType(int srcType) {
            bundle.putInt(KEY_SRC_TYPE, srcType);
            return this;
        }

        public ShareFragmentBuilder setActionSrc(String actionSrc) {
            bundle.putString(KEY_ACTION_SRC, actionSrc);
            return this;
        }

        public ShareFragmentBuilder setCardType(int cardType) {
            bundle.putInt(KEY_CARD_TYPE, cardType);
            return this;
        }

        public ShareFragmentBuilder setShareData(ShareRequest shareData) {
            bundle.putSerializable(KEY_SHARE_DATA, shareData);
            return this;
        }

        public ShareFragmentBuilder setScenario(int scenario) {
            bundle.putInt(KEY_SCENARIO, scenario);
            return this;
        }

        public ShareFragmentBuilder setCard(NewsItem card) {
            bundle.putSerializable(KEY_CARD, card);
            return this;
        }

        public ShareFragmentBuilder setChannelId(String channelId) {
            bundle.putString(KEY_CHANNEL, channelId);
            return this;
        }

        public ShareFragmentBuilder setNeedReleaseVideo(boolean needReleaseVideo) {
            bundle.putBoolean(KEY_NEED_RELEASE_VIDEO, needReleaseVideo);
            return this;
        }

        /**
         * Returns the builder's own bundle instance rather than a copy.
         */
        Bundle toBundle() {
            return bundle;
        }
    }

    /**
     * With a null builder no arguments are set, so readArguments skips everything and the fragment
     * keeps scenario 0, needReleaseVideo true and a null shareData and card.
     */
    public static ShareBottomSheetFragment newInstance(@Nullable ShareFragmentBuilder builder) {
        ShareBottomSheetFragment fragment = new ShareBottomSheetFragment();
        if (builder != null) {
            fragment.setArguments(builder.toBundle());
        }
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments are read here, before inflation, because onViewCreated relies on scenario and
        // sharedAd; this runs on each view creation, so each pass may also start a new ad request.
        readArguments();
        return inflater.inflate(R.layout.fragment_share_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mainArea = (ViewGroup) view.findViewById(R.id.main_area);
        fontChangeRoot = (ViewGroup) view.findViewById(R.id.font_change_root);
        adImage = (YdNetworkImageView) view.findViewById(R.id.ad_image);
        adArea = (FrameLayout) view.findViewById(R.id.ad_area);
        adTag = (TextView) view.findViewById(R.id.ad_tag);
        // Needs sharedAd and scenario from readArguments, which onCreateView has already run.
        bindAdArea();

        this.rootView = view;
        RecyclerView shareGroupList = (RecyclerView) view.findViewById(R.id.share_groupList);
        otherGroupList = (RecyclerView) view.findViewById(R.id.other_groupList);
        float density = ScreenUtil.getDensity();
        // Spacing of 17 and 23 dp is converted to pixels by density; at density 3.0 that is 51 and
        // 69 px, truncated by the int cast.
        shareGroupList.addItemDecoration(new SpaceItemDecoration((int) (17 * density), (int) (23 * density)));
        shareGroupList.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false));
        otherGroupList.addItemDecoration(new SpaceItemDecoration((int) (17 * density), (int) (23 * density)));
        otherGroupList.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false));

        ShareItemAdapter adapter1;
        ShareItemAdapter adapter2;
        // Scenario picks both lists: 3, 4 and 6 fill only the first list, 1, 2 and 5 fill both,
        // and any other value, including the default 0, shows share targets plus save items.
        // Scenario 2 also passes whether day mode is on to the toolbar items.
        switch (scenario) {
            case 1:
                adapter1 = new ShareItemAdapter(ShareItem.getShareItems(), this);
                adapter2 = new ShareItemAdapter(ShareItem.getFavoriteItems(card), this);
                break;
            case 2:
                adapter1 = new ShareItemAdapter(ShareItem.getShareTargetItems(), this);
                adapter2 = new ShareItemAdapter(ShareItem.getToolbarItems(card, !NightModeManager.getInstance().isNightMode()), this);
                break;
            case 3:
                adapter1 = new ShareItemAdapter(ShareItem.getMailAndSmsItems(), this);
                adapter2 = null;
                break;
            case 4:
                adapter1 = new ShareItemAdapter(ShareItem.getWechatItems(), this);
                adapter2 = null;
                break;
            case 5:
                adapter1 = new ShareItemAdapter(ShareItem.getShareTargetItems(), this);
                adapter2 = new ShareItemAdapter(ShareItem.getRefreshAndMailItems(), this);
                break;
            case 6:
                adapter1 = new ShareItemAdapter(ShareItem.getRefreshItems(), this);
                adapter2 = null;
                break;
            default:
                adapter1 = new ShareItemAdapter(ShareItem.getShareTargetItems(), this);
                adapter2 = new ShareItemAdapter(ShareItem.getSaveItems(), this);
        }
        shareGroupList.setAdapter(adapter1);
        // A null second adapter hides the second list rather than leaving an empty strip.
        if (adapter2 == null) {
            otherGroupList.setVisibility(View.GONE);
        } else {
            otherGroupList.setAdapter(adapter2);
        }

        fontChangeReceiver = LocalBroadcastHelper.register(getActivity(), new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Re-themes the whole sheet from the current activity theme each time the
                // broadcast arrives.
                NightModeHelper.applyThemeWithTransition(rootView, getActivity().getTheme(),
                        false);
            }
        });

        view.findViewById(R.id.finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // In the font panel this button is relabelled but still only dismisses the sheet.
                ShareBottomSheetFragment.this.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // w holds the container's measured height, which then sizes the mask to match it.
        int w = measureViewHeight(view.findViewById(com.wellatro.ad.R.id.container));
        rootView.findViewById(com.wellatro.ad.R.id.mask).setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, w));
    }

    @Override
    public void onItemClicked(int id) {
        // Taps that arrive after the host activity is gone are ignored.
        if (AppContextHolder.isActivityDead(getContext())) {
            return;
        }
        switch (id) {
            // Both feedback ids need a non-null card, since those flows read card.docId.
            case 32:
                showDislikeActivity(null);
                break;
            case 33:
                showDocFeedback(null);
                break;
            case 35:
                // Swaps the share lists for the font panel in place instead of opening a new
                // screen.
                fontChangeRoot.setVisibility(View.VISIBLE);
                mainArea.setVisibility(View.GONE);
                fontSmall = (ImageView) fontChangeRoot.findViewById(R.id.font_small);
                fontNormal = (ImageView) fontChangeRoot.findViewById(R.id.font_normal);
                fontLarge = (ImageView) fontChangeRoot.findViewById(R.id.font_large);
                fontExtraLarge = (ImageView) fontChangeRoot.findViewById(R.id.font_extra_large);
                ((YdTextView) rootView.findViewById(R.id.finish)).setText("完成");
                int fontSizeId = DisplayUtil.getFontSizeLevel();
                // On the first open currentFontSize is still -100, so this only paints the current
                // level without saving or broadcasting; recording the level afterwards makes later
                // taps persist.
                updateFontSize(fontSizeId);
                currentFontSize = fontSizeId;
                fontSmall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        updateFontSize(0);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                fontNormal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        updateFontSize(1);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                fontLarge.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        updateFontSize(2);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                fontExtraLarge.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        updateFontSize(3);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                break;
            case 10:
                // shareTo also dismisses on its normal path; this call also covers its early
                // return when the network is down.
                shareTo(ShareTarget.WECHAT);
                dismiss();
                break;
            case 11:
                shareTo(ShareTarget.MOMENTS);
                dismiss();
                break;
            case 14:
                shareTo(ShareTarget.WEIBO);
                dismiss();
                break;
            case 20:
                shareTo(ShareTarget.SHARE_COPY_URL_TO_CLIPBOARD);
                dismiss();
                break;
            // Ids 20 and 34 both copy the URL to the clipboard.
            case 34:
                shareTo(ShareTarget.SHARE_COPY_URL_TO_CLIPBOARD);
                dismiss();
                break;
            case 19:
                shareTo(ShareTarget.SMS);
                dismiss();
                break;
            case 18:
                shareTo(ShareTarget.MAIL);
                dismiss();
                break;

            // These ids are not handled here; the listener, if any, decides, and the sheet closes
            // either way.
            case 30:
            case 31:
                if (listener != null) {
                    listener.onAction(id);
                }
                dismiss();
                break;

            case 40:
                if (listener != null) {
                    listener.onAction(40);
                }
                dismiss();
                break;

            case 15:
                shareTo(ShareTarget.DINGDING);
                dismiss();
                break;
            case 16:
                shareTo(ShareTarget.XINMEITONG);
                dismiss();
                break;
            case 12:
                shareTo(ShareTarget.QQ);
                dismiss();
                break;
            case 13:
                shareTo(ShareTarget.QQ_ZONE);
                dismiss();
                break;
            case 17:
                shareTo(ShareTarget.YOUDAO);
                dismiss();
                break;
            case 21:
                shareTo(ShareTarget.SAVE);
                dismiss();
                break;
            // Unknown ids leave the sheet open.
            default:
                break;
        }
    }

    public void setListener(ShareItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives item ids the sheet does not act on itself, namely 30, 31 and 40, plus 32 after a
     * dislike succeeds.
     */
    public interface ShareItemClickListener {
        void onAction(int itemId);
    }

    /**
     * The host activity must implement ReceiverActivity, or the cast after startActivityForResult
     * throws ClassCastException. The receiver clears itself on its first callback whatever the
     * request code, claims only code 202, and dismisses the sheet only on RESULT_OK; the stat and
     * analytics events are sent as soon as the screen is started, not when it returns.
     */
    private void showDocFeedback(View anchorView) {
        Intent reportIntent = new Intent(activity, DocFeedbackActivity.class);
        reportIntent.putExtra("docid", card.docId);
        reportIntent.putExtra("channelid", channelId);
        reportIntent.putExtra("feedback_at_bottom", true);
        Bundle bundle = new Bundle();
        bundle.putSerializable("card", card);
        reportIntent.putExtras(bundle);
        activity.startActivityForResult(reportIntent, 202);
        final ReceiverActivity receiverActivity = (ReceiverActivity) activity;
        receiverActivity.setReceiver(new ActivityResultReceiver() {
            @Override
            public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                receiverActivity.setReceiver(null);
                if (requestCode == 202) {
                    if (resultCode == Activity.RESULT_OK) {
                        ShareBottomSheetFragment.this.dismiss();
                    }
                    return true;
                }
                return false;
            }
        });

        new StatEventBuilder(3065)
                .setPageId(29)
                .setDocId(card.docId)
                .build();

        Analytics.logEvent(null, "clickDislikeInDoc");
    }

    /**
     * Same flow as showDocFeedback with an extra source_type and its own stat id; on success it
     * also tells the listener with id 32 and may stop video playback.
     */
    private void showDislikeActivity(View anchorView) {
        Intent dislikeIntent = new Intent(activity, DislikeActivity.class);
        dislikeIntent.putExtra("docid", card.docId);
        dislikeIntent.putExtra("channelid", channelId);
        dislikeIntent.putExtra("source_type", srcType);
        dislikeIntent.putExtra("feedback_at_bottom", true);
        Bundle bundle = new Bundle();
        bundle.putSerializable("card", card);
        dislikeIntent.putExtras(bundle);
        activity.startActivityForResult(dislikeIntent, 202);
        final ReceiverActivity receiverActivity = (ReceiverActivity) activity;
        receiverActivity.setReceiver(new ActivityResultReceiver() {
            @Override
            public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                receiverActivity.setReceiver(null);
                if (requestCode == 202) {
                    if (resultCode == Activity.RESULT_OK) {
                        ShareBottomSheetFragment.this.dismiss();
                        if (ShareBottomSheetFragment.this.listener != null) {
                            ShareBottomSheetFragment.this.listener.onAction(32);
                        }
                        // With needReleaseVideo false the result is consumed without touching
                        // playback.
                        if (!needReleaseVideo) {
                            return true;
                        }
                        // Playback is stopped by default; for an ArticleCard2 with a video id it
                        // is stopped only when isCurrentKeyword(videoId, true) returns true.
                        boolean b = true;
                        if (card instanceof ArticleCard2) {
                            String videoId = ((ArticleCard2) card).videoId;
                            if (!TextUtils.isEmpty(videoId)) {
                                b = VideoPlayerManager2.getInstance().isCurrentKeyword(videoId, true);
                            }
                        }

                        if (b) {
                            // The stop runs 500 ms later on a Handler bound to the current
                            // thread's looper, after the dismiss above has been requested.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    VideoPlayerManager2.getInstance().stopAll();
                                }
                            }, 500);
                        }
                    }
                    return true;
                }
                return false;
            }
        });

        new StatEventBuilder(3054)
                .setPageId(29)
                .setDocId(card.docId)
                .build();

        Analytics.logEvent(null, "clickDislikeInDoc");
    }

    @Override
    public void onAttach(Context context) {
        // Stored before super so it is set before later lifecycle callbacks; a context that is not
        // an Activity fails this cast.
        activity = (Activity) context;
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        // Balances the registration in onViewCreated so the receiver does not outlive the view it
        // re-themes.
        LocalBroadcastHelper.unregister(getActivity(), fontChangeReceiver);
        fontChangeReceiver = null;
        super.onDestroyView();
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Missing int keys read as 0 and a missing needReleaseVideo reads as true, matching
            // the field defaults.
            srcType = arguments.getInt(KEY_SRC_TYPE);
            actionSrc = arguments.getString(KEY_ACTION_SRC);
            cardType = arguments.getInt(KEY_CARD_TYPE, 0);
            shareData = (ShareRequest) arguments.getSerializable(KEY_SHARE_DATA);
            card = (NewsItem) arguments.getSerializable(KEY_CARD);
            channelId = arguments.getString(KEY_CHANNEL);
            scenario = arguments.getInt(KEY_SCENARIO);
            needReleaseVideo = arguments.getBoolean(KEY_NEED_RELEASE_VIDEO, true);

            // Only a NewsActivity host supplies an ad, read through the HipuBasedCommentActivity
            // type.
            if (activity instanceof NewsActivity) {
                sharedAd = ((HipuBasedCommentActivity) activity).mShardAd;
            }
            AdLoadRequest adRequest = null;
            // ShareParams data starts an ad request with 1 and ShareContent3 data with 0; any
            // other type, or null, starts none.
            if (shareData instanceof ShareParams) {
                adRequest = new AdLoadRequest(adLoadCallback, 1, shareData);
            } else if (shareData instanceof ShareContent3) {
                adRequest = new AdLoadRequest(adLoadCallback, 0, shareData);
            }
            if (adRequest != null) {
                adRequest.start();
            }
        }
    }

    /**
     * Does nothing unless an ad is present and scenario is 0; the ad view is reported each time
     * this runs, once per view creation.
     */
    private void bindAdArea() {
        if (sharedAd != null && scenario == 0) {
            adArea.setVisibility(View.VISIBLE);
            adImage.setImageUrl(sharedAd.getImage(), 0, true);
            AdCardConfig.reportView(sharedAd);
            // noFlag hides the tag; otherwise the tag shows, and its text and color change only
            // when adsFlag is non-empty, so an empty flag keeps the layout's text.
            if (sharedAd.noFlag) {
                adTag.setVisibility(View.GONE);
            } else {
                adTag.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(sharedAd.adsFlag)) {
                    if (!TextUtils.isEmpty(sharedAd.flagColor)) {
                        // Color.parseColor throws IllegalArgumentException for a string it cannot
                        // parse.
                        adTag.setTextColor(Color.parseColor(sharedAd.flagColor));
                    }
                    adTag.setText(sharedAd.adsFlag);
                }
            }
        }
    }

    /**
     * Share to sns.
     */
    protected void shareTo(ShareTarget target) {
        // shareChannel still holds the previous call's target key at this point.
        if (3 == scenario && !TextUtils.isEmpty(shareChannel)) {
            Analytics.logEvent(getActivity(), "sharePickWord");
        }

        // check network availability
        if (!NetworkUtils.isNetworkConnected()) {
            // Returns before any sharing, reporting or dismiss, so the sheet stays open.
            ToastUtils.showStringResToast(com.wellatro.ad.R.string.network_disconnected, false);
            return;
        }

        // Cleared for SHARE_LINK and SAVE, which skip the stats report below.
        boolean doReport = true;

        switch (target) {
            // The edit screen opens here, and the platform share below still runs if WEIBO maps to
            // a platform.
            case WEIBO: {
                Intent intent = new Intent(activity, WeiboEditActivity.class);
                intent.putExtra("target", 0);
                intent.putExtra("shareData", shareData);
                activity.startActivity(intent);
                activity.overridePendingTransition(com.wellatro.ad.R.anim.slide_in_right, com.wellatro.ad.R.anim.stay);
                break;
            }
            case SHARE_LINK:
                doReport = false;
                break;
            case SAVE: {
                // Only ImageShareContent has an image path; other data passes null. An empty
                // result from saveImageToGallery is shown as storage not ready.
                String imagePath = shareData instanceof ImageShareContent ? ((ImageShareContent) shareData).getImagePath() : null;
                String result = IoUtils.saveImageToGallery(activity, imagePath);
                if (TextUtils.isEmpty(result)) {
                    ToastUtils.showStringResToast(R.string.sdcard_not_ready, false);
                } else {
                    ToastUtils.showTextToast(activity.getString(R.string.save_image_finish, result), true);
                }
                doReport = false;
                break;
            }
            default:
                break;
        }

        // Targets with no platform skip the share call; a stats reporter is attached only for
        // ArticleShareContent.
        SharePlatform platform = target.toSocialMedia();
        if (platform != null) {
            ShareStatReporter reporter = null;
            if (shareData instanceof ArticleShareContent) {
                reporter = new ShareStatReporter(platform, (ArticleShareContent) shareData);
            }
            AppConfigProvider.getInstance().share(activity, shareData, platform,
                    new ShareResultListener(activity, shareData, platform, shareData instanceof ShareParams, reporter));
        }

        // Needs a WebShareRequest shown in a HipuBaseAppCompatActivity; a page id of 0 falls back
        // to the activity's, so the host must then also implement PageEnumProvider.
        if (doReport && activity instanceof HipuBaseAppCompatActivity) {
            if (shareData instanceof WebShareRequest) {
                int pageEnum = ((WebShareRequest) shareData).getPageId();
                if (pageEnum == 0) {
                    pageEnum = ((PageEnumProvider) activity).getPageEnumId();
                }
                if (shareData instanceof ShareParams) {
                    // Three report paths: ShareParams reports the request itself,
                    // FavoriteShareContent builds an event with the favorite state and optional
                    // doc and channel, and other requests report just their event id.
                    StatsReporter2.report(((WebShareRequest) shareData), target.getShareTypeId(), pageEnum, cardType);
                } else if (shareData instanceof FavoriteShareContent) {
                    StatEventBuilder builder = new StatEventBuilder(((FavoriteShareContent) shareData).getEventId())
                            .setPageId(pageEnum)
                            .setCardType(cardType)
                            .setShareType(target.getShareTypeId())
                            .addParam("Reboot", ((FavoriteShareContent) shareData).isFavorite());
                    if (((FavoriteShareContent) shareData).getFavorite() != null) {
                        builder.setDocId(((FavoriteShareContent) shareData).getFavorite().docId);
                    }
                    Channel channel = ((FavoriteShareContent) shareData).getChannel();
                    if (channel != null) {
                        builder.setFromId(channel.fromId).setChannelName(channel.name);
                    }
                    builder.build();
                } else {
                    StatsReporter2.report(((WebShareRequest) shareData).getEventId(), target.getShareTypeId(), pageEnum, cardType);
                }
            }
        }

        // Set before logging so the log carries this share's target key; MORE is left out of
        // real-time logging.
        shareChannel = target.getKey();
        if (!ShareTarget.MORE.getKey().equalsIgnoreCase(shareChannel) && shareData instanceof WebShareRequest) {
            final RealtimeLogRequest logRequest = new RealtimeLogRequest(null);
            if (shareData instanceof ShareContent) {
                NewsItem card = ((ShareContent) shareData).getCard();
                // A share without a card logs title_sn 0.
                int titleSn = card == null ? 0 : card.titleSn;

                logRequest.logShareDocWithSn((WebShareRequest) shareData, srcType, actionSrc,
                        shareChannel, titleSn);

            } else if (shareData instanceof ShareContent3) {
                // Interest shares are logged only once the content reports ready.
                if (((ShareContent3) shareData).isReady()) {
                    logRequest.logShareInterest((WebShareRequest) shareData, srcType, actionSrc,
                            shareChannel);
                }

            } else if (shareData instanceof ShareParams || shareData instanceof WebShareRequest
                    || ((WebShareRequest) shareData).isWebContent()) {
                logRequest.logShareChannel((WebShareRequest) shareData, srcType, actionSrc,
                        shareChannel);
            } else {
                logRequest.logShareDoc((WebShareRequest) shareData, srcType, actionSrc,
                        shareChannel);
            }
            logRequest.send();
        }
        // Closes the sheet after every share that got past the network check.
        dismiss();
    }


    /**
     * -100 marks the font panel as not yet opened; updateFontSize saves nothing while it is
     * negative.
     */
    private int currentFontSize = -100;

    /**
     * Does nothing when the level is unchanged. Levels 0 to 3 map to small, normal, large and
     * extra large; the chosen one gets the bordered circle and the rest a transparent one, so a
     * value outside 0..3 clears all four. For example, opening at level 1 and tapping 3 repaints,
     * saves 3 to DisplayUtil and the font_size pref, broadcasts the change and records 3, and a
     * second tap on 3 is ignored.
     */
    void updateFontSize(int fontSize) {
        if (currentFontSize != fontSize) {
            fontSmall.setImageDrawable(fontSize == 0 ? getResources().getDrawable(R.drawable.bg_circle_ffffff_with_border) : getResources().getDrawable(R.drawable.bg_circle_transparent));
            fontNormal.setImageDrawable(fontSize == 1 ? getResources().getDrawable(R.drawable.bg_circle_ffffff_with_border) : getResources().getDrawable(R.drawable.bg_circle_transparent));
            fontLarge.setImageDrawable(fontSize == 2 ? getResources().getDrawable(R.drawable.bg_circle_ffffff_with_border) : getResources().getDrawable(R.drawable.bg_circle_transparent));
            fontExtraLarge.setImageDrawable(fontSize == 3 ? getResources().getDrawable(R.drawable.bg_circle_ffffff_with_border) : getResources().getDrawable(R.drawable.bg_circle_transparent));
            // Skipped during the first paint from onItemClicked, where currentFontSize is still
            // -100.
            if (currentFontSize >= 0) {
                DisplayUtil.setFontSize(fontSize);
                PrefHelper.putInt("font_size", fontSize);
                Intent intentFont = new Intent();
                intentFont.setAction("com.hipu.wellatro.news_activity.font_size_changed");
                // Uses the application context so the broadcast does not depend on this fragment's
                // activity.
                LocalBroadcastManager.getInstance(HipuApplication.getInstanceApplication())
                        .sendBroadcast(intentFont);
                currentFontSize = fontSize;
            }
        }
    }

    /**
     * 0 unless the arguments set it; 0 takes the default list pair and is the only value that
     * shows the ad.
     */
    private int scenario = 0;

    /**
     * Defaults to true, so a successful dislike may stop video unless the caller opts out.
     */
    private boolean needReleaseVideo = true;

    /**
     * Returns the natural height of view when it may be as wide as the display, reading the width
     * with getSize from API 13 and the older getWidth before it.
     */
    public static int measureViewHeight(View view) {
        WindowManager wm = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        int displayWidth;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point size = new Point();
            display.getSize(size);
            displayWidth = size.x;
        } else {
            displayWidth = display.getWidth();
        }

        // AT_MOST caps the width at the display width, e.g. 1080 px, while UNSPECIFIED lets the
        // height grow to whatever the content needs; the view is measured but not laid out.
        view.measure(View.MeasureSpec.makeMeasureSpec(displayWidth, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

}
