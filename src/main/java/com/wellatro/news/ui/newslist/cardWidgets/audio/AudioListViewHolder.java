/*
 * Renders a feed card listing three audio tracks, each with a circular cover, a title and a
 * duration. The constructor looks up the three sets of views once. bind takes the first three
 * items of the card, fills each slot, and attaches click listeners. Each listener drops rapid
 * repeat taps, paints the title as read, tags the track with its slot index and hands it to the
 * card's action listener. setTitleRead later repaints the three titles from the read-status store,
 * using the tracks kept by bind.
 */
package com.wellatro.news.ui.newslist.cardWidgets.audio;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.R;
import com.wellatro.news.image.roundedimageview.YdRoundedImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.AudioCard;
import unnamed.AudioListCard;
import unnamed.CardClickHandler;
import unnamed.CardContext;
import unnamed.ClickThrottle;
import unnamed.ReadStatusManager;

public class AudioListViewHolder extends NewsBaseViewHolder<AudioListCard> {
    private YdRelativeLayout item1Layout;
    private YdRelativeLayout item2Layout;
    private YdRelativeLayout item3Layout;

    private YdRoundedImageView image1;
    private YdRoundedImageView image2;
    private YdRoundedImageView image3;

    private YdTextView title1;
    private YdTextView title2;
    private YdTextView title3;

    private YdTextView time1;
    private YdTextView time2;
    private YdTextView time3;

    private AudioListCard data;
    /**
     * Tracks kept from the last bind; setTitleRead and the click listeners read them, so they are
     * null until bind has run.
     */
    private AudioCard track1;
    private AudioCard track2;
    private AudioCard track3;

    /**
     * Looks up all twelve views once per holder, so each later bind only sets their content.
     */
    public AudioListViewHolder(ViewGroup parent, CardContext cardContext) {
        super(parent, R.layout.audio_list_card_view, CardClickHandler.create(cardContext));
        item1Layout = (YdRelativeLayout) findView(R.id.audio1);
        item2Layout = (YdRelativeLayout) findView(R.id.audio2);
        item3Layout = (YdRelativeLayout) findView(R.id.audio3);

        image1 = (YdRoundedImageView) findView(R.id.audio1_image);
        image2 = (YdRoundedImageView) findView(R.id.audio2_image);
        image3 = (YdRoundedImageView) findView(R.id.audio3_image);

        title1 = (YdTextView) findView(R.id.audio1_title);
        title2 = (YdTextView) findView(R.id.audio2_title);
        title3 = (YdTextView) findView(R.id.audio3_title);

        time1 = (YdTextView) findView(R.id.audio1_time);
        time2 = (YdTextView) findView(R.id.audio2_time);
        time3 = (YdTextView) findView(R.id.audio3_time);
    }

    @Override
    public void bind(AudioListCard data) {
        this.data = data;
        // The card must hold at least three items: get(0) to get(2) throw
        // IndexOutOfBoundsException on a shorter list, and items past the third are ignored.
        track1 = this.data.items.get(0);
        track2 = this.data.items.get(1);
        track3 = this.data.items.get(2);
        item1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listener pairs onClickEventEnter with onClickEventExit, so the early return
                // for a throttled tap must call exit too.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // isFastClick with 1000L returns true for a tap that comes too soon after the
                // previous one; such a tap is dropped before any state changes.
                if (ClickThrottle.isFastClick(1000L)) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                // The tapped title is painted in its read color right away rather than waiting for
                // setTitleRead.
                applyTextColor(title1,true);
                // setPlayFrom records the zero-based slot of the tapped row as a string: "0" here,
                // "1" and "2" in the other listeners.
                track1.setPlayFrom("0");
                dispatchTrack(track1);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        item2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (ClickThrottle.isFastClick(1000L)) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                applyTextColor(title2,true);
                track2.setPlayFrom("1");
                dispatchTrack(track2);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        item3Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (ClickThrottle.isFastClick(1000L)) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                applyTextColor(title3,true);
                track3.setPlayFrom("2");
                dispatchTrack(track3);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Covers are drawn as circles, and this is set again on every bind.
        image1.setRoundAsCircle(true);
        image2.setRoundAsCircle(true);
        image3.setRoundAsCircle(true);
        // 先加载一个无效地址，替换掉旧的图片内容
        image1.setImageUrl("no_such_url", 3, true);
        // The third argument is true only when the first image URL is non-empty and starts with
        // http. imageUrls must have at least one entry, or get(0) throws.
        image1.setImageUrl(track1.imageUrls.get(0), 3, !TextUtils.isEmpty(track1.imageUrls.get(0)) && track1.imageUrls.get(0).startsWith("http") ,true);
        title1.setText(track1.title);
        // The title color comes from the read store keyed by docId, so a track already marked read
        // there shows as read here.
        boolean isTrack1Read = ReadStatusManager.getInstance().isRead(track1.docId);
        applyTextColor(title1, isTrack1Read);
        image2.setImageUrl("no_such_url", 3, true);
        image2.setImageUrl(track2.imageUrls.get(0), 3, !TextUtils.isEmpty(track2.imageUrls.get(0)) && track2.imageUrls.get(0).startsWith("http"),true);
        title2.setText(track2.title);
        boolean isTrack2Read = ReadStatusManager.getInstance().isRead(track2.docId);
        applyTextColor(title2, isTrack2Read);
        image3.setImageUrl("no_such_url", 3, true);
        image3.setImageUrl(track3.imageUrls.get(0), 3, !TextUtils.isEmpty(track3.imageUrls.get(0)) && track3.imageUrls.get(0).startsWith("http") ,true);
        title3.setText(track3.title);
        boolean isTrack3Read = ReadStatusManager.getInstance().isRead(track3.docId);
        applyTextColor(title3, isTrack3Read);
        // Each duration field is turned into display text by ClickThrottle.formatDuration.
        time1.setText(ClickThrottle.formatDuration(track1.duration));
        time2.setText(ClickThrottle.formatDuration(track2.duration));
        time3.setText(ClickThrottle.formatDuration(track3.duration));
    }

    /**
     * Sends the tapped track to the listener first as a click and then as an action, in that
     * order. With no listener, a tap only recolors the title.
     */
    private void dispatchTrack(AudioCard card) {
        if (actionListener != null) {
            actionListener.onCardClick(card);
            actionListener.onCardAction(card);
        }
    }

    @Override
    protected void setTitleRead(boolean isRead) {
        try {
            // Each title is recomputed from its own track's docId, so the three rows can differ in
            // read state.
            boolean isTrack1Read = ReadStatusManager.getInstance().isRead(track1.docId);
            applyTextColor(title1, isTrack1Read);
            boolean isTrack2Read = ReadStatusManager.getInstance().isRead(track2.docId);
            applyTextColor(title2, isTrack2Read);
            boolean isTrack3Read = ReadStatusManager.getInstance().isRead(track3.docId);
            applyTextColor(title3, isTrack3Read);
        } catch (NullPointerException e) {
            //3个音频中 一个数据出现空的情况下 track1.docId 可能会报错
        }

    }

}
