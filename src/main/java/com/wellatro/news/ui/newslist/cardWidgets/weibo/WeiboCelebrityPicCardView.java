/*
 * Celebrity card view that adds body text and a picture grid of at most three images to the shared
 * header and actions. initContext, called from the base constructors, applies the card style once
 * through CardStyleManager and finds the text, background and picture container. refreshView,
 * called after each bind, runs the lookups again and fills the content. Tapping any picture or the
 * background dispatches the "normal" action.
 */
package com.wellatro.news.ui.newslist.cardWidgets.weibo;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.container.YdPicContainer;
import com.wellatro.news.R;
import com.wellatro.news.widget.WeiboPicContainer;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

import unnamed.CardStyleManager;
import unnamed.DisplayUtil;

@NBSInstrumented
public class WeiboCelebrityPicCardView extends WeiboCelebrityBaseCardView implements CardStyleManager.StyleProvider {

    private YdTextView textView;
    private WeiboPicContainer picContainer;
    private YdRelativeLayout bgLayout;

    /**
     * getLayoutId gives the plain layout and getNewStyleId gives the "_ns" variant that
     * CardStyleManager can pick.
     */
    public int getLayoutId() {
        return R.layout.card_weibo_celebrity_pic;
    }

    @Override
    public int getNewStyleId() {
        return R.layout.card_weibo_celebrity_pic_ns;
    }

    public WeiboCelebrityPicCardView(Context context) {
        this(context, null);
    }

    public WeiboCelebrityPicCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeiboCelebrityPicCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initContext(Context context) {
        // context is stored on every call, but the style is applied only once.
        this.context = context;
        if (!initialized) {
            initialized = true;

            // The style must be applied before initViews, because the lookups by id need the
            // children in place.
            CardStyleManager.getInstance().inflateStyle((ViewGroup) this);

            initViews();
        }
    }

    @Override
    public void refreshView() {
        // Runs on every bind, so the lookups and listeners are set again on the same views before
        // the data is filled.
        initViews();
        bindData();
    }

    private void initViews() {
        textView = (YdTextView) findViewById(R.id.weibo_text);
        bgLayout = (YdRelativeLayout) findViewById(R.id.weibo_bg);
        picContainer = (WeiboPicContainer) findViewById(R.id.weibo_pic_container);

        picContainer.setOnChildClickListener(new YdPicContainer.OnChildClickListener<String, WeiboMultiPicItemView>() {
            @Override
            public void onChildClick(Context context, WeiboMultiPicItemView view, int picIndex, List<String> data) {
                dispatchAction("normal");
            }
        });

        bgLayout.setOnClickListener(this);
    }

    private void bindData() {
        Bundle extraInfo = new Bundle();
        // The count covers the whole list, not just the three pictures shown; for example, 5 urls
        // give totalImageCount 5.
        extraInfo.putInt("totalImageCount", cardData.imageUrls == null ? 0 : cardData.imageUrls.size());
        extraInfo.putString("gifMark", cardData.gifMark);
        picContainer.setExtraInfo(extraInfo);
        bindPics();

        if (TextUtils.isEmpty(cardData.text)) {
            textView.setVisibility(GONE);
        } else {
            textView.setVisibility(VISIBLE);
            textView.setText(cardData.text);
            textView.setTextSize(DisplayUtil.getWeiboTextSize());
        }
    }

    // Shows at most three pictures
    private void bindPics() {
        // A null card or a null list clears the container by passing null.
        if (cardData == null || cardData.imageUrls == null) {
            picContainer.setData(null);
        } else if (cardData.imageUrls.size() < 3) {
            picContainer.setData(cardData.imageUrls);
        } else {
            picContainer.setData(cardData.imageUrls.subList(0, 3));
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The base handles the shared ids first; weibo_bg is not one of them, so it is dispatched
        // here.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.weibo_bg:
                dispatchAction("normal");
                break;
            default:
                break;
        }

        NBSEventTraceEngine.onClickEventExit();
    }
}
