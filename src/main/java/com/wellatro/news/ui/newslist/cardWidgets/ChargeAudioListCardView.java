/*
 * Shows a paid audio list card: a header with a tinted icon and banner name, above up to three
 * fixed item slots. setItemData casts the item to AudioListCard, looks views up once and binds.
 * Binding first sets slot visibility from the item count, then binds each visible slot through an
 * FmAlbumViewHolder cached in the slot's tag, flagging the last visible slot. Tapping the header
 * builds a Channel from the banner fields, logs the click and opens the channel page.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.nightmode.widget.YdRelativeLayout;

import unnamed.ArticleNavigator;
import unnamed.Channel;
import unnamed.AudioListCard;
import unnamed.AudioItem;
import unnamed.ColorUtils;
import unnamed.DisplayUtil;
import unnamed.FmAlbumViewHolder;
import unnamed.NewsItem;
import unnamed.RealtimeLogRequest;
import unnamed.SearchTraceUtil;
import unnamed.SkinResources;
import unnamed.StatsReporter2;
import unnamed.CardStyleManager;

public class ChargeAudioListCardView extends NewsBaseCardView implements CardStyleManager.StyleableGroup {
    private AudioListCard audioData;
    private TextView titleText;
    private ImageView titleImage;
    private View titleBar;
    private YdRelativeLayout item1Layout, item2Layout, item3Layout;
    /**
     * Number of slots bound by the last bindItems, from 0 to 3. updateItemVisibility sets it
     * before the bind loop reads it.
     */
    private int visibleCount = 0;
    /**
     * Kept for the header tap handler; the two- and three-argument constructors set it.
     */
    private Context context;
    /**
     * Sent in the page type position of StatsReporter2.reportClick when the header is tapped.
     */
    public int position = 50;

    public ChargeAudioListCardView(Context context) {
        this(context, null);
        this.context = context;
    }

    public ChargeAudioListCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        findViews();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ChargeAudioListCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        findViews();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_charge_audio_list;
    }

    @Override
    public void bindViews() {
        CardStyleManager.getInstance().applyEdgePadding((View) this);
    }

    /**
     * data must be an AudioListCard, or the cast throws ClassCastException.
     */
    public void setItemData(NewsItem data) {
        audioData = (AudioListCard) data;
        findViews();
        bindItems();
    }

    @Override
    protected void findViews() {
        // viewsInitialized ensures repeated calls from the constructors and setItemData look
        // views up only once.
        if (!viewsInitialized) {
            viewsInitialized = true;
            titleText = (TextView) findViewById(R.id.titleText);
            // The 13.0f size is passed through DisplayUtil.fontSize before it is applied.
            titleText.setTextSize(DisplayUtil.fontSize(13.0f));
            titleBar = findViewById(R.id.title_bar);
            item1Layout = (YdRelativeLayout) findViewById(R.id.charge_list_item1);
            item2Layout = (YdRelativeLayout) findViewById(R.id.charge_list_item2);
            item3Layout = (YdRelativeLayout) findViewById(R.id.charge_list_item3);
            titleImage = (ImageView) findViewById(R.id.titleImage);
        }
    }

    private void bindItems() {
        // The icon is tinted again on every bind, so a change in the skin's secondary color shows
        // after the next setItemData.
        titleImage.setImageDrawable(ColorUtils.tintDrawableRes(R.drawable.fm_list_icon, SkinResources.getInstance().getSecondaryColor()));
        // Has to run before the loop, because it sets visibleCount.
        updateItemVisibility();
        for (int i = 0; i < visibleCount; i++) {
            View itemView = getItemView(i);
            bindItemView(itemView, i);
        }
        titleText.setText(audioData.bannerName);
        titleBar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // context must be an Activity that is not finishing. Otherwise the tap does
                // nothing, not even logging.
                if (context == null)
                    return;
                if (context instanceof Activity) {
                    final Activity activity = (Activity) context;
                    if (!activity.isFinishing()) {
                        SearchTraceUtil.getInstance().setCurSearchEntry("channel_pay_fm");
                        SearchTraceUtil.getInstance().createPendingEventId();
                        Channel channel = new Channel();
                        channel.name = audioData.bannerChannelName;
                        channel.fromId = audioData.bannerFromId;
                        // Both channelId and fromId take bannerFromId; special marks the channel
                        // chargeable when the card is.
                        channel.channelId = audioData.bannerFromId;
                        channel.special = audioData.chargeable;
                        RealtimeLogRequest request = new RealtimeLogRequest(null);
                        request.logCardClick(audioData.docId, audioData.docType, audioData.impId, audioData.pageId);
                        request.send();
                        if (context != null && context instanceof HipuBaseAppCompatActivity) {
                            StatsReporter2.reportClick(((HipuBaseAppCompatActivity) context).getPageEnumId(),
                                    position, channel, audioData, null, null, null);
                        }
                        ContentValues values = new ContentValues();
                        values.put("chnId", channel.channelId);
                        values.put("chnPos", "columnCard");
                        ArticleNavigator.launchNormalChannel(activity, channel, "");
                    }
                }
            }
        });
    }

    /**
     * Example: 5 items show all three slots and ignore the rest, 2 items hide the third slot, and
     * 0 items keep the card visible with every slot hidden. A null audioData hides the whole card
     * and leaves visibleCount unchanged.
     */
    private void updateItemVisibility() {
        if (audioData == null) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        int count = audioData.items.size();
        if (count == 1) {
            visibleCount = 1;
            item1Layout.setVisibility(View.VISIBLE);
            item2Layout.setVisibility(View.GONE);
            item3Layout.setVisibility(View.GONE);
        } else if (count == 2) {
            visibleCount = 2;
            item1Layout.setVisibility(View.VISIBLE);
            item2Layout.setVisibility(View.VISIBLE);
            item3Layout.setVisibility(View.GONE);
        } else if (count >= 3) {
            visibleCount = 3;
            item1Layout.setVisibility(View.VISIBLE);
            item2Layout.setVisibility(View.VISIBLE);
            item3Layout.setVisibility(View.VISIBLE);
        } else {
            visibleCount = 0;
            item1Layout.setVisibility(View.GONE);
            item2Layout.setVisibility(View.GONE);
            item3Layout.setVisibility(View.GONE);
        }
    }

    /**
     * Indexes 0 to 2 map to the three slots; any other index returns null, which bindItemView
     * skips.
     */
    private View getItemView(int i) {
        View v = null;
        switch (i) {
            case 0:
                v = item1Layout;
                break;
            case 1:
                v = item2Layout;
                break;
            case 2:
                v = item3Layout;
                break;
            default:
                break;
        }
        return v;
    }

    private void bindItemView(View itemView, int i) {
        if (itemView == null)
            return;
        // The holder is cached in the slot's tag, so each slot creates it only once and reuses it
        // on later binds.
        FmAlbumViewHolder viewHolder = (FmAlbumViewHolder) itemView.getTag();
        if (viewHolder == null) {
            viewHolder = new FmAlbumViewHolder(itemView);
            itemView.setTag(viewHolder);
        }
        // Example: with 2 items only slot index 1 gets true; with 1 item slot 0 does.
        boolean fromshowmore = (i == visibleCount - 1) ? true : false;
        try {
            AudioItem item = (AudioItem) audioData.items.get(i);
            // Every item bound here has its sourceId overwritten with the banner's from id.
            item.sourceId = audioData.bannerFromId;
            viewHolder.bind(item, fromshowmore);
        } catch (IndexOutOfBoundsException e) {
            setVisibility(View.GONE);
        }
    }
}
