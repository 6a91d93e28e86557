package com.wellatro.news.ui.newslist.cardWidgets.joke;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.content.GifPlayerActivity;
import com.wellatro.news.image.YdGifView;

import unnamed.ImageSize;
import unnamed.ScreenUtil;
import unnamed.StatEvent;

/**
 * Card view for a joke with one animated gif. Tapping the gif opens the gif player; tag clicks go
 * to jokeListener.
 */
@NBSInstrumented
public class JokeGifCardView extends JokePictureCardView {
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
        super("gif", context);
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

    /** A tap on the gif opens the gif player; any other tap is the picture card's. */
    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.joke_gif_view) {
            super.onClick(v);
            return;
        }
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (!item.isFavorite() && !TextUtils.isEmpty(gifView.getUrl())) {
            GifPlayerActivity.launch(getContext(), gifView.getUrl(), 10, item, false);
            new StatEvent.StatEventBuilder(3121).setPage(41).setImpressionId(item.impId).send();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
