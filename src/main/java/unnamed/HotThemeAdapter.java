/*
 * Supplies ListView rows for a list of ChannelItem themes, each with the channel's name, image and
 * summary and a subscribe toggle button. Rows are recycled, and a ThemeViewHolder is kept in each
 * row's tag. bindItem sets padding by position, hides the divider on the last row and sets the
 * button's selected state from isBooked. Button presses only call the presenter's subscribeTheme
 * or unsubscribeTheme with this adapter's tabId and the row position; the adapter leaves its own
 * list unchanged.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.R;
import com.wellatro.news.image.roundedimageview.YdRoundedImageView;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.nightmode.widget.YdView;

import java.util.List;

public class HotThemeAdapter extends BaseAdapter {
    private List<ChannelItem> themes;
    /**
     * Presenter that receives subscribe and unsubscribe presses.
     */
    private ThemeContract.Presenter listener;
    /**
     * Tab id passed back with every subscribe or unsubscribe call, so the presenter can tell which
     * tab's list was used.
     */
    private int tabId;

    public HotThemeAdapter(int tabId, ThemeContract.Presenter listener) {
        this.tabId = tabId;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // themes stays null until setThemes is called, and the list then shows no rows.
        return themes == null ? 0 : themes.size();
    }

    @Override
    public Object getItem(int i) {
        // When themes is null this returns the boxed Integer 0, not a ChannelItem.
        return themes == null ? 0 : themes.get(i);
    }

    @Override
    public long getItemId(int i) {
        return themes == null ? 0 : i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ThemeViewHolder holder;

        if (convertView == null) {
            // Inflates with a null parent, so layout params on the item layout's root element are
            // not applied.
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_hot_theme_layout, null);
            holder = new ThemeViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ThemeViewHolder) convertView.getTag();
        }

        final ChannelItem item = themes.get(position);
        Channel theme = item.getChannel();

        bindItem(holder, position, item.isBooked());

        holder.titleView.setText(theme.name);
        // A fixed 500 by 500 custom size is set before the theme image loads with round value 5.
        holder.imageView.setCustomizedImageSize(500, 500);
        holder.imageView.setImageUrl(theme.image, 5, false);
        holder.descView.setText(theme.summary);
        // A new listener is set on every bind and replaces the one from the row's previous
        // position, so a recycled row always reports its current position.
        holder.bookButton.setOnButtonClickListener(new YdProgressButton.OnButtonClickListener() {
            @Override
            public void onClickInSelectedState(View v) {
                listener.unsubscribeTheme(tabId, position);
            }

            @Override
            public void onClickInUnSelectedState(View v) {
                listener.subscribeTheme(tabId, position);
            }
        });

        return convertView;
    }

    /**
     * setPadding takes pixels: 83 above the first row and 54 above every other row. For 3 rows,
     * rows 0 and 1 show the divider, and row 2 hides it with INVISIBLE, which keeps its space.
     */
    private void bindItem(ThemeViewHolder holder, int position, boolean isBook) {
        if (position == 0) {
            holder.rootLayout.setPadding(0, 83, 0, 0);
        } else {
            holder.rootLayout.setPadding(0, 54, 0, 0);
        }
        if (position == getCount() - 1) {
            holder.dividerView.setVisibility(View.INVISIBLE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        if (isBook) {
            holder.bookButton.setSelected(true);
        } else {
            holder.bookButton.setSelected(false);
        }
    }

    /**
     * Keeps the caller's list reference. Later changes to that list show only after another
     * notifyDataSetChanged.
     */
    public void setThemes(List<ChannelItem> themes) {
        this.themes = themes;
        notifyDataSetChanged();
    }

    public List<ChannelItem> getThemes() {
        return themes;
    }

    /**
     * Child views of one row, each found once when the row is inflated.
     */
    static class ThemeViewHolder {
        private YdRelativeLayout rootLayout;
        private YdTextView titleView;
        private YdRoundedImageView imageView;
        private YdTextView descView;
        private YdProgressButton bookButton;
        private YdView dividerView;

        public ThemeViewHolder(View view) {
            rootLayout = (YdRelativeLayout) view.findViewById(R.id.rlRootView);
            titleView = (YdTextView) view.findViewById(R.id.tvThemeTitle);
            imageView = (YdRoundedImageView) view.findViewById(R.id.ivThemeImage);
            descView = (YdTextView) view.findViewById(R.id.tvThemeDesc);
            bookButton = (YdProgressButton) view.findViewById(R.id.btThemeBook);
            dividerView = (YdView) view.findViewById(R.id.divideLine);
        }
    }
}
