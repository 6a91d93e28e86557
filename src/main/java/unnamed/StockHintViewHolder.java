/*
 * Draws one stock suggestion with its name, code, market icon and add button, and forwards taps to
 * SearchStockChannelActivity. A tap on add asks the activity to book the stock. While a booking
 * runs, a static flag shared by every row blocks further add taps, and a progress bar replaces the
 * button. The flag is cleared by bind, by resetBookingState, or by a ChannelChangeEvent for this
 * stock, which also refreshes the added state.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.stock.SearchStockChannelActivity;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StockHintViewHolder extends RecyclerView.ViewHolder {
    private Channel stock;
    private String keyword;
    private int position;

    private TextView nameView;
    private TextView codeView;
    private TextView addView;
    private TextView addedView;
    private YdNetworkImageView marketIconView;
    private ProgressBar progressBar;

    /**
     * Static, so one row's booking blocks add taps on every row.
     */
    private static boolean bookingInProgress = false;

    /**
     * Weak so the holder does not keep the activity alive; once the reference is cleared, every
     * instanceof check fails and taps do nothing.
     */
    private WeakReference<Context> contextRef;

    public static void resetBookingState() {
        bookingInProgress = false;
    }

    public StockHintViewHolder(View view, Context context) {
        super(view);
        this.contextRef = new WeakReference<Context>(context);
        this.nameView = (TextView) view.findViewById(R.id.stock_name);
        this.codeView = (TextView) view.findViewById(R.id.stock_id);
        this.marketIconView = (YdNetworkImageView) view.findViewById(R.id.market_icon);
        this.addView = (TextView) view.findViewById(R.id.stock_add);
        this.addedView = (TextView) view.findViewById(R.id.stock_added);
        this.progressBar = (ProgressBar) view.findViewById(com.wellatro.ad.R.id.progress);

        view.setOnClickListener(itemClickListener);
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Every return path calls onClickEventExit to pair with this enter call.
            NBSEventTraceEngine.onClickEventEnter(view, this);
            // Row taps are ignored while the activity reports a booking.
            if (contextRef.get() instanceof SearchStockChannelActivity && ((SearchStockChannelActivity) contextRef.get()).isInBookingProcess()) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            // Opens the stock's next screen first, then records the stock in the search history.
            if (contextRef.get() instanceof SearchStockChannelActivity) {
                ((SearchStockChannelActivity) contextRef.get()).toNextActivity(stock, true);

                ((SearchStockChannelActivity) contextRef.get()).addSearchWordInHistory(stock);
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    private View.OnClickListener bookClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            if (bookingInProgress) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            if (contextRef.get() instanceof SearchStockChannelActivity) {
                // The flag takes the activity's answer; when no booking starts, the add button
                // stays visible.
                bookingInProgress = ((SearchStockChannelActivity) contextRef.get()).bookStockChannel(stock);
            }
            if (bookingInProgress) {
                progressBar.setVisibility(View.VISIBLE);
                addView.setVisibility(View.GONE);
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    public void bind(Channel stock, int position, String keyword) {
        // Clearing the shared flag here affects every row. It is set again below only if the
        // activity reports this stock as still booking.
        bookingInProgress = false;
        this.stock = stock;
        this.keyword = keyword;
        this.position = position;

        this.nameView.setText(this.stock.name);
        this.codeView.setText(this.stock.stockCode);

        updateMarketIcon();
        updateAddButton();
        if (contextRef.get() instanceof SearchStockChannelActivity && ((SearchStockChannelActivity) contextRef.get()).isChannelInBookingProcess(stock)) {
            bookingInProgress = true;
            progressBar.setVisibility(View.VISIBLE);
            addView.setVisibility(View.GONE);
        }
    }

    private void updateMarketIcon() {
        // An unknown market sets no icon, so a recycled row keeps the icon it showed before.
        if ("sz".equalsIgnoreCase(stock.market)) {
            this.marketIconView.setImageResource(R.drawable.stock_sz);
        } else if ("hk".equalsIgnoreCase(stock.market)) {
            this.marketIconView.setImageResource(R.drawable.stock_hk);
        } else if ("sh".equalsIgnoreCase(stock.market)) {
            this.marketIconView.setImageResource(R.drawable.stock_sh);
        } else if ("uk".equalsIgnoreCase(stock.market)) {
            this.marketIconView.setImageResource(R.drawable.stock_uk);
        } else if ("us".equalsIgnoreCase(stock.market)) {
            this.marketIconView.setImageResource(R.drawable.stock_us);
        }
    }

    private void updateAddButton() {
        // Subscribed stocks show the added label and lose the click listener; others get the book
        // listener. Both branches hide the progress bar.
        if (this.stock.selected) {
            this.addView.setVisibility(View.GONE);
            this.addView.setOnClickListener(null);
            this.addedView.setVisibility(View.VISIBLE);
            this.progressBar.setVisibility(View.GONE);
        } else {
            this.addView.setVisibility(View.VISIBLE);
            this.addView.setOnClickListener(bookClickListener);
            this.addedView.setVisibility(View.GONE);
            this.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the main thread once the adapter has registered this holder. Only events whose
     * channel id equals this stock's fromId change the row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event instanceof ChannelChangeEvent) {
            if (TextUtils.equals(((ChannelChangeEvent) event).getChannelId(), stock.fromId)) {
                bookingInProgress = false;
                this.stock.selected = ChannelGroupManager.getInstance().isSubscribed(this.stock);
                updateAddButton();
            }
        }
    }
}
