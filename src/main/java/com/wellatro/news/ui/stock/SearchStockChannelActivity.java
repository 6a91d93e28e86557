package com.wellatro.news.ui.stock;

import android.text.TextUtils;

import com.wellatro.news.ui.search.SearchChannelActivity;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import unnamed.Channel;
import unnamed.ChannelChangeEvent;
import unnamed.ChannelGroupManager;
import unnamed.ClientInfoManager;

/**
 * Searches stocks as the channel search does, suggesting only the stock channels for the typed
 * words and keeping its own history (SearchHistory's stock file); each suggested stock can be
 * opened or booked (added to the user's stock channels). While a booking is pending its row shows
 * a progress bar, and the result is announced with a ChannelChangeEvent carrying the stock's fromId.
 */
public class SearchStockChannelActivity extends SearchChannelActivity {

    /** fromIds of the stocks whose booking request has not answered yet. */
    private final Set<String> bookingIds = new HashSet<>();

    @Override
    protected int getHistoryType() {
        return 2;
    }

    @Override
    protected LinkedList<Channel> shownHints(LinkedList<Channel> channels) {
        LinkedList<Channel> stocks = new LinkedList<>();
        for (Channel channel : channels) {
            if (Channel.isStockChannel(channel)) {
                stocks.add(channel);
            }
        }
        return stocks;
    }

    public boolean isInBookingProcess() {
        return !bookingIds.isEmpty();
    }

    public boolean isChannelInBookingProcess(Channel channel) {
        return channel != null && bookingIds.contains(channel.fromId);
    }

    /**
     * Starts booking the stock into the current group. Returns true when a request was sent, false
     * when the stock is missing or already being booked.
     */
    public boolean bookStockChannel(final Channel stock) {
        if (stock == null || TextUtils.isEmpty(stock.fromId) || bookingIds.contains(stock.fromId)) {
            return false;
        }
        bookingIds.add(stock.fromId);
        ChannelGroupManager manager = ChannelGroupManager.getInstance();
        String groupId = ClientInfoManager.getInstance().sessionId;
        manager.subscribeChannel(groupId, stock, "stocksearch", manager.getChannelStatus(groupId),
                new ChannelGroupManager.ChannelResultListener() {
                    @Override
                    public void onResult(int code, Channel channel) {
                        bookingIds.remove(stock.fromId);
                        EventBus.getDefault().post(new ChannelChangeEvent(stock.fromId, stock.name, code == 0));
                    }
                });
        return true;
    }
}
