/*
 * Binds one ArticleCard2 to a full-screen video row. The row shows a cover sized to the screen
 * width, a praise animation and count, a comment count, the source icon and name, a subscribe
 * button, an open-in-app button for three sources, and a theme link. bindData stores the card and
 * runs the bind steps in order. onClick tells the registered views apart by id and sends playback,
 * comment and share actions to the primary listener; profile, theme, app and subscribe actions go
 * to the controllers. Report events are built through the secondary listener, which must be set
 * before bindData. The subscribe controller reports back through onResult.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.roundedimageview.YdRoundedImageView;
import com.wellatro.news.ui.content.video.vine.praise.FloatPraiseView;
import com.wellatro.vine.view.VineFloatView;

import java.text.DecimalFormat;

@NBSInstrumented
public class VineCardHolder extends ListenerViewHolder<ArticleCard2> implements View.OnClickListener,
        CardActionListener, CardEventHandler, ClickListener.ResultCallback {

    /**
     * Casts to ArticleCard2, so any other NewsItem type throws ClassCastException. The answer is
     * always true, because onSwipeLeft rebinds the praise with animation and returns true.
     */
    @Override
    public boolean canHandle(NewsItem item) {
        return onSwipeLeft((ArticleCard2) item);
    }


    /**
     * Sends the exposure report for the item, cast to ArticleCard2 as in canHandle.
     */
    @Override
    public void handle(NewsItem item) {
        reportExposure((ArticleCard2) item);
    }

    public VineFloatView fullVideoView;
    public YdNetworkImageView videoImageView;

    private LottieAnimationView praiseAnimation;
    private TextView praiseCountText;
    private TextView commentCountText;
    private YdRoundedImageView sourceIconView;
    private YdNetworkImageView sourceVerifiedIcon;
    private TextView sourceNameText;
    private TextView titleText;
    private TextView openAppButton;
    private TextView subscribeButton;
    private TextView openThemeText;
    private TextView openLocationText;

    /**
     * The cover size in pixels, set by updateCoverSize from the screen width and the video's
     * aspect ratio. Both stay zero until a bind sees a non-zero screen size.
     */
    private int cardWidth;
    private int cardHeight;
    private FloatPraiseView floatPraiseView;

    /**
     * praiseController receives this holder when it is created. profileController handles the
     * profile, theme and app jumps. subscribeController is handed this holder on each call.
     */
    private LikeActionHandler praiseController;
    private MediaActionHandler profileController;
    private NetworkGuardAdapter subscribeController;

    private boolean isOpenAppSupported = true;//是否支持第三方app的打开
    /**
     * The last subscribe state stored by onResult. It decides whether a subscribe tap goes to
     * onLongClick or onClick.
     */
    private boolean subscribed = false;
    /**
     * The bound card. It stays null until bindData gets a non-null card and is never reset to null
     * after that.
     */
    private ArticleCard2 card;

    public VineCardHolder(View itemView) {
        super(itemView);
        // Each cast assumes the layout holds a view of exactly this type under this id; a mismatch
        // throws ClassCastException at construction.
        fullVideoView = (VineFloatView) itemView.findViewById(R.id.fullVideo);
        videoImageView = (YdNetworkImageView) itemView.findViewById(R.id.videoImage);
        praiseAnimation = (LottieAnimationView) itemView.findViewById(R.id.praiseLottie);
        praiseCountText = (TextView) itemView.findViewById(R.id.praiseCount);
        commentCountText = (TextView) itemView.findViewById(R.id.commentCount);
        sourceIconView = (YdRoundedImageView) itemView.findViewById(R.id.sourceIcon);
        sourceVerifiedIcon = (YdNetworkImageView) itemView.findViewById(R.id.sourceIconV);
        sourceNameText = (TextView) itemView.findViewById(R.id.sourceName);
        titleText = (TextView) itemView.findViewById(R.id.title);
        openAppButton = (TextView) itemView.findViewById(R.id.openApp);
        subscribeButton = (TextView) itemView.findViewById(R.id.subscribeBtn);
        openThemeText = (TextView) itemView.findViewById(R.id.openTheme);
        openLocationText = (TextView) itemView.findViewById(R.id.openLocaion);
        floatPraiseView = (FloatPraiseView) itemView.findViewById(R.id.floatPraise);

        // The float praise view gets this holder as its swipe-left listener. The views below all
        // share the holder's onClick.
        floatPraiseView.setOnSwipeLeftListener(this);
        videoImageView.setOnClickListener(this);
        sourceNameText.setOnClickListener(this);
        itemView.findViewById(R.id.commentPart).setOnClickListener(this);
        itemView.findViewById(R.id.sharePart).setOnClickListener(this);
        itemView.findViewById(R.id.vineItem).setOnClickListener(this);
        praiseAnimation.setOnClickListener(this);
        sourceIconView.setOnClickListener(this);
        openAppButton.setOnClickListener(this);
        subscribeButton.setOnClickListener(this);
        openThemeText.setOnClickListener(this);

        sourceIconView.setRoundAsCircle(true);

        // The animation is loaded from assets once per holder, and each playAnimation plays it
        // once without looping.
        praiseAnimation.setAnimation("anims/vine_praise.json");
        praiseAnimation.setImageAssetsFolder("anims/images");
        praiseAnimation.loop(false);
        praiseAnimation.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                boolean hit = (Boolean) praiseAnimation.getTag(R.id.tag_highlight);
                setPraiseHighlight(hit, false);
            }
        });
        // Seeds the tag with false before any bind. setPraiseHighlight and the end listener unbox
        // it, so a missing tag would throw NullPointerException.
        praiseAnimation.setTag(R.id.tag_highlight, false);

        praiseController = new LikeActionHandler(this);
        profileController = new MediaActionHandler(itemView.getContext());
        subscribeController = new NetworkGuardAdapter(itemView.getContext());
    }

    /**
     * Acts only when the state changes. With update set, progress starts at 0.001 for on (1 for
     * off) before playAnimation() runs. Without it, progress jumps straight to 1 for on or 0.001 for off.
     */
    private void setPraiseHighlight(boolean enabled, boolean update) {

        if (enabled != (boolean) praiseAnimation.getTag(R.id.tag_highlight)) {
            // Cancelling first stops a running play from overwriting the progress set below.
            if (praiseAnimation.isAnimating()) {
                praiseAnimation.cancelAnimation();
            }
            // The tag is the only record of the state shown, so later calls compare against this
            // new value.
            praiseAnimation.setTag(R.id.tag_highlight, enabled);
            if (update) {
                praiseAnimation.setProgress(enabled ? 0.001f : 1f);
                praiseAnimation.playAnimation();
            } else {
                praiseAnimation.setProgress(enabled ? 1f : 0.001f);
            }
        }
    }

    public int getCardWidth() {
        return cardWidth;
    }

    public int getCardHeight() {
        return cardHeight;
    }

    public ArticleCard2 getCard() {
        return card;
    }

    public FloatPraiseView getFloatPraiseView() {
        return floatPraiseView;
    }

    @Override
    public void bindData(ArticleCard2 card) {
        // A null card is ignored and the previous card stays bound. checkOpenAppSupport must run
        // before bindOpenAppButton, which reads the flag it sets.
        if (card != null) {
            this.card = card;
            praiseController.setLifecycleOwner(getLifecycleOwner());
            praiseController.setPosition(140);
            profileController.setPosition(140);
            floatPraiseView.setCard(this.card);

            checkOpenAppSupport();
            bindVideoImage();
            // Passes false, so a liked card jumps straight to its end frame without playing.
            bindPraise(false);
            bindCommentCount();
            bindSourceIcon();
            bindSourceName();
            bindOpenAppButton();
            bindThemeText();
        }
    }

    @Override
    public void setSecondaryListener(VineContract.VineCallback secondaryListener) {
        super.setSecondaryListener(secondaryListener);
    }

    /**
     * Each path must call onClickEventExit exactly once. The early returns call it themselves
     * before leaving so enter and exit stay paired.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.videoImage:
                // primaryListener is used without a null check, so it must be set before these
                // views are tapped.
                primaryListener.onPlayPauseClick();
                break;
            case R.id.praiseLottie:
                // Praise, comment and share are refused while isReviewBlocked is true, and it
                // shows the toast itself.
                if (isReviewBlocked()) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                // Passing true marks an explicit tap. onPraiseClick then always runs the like
                // action and sends no 214 report.
                onPraiseClick(true);
                break;
            case R.id.commentPart:
                if (isReviewBlocked()) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                primaryListener.showAllComments();
                break;
            case R.id.sharePart:
                if (isReviewBlocked()) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                primaryListener.showShareDialog();
                break;
            case R.id.sourceIcon:
                // An icon tap passes portrait true, which picks the picture variants of the report
                // method.
                reportProfileClick(card, true, false);
                break;
            case R.id.openTheme:
                onThemeClick(card);
                break;
            case R.id.openApp:
                // After the jump, the handler sends a 601 report. For one source string, the
                // button value depends on whether a given package is installed: OpenApp if it is,
                // DownLoad if not. Every source then also sends a 220 report.
                profileController.jumpToThirdPartyApp(card);
                if ("kuaishou".equalsIgnoreCase(card.source)) {
                    boolean appReallInstalled = AppInstallUtil.isInstalled("com.smile.gifmaker");
                    secondaryListener.buildReportEvent(card, 601)
                            .put("from", "kuaishou")
                            .setButton(appReallInstalled ? "OpenApp" : "DownLoad")
                            .build();
                } else {
                    secondaryListener.buildReportEvent(card, 601)
                            .put("from", card.source)
                            .build();
                }
                secondaryListener.buildReportEvent(card, 220)
                        .put("from", card.source)
                        .build();
                break;
            case R.id.sourceName:
                reportProfileClick(card, false, false);
                break;
            case R.id.subscribeBtn:
                // A subscribed state sends the tap to onLongClick with code 304, and any other
                // state sends it to onClick with code 301. Both use module 1054. The subscribed
                // flag changes only later, through onResult.
                if (subscribed) {
                    subscribeController.onLongClick(card, this);
                    secondaryListener.buildReportEvent(card, 304)
                            .setModule(1054)
                            .build();
                } else {
                    subscribeController.onClick(card, this);
                    secondaryListener.buildReportEvent(card, 301)
                            .setModule(1054)
                            .build();
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Calls setEnabled(false) on praiseController in every case. With enabled false, an unliked
     * card sends 214 and runs the like, while a liked card does nothing more. With enabled true,
     * the like always runs with no report. Needs a bound card.
     */
    public void onPraiseClick(boolean enabled) {
        boolean report = !enabled && !card.liked;
        praiseController.setEnabled(false);
        if (report) {
            secondaryListener.buildReportEvent(card, 214)
                    .build();
        }
        if (enabled || !card.liked) {
            praiseController.canHandle(card);
            praiseController.handle(card);
        }
    }

    //检查是否支持第三方app
    private void checkOpenAppSupport() {
        if (card != null) {
            // Three source strings, compared ignoring case, enable the button, and a null source
            // matches none. Each bind of a supported card sends one 219 report through
            // secondaryListener.
            isOpenAppSupported = "kuaishou".equalsIgnoreCase(card.source)
                    || "immomo".equalsIgnoreCase(card.source)
                    || "meipai".equalsIgnoreCase(card.source);
            if (isOpenAppSupported) {
                secondaryListener.buildReportEvent(card, 219)
                        .put("from", card.source)
                        .build();
            }
        }
    }

    private void bindVideoImage() {
        if (card != null) {
            videoImageView.setImageUrl(card.videoUrl, 7, false);
            // The ratio is height over width in float. A 720 by 1280 video gives 1280 / 720 ≈
            // 1.78.
            updateCoverSize((float) card.videoHeight / card.videoWidth);
        }
    }

    /**
     * The highlight animates only when the card is liked and animate is true. Counts above 10000
     * are shown in units of ten thousand with at most one decimal and a w suffix: 12345 gives
     * 1.2345, printed as 1.2w, and 20000 prints 2w. Exactly 10000 prints 10000. Zero or a negative
     * count prints nothing.
     */
    private void bindPraise(boolean animate) {
        if (card != null) {
            setPraiseHighlight(card.liked, card.liked && animate);
            if (card.likeCount > 10000) {
                DecimalFormat df = new DecimalFormat("#.#w");
                praiseCountText.setText(String.valueOf(df.format(card.likeCount / 10000.0f)));
            } else if (card.likeCount > 0) {
                praiseCountText.setText(String.valueOf(card.likeCount));
            } else {
                praiseCountText.setText("");
            }
        }
    }

    private void bindCommentCount() {
        if (card != null) {
            ArticleActionUtils.setCountText(commentCountText, card.commentCount);
        }
    }

    /**
     * The icon URL prefers the we-media icon, like getSourceName, and gets a 1dp opaque white
     * ring. The subscribe button is hidden on the current user's own cards. Otherwise the button
     * is shown and subscribeController.onDoubleClick is called with this holder.
     */
    private void bindSourceIcon() {
        if (card != null) {
            sourceIconView.setImageUrl(getSourceIconUrl(), 4, false);
            sourceIconView.setStrokeWidth(ScreenUtil.dipToPx(1f));
            sourceIconView.setStrokeColor(0xFFFFFFFF);
            sourceVerifiedIcon.setImageResource(IconResolver.getSourceTypeIcon(card.sourceType));

            if (AccountUtils2.isCurrentUser(card)) {
                subscribeButton.setVisibility(View.GONE);
            } else {
                subscribeButton.setVisibility(View.VISIBLE);
                subscribeController.onDoubleClick(card, this);
            }
        }
    }

    private void bindSourceName() {
        if (card != null) {
            // The name fills the vine_source_name format string. formatString returns an empty
            // string when the view or its context is null.
            sourceNameText.setText(formatString(R.string.vine_source_name, getSourceName()));
            titleText.setText(card.title);
        }
    }

    /**
     * The we-media info takes precedence over the card's own source fields. A null card gives an empty
     * string.
     */
    private String getSourceName() {
        return card != null ? (card.getWeMediaInfo() == null ? card.sourceName : card.getWeMediaInfo().name) : "";
    }

    private String getSourceIconUrl() {
        return card != null ? (card.getWeMediaInfo() == null ? card.sourceIcon : card.getWeMediaInfo().iconUrl) : "";
    }

    /**
     * Returns true and shows a toast when the card's we-media source is under review or failed review.
     * A card without we-media info is never blocked, and a null card always is.
     */
    private boolean isReviewBlocked() {
        if (card != null) {
            if (card.getWeMediaInfo() == null) {
                return false;
            } else if (card.isUnderReview()) {
                ToastUtils.showStringResToast(R.string.ugc_under_review_prompt, false);
            } else if (card.isReviewFailed()) {
                ToastUtils.showStringResToast(R.string.ugc_review_fail_prompt, false);
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * False only for a card that has we-media info while the listener's source type is 2.
     */
    private boolean canOpenProfile(ArticleCard2 card) {
        return card == null || card.getWeMediaInfo() == null || secondaryListener.getSourceType() != 2;
    }

    private boolean hasProfile(ArticleCard2 card) {
        return card != null && card.getWeMediaInfo() != null;
    }

    /**
     * Visibility is first taken from isOpenAppSupported, and then a fixed label is picked for the
     * source. If the flag is set but no label matches, the button is hidden again. Within
     * bindData, checkOpenAppSupport tests the same three strings, so a label is found whenever the
     * flag is set.
     */
    private void bindOpenAppButton() {
        openAppButton.setVisibility(isOpenAppSupported ? View.VISIBLE : View.GONE);
        if (isOpenAppSupported) {
            String text = "";
            if ("kuaishou".equalsIgnoreCase(card.source)) {
                text = "打开快手APP";
            } else if ("immomo".equalsIgnoreCase(card.source)) {
                text = "打开陌陌APP";
            } else if ("meipai".equalsIgnoreCase(card.source)) {
                text = "打开美拍APP";
            }
            if (TextUtils.isEmpty(text)) {
                openAppButton.setVisibility(View.GONE);
            } else {
                openAppButton.setText(text);
            }
        }
    }

    /**
     * The theme shows only when the channel info exists and both its name and fromId are
     * non-empty; it displays the channel name. card is used without a null check, so this runs
     * only after a card is bound.
     */
    private void bindThemeText() {
        boolean hasTheme = false;
        ChannelInfo2 channel = card.getChannelInfo();
        if (channel != null && !TextUtils.isEmpty(channel.name) && !TextUtils.isEmpty(channel.fromId)) {
            hasTheme = true;
        }

        if (hasTheme) {
            openThemeText.setVisibility(View.VISIBLE);
            openThemeText.setText(channel.name);
        } else {
            openThemeText.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the full screen width and keeps the video's aspect ratio. On a 1080 px wide screen with
     * ratio 1.5, cardWidth is 1080 and cardHeight is (int) 1620.0 = 1620. A zero screen size
     * leaves the previous values. Constraints change only when the row root is a ConstraintLayout;
     * otherwise only the two fields are updated.
     */
    private void updateCoverSize(float ratio) {
        if (videoImageView != null && itemView != null && fullVideoView != null) {
            float screenWidth = (float) ScreenUtil.getScreenWidth();
            float screenHeight = (float) ScreenUtil.getScreenHeight();
            if (screenWidth != 0.0F && screenHeight != 0.0F) {
                this.cardWidth = (int) screenWidth;
                this.cardHeight = (int) (screenWidth * ratio);
                if (this.itemView instanceof ConstraintLayout) {
                    ConstraintLayout e = (ConstraintLayout) this.itemView;
                    // Cloning the layout's current constraints keeps all others and overrides only
                    // the cover's width and height.
                    ConstraintSet cs = new ConstraintSet();
                    cs.clone(e);
                    cs.constrainWidth(R.id.videoImage, this.cardWidth);
                    cs.constrainHeight(R.id.videoImage, this.cardHeight);
                    cs.applyTo(e);
                    e.invalidate();
                }
            }
        }
    }


    private String formatString(int resId, Object... args) {
        return (itemView != null && itemView.getContext() != null) ? itemView.getContext().getString(resId, args) : "";
    }

    /**
     * Ignores its argument and rebinds the held card's praise with animation. It always returns
     * true.
     */
    public boolean onSwipeLeft(ArticleCard2 card) {
        bindPraise(true);
        return true;
    }

    /**
     * An unpraised card sends 3080. A praised card sends 23 with its impression id as recommend id.
     */
    public void reportExposure(ArticleCard2 card) {
        if (!card.liked) {
            secondaryListener.buildReportEvent(card, 3080)
                    .setCardId(card.cardId)
                    .setModule(0)
                    .build();
            Analytics.onCardShown(null);
        } else {
            secondaryListener.buildReportEvent(card, 23)
                    .setCardId(card.cardId)
                    .setModule(0)
                    .setRecommendId(card.impId)
                    .build();
            Analytics.onPraisedCardShown(null);
        }
    }

    /**
     * Returns null when the view's context is not an AppCompatActivity instance, for example a
     * wrapping context, and bindData passes that null to praiseController as is.
     */
    private LifecycleOwner getLifecycleOwner() {
        Context context = itemView.getContext();
        return (context instanceof AppCompatActivity) ? (AppCompatActivity) context : null;
    }

    /**
     * The stored flag changes only when remoteSuccess is false, but the button's text, colour and
     * background follow the subscribed argument on every call. So a call with remoteSuccess true
     * restyles the button without changing which controller method the next tap uses.
     */
    @Override
    public void onResult(boolean subscribed, boolean remoteSuccess) {
        if (!remoteSuccess) {
            this.subscribed = subscribed;
        }
        if (subscribed) {
            subscribeButton.setText(R.string.wemedia_booked);
            subscribeButton.setTextColor(subscribeButton.getResources().getColor(R.color.subscribed_text_color));
            subscribeButton.setBackgroundResource(R.drawable.shape_stroke2_radius12_subscribed_text_color);
        } else {
            subscribeButton.setText(R.string.wemedia_book);
            subscribeButton.setTextColor(subscribeButton.getResources().getColor(R.color.unsubscribe_text_color));
            subscribeButton.setBackgroundResource(SkinResources.getInstance().getSolidSecondaryBackground());
        }
    }

    @Override
    public void onSwitchLeft(ArticleCard2 card) {
        // A switch sets the method to SWITCH_LEFT whatever the portrait flag is.
        reportProfileClick(card, false, true);
    }

    /**
     * Does nothing when canOpenProfile is false. A card with we-media info goes to onCommentReply,
     * and any other card to onCommentLike.
     */
    private void reportProfileClick(ArticleCard2 card, boolean isPortrait, boolean isSwitchLeft) {
        boolean hasProfile;
        if (canOpenProfile(card)) {
            hasProfile = hasProfile(card);

            if (hasProfile) {
                profileController.onCommentReply(card);
            } else {
                profileController.onCommentLike(card);
            }

            // For example, an icon tap on a card with we-media info gives click_profile_picture
            // and code 910. A name tap on a card without it gives click_media_name and code 300.
            String clickPosition;
            if (isSwitchLeft) {
                clickPosition = "SWITCH_LEFT";
            } else {
                if (hasProfile) {
                    clickPosition = isPortrait ? "click_profile_picture" : "click_profile_name";
                } else {
                    clickPosition = isPortrait ? "click_media_picture" : "click_media_name";
                }
            }

            // the report is built for the bound card, not the clicked one
            StatEvent.StatEventBuilder builder = secondaryListener.buildReportEvent(this.card,
                    hasProfile ? 910 : 300)
                    .setModule(709)
                    .put("Method", clickPosition);
            // The fromId comes from the bound card's we-media info and is left unset when that
            // info is absent.
            if (this.card.getWeMediaInfo() != null) {
                builder.setFromId(this.card.getWeMediaInfo().fromId);
            }
            builder.build();
        }
    }

    /**
     * Builds its report directly rather than through secondaryListener: code 300, category 140,
     * the card's theme id and name, and Reboot true only when the listener's source type is 1.
     */
    private void onThemeClick(ArticleCard2 card) {
        profileController.openKuaishouTheme(card);
        boolean isDownloadDialogShowed = secondaryListener.getSourceType() == 1;
        new StatEvent.StatEventBuilder(300)
                .setCategory(140)
                .setFromId(card.themeId)
                .setFromName(card.themeName)
                .put("Method", "CLICK_THEME")
                .put("Reboot", isDownloadDialogShowed)
                .build();
    }
}
