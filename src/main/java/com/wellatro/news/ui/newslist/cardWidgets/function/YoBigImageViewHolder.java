/*
 * Shows the same three-image tile and layout as YoBigImageCardView, as a view holder bound through
 * a SimpleCardPresenter created from the CardContext. The constructor finds the views, sets the
 * float icon placeholders and attaches the container click listener once. After the base update,
 * updateViews reloads the three images from card each time it is called. A tap on the container
 * opens card.url in HipuWebViewActivity when that url is non-empty.
 */
package com.wellatro.news.ui.newslist.cardWidgets.function;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;

import unnamed.CardContext;
import unnamed.IconResolver;
import unnamed.ImageCard;
import unnamed.SimpleCardPresenter;

/**
 * The view to present the Yo big news item
 */
@NBSInstrumented
public class YoBigImageViewHolder extends NewsBaseViewHolder<ImageCard> {
	private static final String TAG = YoBigImageCardView.class.getSimpleName();
	private YdNetworkImageView headerImg;
	private YdRatioImageView contentImg;
	private YdNetworkImageView floatIconImg;

	public YoBigImageViewHolder(ViewGroup parent, CardContext cardContext) {
		super(parent, R.layout.card_yo_big_news, SimpleCardPresenter.create(cardContext));
		headerImg = (YdNetworkImageView) findView(R.id.yo_header_img);
		contentImg = (YdRatioImageView) findView(R.id.yo_content_img);
		floatIconImg = (YdNetworkImageView) findView(R.id.yo_float_icon);
		
		// Placeholders are set once here, so each later load reuses them as the float icon's
		// defaults.
		floatIconImg.setDefaultImageResId(R.drawable.empty_place_holder);
		floatIconImg.setDefaultBgResId(R.drawable.empty_place_holder);
		// The listener is attached once in the constructor rather than per update, and a layout
		// without the container id simply gets no tap handling.
		final View container = findView(R.id.yo_big_news_container);
        if (container != null) {
            container.setOnClickListener(this);
        }
        
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		// A null or empty card.url makes the tap do nothing beyond the trace calls.
		case R.id.yo_big_news_container:
		    //jump to the web page
		    if (!TextUtils.isEmpty(card.url)) {
		        Intent it = new Intent(getContext(), HipuWebViewActivity.class);
		        it.putExtra("url", card.url);
		        getContext().startActivity(it);
		    }
		    break;
		default:
		    break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}
	
	@Override
	protected void updateViews() {
		// The base update runs first, then the three images are reloaded from the current card.
		super.updateViews();
	    loadImage(contentImg, card.image, 0);
	    loadImage(headerImg, card.headImage, 0);
	    loadImage(floatIconImg, card.floatIcon, 0);
	}

	private void loadImage(YdNetworkImageView _image, String _url, int _cardStyle) {
	    if (_image != null) {
	        if (TextUtils.isEmpty(_url)) {
	            _image.setVisibility(View.GONE);
	        } else {
	            _image.setVisibility(View.VISIBLE);
	            if (_url.startsWith("http:")) {
	                if (IconResolver.canResolve(_url)) {
	                    _image.setImageUrl(IconResolver.resolve(_url, true, null, _cardStyle, ""), _cardStyle, true);
	                } else {
	                    _image.setImageUrl(_url, _cardStyle, true);
	                }
	            } else {
	                _image.setImageUrl(_url, _cardStyle, false);
	            }
	        }
	    }
	}
}
