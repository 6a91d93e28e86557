/*
 * Adapter for the drag-and-drop grid of one group's subscribed channels, with a close button per
 * cell that removes a channel after a zoom-out animation. Items are loaded from
 * ChannelGroupManager by groupKey and reloaded whenever that manager reports a group list change.
 * The adapter registers itself for those changes on construction and stays registered until
 * unregister is called. New channels arrive through addChannel or an RxJava consumer and are
 * inserted after the leading block counted by fixedCount. Cell backgrounds and text colors depend
 * on night mode, on gridView.b() and on the highlighted channel id.
 */
package unnamed;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.ad.R;
import com.wellatro.news.HipuApplication;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.askerov.dynamicgrid.DynamicGridView;

public class ChannelEditAdapter2 extends BaseArrayAdapter<Channel> implements ChannelGroupManager.GroupListListener, Consumer {

    /**
     * Number of leading items kept ahead of new insertions. It is set in reloadChannels and used
     * as the insert index by addChannel.
     */
    private int fixedCount;
    private LayoutInflater inflater = null;
    private ChannelRemoveListener listener = null;
    private DynamicGridView gridView = null;
    private boolean nightMode = false;
    /**
     * Together with hasHighlight and fallbackChannelId, tracks the highlighted channel. Removing
     * it sets a fallback id, and re-inserting it clears the flag.
     */
    private String highlightChannelId = null;
    private boolean hasHighlight = false;
    private String fallbackChannelId = null;
    private String groupKey;
    private String groupType;

    /**
     * Both colors are resolved once in the constructor, so a night-mode or skin change made later
     * does not reach this adapter.
     */
    private int highlightColor = -1;
    private int normalColor = -1;

    /**
     * The argument must be a Channel; it is handled as a newly added channel.
     */
    @Override
    public void accept(Object o) throws Exception {
        onChannelAdded((Channel) o);
    }

    public interface ChannelRemoveListener {
        void onChannelRemove(Channel channel, int position);
    }

    /**
     * Must be set before any cell is drawn, because updateItemTextColor calls equals on this
     * value.
     */
    public void setHighlightChannelId(String highlight) {
        highlightChannelId = highlight;

    }

    /**
     * Pairs item j with the grid child at j minus the first visible position. A missing child
     * comes back as null and is skipped in applyItemStyle.
     */
    public void refreshChildStyles(boolean isVisible) {

        for (int j = 0; j < items.size(); j++) {
            // A cell gets the visible style only when isVisible is true and isHiddenAt is false
            // for that item. All other cells get the plain style.
            if (!isHiddenAt(j) && isVisible) {
                applyItemStyle(gridView.getChildAt(j - gridView.getFirstVisiblePosition()), true);
            } else {
                applyItemStyle(gridView.getChildAt(j - gridView.getFirstVisiblePosition()), false);
            }
        }
    }

    /**
     * The background is picked from night mode and isVisible. The text color changes only when the
     * label is not already in highlightColor, so the highlighted channel keeps its color through
     * restyling.
     */
    private void applyItemStyle(View v, boolean isVisible) {

        if (v == null) {
            return;
        }
        Resources res = gridView.getResources();
        ChannelViewHolder holder = (ChannelViewHolder) v.getTag();
        if (nightMode) {
            if (isVisible) {
                holder.itemView.setBackgroundResource(com.wellatro.news.R.drawable.search_tag_bg_nt);
            } else {
                holder.itemView.setBackgroundResource(com.wellatro.news.R.drawable.selector_chn_btn_nt);
            }
        } else {
            if (isVisible) {
                holder.itemView.setBackgroundResource(com.wellatro.news.R.drawable.search_tag_bg);
            } else {
                holder.itemView.setBackgroundResource(com.wellatro.news.R.drawable.selector_chn_btn);
            }
        }
        if (nightMode) {
            if (holder.name.getTextColors().getDefaultColor() != highlightColor) {
                if (isVisible) {
                    holder.name.setTextColor(res.getColor(R.color.content_other_text_nt));
                } else {
                    holder.name.setTextColor(res.getColor(R.color.content_text_nt));
                }
            }
        } else {
            if (holder.name.getTextColors().getDefaultColor() != highlightColor) {
                if (isVisible) {
                    holder.name.setTextColor(res.getColor(R.color.content_other_text));
                } else {
                    holder.name.setTextColor(res.getColor(R.color.content_text));
                }
            }
        }
    }

    /**
     * Shared with ChannelAddAdapter, which fills only name and redDot. itemView is reassigned on
     * every getView call here.
     */
    public static class ChannelViewHolder {
        public TextView name;
        public View closeButton;
        public View redDot;
        public View itemView;
    }

    public int getViewTypeCount() {
        return 1;
    }

