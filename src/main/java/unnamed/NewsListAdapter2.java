/*
 * Backs a RecyclerView with rows built from news items. setItems turns the presenter's result into
 * ListItem2 rows through FeedListBuilder and may append a shared footer row. getItemViewType
 * reports each row's type, onCreateViewHolder inflates a holder for that type and attaches a card
 * presenter, and onBindViewHolder hands the row to the matching holder. setItems, getItemViewType,
 * onBindViewHolder and showLoadFinished synchronize on the row list. Paging and channel state is
 * read from the NewsListPresenter passed in, so that presenter's loader must exist before setItems
 * or onCreateViewHolder run.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.jike.JikePicCardView;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class NewsListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ChannelView {
    /**
     * Rows currently shown. setItems replaces them all, and the list doubles as the lock object
     * for the synchronized methods.
     */
    private final ArrayList<ListItem2> items;

    private LayoutInflater inflater;
    private Context context;

    /**
     * One NewsItem shared by every adapter instance as the footer marker. Rows are recognised as
     * the footer by reference identity, and its title is rewritten in place to switch between
     * loading and finished text.
     */
    public static final NewsItem footerItem = new NewsItem();
    /**
     * The constructor casts the contract type to this class, so it needs a NewsListPresenter; any
     * other Presenter implementation throws ClassCastException.
     */
    private NewsListPresenter presenter;

    public NewsListAdapter2(Context context, NewsListContract.Presenter presenter) {
        items = new ArrayList<>();

        inflater = LayoutInflater.from(context);
        this.context = context;
        this.presenter = (NewsListPresenter)presenter;

        // Stable ids let RecyclerView match rows across notifyDataSetChanged; getItemId supplies
        // them.
        setHasStableIds(true);
    }

    /**
     * Rebuilds every row from the result, then decides the footer. With more data and more than
     * one newly added item, the footer reads as loading. With no more data, it reads as finished.
     * With more data but at most one added item, no footer is added. Example: hasMoreData true and
     * getNewItemCount 1 leaves the list without a footer.
     */
    public void setItems(List<NewsItem> result, boolean isReload) {
        synchronized (items) {
            items.clear();
            items.addAll(FeedListBuilder.buildFeedList(result));

            // An empty feed gets no footer, so the list stays empty and isEmpty reports true.
            if (items.size() > 0) {
                // append a footer that shows the loading state
                if (presenter.hasMoreData() && presenter.getNewItemCount() > 1) {
                    // The title is written on the shared static footer, so every adapter that
                    // shows it sees the new text.
                    footerItem.title = context.getString(R.string.list_loading);
                    items.add(new ListItem2(2, footerItem));
                } else if (!presenter.hasMoreData()) {
                    footerItem.title = context.getString(R.string.list_load_finished);
                    items.add(new ListItem2(2, footerItem));
                }
            }
        }
    }

    /**
     * Checks run in this order. The footer gets 0, every type-0 row gets 1, and every row whose
     * news has display type 29 gets 2. Any other row gets the hash of its docId. A footer
     * therefore gets 0 whatever its type. An ordinary row with a null docId throws
     * NullPointerException.
     */
    @Override
    public long getItemId(int position) {
        ListItem2 item = items.get(position);
        NewsItem news = item.news;

        if (news == footerItem)
            return 0;

        if (item.type == 0)
            return 1;

        if (news.displayType == 29)
            return 2;

        return news.docId.hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        // A position outside the list yields -1 instead of throwing. -1 has no case in
        // onCreateViewHolder, so it falls to the default loading-cell layout.
        synchronized (items) {
            int type = -1;
            if (position >= 0 && position < items.size())
                type = items.get(position).type;
            return type;
        }
    }

    /**
     * Each view type maps to one layout and holder class. Several types pick a newer layout
     * variant when CardStyleManager reports support for it. Type 16 builds its card view in code
     * instead of inflating. Any type without a case, including the footer's type 2 and -1, gets a
     * loading-cell layout chosen by night mode.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Night mode is read once per holder creation and affects only the default branch.
        boolean nightMode = NightModeManager.getInstance().isNightMode();
        NewsListCardHolder viewHolder = null;
        switch (viewType) {
            case 0: {
                View view = inflater.inflate(R.layout.card_news_item_section_divider, parent, false);
                viewHolder = new NewsListCardHolder(view);
                break;
            }
            case 3: {
                View view = inflater.inflate(R.layout.yidianhao_header_layout, parent, false);
                viewHolder = new YidianhaoHeaderViewHolder(view);
                break;
            }
            case 8: {
                int layoutId = CardStyleManager.getInstance().isNewStyleSupported() ? R.layout.card_news_item_text_ns : R.layout.card_news_item_text;
                View view = inflater.inflate(layoutId, parent, false);
                viewHolder = new TextNewsViewHolder(view);
                break;
            }
            case 1: {
                View view = inflater.inflate(R.layout.yidianhao_attention_card_view, parent, false);
                viewHolder = new YidianhaoAttentionViewHolder(view);
                break;
            }
            case 15: {
                View view = inflater.inflate(R.layout.yidianhao_follow_card_view, parent, false);
                viewHolder = new YidianhaoFollowViewHolder(view);
                break;
            }
            case 14: {
                View view = inflater.inflate(R.layout.yidianhao_banner_card_view, parent, false);
                viewHolder = new YidianhaoBannerViewHolder(view);
                break;
            }
            case 11: {
                int layoutId = CardStyleManager.getInstance().isNewStyleSupported() ? R.layout.yidianhao_joke_card_view_ns : R.layout.yidianhao_joke_card_view;
                View view = inflater.inflate(layoutId, parent, false);
                viewHolder = new JokeCardViewHolder(view);
                break;
            }

            case 12: {
                View view = inflater.inflate(R.layout.card_yidianhao_recommend, parent, false);
                viewHolder = new YidianhaoRecommendViewHolder(view, context);
                break;
            }

            case 5: {
                int layoutId = CardStyleManager.getInstance().isNewStyleSupported() ? R.layout.card_news_item_imgline_ns : R.layout.card_news_item_imgline;
                View view = inflater.inflate(layoutId, parent, false);
                viewHolder = new ImageLineViewHolder(view);
                break;
            }

            case 6: {
                int layoutId = CardStyleManager.getInstance().isNewStyleSupported() ? R.layout.card_news_item_ns : R.layout.card_news_item;
                View view = inflater.inflate(layoutId, parent, false);
                viewHolder = new NewsItemViewHolder(view);
                break;
            }

            case 7: {
                int layoutId = CardStyleManager.getInstance().isNewStyleSupported() ? R.layout.card_video_live_flow_ns : R.layout.card_video_live_flow;
                View view = inflater.inflate(layoutId, parent, false);
                viewHolder = new VideoLiveFlowViewHolder(view);
                break;
            }
            case 9: {
                int layoutId = CardStyleManager.getInstance().isNewStyleSupported() ? R.layout.card_picturegallery_outsidechannel_bigimage_ns : R.layout.card_picturegallery_outsidechannel_bigimage;
                View view = inflater.inflate(layoutId, parent, false);
                viewHolder = new BigImageViewHolder(view);
                break;
            }
            case 4: {
                View view = inflater.inflate(R.layout.yidianhao_big_image_card_view, parent, false);
                viewHolder = new YidianhaoBigImageViewHolder(view);
                break;
            }
            case 10: {
                int layoutId = CardStyleManager.getInstance().isNewStyleSupported() ? R.layout.card_news_last_read_pos_item_ns : R.layout.card_news_last_read_pos_item;
                View view = inflater.inflate(layoutId, parent, false);
                viewHolder = new LastReadPositionViewHolder(view);
                break;
            }
            case 13: {
                int layoutId = CardStyleManager.getInstance().isNewStyleSupported() ? R.layout.card_weibo_celebrity_pic_ns : R.layout.card_weibo_celebrity_pic;
                View view = inflater.inflate(layoutId, parent, false);
                viewHolder = new WeiboCelebrityPicViewHolder(view);
                break;
            }

            case 16: {
                JikePicCardView jikePicCardView = new JikePicCardView(context);
                viewHolder = new JikePicViewHolder(jikePicCardView);
                break;
            }

            default: {
                View view = nightMode ? inflater.inflate(R.layout.card_image_cell_loading_night, parent, false) : inflater.inflate(R.layout.card_image_cell_loading, parent, false);
                viewHolder = new NewsListCardHolder(view);
                break;
            }
        }

        // Every holder gets a fresh card presenter whose CardInfo2 is built from the presenter's
        // current channel. getLastItemTitle supplies the channel id, getLastItemId the from id,
        // and getStatusText the title. These are read here, when the holder is created, not on
        // each bind.
        Channel channel = new Channel();
        channel.channelId = presenter.getLastItemTitle();
        channel.fromId = presenter.getLastItemId();
        ChannelData newsResult = ChannelData.newBuilder()
                .setChannel(channel)
                .setTitle(presenter.getStatusText())
                .build();
        CardInfo2 cardInfo = CardInfo2.fromSummary(newsResult);
        WeMediaCardPresenter cardPresenter = new WeMediaCardPresenter(viewHolder, this, cardInfo);
        viewHolder.setCardPresenter(cardPresenter);
        // The list presenter is registered as the card presenter's panel listener.
        cardPresenter.setPanelListener(presenter);

        return viewHolder;
    }

    /**
     * The row is read under the lock and bound outside it. Holders are matched by class in a fixed
     * order. The recommend holder takes the NewsItem instead of the row, and the news-item holder
     * is reset before binding. The last-read and pic holders are tested only after the footer
     * check.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ListItem2 item;
        NewsItem news;

        synchronized (items) {
            item = items.get(position);
            news = item.news;
        }

        if (viewHolder instanceof YidianhaoHeaderViewHolder) {
            ((YidianhaoHeaderViewHolder)viewHolder).bind(item);
        } else if (viewHolder instanceof YidianhaoBigImageViewHolder) {
            ((YidianhaoBigImageViewHolder)viewHolder).bind(item);
        } else if (viewHolder instanceof ImageLineViewHolder) {
            ((ImageLineViewHolder)viewHolder).bind(item);
        } else if (viewHolder instanceof NewsItemViewHolder) {
            ((NewsItemViewHolder)viewHolder).reset();
            ((NewsItemViewHolder)viewHolder).bind(item);
        } else if (viewHolder instanceof VideoLiveFlowViewHolder) {
            ((VideoLiveFlowViewHolder)viewHolder).bind(item);
        } else if (viewHolder instanceof TextNewsViewHolder) {
            ((TextNewsViewHolder)viewHolder).bind(item);
        } else if (viewHolder instanceof BigImageViewHolder) {
            ((BigImageViewHolder)viewHolder).bind(item);
        } else if (viewHolder instanceof YidianhaoAttentionViewHolder) {
            ((YidianhaoAttentionViewHolder) viewHolder).bind(item);
        } else if (viewHolder instanceof YidianhaoRecommendViewHolder) {
            ((YidianhaoRecommendViewHolder) viewHolder).bind(news);
        } else if (viewHolder instanceof JokeCardViewHolder) {
            ((JokeCardViewHolder) viewHolder).bind(item);
        } else if (viewHolder instanceof WeiboCelebrityPicViewHolder) {
            ((WeiboCelebrityPicViewHolder) viewHolder).bind(item);
        } else if (viewHolder instanceof YidianhaoBannerViewHolder) {
            ((YidianhaoBannerViewHolder) viewHolder).bind(item);
        } else if (viewHolder instanceof YidianhaoFollowViewHolder) {
            ((YidianhaoFollowViewHolder) viewHolder).bind(item);
        } else if (news == footerItem) {
            ((TextView) viewHolder.itemView.findViewById(R.id.textTv)).setText(news.title);
        } else if (viewHolder instanceof LastReadPositionViewHolder) {
            ((LastReadPositionViewHolder) viewHolder).bind(item);
        } else if (viewHolder instanceof JikePicViewHolder) {
            ((JikePicViewHolder)viewHolder).bind(item, position);
        }
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void addItems(List<NewsItem> items) {

    }

    @Override
    public boolean isEmpty() {
        // The footer is only added to a non-empty list, so this is true exactly when the last
        // setItems got no rows or setItems never ran.
        return getItemCount() == 0;
    }

    @Override
    public ScrollableView getRecyclerView() {
        return null;
    }

    /**
     * Relabels the footer in place as finished and refreshes only that position, instead of
     * rebuilding the list. It acts only when the last row is the footer. The list must be
     * non-empty: with no rows, last is -1 and get throws IndexOutOfBoundsException.
     */
    public void showLoadFinished() {
        synchronized (items) {
            int last = items.size() - 1;
            ListItem2 item = items.get(last);
            NewsItem news = item.news;
            if (footerItem == news) {
                news.title = context.getString(R.string.list_load_finished);
                notifyItemChanged(last);
            }
        }
    }

    @Override
    public void addHeaderView(View v) {
        //no use
    }

    @Override
    public void setRefreshPresenter(IRefreshPagePresenter<NewsItem> presenter) {
        //no use
    }

    @Override
    public IRefreshPagePresenter getRefreshPresenter() {
        return null;
    }

    @Override
    public void addScrollListener(ScrollableView listener) {
        //no use
    }

    @Override
    public Object getListItem(int position) {
        return null;
    }

    @Override
    public int getListPosition() {
        return 0;
    }
}
