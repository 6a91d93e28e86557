/*
 * Builds a vertical list of profile menu rows inside an inflated container. bindItems maps each
 * ProfileLine's type string to a layout, inflates it, wraps it in a ProfileLineViewHolder, binds
 * the data and keeps the holder in items. The lifecycle methods then walk that same items list and
 * act on each holder's root view by its runtime class: coin views are refreshed or have their
 * animation cancelled, and banner views are started or stopped. Because items starts empty, those
 * calls do nothing until bindItems has run with a non-empty list.
 */
package com.wellatro.news.ui.navibar.profile.naviprofile;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.wellatro.news.R;
import com.wellatro.news.ui.widgets.profile.ProfileBannerLayout;
import com.wellatro.news.ui.widgets.profile.ProfileCoinLayout;

import java.util.ArrayList;

import unnamed.ProfileLine;
import unnamed.ProfileLineViewHolder;

public class NaviProfileLineItemLayout extends LinearLayout {
    private Context context;
    private LinearLayout rootContainer;
    /**
     * Holders are kept in the same order as their views in rootContainer and are rebuilt on every
     * non-empty bind.
     */
    private ArrayList<ProfileLineViewHolder> items = new ArrayList();

    public NaviProfileLineItemLayout(Context context) {
        super(context);
        init(context);
    }

    public NaviProfileLineItemLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NaviProfileLineItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        inflate(getContext(), R.layout.profile_item_layout, this);
        this.rootContainer = (LinearLayout) findViewById(R.id.rootContainer);
    }

    /**
     * Any type not listed here, including new ones, falls back to the plain line layout.
     */
    private int layoutForType(String type) {
        switch (type) {
            case "divider":
                return R.layout.navibar_profile_divider_item;
            case "wallet":
                return R.layout.navibar_profile_wallet_item;
            case "checkin":
                return R.layout.navibar_profile_coin;
            case "banner":
                return R.layout.navibar_profile_banner;
            default:
                return R.layout.navibar_profile_line_item;
        }
    }

    public void bindItems(ArrayList<ProfileLine> list) {
        // A null or empty list leaves the existing rows in place instead of clearing them.
        if (list != null && list.size() != 0) {
            this.rootContainer.removeAllViews();
            this.items.clear();
            int size = list.size();
            boolean hasWallet = false;
            for (int i = 0; i < size; i++) {
                int layout = layoutForType(list.get(i).getType());
                // Inflating with this as parent but attachToRoot false gives the view layout
                // params without attaching it; it is added to rootContainer on the next lines.
                ProfileLineViewHolder holder = new ProfileLineViewHolder(LayoutInflater.from(getContext()).inflate(layout, this, false));
                holder.bind(list.get(i));
                this.rootContainer.addView(holder.itemView);
                this.items.add(holder);
                // only the first line or wallet item of a consecutive run is marked
                if (layout != R.layout.navibar_profile_line_item && layout != R.layout.navibar_profile_wallet_item) {
                    // Any other layout ends the run. For types line, line, divider, wallet, line,
                    // hideDivider is called on items 0 and 3 only.
                    hasWallet = false;
                } else if (!hasWallet) {
                    holder.hideDivider();
                    hasWallet = true;
                }
            }
        }
    }

    /**
     * Every holder gets updateCoinCount, whatever its type.
     */
    public void pause() {
        if (this.items != null) {
            int size = this.items.size();
            for (int i = 0; i < size; i++) {
                this.items.get(i).updateCoinCount();
            }
        }
    }

    /**
     * Only each holder's root view is checked, so a coin or banner view nested deeper inside a row
     * is not refreshed or started.
     */
    public void resume() {
        if (this.items != null) {
            int size = this.items.size();
            for (int i = 0; i < size; i++) {
                View view = this.items.get(i).itemView;
                if (view != null) {
                    if (view instanceof ProfileCoinLayout) {
                        ((ProfileCoinLayout) view).refresh();
                    }
                    if (view instanceof ProfileBannerLayout) {
                        ((ProfileBannerLayout) view).start();
                    }
                }
            }
        }
    }

    /**
     * Stops scrolling on banner rows only; coin rows are left running.
     */
    public void pauseBanners() {
        if (this.items != null) {
            int size = this.items.size();
            for (int i = 0; i < size; i++) {
                View view = this.items.get(i).itemView;
                if (view != null && (view instanceof ProfileBannerLayout)) {
                    ((ProfileBannerLayout) view).stopScrolling();
                }
            }
        }
    }

    public void pauseCoins() {
        if (this.items != null) {
            int size = this.items.size();
            for (int i = 0; i < size; i++) {
                View view = this.items.get(i).itemView;
                if (view != null && (view instanceof ProfileCoinLayout)) {
                    ((ProfileCoinLayout) view).cancelAnimation();
                }
            }
        }
    }

    /**
     * This calls the coin views' refreshCoins, whereas refreshCoins below calls their refresh.
     */
    public void resumeCoins() {
        if (this.items != null) {
            int size = this.items.size();
            for (int i = 0; i < size; i++) {
                View view = this.items.get(i).itemView;
                if (view != null && (view instanceof ProfileCoinLayout)) {
                    ((ProfileCoinLayout) view).refreshCoins();
                }
            }
        }
    }

    public void refreshCoins() {
        if (this.items != null) {
            int size = this.items.size();
            for (int i = 0; i < size; i++) {
                View view = this.items.get(i).itemView;
                if (view != null && (view instanceof ProfileCoinLayout)) {
                    ((ProfileCoinLayout) view).refresh();
                }
            }
        }
    }
}
