/*
 * Shows three audio items in one card, each row with a round image, title and duration. findViews
 * takes the AudioListCard from cardItem, caches its first three items and builds a summary
 * ArticleItem from the first one. On the first call that has a list, it also finds the row views
 * and sets their click listeners. bindData fills the rows, and refreshReadState recolours the
 * titles. A row click sets the read colour, tags the item with its row index and passes it to
 * actionHelper.
 */
package com.wellatro.news.ui.newslist.cardWidgets.audio;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.R;
import com.wellatro.news.image.roundedimageview.YdRoundedImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.AudioCard;
import unnamed.AudioListCard;
import unnamed.CardStyleManager;
import unnamed.ClickThrottle;
import unnamed.ArticleItem;
import unnamed.ReadStatusManager;

public class AudioListCardView extends NewsBaseCardView implements CardStyleManager.StyleableGroup {
    private YdRelativeLayout layout1;
    private YdRelativeLayout layout2;
    private YdRelativeLayout layout3;

    private YdRoundedImageView image1;
    private YdRoundedImageView image2;
    private YdRoundedImageView image3;
    private YdTextView title1;
    private YdTextView title2;
    private YdTextView title3;
    private YdTextView time1;
    private YdTextView time2;
    private YdTextView time3;

    AudioListCard audioListCard;

    private AudioCard item1;
    private AudioCard item2;
    private AudioCard item3;

    Context context;

    private boolean initialized = false;

    @Override
    public int getLayoutResId() {
        return R.layout.audio_list_card_view;
    }

    @Override
    public void bindViews() {
        CardStyleManager.getInstance().applyEdgePadding((View) this);
    }

    public AudioListCardView(Context context) {
        this(context, null);
        this.context = context;
    }

    public AudioListCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public AudioListCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    protected void findViews() {

        // When cardItem is null or holds another type, audioListCard keeps the list seen earlier,
        // so the rows keep showing the old items.
        if (cardItem != null && cardItem.data instanceof AudioListCard) {
            audioListCard = (AudioListCard) cardItem.data;
        }

        // Items and the summary card follow audioListCard on every call. Views and listeners
        // are looked up on the first call only.
        if (audioListCard != null) {
            // items must hold at least three entries, since indexes 0 to 2 are read with no size
            // check. Entries beyond the third are never shown.
            item1 = audioListCard.items.get(0);
            item2 = audioListCard.items.get(1);
            item3 = audioListCard.items.get(2);

            // A single card stands for the whole group. It copies the first audio's id,
            // meta, types and images.
            card = new ArticleItem();
            card.docId = item1.docId;
            card.logMeta = item1.logMeta;
            // The type is always 73, whatever type item1 has. Fields not copied here keep a new
            // ArticleItem's values.
            card.type = 73;

            card.contentType = item1.contentType;
            card.displayType = item1.displayType;
            card.imageUrls = item1.imageUrls;
            card.imageUrl = item1.imageUrl;
        }

        // Views are looked up only once a list has been seen. A call without one leaves every view
        // field null and initialized false, so a later call can still do the setup.
        if (audioListCard != null && !initialized) {
            initialized = true;
            layout1 = (YdRelativeLayout) findViewById(R.id.audio1);
            layout2 = (YdRelativeLayout) findViewById(R.id.audio2);
            layout3 = (YdRelativeLayout) findViewById(R.id.audio3);

            // Each listener reads its item field when tapped, not when set. A tap therefore acts
            // on the items refreshed by the latest findViews.
            layout1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (ClickThrottle.isFastClick(1000)) {
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }
                    applyTextColor(title1, true);
                    // The position string is the row's zero-based index: "0", "1" and "2" for the
                    // three rows.
                    item1.setPosition("0");
                    reportClick(item1);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            layout2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (ClickThrottle.isFastClick(1000)) {
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }
                    applyTextColor(title2, true);
                    item2.setPosition("1");
                    reportClick(item2);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            layout3.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (ClickThrottle.isFastClick(1000)) {
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }
                    applyTextColor(title3, true);
                    item3.setPosition("2");
                    reportClick(item3);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            image1 = (YdRoundedImageView) findViewById(R.id.audio1_image);
            image2 = (YdRoundedImageView) findViewById(R.id.audio2_image);
            image3 = (YdRoundedImageView) findViewById(R.id.audio3_image);

            title1 = (YdTextView) findViewById(R.id.audio1_title);
            title2 = (YdTextView) findViewById(R.id.audio2_title);
            title3 = (YdTextView) findViewById(R.id.audio3_title);

            time1 = (YdTextView) findViewById(R.id.audio1_time);
            time2 = (YdTextView) findViewById(R.id.audio2_time);
            time3 = (YdTextView) findViewById(R.id.audio3_time);
        }
    }

