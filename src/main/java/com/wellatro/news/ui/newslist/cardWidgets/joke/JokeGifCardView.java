package com.wellatro.news.ui.newslist.cardWidgets.joke;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.content.GifPlayerActivity;
import com.wellatro.news.image.YdGifView;
import com.wellatro.nightmode.widget.YdRelativeLayout;

import unnamed.CardStyleManager;
import unnamed.ImageSize;
import unnamed.NewsArticle;
import unnamed.ScreenUtil;
import unnamed.StatEvent;

/**
 * Card view for a joke with one animated gif. Tapping the gif opens the gif player; tag clicks go
 * to jokeListener.
 */
@NBSInstrumented
public class JokeGifCardView extends AbstractJokeCardView<NewsArticle> implements View.OnClickListener, CardStyleManager.StyleProvider {
    private YdGifView gifView;
    private View.OnClickListener tagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            if (!item.isFavorite() && v instanceof TextView && jokeListener != null) {
                jokeListener.onTagClick(item, ((TextView) v).getText().toString());
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    public JokeGifCardView(Context context) {
        super("gif", context, null);
        super.initCommon();
        pageEnumId = 41;
        actionSource = 41;
        CardStyleManager.getInstance().inflateStyle((ViewGroup) this);
        ugcContainer = (ConstraintLayout) findViewById(R.id.ugc_container);
        initUgcViews();
        summaryLayout = (YdRelativeLayout) findViewById(R.id.summary_layout);
        initSummaryViews();
        tagsContainer = (ViewGroup) findViewById(R.id.tagsContainer);
        topCommentDialog = (RelativeLayout) findViewById(R.id.top_comment_dialog);
        initTopCommentViews();
        initBase();
    }

    @Override
    public int getNewStyleId() {
        return R.layout.card_joke_gif_ns;
    }

    @Override
    protected void initViews() {
        gifView = (YdGifView) findViewById(R.id.joke_gif_view);
        gifView.setOnClickListener(this);
        hotFlag.setVisibility(View.GONE);
        if (ScreenUtil.getScreenWidth() < 481) {
            topCommentText.setTextSize(16);
            sourceText.setTextSize(12);
            timeText.setTextSize(12);
        }
        findViewById(R.id.channel_joke_item).setOnClickListener(this);
        setOnClickListener(this);
    }

    @Override
    protected void bind() {
        bindUgc();
        bindTags(tagClickListener);
        bindTopComment();
        bindSummary();
        if (TextUtils.isEmpty(item.imageUrl)) {
            gifView.setVisibility(View.GONE);
            return;
        }
        gifView.setVisibility(View.VISIBLE);
        // The gif keeps its aspect ratio across the card width minus both margins.
        int width = ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(12) * 2;
        ImageSize imageSize = item.imageSizes.get(item.imageUrl);
        int height = imageSize != null && imageSize.width > 0 ? (int) ((float) imageSize.height / imageSize.width * width) : width;
        gifView.setImageSize(width, height);
        gifView.setUrl(item.imageUrl, 10, false);
        gifView.startLoad();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (item.isFavorite()) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        if (v.getId() == R.id.joke_gif_view) {
            if (!TextUtils.isEmpty(gifView.getUrl())) {
                GifPlayerActivity.launch(getContext(), gifView.getUrl(), 10, item, false);
                new StatEvent.StatEventBuilder(3121).setPage(41).setImpressionId(item.impId).send();
            }
        } else if (v.getId() == R.id.summary_layout || v.getId() == R.id.summary || v.getId() == R.id.top_comment_dialog || v.getId() == R.id.channel_joke_item) {
            if (jokeListener != null) {
                jokeListener.openJokeDetail(item);
                jokeListener.onJokeShareOrReport(item);
            }
        } else {
            super.onClick(v);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
