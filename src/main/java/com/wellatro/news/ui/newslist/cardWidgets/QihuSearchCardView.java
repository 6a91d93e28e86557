/*
 * Renders a search-results card with a keyword, up to three result rows and an optional "more"
 * link. Each row and the link opens its URL through ActivityLauncher and logs a stat event.
 * setItemData stores the card and resolves views on the first call. setData then fills the rows
 * through setDataSet, sets up or hides the more link, and writes the keyword. Row listeners
 * capture their item and the card's impId at bind time, and every bind with data replaces them
 * with fresh ones.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.R;

import java.util.List;

import unnamed.ActivityLauncher;
import unnamed.CardStyleManager;
import unnamed.NewsItem;
import unnamed.QihuCard;
import unnamed.StatEvent;
import unnamed.TextFormatUtil;

public class QihuSearchCardView extends NewsBaseCardView implements CardStyleManager.StyleableGroup {

    @Override
    public int getLayoutResId() {
        return R.layout.card_qihu_search;
    }

    @Override
    public void bindViews() {
        CardStyleManager.getInstance().applyEdgePadding(this);
    }

    /**
     * The row containers, the header line and the more link are resolved once in findViews and
     * reused on every later bind.
     */
    private View titleView, external1, external2, external3, titleLine, moreResult;
    /**
     * The card currently bound. findViews reads it on the first call, and the more link reads it
     * again at click time.
     */
    private QihuCard card;

    public QihuSearchCardView(Context context) {
        super(context);
    }

    public void setItemData(NewsItem data) {
        // card must be assigned before findViews, because the first findViews call reads
        // card.logMeta, card.impId and card.docId.
        card = (QihuCard) data;
        findViews();
        setData(card);
    }

    /**
     * card.items must be non-null, because setDataSet calls size() on it.
     */
    private void setData(final QihuCard card) {
        setDataSet(card.items);
        // The more link starts hidden in findViews. It is shown and wired only when moreUrl is
        // non-empty, and hidden otherwise.
        if (!TextUtils.isEmpty(card.moreUrl)) {
            moreResult.setVisibility(View.VISIBLE);
            moreResult.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // impId comes from the view's current card at click time, while moreUrl comes
                    // from the card captured when this listener was attached. Each bind with a
                    // non-empty moreUrl attaches a new listener, so the two refer to the same
                    // card.
                    String impid = QihuSearchCardView.this.card != null ? QihuSearchCardView.this.card.impId : "";
                    // Event 701 with type 38 and subtype 26 is shared with the result rows; only
                    // the "more" action marks this click as the link.
                    new StatEvent.Builder(701).setType(38).setSubType(26).setUrl(card.moreUrl).setAction("more").setImpId(impid).log();
                    Intent intent = ActivityLauncher.getInstance().from(getContext()).url(card.moreUrl).build();
                    getContext().startActivity(intent);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } else {
            moreResult.setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.keyword)).setText(card.keyword);
    }

    @Override
    protected void findViews() {
        // Only the first call resolves views and hides all three rows and the more link.
        // setDataSet shows or hides rows per card.
        if (!viewsInitialized) {

            external1 = findViewById(R.id.external_1);
            external1.setVisibility(View.GONE);
            external2 = findViewById(R.id.external_2);
            external2.setVisibility(View.GONE);
            external3 = findViewById(R.id.external_3);
            external3.setVisibility(View.GONE);
            titleLine = findViewById(R.id.title_line);
            moreResult = findViewById(R.id.more_result);
            moreResult.setVisibility(View.GONE);
            ContentValues values = new ContentValues();
            if (!TextUtils.isEmpty(card.logMeta)) {
                values.put("logmeta", card.logMeta);
            }
            if (!TextUtils.isEmpty(card.impId))
                values.put("impid", card.impId);
            values.put("itemid", card.docId);
            titleView = findViewById(R.id.external_title);
        }
    }

    private void setDataSet(List<QihuCard.Item> list) {
        final String blockImpid;
        // Read once per bind and captured by all three row listeners. It falls back to an empty
        // string when no card is stored.
        if (card != null) {
            blockImpid = card.impId;
        } else {
            blockImpid = "";
        }
        // The title line appears only when there is at least one result. For example, two items
        // show rows 1 and 2 and hide row 3.
        if (list.size() > 0) {
            external1.setVisibility(View.VISIBLE);
            titleLine.setVisibility(View.VISIBLE);
            final QihuCard.Item item = list.get(0);
            ((TextView) external1.findViewById(R.id.title_1)).setText(TextFormatUtil.format(item.title));
            ((TextView) external1.findViewById(R.id.content_1)).setText(TextFormatUtil.format(item.content));
            ((TextView) external1.findViewById(R.id.source_1)).setText(item.source);
            external1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // A row click logs the row's own URL and the block impId, with no action tag,
                    // unlike the more link.
                    new StatEvent.Builder(701).setType(38).setSubType(26).setUrl(item.url).setImpId(blockImpid).log();
                    // ActivityLauncher builds the intent from this view's context and the row URL,
                    // and the intent is started directly.
                    Intent intent = ActivityLauncher.getInstance().from(getContext()).url(item.url).build();
                    getContext().startActivity(intent);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } else {
            titleLine.setVisibility(View.GONE);
        }

        if (list.size() > 1) {
            external2.setVisibility(View.VISIBLE);
            final QihuCard.Item item = list.get(1);
            ((TextView) external2.findViewById(R.id.title_2)).setText(TextFormatUtil.format(item.title));
            ((TextView) external2.findViewById(R.id.content_2)).setText(TextFormatUtil.format(item.content));
            ((TextView) external2.findViewById(R.id.source_2)).setText(item.source);
            external2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    new StatEvent.Builder(701).setType(38).setSubType(26).setUrl(item.url).setImpId(blockImpid).log();
                    Intent intent = ActivityLauncher.getInstance().from(getContext()).url(item.url).build();
                    getContext().startActivity(intent);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } else {
            external2.setVisibility(View.GONE);
        }
        // Only three rows exist, so list items past index 2 are never shown.
        if (list.size() > 2) {
            external3.setVisibility(View.VISIBLE);
            final QihuCard.Item item = list.get(2);
            ((TextView) external3.findViewById(R.id.title_3)).setText(TextFormatUtil.format(item.title));
            ((TextView) external3.findViewById(R.id.content_3)).setText(TextFormatUtil.format(item.content));
            ((TextView) external3.findViewById(R.id.source_3)).setText(item.source);
            external3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    new StatEvent.Builder(701).setType(38).setSubType(26).setUrl(item.url).setImpId(blockImpid).log();
                    Intent intent = ActivityLauncher.getInstance().from(getContext()).url(item.url).build();
                    getContext().startActivity(intent);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } else {
            external3.setVisibility(View.GONE);
        }
    }
}
