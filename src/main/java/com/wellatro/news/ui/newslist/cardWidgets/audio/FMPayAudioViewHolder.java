/*
 * List view holder for a paid audio album card, filling the same views as the custom card view:
 * cover, title, summary, price and a star rating. The constructor inflates the
 * card_fm_pay_audio_ns layout through the base class and looks up the views once. bind stores the
 * ArticleCard and fills everything. A tap on the background records a stat event and opens the
 * album detail screen for that album's audioSrc and docId.
 */
package com.wellatro.news.ui.newslist.cardWidgets.audio;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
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
import unnamed.ItemViewHolder3;
import unnamed.NightModeManager;
import unnamed.PageEnumProvider;
import unnamed.StatEvent;

@NBSInstrumented
public class FMPayAudioViewHolder extends ItemViewHolder3<ArticleCard> implements View.OnClickListener {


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
     * Replaced on each bind; onClick reads whichever album was bound last.
     */
    private ArticleCard album;

    public FMPayAudioViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_fm_pay_audio_ns);
        // Views are looked up and the click listener is set once here, so bind only updates their
        // content.
        initViews();
    }


    private void initViews() {
        fmBgLayout = (YdRelativeLayout) findView(R.id.fm_bg);
        coverImage = (YdNetworkImageView) findView(R.id.fm_img_cover);
        titleView = (YdTextView) findView(R.id.fm_title);
        briefInfoView = (YdTextView) findView(R.id.fm_brief_info);
        priceView = (YdTextView) findView(R.id.fm_price);
        starGroup = (YdLinearLayout) findView(R.id.fm_star_group);
        star1 = (ImageView) findView(R.id.fm_star1);
        star2 = (ImageView) findView(R.id.fm_star2);
        star3 = (ImageView) findView(R.id.fm_star3);
        star4 = (ImageView) findView(R.id.fm_star4);
        star5 = (ImageView) findView(R.id.fm_star5);
        scoreView = (YdTextView) findView(R.id.fm_score);
        fmBgLayout.setOnClickListener(this);
    }


    @Override
    public void bind(ArticleCard album) {
        this.album = album;
        bindData();
    }

    private void bindData() {
        // Type 5 makes loadCover request a 180 by 240 cover.
        loadCover(coverImage, album.imageUrl, 5);
        titleView.setText(album.title);
        briefInfoView.setText(album.summary);
        priceView.setText(album.price);
        updateStars();
    }

    private void loadCover(YdNetworkImageView imageView, String url, int imageType) {
        imageView.setVisibility(View.VISIBLE);
        // Without download permission, or with an empty URL, the cover falls back to the default
        // profile drawable.
        if (HipuApplication.shouldDownloadImage() && !TextUtils.isEmpty(url)) {
            if (imageType == 5) {
                imageView.setCustomizedImageSize(180, 240);
            }
            // Only a URL starting with "http:" passes true as the third argument.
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
        // Scores are in tenths of a point: 42 becomes intScore 4, floatScore 2 and the label 4.2.
        int intScore = album.score / 10;
        int floatScore = album.score % 10;

        // A score of 60 or more, or a negative one, hides both the stars and the label, and leaves
        // the star images as they were.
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
        // Fills stars 1 to intScore; for 4.2, stars 1 to 4 are full and i ends at 5.
        for (; i <= intScore; i++) {
            view = getStarView(i);
            if (view != null) {
                view.setImageResource(R.drawable.star_full);
            }
        }
        // When all five stars are full (5.0 to 5.9), i is 6 and no half or empty star is drawn, so
        // 5.9 shows five full stars.
        if (i <= 5) {
            // A zero tenth draws no half star: 4.0 gives four full and one empty star, while 4.2
            // gives four full and one half.
            if (floatScore != 0) {
                view = getStarView(i);
                if (view != null) {
                    if (!NightModeManager.getInstance().isNightMode()) {
                        view.setImageResource(R.drawable.star_half);
                    } else {
                        view.setImageResource(R.drawable.star_half_nt);
                    }
                }
                i++;
            }
            // Every remaining star is reset to empty, which clears full stars left by an earlier,
            // higher score when bind is called again.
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
     * Returns the star for positions 1 to 5 and null for anything else.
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
                int pageEnumId = 0;
                // Falls back to page enum 0 when the context does not implement PageEnumProvider.
                if (context instanceof PageEnumProvider) {
                    pageEnumId = ((PageEnumProvider) context).getPageEnumId();
                }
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
                // getContext() must be an Activity here, otherwise the cast throws
                // ClassCastException.
                PayFmAlbumDetailActivity.launchActivity((Activity) getContext(), album.audioSrc, album.docId);
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