    @Override
    protected void bindData() {
        // findViews must have found an AudioListCard first. Otherwise the image fields are still
        // null here.
        image1.setRoundAsCircle(true);
        image2.setRoundAsCircle(true);
        image3.setRoundAsCircle(true);
        // Each image is first set to this fixed string and then to the item's first image URL. The
        // two calls use different overloads, and the second adds a boolean argument.
        image1.setImageUrl("no_such_url", 3, true);
        // The third argument is true only for a non-empty URL starting with "http". For an http
        // value it is !(false || false) = true. For an empty string it is !(true || …) = false,
        // the second test being skipped. For a value like "file:x" it is !(false || true) = false.
        // imageUrls must have at least one element.
        image1.setImageUrl(item1.imageUrls.get(0), 3, !(TextUtils.isEmpty(item1.imageUrls.get(0)) || !item1.imageUrls.get(0).startsWith("http")), true);
        title1.setText(item1.title);
        boolean isRead = ReadStatusManager.getInstance().isRead(item1.docId);
        applyTextColor(title1, isRead);

        image2.setImageUrl("no_such_url", 3, true);
        image2.setImageUrl(item2.imageUrls.get(0), 3, !(TextUtils.isEmpty(item2.imageUrls.get(0)) || !item2.imageUrls.get(0).startsWith("http")), true);
        title2.setText(item2.title);
        isRead = ReadStatusManager.getInstance().isRead(item2.docId);
        applyTextColor(title2, isRead);

        image3.setImageUrl("no_such_url", 3, true);
        image3.setImageUrl(item3.imageUrls.get(0), 3, !(TextUtils.isEmpty(item3.imageUrls.get(0)) || !item3.imageUrls.get(0).startsWith("http")), true);
        title3.setText(item3.title);
        isRead = ReadStatusManager.getInstance().isRead(item3.docId);
        applyTextColor(title3, isRead);

        // Durations are turned into display text by ClickThrottle.formatDuration.
        time1.setText(ClickThrottle.formatDuration(item1.duration));
        time2.setText(ClickThrottle.formatDuration(item2.duration));
        time3.setText(ClickThrottle.formatDuration(item3.duration));
    }

    private void reportClick(AudioCard item) {
        // With no actionHelper, a click still recolours the title and sets the position but
        // reports nothing. When one is set, onCardClick runs before onCardAction.
        if (actionHelper != null) {
            actionHelper.onCardClick(item);
            actionHelper.onCardAction(item);
        }
    }

    @Override
    protected void refreshReadState(boolean isViewing) {
        // A NullPointerException stops the recolouring where it occurs. Titles already handled
        // keep their new colour, and the later ones are left unchanged.
        try {
            boolean isRead = ReadStatusManager.getInstance().isRead(item1.docId);
            applyTextColor(title1, isRead);

            isRead = ReadStatusManager.getInstance().isRead(item2.docId);
            applyTextColor(title2, isRead);

            isRead = ReadStatusManager.getInstance().isRead(item3.docId);
            applyTextColor(title3, isRead);
        } catch (NullPointerException npe) {
            // ignored: the items may not be bound yet
        }
    }
}