    /**
     * Snapshots night mode and both colors, then registers for group list changes. Callers must
     * call unregister to stop those callbacks.
     */
    public ChannelEditAdapter2(DynamicGridView gridView, int itemResId, String groupKey, String groupType) {
        super(gridView.getContext(), itemResId);
        inflater = LayoutInflater.from(gridView.getContext());
        this.gridView = gridView;
        nightMode = NightModeManager.getInstance().isNightMode();
        this.groupKey = groupKey;
        this.groupType = groupType;

        highlightColor = gridView.getResources().getColor(SkinResources.getInstance().getPrimaryColor());
        if (nightMode) {
            normalColor = gridView.getResources().getColor(R.color.content_text_nt);
        } else {
            normalColor = gridView.getResources().getColor(R.color.content_text);
        }
        ChannelGroupManager.getInstance().addGroupListListener(this);

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChannelViewHolder holder = null;
        if (convertView == null) {
            holder = new ChannelViewHolder();
            convertView = inflater.inflate(com.wellatro.news.R.layout.channel_item, parent, false);
            holder.closeButton = convertView.findViewById(com.wellatro.news.R.id.closeBtn);
            setupCloseButton(holder.closeButton);
            holder.redDot = convertView.findViewById(com.wellatro.news.R.id.redDot);
            holder.name = (TextView) convertView.findViewById(com.wellatro.news.R.id.channelName);
            convertView.setTag(holder);
        } else {
            holder = (ChannelViewHolder) convertView.getTag();
        }

        // The same gridView.b() result is passed on as View.VISIBLE or View.GONE to set the close
        // button and red dot.
        if (gridView.b()) {
            updateItemViews(position, holder, View.VISIBLE);
        } else {
            updateItemViews(position, holder, View.GONE);
        }

        Channel item = items.get(position);
        if (item != null) {
            float textSize = DisplayUtil.getScaledTextSize(14.0f);
            holder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            holder.name.setText(item.name);
        }
        // Clears any leading icon left on a recycled view.
        holder.name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // The close button carries its channel, its cell view and a Boolean removal flag as tags,
        // and the click handler reads all three. The flag starts false for every rebound cell.
        holder.closeButton.setTag(com.wellatro.news.R.id.channelName, item);
        holder.closeButton.setTag(com.wellatro.news.R.id.channel_item, convertView);
        holder.closeButton.setTag(false);
        holder.itemView = convertView;
        updateItemTextColor(item, holder, convertView);

        // Styling is skipped only when the item is both fixed and hidden per isFixedAt and
        // isHiddenAt; otherwise it follows gridView.b().
        if (!isFixedAt(position) || !isHiddenAt(position)) {
            applyItemStyle(convertView, gridView.b());
        }
        return convertView;
    }

    private void setupCloseButton(View v) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Every return path below calls onClickEventExit to pair with this enter call.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (gridView == null) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                final Channel channel = (Channel) v.getTag(com.wellatro.news.R.id.channelName);
                // A channel that passes hasAllChannelId cannot be removed while the g181 group
                // still returns selectable channels; a toast is shown instead.
                if (Channel.hasAllChannelId(channel)) {
                    List<Channel> selectableChannels = ChannelGroupManager.getInstance().getSelectableChannels("g181");
                    if (selectableChannels != null && selectableChannels.size() != 0) {
                        ToastUtils.showTextToast("请先取消关注一点号下所有内容", false);
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }
                }

