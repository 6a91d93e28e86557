/*
 * Holds one AlbumCard2 as a cover image, title and album line, and on tap opens its URL and logs
 * the click. The constructor looks up the views, scales their fonts and wires the tap once per
 * holder. bind stores the card and fills the views, and onClick reads that stored card, so bind
 * must run before any tap.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.ContentValues;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.ActivityLauncher;
import unnamed.AlbumCard2;
import unnamed.Analytics;
import unnamed.ClientInfoManager;
import unnamed.DisplayUtil;
import unnamed.ItemViewHolder3;
import unnamed.PageEnumProvider;
import unnamed.RealtimeLogRequest;
import unnamed.StatEvent;

@NBSInstrumented
public class MusicItemViewHolder extends ItemViewHolder3<AlbumCard2> implements View.OnClickListener {
    private YdNetworkImageView coverImage;
    private TextView titleText;
    private TextView albumText;

    private AlbumCard2 itemData = null;
    public int sourceId = 48;

    public MusicItemViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_music_item);
        coverImage = (YdNetworkImageView) findView(R.id.image);
        titleText = (TextView) findView(R.id.title);
        albumText = (TextView) findView(R.id.album);
        // Base sizes 15 and 13 are scaled through DisplayUtil.adaptFontSize.
        titleText.setTextSize(DisplayUtil.adaptFontSize(15.0F));
        albumText.setTextSize(DisplayUtil.adaptFontSize(13.0F));

        findView(R.id.root).setOnClickListener(this);
    }

    @Override
    public void bind(AlbumCard2 data) {
        // There is no null check here, and fillViews reads the card directly, so bind needs a
        // non-null card.
        this.itemData = data;
        fillViews();
    }

    private void fillViews() {
        // An empty image URL leaves the cover as it was, which on a reused holder is the earlier
        // card's image. The third argument is true for any URL starting with "http", "https"
        // included.
        if (!TextUtils.isEmpty(itemData.imageUrl)) {
            coverImage.setImageUrl(itemData.imageUrl, 3, itemData.imageUrl.startsWith("http"));
        }
        titleText.setText(itemData.title);
        albumText.setText(itemData.album);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // With no URL the tap is dropped without logging; the trace exit still runs before the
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
