/*
 * Shows an image card as a tile with a content image, a header image and a floating icon, and
 * opens the card's url in the in-app web view when the container is tapped. Each constructor that
 * takes attributes inflates the layout into this view. The one-argument constructor delegates to
 * the two-argument one, so inflation happens once. bindViews runs after the base binding, captures
 * card as an ImageCard, loads the three images through loadImage and wires the container click.
 * onClick then reads the same captured item.
 */
package com.wellatro.news.ui.newslist.cardWidgets.function;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;

import unnamed.ImageCard;
import unnamed.IconResolver;

/**
 * The view to present the Yo big news item
 */
@NBSInstrumented
public class YoBigImageCardView extends NewsBaseCardView {
    private static final String TAG = YoBigImageCardView.class.getSimpleName();
    private YdNetworkImageView headerImg;
    private YdRatioImageView contentImg;
    private YdNetworkImageView floatIconImg;
    /**
     * Set in bindViews only when card is an ImageCard, and otherwise keeps the value from an
     * earlier bind. onClick reads it too.
     */
    private ImageCard item;

    public YoBigImageCardView(Context context) {
        this(context, null);
    }

    public YoBigImageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public YoBigImageCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.card_yo_big_news, this);
    }

    @Override
    protected void bindViews() {
        // The base binding runs before card is read below.
        super.bindViews();
        if (card instanceof ImageCard) {
            item = (ImageCard) card;
        }
        headerImg = (YdNetworkImageView) findViewById(R.id.yo_header_img);
        contentImg = (YdRatioImageView) findViewById(R.id.yo_content_img);
        floatIconImg = (YdNetworkImageView) findViewById(R.id.yo_float_icon);

        // The float icon gets the empty placeholder as both default image and background before
        // its URL is loaded.
        floatIconImg.setDefaultImageResId(R.drawable.empty_place_holder);
        floatIconImg.setDefaultBgResId(R.drawable.empty_place_holder);

        // Each image is loaded with card style 0 and an empty _yodao. An empty URL hides that view
        // instead of loading it.
        loadImage(contentImg, item.image, 0, "");
        loadImage(headerImg, item.headImage, 0, "");
        loadImage(floatIconImg, item.floatIcon, 0, "");

        final View container = findViewById(R.id.yo_big_news_container);
        if (container != null) {
            // setOnClickListener replaces any earlier listener, so repeated binds leave one
            // handler on the container.
            container.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only the container id navigates. Clicks from any other view fall to default and just
        // close the trace.
        switch (v.getId()) {
            case R.id.yo_big_news_container:
                //jump to the web page
                if (!TextUtils.isEmpty(item.url)) {
                    Intent it = new Intent(getContext(), HipuWebViewActivity.class);
                    it.putExtra("url", item.url);
                    getContext().startActivity(it);
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * A null view is ignored. A null or empty URL sets the view GONE. Any other URL makes it
     * VISIBLE and loads it. For a URL starting with "http:", a value that IconResolver.canResolve
     * accepts is replaced by IconResolver.resolve(url, true, null, style, _yodao) before loading,
     * and the boolean passed is true. Every other URL, "https:" ones included, loads as given with
     * false.
     */
    private void loadImage(YdNetworkImageView _image, String _url, int _cardStyle, String _yodao) {
        if (_image != null) {
            if (TextUtils.isEmpty(_url)) {
                _image.setVisibility(View.GONE);
            } else {
                _image.setVisibility(View.VISIBLE);
                if (_url.startsWith("http:")) {
                    if (IconResolver.canResolve(_url)) {
                        _image.setImageUrl(IconResolver.resolve(_url, true, null, _cardStyle, _yodao), _cardStyle, true);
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
