/*
 * Shows one AlbumCard2 as a cover image, title and album line, and on tap opens its URL and logs
 * the click. Each constructor asks CardStyleManager to inflate the style for this view. The first
 * setItemData with an AlbumCard2 looks up the child views and wires the tap, and every such call
 * fills them from the card. onClick reads the stored card, so it works only after that first
 * setItemData.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.ActivityLauncher;
import unnamed.AlbumCard2;
import unnamed.Analytics;
import unnamed.CardStyleManager;
import unnamed.ClientInfoManager;
import unnamed.DisplayUtil;
import unnamed.NewsItem;
import unnamed.PageEnumProvider;
import unnamed.RealtimeLogRequest;
import unnamed.StatEvent;

@NBSInstrumented
public class MusicItemCardView extends RelativeLayout implements View.OnClickListener, CardStyleManager.StyleableGroup {
    private YdNetworkImageView coverImage;
    private TextView titleText;
    private TextView albumText;

    boolean initialized = false;
    private AlbumCard2 itemData = null;
    /**
     * Source id sent in the stat event; public so a caller can replace the default 48 before
     * clicks.
     */
    public int sourceId = 48;

    public MusicItemCardView(Context context) {
        this(context, null);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public MusicItemCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        registerTheme(context);
    }

    public MusicItemCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerTheme(context);
    }

    /**
     * Every constructor reaches this, the one-argument form through the two-argument one, so the
     * style is inflated before any setItemData.
     */
    private void registerTheme(Context context) {
        CardStyleManager.getInstance().inflateStyle(this);
    }

    /**
     * Deferred to the first setItemData and guarded by initialized, so lookups, font sizing and
     * the click listener happen once per view. R.id.root must be in the inflated layout for taps
     * to register.
     */
    private void initViews() {
        if ( !initialized ) {
            initialized = true;
            coverImage = (YdNetworkImageView) findViewById(R.id.image);
            titleText = (TextView) findViewById(R.id.title);
            albumText = (TextView) findViewById(R.id.album);
            // Base sizes 15 and 13 are scaled through DisplayUtil.adaptFontSize.
            titleText.setTextSize(DisplayUtil.adaptFontSize(15.0F));
            albumText.setTextSize(DisplayUtil.adaptFontSize(13.0F));

            findViewById(R.id.root).setOnClickListener(this);
        }
    }

    /**
     * Left empty; binding happens through setItemData instead.
     */
    @Override
    public void bindViews() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_music_item;
    }

    /**
     * Null or non-AlbumCard2 items are ignored and the previous card stays bound.
     */
    public void setItemData(final NewsItem data) {
        if(null != data && data instanceof AlbumCard2) {
            itemData = (AlbumCard2)data;
            initViews();
            bindData();
        }
    }

    private void bindData() {
        // An empty image URL leaves the cover as it was. The third argument is true for any URL
        // starting with "http", which includes "https".
        if (!TextUtils.isEmpty(itemData.imageUrl)) {
            coverImage.setImageUrl(itemData.imageUrl, 3, itemData.imageUrl.startsWith("http"));
        }
        titleText.setText(itemData.title);
        albumText.setText(itemData.album);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // With no URL the tap is dropped without any logging; the trace exit still runs before the
        // return so enter and exit stay paired.
        if ( TextUtils.isEmpty(itemData.url)) {
            NBSEventTraceEngine.onClickEventExit();
            return ;
        }
        RealtimeLogRequest request = new RealtimeLogRequest(null);
        request.logCardClick(itemData.logMeta, itemData.cardType, itemData.docId, itemData.impId);
        request.send();
        Intent intent = ActivityLauncher.getInstance().from(getContext()).url(itemData.url).build();

        getContext().startActivity(intent);

        ContentValues contentValues = new ContentValues();
        contentValues.put("pos", "item");

        Analytics.logEvent(getContext(), "clickMusicCard");
        // pageId stays 0 unless the hosting context implements PageEnumProvider.
        int pageId = 0;
        if ( getContext() instanceof PageEnumProvider ) {
            pageId = ((PageEnumProvider)getContext()).getPageEnumId();
        }
        // Event 701 is tagged as a "detail" click and carries the card's subtype and doc id.
        new StatEvent.StatEventBuilder(701).setPageEnumId(pageId).setSourceId(sourceId)
                .setSessionId(ClientInfoManager.getInstance().sessionId).setUserToken(ClientInfoManager.getInstance().userToken)
                .setSubtype(itemData.subType).setCategory("detail").setDocId(itemData.docId).send();
        NBSEventTraceEngine.onClickEventExit();
    }
}
