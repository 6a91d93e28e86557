/*
 * Custom view that shows a paid audio album card with a cover, title, summary, price and a
 * five-star rating. Construction inflates the layout through CardStyleManager and looks up the
 * child views once, guarded by initialized. setItemData then stores an ArticleCard and fills the
 * views, with updateStars turning a 0 to 59 score into stars and a one-decimal label. Tapping the
 * background builds a stat event and opens the album detail screen, which needs an Activity
 * context and a prior setItemData call.
 */
package com.wellatro.news.ui.newslist.cardWidgets.audio;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.payfm.PayFmAlbumDetailActivity;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ArticleCard;
import unnamed.CardStyleManager;
import unnamed.NewsItem;
import unnamed.NightModeManager;
import unnamed.PageEnumProvider;
import unnamed.StatEvent;

@NBSInstrumented
public class FMPayAudioCardView extends YdRelativeLayout implements View.OnClickListener,
        CardStyleManager.StyleProvider {

    private YdRelativeLayout fmBgLayout;
    private YdNetworkImageView coverImage;    //封面图
    private YdTextView titleView;        //标题
    private YdTextView briefInfoView;        //专辑简介
    private YdTextView scoreView;            //评分值
    private YdTextView priceView;            //价格
    private ImageView star1;
    private ImageView star2;
    private ImageView star3;
    private ImageView star4;
    private ImageView star5;
    private YdLinearLayout starGroup;

    /**
     * Set by setItemData; bindData, updateStars and onClick all read it, so they assume a card has
     * been given.
     */
    private ArticleCard album = null;
    /**
     * Kept from construction and later cast to Activity in onClick.
     */
    private Context context = null;
    protected boolean initialized = false;

    public FMPayAudioCardView(Context context) {
        this(context, null);
    }

    public FMPayAudioCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attachContext(context);
    }

    private void attachContext(Context context) {
        this.context = context;
        // inflateLayout receives this view, and initViews runs after it so its findViewById
        // lookups see the inflated children.
        CardStyleManager.getInstance().inflateLayout((ViewGroup) this);
        initViews();
    }

    private void initViews() {
        // The initialized flag makes the lookups happen once; setItemData calls initViews again,
        // but then it does nothing.
        if (!initialized) {
            initialized = true;
            fmBgLayout = (YdRelativeLayout) findViewById(R.id.fm_bg);
            coverImage = (YdNetworkImageView) findViewById(R.id.fm_img_cover);
            titleView = (YdTextView) findViewById(R.id.fm_title);
            briefInfoView = (YdTextView) findViewById(R.id.fm_brief_info);
            priceView = (YdTextView) findViewById(R.id.fm_price);
            starGroup = (YdLinearLayout) findViewById(R.id.fm_star_group);
            star1 = (ImageView) findViewById(R.id.fm_star1);
            star2 = (ImageView) findViewById(R.id.fm_star2);
            star3 = (ImageView) findViewById(R.id.fm_star3);
            star4 = (ImageView) findViewById(R.id.fm_star4);
            star5 = (ImageView) findViewById(R.id.fm_star5);
            scoreView = (YdTextView) findViewById(R.id.fm_score);
            fmBgLayout.setOnClickListener(this);
        }
    }

    public void setItemData(NewsItem newsItem) {
        // A null item, or one that is not an ArticleCard, is ignored and leaves the previous
        // content on screen.
        if (newsItem == null || !(newsItem instanceof ArticleCard)) {
            return;
        }
        album = (ArticleCard) newsItem;

        initViews();
        bindData();
    }

    private void bindData() {
        loadCover(coverImage, album.imageUrl, 5);
        titleView.setText(album.title);
        briefInfoView.setText(album.summary);
        priceView.setText(album.price);
        updateStars();
    }

    private void loadCover(YdNetworkImageView imageView, String url, int imageType) {
        imageView.setVisibility(View.VISIBLE);
        // The cover is loaded only when image download is allowed and a URL exists; otherwise the
        // default profile drawable is set.
        if (HipuApplication.shouldDownloadImage() && !TextUtils.isEmpty(url)) {
            if (imageType == 5) {
                // bindData is the only caller and always passes type 5, so covers always get the
                // 180 by 240 size.
                imageView.setCustomizedImageSize(180, 240);
            }
            // The third argument is true only for URLs beginning with "http:"; "https:" and other
            // URLs pass false.
            if (url.startsWith("http:"))
                imageView.setImageUrl(url, imageType, true);
            else
                imageView.setImageUrl(url, imageType, false);
        } else {
            imageView.setDefaultImageResId(R.drawable.profile_default);
        }

        //背景设为透明
        imageView.getBackground().setAlpha(0);
    }

    private void updateStars() {
        // The score is stored in tenths: 37 gives intScore 3 and floatScore 7, shown as 3.7.
        int intScore = album.score / 10;
        int floatScore = album.score % 10;

        // A score of 60 or more, or a negative one, hides the rating. Java's truncating division
        // gives -5 an intScore of 0 but a floatScore of -5, which the next check catches.
        if (intScore > 5 || intScore < 0) {
            starGroup.setVisibility(View.GONE);
            scoreView.setVisibility(View.GONE);
            return;
        }

        if (floatScore < 0 || floatScore > 9) {
            starGroup.setVisibility(View.GONE);
            scoreView.setVisibility(View.GONE);
            return;
        }

        starGroup.setVisibility(View.VISIBLE);
        scoreView.setVisibility(View.VISIBLE);
        scoreView.setText(intScore + "." + floatScore);

        int i = 1;
        ImageView view;
        // After this loop, i is intScore + 1, the first star not yet filled; for any 5.x score it
        // is 6 and the rest is skipped.
        for (; i <= intScore; i++) {
            view = getStarView(i);
            if (view != null) {
                view.setImageResource(R.drawable.star_full);
            }
        }
        if (i <= 5) {
            // A nonzero tenth adds one half star: 3.7 gives three full, one half and one empty
            // star, while 3.0 gives three full and two empty.
            if (floatScore != 0) {
                view = getStarView(i);
                if (view != null) {
                    // Half and empty stars have separate night-mode drawables; full stars use one
                    // drawable in both modes.
                    if (!NightModeManager.getInstance().isNightMode()) {
                        view.setImageResource(R.drawable.star_half);
                    } else {
                        view.setImageResource(R.drawable.star_half_nt);
                    }
                }
                i++;
            }
            for (; i <= 5; i++) {
                view = getStarView(i);
                if (view != null) {
                    if (!NightModeManager.getInstance().isNightMode()) {
                        view.setImageResource(R.drawable.star_empty);
                    } else {
                        view.setImageResource(R.drawable.star_empty_nt);
                    }
                }
            }
        }
    }

    /**
     * Maps a one-based position to its star view and returns null outside 1 to 5, which callers
     * check.
     */
    private ImageView getStarView(int index) {
        ImageView view = null;
        switch (index) {
            case 1:
                view = star1;
                break;
            case 2:
                view = star2;
                break;
            case 3:
                view = star3;
                break;
            case 4:
                view = star4;
                break;
            case 5:
                view = star5;
                break;
            default:
                break;
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.fm_bg:
                Context context = getContext();
                // pageEnumId stays 0 unless the hosting context implements PageEnumProvider.
                int pageEnumId = 0;
                if (context instanceof PageEnumProvider) {
                    pageEnumId = ((PageEnumProvider) context).getPageEnumId();
                }
                // The stat event copies the album's identifiers and page data, and it is built
                // before the detail screen opens.
                new StatEvent.StatEventBuilder(26)
                        .setAction(95)
                        .setTypeId(album.cardType)
                        .setSourceId(album.sourceId)
                        .setDocId(album.docId)
                        .setChannelId(album.channelId)
                        .setTagId(album.cardTag)
                        .setPageType(album.pageType)
                        .setPageEnumId(pageEnumId)
                        .build();
                // Uses the context saved at construction, cast to Activity, so the view must be
                // created with an Activity context or this throws ClassCastException.
                PayFmAlbumDetailActivity.launchActivity((Activity) this.context, album.audioSrc, album.docId);
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public int getLayoutId() {
        return R.layout.card_fm_pay_audio;
    }

    /**
     * Layout id given through StyleProvider; getLayoutId returns the other layout variant.
     */
    @Override
    public int getNewStyleId() {
        return R.layout.card_fm_pay_audio_ns;
    }
}
