package com.wellatro.news.ui.newslist.cardWidgets.function;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;

import unnamed.ItemViewHolder3;
import unnamed.RealtimeLogRequest;
import unnamed.RewardCard;

/**
 * Holder of a function card: an image with the function's action name; a tap opens the
 * function's page.
 */
public abstract class FunctionBaseViewHolder extends ItemViewHolder3<RewardCard> implements View.OnClickListener {
    protected RewardCard item;
    protected YdNetworkImageView imageView;

    public FunctionBaseViewHolder(ViewGroup parent, @LayoutRes int layoutResId) {
        super(parent, layoutResId);
        imageView = findView(R.id.image);
        itemView.setOnClickListener(this);
        initViews();
    }

    @Override
    public void bind(RewardCard card) {
        item = card;
        bindData();
    }

    protected void initViews() {
    }

    protected abstract void bindData();

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        openFunction(getContext(), item);
        NBSEventTraceEngine.onClickEventExit();
    }

    /** Logs the click, then opens the function's page (its action parameter, else its url). */
    static void openFunction(Context context, RewardCard item) {
        if (item != null) {
            RealtimeLogRequest logRequest = new RealtimeLogRequest(null);
            logRequest.logCardClick(item.docId, item.docType, item.impId, item.cardId);
            logRequest.send();
            String url = TextUtils.isEmpty(item.actionParam) ? item.url : item.actionParam;
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent(context, HipuWebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", item.actionName);
                context.startActivity(intent);
            }
        }
    }
}