                try {
                    final View view = (View) v.getTag(com.wellatro.news.R.id.channel_item);
                    // True while this cell's removal animation runs, so a second tap during that
                    // time does nothing.
                    Boolean tagBoolean = (Boolean) v.getTag();
                    boolean isRemoving = false;
                    if (tagBoolean != null) {
                        isRemoving = tagBoolean.booleanValue();
                    }
                    // When the grid has exactly two items, the item at position 1 cannot be
                    // removed, and a toast is shown instead.
                    if (gridView.getPositionForView(view) == 1 && getCount() == 2) {
                        ToastUtils.showStringResToast(com.wellatro.news.R.string.group_choose_at_least_one_channel, false);
                    } else if (!isRemoving) {
                        v.setTag(true);

                        playRemoveAnimation(channel, view, v);
                    }
                } catch (Exception e) {

                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private void playRemoveAnimation(final Channel channel, final View view, final View v) {
        // The position is captured before the animation starts, and removeChannelAt later uses
        // this stored value.
        final int position = gridView.getPositionForView(view);
        Animation animation = AnimationUtils.loadAnimation(v.getContext(), R.anim.zoom_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                removeChannelAt(channel, position, v);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animation);
    }

    /**
     * If the removed channel was highlighted, the fallback is the item now at the same position,
     * or the last item when the removed one was last. For example, with five items, removing
     * position 4 leaves four and picks position 3. The listener gets the original position, and
     * then the close button's removal flag is reset.
     */
    private void removeChannelAt(Channel channel, int position, View v) {
        removeItem(channel);
        if (!TextUtils.isEmpty(channel.channelId) && channel.channelId.equals(highlightChannelId)) {
            int fallbackPos = position >= getCount() ? getCount() - 1 : position;
            hasHighlight = true;
            fallbackChannelId = ((Channel) getItem(fallbackPos)).channelId;
        }
        if (listener != null) {
            listener.onChannelRemove(channel, position);
        }
        v.setTag(false);
        notifyDataSetChanged();
    }

    private void updateItemTextColor(Channel channel, ChannelViewHolder holder, View v) {
        if (highlightChannelId.equals(channel.channelId)) {
            holder.name.setTextColor(highlightColor);
        } else {
            holder.name.setTextColor(normalColor);
        }
    }

    /**
     * When isFixedAt is false, the close button is hidden and the red dot shows only for a new
     * channel while gridView.b() is false. Otherwise the close button takes visible and the red
     * dot gets the opposite: VISIBLE hides the dot, while GONE or INVISIBLE shows it. In that
     * branch the dot is changed only for new channels.
     */
    public void updateItemViews(int pos, ChannelViewHolder holder, int visible) {
        Channel channel = (Channel) getItem(pos);
        if (!isFixedAt(pos)) {
            holder.closeButton.setVisibility(View.GONE);
            if (channel != null && HipuApplication.getInstance().isChannelNew(channel.channelId) && !gridView.b()) {
                holder.redDot.setVisibility(View.VISIBLE);
            } else {
                holder.redDot.setVisibility(View.GONE);
            }
        } else {
            int dotVis = View.GONE;
            if (visible == View.INVISIBLE || visible == View.GONE) {
                dotVis = View.VISIBLE;
            }
            holder.closeButton.setVisibility(visible);
            if (channel != null && HipuApplication.getInstance().isChannelNew(channel.channelId)) {
                holder.redDot.setVisibility(dotVis);
            }
        }
    }

    /**
     * Returns the item's isDeletable value, which decides the close-button branch in
     * updateItemViews.
     */
    public boolean isFixedAt(int pos) {
        return items.get(pos).isDeletable();
    }

    /**
     * A position of -1 returns false instead of indexing the list; any other position returns that
     * item's isMovable value.
     */
    public boolean isHiddenAt(int pos) {
        if (pos == -1)
            return false;
        return items.get(pos).isMovable();
    }

    /**
     * New channels go right after the leading block. For example, with fixedCount 3, a channel
     * lands at index 3.
     */
    public void addChannel(Channel channel) {
        insertChannel(fixedCount, channel);
    }

    public void setListener(ChannelRemoveListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGroupListChanged() {
        // Adapters without a group key never reload here.
        if (!TextUtils.isEmpty(groupKey)) {
            reloadChannels();
        }
    }

    /**
     * Rebuilds the list from scratch and recounts fixedCount. For group type g181, fixedCount is
     * the number of channels whose isMovable is false, wherever they sit. For other types only the
     * first channel counts, and its flags are reset. A null group list leaves the adapter cleared
     * without a refresh.
     */
    public void reloadChannels() {
        clear();
        fixedCount = 0;

        List<Channel> subscribedChannels = ChannelGroupManager.getInstance().getGroupChannels(groupKey);
        if (subscribedChannels != null) {
            if (TextUtils.equals(groupType, "g181")) {
                // count the channels that cannot be moved
                for (int i = 0; i < subscribedChannels.size(); i++) {
                    Channel channel = subscribedChannels.get(i);
                    if (!channel.isMovable()) {
                        fixedCount++;
                    }
                }
            } else {
                if (subscribedChannels.size() > 0) {
                    subscribedChannels.get(0).resetFlags();
                    fixedCount++;
                }
            }

            addItems(subscribedChannels);
            notifyDataSetChanged();
        }
    }

    /**
     * Re-inserting the highlighted channel clears hasHighlight, undoing the state set when it was
     * removed.
     */
    public void insertChannel(int position, Channel channel) {
        if (!TextUtils.isEmpty(channel.channelId) && channel.channelId.equals(highlightChannelId)) {
            hasHighlight = false;
        }
        super.insertChannel(position, channel);

    }

    public void unregister() {
        ChannelGroupManager.getInstance().removeGroupListListener(this);
    }


    /**
     * Marks the channel id as new in the application before inserting it, so updateItemViews can
     * show its red dot, and then refreshes the grid.
     */
    public void onChannelAdded(Channel channel) throws Exception {
        HipuApplication.getInstance().addNewChannel(channel.channelId);
        addChannel(channel);
        notifyDataSetChanged();
    }
}
