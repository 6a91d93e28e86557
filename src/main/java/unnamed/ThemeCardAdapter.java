package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The horizontal list inside a theme card, holding the items ThemeItemBuilder picks: a theme
 * document card's documents as pictures (or as full-width headline topics after
 * applyHeadlineLayout), a typed card's videos as tall cards, the theme center's themes as square
 * entries.
 */
public class ThemeCardAdapter extends RecyclerView.Adapter<ThemeBaseViewHolder> {
    private static final int TYPE_PICTURE = 0;
    private static final int TYPE_TOPIC = 1;
    private static final int TYPE_VIDEO_CARD = 2;
    private static final int TYPE_THEME = 3;

    private final LayoutInflater inflater;
    private List<IndexedItem2> items = new ArrayList<>();
    private BaseCardPresenter presenter;
    private RecyclerView recyclerView;
    private boolean headline;

    public ThemeCardAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void attachRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        attachRecyclerView(recyclerView);
    }

    /** Documents of the card from start on, at most count of them. */
    public void setData(DocumentCard2 card, int start, int count, ThemeCardClickHandler handler) {
        fill(card, start, 1, count, handler);
    }

    /** Themes of the theme center card from start on, at most count of them. */
    public void setData(ThemeListCard card, int start, int count, ThemeEntryCardPresenter entryPresenter) {
        fill(card, start, 1, count, entryPresenter);
    }

    /** Up to targetCount cards from start, or none when fewer than minCount are there. */
    public void bindCards(DocumentCard2 card, int start, int minCount, int targetCount, ThemeCardClickHandler handler) {
        fill(card, start, minCount, targetCount, handler);
    }

    /** Headline documents are shown as full-width topics. */
    public void applyHeadlineLayout(RecyclerView recyclerView) {
        setHeadline(true, recyclerView);
    }

    public void applyNormalLayout(RecyclerView recyclerView) {
        setHeadline(false, recyclerView);
    }

    private void setHeadline(boolean headline, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        if (this.headline != headline) {
            this.headline = headline;
            notifyDataSetChanged();
        }
    }

    /** The items ThemeItemBuilder picks for the card's type; their position is the item kind. */
    private void fill(NewsItem card, int start, int min, int max, BaseCardPresenter presenter) {
        this.presenter = presenter;
        items = ThemeItemBuilder.createThemeItems(card, start, min, max);
        notifyDataSetChanged();
    }

    /** Kind 6 are the theme center's themes, kind 7 the videos of a typed card. */
    @Override
    public int getItemViewType(int position) {
        int kind = items.get(position).position;
        if (kind == 6) {
            return TYPE_THEME;
        } else if (kind == 7) {
            return TYPE_VIDEO_CARD;
        }
        return headline ? TYPE_TOPIC : TYPE_PICTURE;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ThemeBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_TOPIC:
                return new ThemeTopicViewHolder(inflate(R.layout.theme_topic_item, parent));
            case TYPE_VIDEO_CARD:
                return new ThemeVideoCardViewHolder(inflate(R.layout.theme_video_card_item, parent));
            case TYPE_THEME:
                return new ThemeSquareVideoViewHolder(inflate(R.layout.theme_square_video_item, parent));
            default:
                return new ThemePictureViewHolder(inflate(R.layout.theme_picture_item, parent));
        }
    }

    private View inflate(int layoutId, ViewGroup parent) {
        return inflater.inflate(layoutId, parent, false);
    }

    @Override
    public void onBindViewHolder(ThemeBaseViewHolder holder, int position) {
        IndexedItem2 item = items.get(position);
        if (holder instanceof ThemeVideoViewHolder) {
            ((ThemeVideoViewHolder) holder).bind(item, position, (ThemeEntryCardPresenter) presenter);
        } else if (holder instanceof ThemeVideoCardViewHolder) {
            ((ThemeVideoCardViewHolder) holder).bindData(item, position, (ThemeCardClickHandler) presenter);
        } else if (holder instanceof ThemeTopicViewHolder) {
            ((ThemeTopicViewHolder) holder).bind(item, position, (ThemeCardClickHandler) presenter);
        } else if (holder instanceof ThemePictureViewHolder) {
            ((ThemePictureViewHolder) holder).bind(item, position, (ThemeCardClickHandler) presenter);
        }
    }

    @Override
    public void onViewRecycled(ThemeBaseViewHolder holder) {
        holder.recycle();
    }
}
