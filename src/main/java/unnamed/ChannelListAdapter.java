package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.R;
import com.wellatro.news.image.roundedimageview.YdRoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The horizontal row of recommended we-media accounts in a recommend card: one item per channel of
 * the card's ChannelList, each with its avatar, name and follow button. Taps and follows go to the
 * card presenter, which is handed the tapped channel as its data first; the card's own data was
 * given to the presenter before, so its reports still carry the card's source and doc id.
 */
public class ChannelListAdapter extends RecyclerView.Adapter<ChannelListAdapter.ChannelItemHolder> {

    /**
     * Moves the host page to one of its tabs, e.g. the list of all we-media accounts for the
     * card's "more" link; position picks a channel in that tab, -1 for none.
     */
    public interface ChannelListController {
        void switchTab(int tab, int position);
    }

    private final Context context;
    private final ScrollCallbackHolder scrollCallbackHolder;
    private final List<Channel> channels = new ArrayList<>();
    private CardContract.CardPresenter presenter;
    private NewsItem data;

    /**
     * Used when the host page has no tabs of its own: the "more" link opens the we-media discover
     * page, and a given position opens that channel.
     */
    private final ChannelListController defaultController = new ChannelListController() {
        @Override
        public void switchTab(int tab, int position) {
            if (presenter == null) {
                return;
            }
            if (position >= 0 && position < channels.size()) {
                presenter.setData(channels.get(position));
                presenter.onCardClicked(position);
            } else {
                presenter.openDiscoverPage();
            }
        }
    };

    public ChannelListAdapter(Context context, ScrollCallbackHolder.ScrollCallback scrollCallback) {
        this.context = context;
        this.scrollCallbackHolder = new ScrollCallbackHolder(scrollCallback);
    }

    public void setPresenter(CardContract.CardPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Shows the channels of a ChannelList; any other item shows none. New data sends the list back
     * to its first item.
     */
    public void setData(NewsItem item) {
        boolean changed = item != data;
        data = item;
        channels.clear();
        if (item instanceof ChannelList && ((ChannelList) item).getChannels() != null) {
            channels.addAll(((ChannelList) item).getChannels());
        }
        notifyDataSetChanged();
        if (changed) {
            scrollCallbackHolder.notifyReset();
        }
        scrollCallbackHolder.notifyRefreshComplete(changed);
    }

    public ChannelListController getController() {
        if (context instanceof ChannelListController) {
            return (ChannelListController) context;
        }
        return defaultController;
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    @Override
    public ChannelItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_yidianhao_recommend_item, parent, false);
        return new ChannelItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ChannelItemHolder holder, int position) {
        holder.bind(channels.get(position));
    }

    class ChannelItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final YdRoundedImageView sourceImage;
        private final TextView sourceName;
        private final YdProgressButton bookButton;
        private Channel channel;

        /**
         * Applies only to updates for this row's channel, matched by fromId or channelId.
         */
        private final CardContract.CardPresenter.BookStateListener bookListener = new CardContract.CardPresenter.BookStateListener() {
            @Override
            public void onBookStateChanged(String itemId, boolean isBooking, boolean isBooked) {
                if (channel == null) {
                    return;
                }
                if (TextUtils.isEmpty(channel.fromId) && TextUtils.isEmpty(channel.channelId)) {
                    bookButton.setEnabled(true);
                    bookButton.setSelected(false);
                    bookButton.reset();
                } else if (TextUtils.equals(channel.fromId, itemId) || TextUtils.equals(channel.channelId, itemId)) {
                    if (isBooking) {
                        bookButton.setEnabled(false);
                        bookButton.start();
                    } else if (isBooked) {
                        bookButton.setEnabled(false);
                        bookButton.setSelected(false);
                        bookButton.finish();
                    } else {
                        bookButton.setEnabled(true);
                        bookButton.setSelected(false);
                        bookButton.reset();
                    }
                }
            }
        };

        ChannelItemHolder(View itemView) {
            super(itemView);
            sourceImage = (YdRoundedImageView) itemView.findViewById(R.id.source_image);
            sourceImage.setRoundAsCircle(true);
            sourceName = (TextView) itemView.findViewById(R.id.source_name);
            bookButton = (YdProgressButton) itemView.findViewById(R.id.book_wemedia);
            itemView.setOnClickListener(this);
            bookButton.setOnClickListener(this);
        }

        void bind(Channel channel) {
            this.channel = channel;
            sourceName.setText(channel.name);
            if (!TextUtils.isEmpty(channel.image)) {
                sourceImage.setImageUrl(channel.image, 8, true);
            } else {
                sourceImage.setDefaultImageResId(R.drawable.card_icon_placeholder);
            }
            bookButton.setEnabled(true);
            bookButton.setSelected(false);
            bookButton.reset();
            if (presenter != null) {
                presenter.setData(channel);
                presenter.checkBookState(bookListener);
            }
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            int position = getAdapterPosition();
            if (presenter != null && channel != null) {
                presenter.setData(channel);
                if (v == bookButton) {
                    presenter.onBookClicked(position, bookListener);
                } else {
                    presenter.onCardClicked(position);
                }
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
