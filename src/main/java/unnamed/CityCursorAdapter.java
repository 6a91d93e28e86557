/*
 * Lists cities from a cursor and filters them by running a city database query on the typed
 * keyword. Each row is inflated once in a day or night layout. On every bind, matched items get a
 * short row with no top divider. Other items get a taller row whose text color shows whether the
 * city, looked up as a local channel, is subscribed.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.FilterQueryProvider;
import android.widget.TextView;

import com.wellatro.news.R;

public class CityCursorAdapter extends CursorAdapter {

    public CityCursorAdapter(Context context, Cursor cursor) {
        // Passing false means the cursor is not requeried automatically; fresh data comes through
        // the filter query set up below.
        super(context, cursor, false);

        setFilterQueryProvider(new FilterQueryProvider() {
            @Override
            public Cursor runQuery(CharSequence keyword) {
                // Runs on the filter's worker thread, and the returned cursor replaces the current
                // one when filtering completes.
                return CityDatabase.queryCities(keyword.toString());
            }
        });
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);

        // Night mode is read only when a row is first inflated, so recycled rows keep the layout
        // they were created with.
        if (NightModeManager.getInstance().isNightMode()) {
            return inflater.inflate(R.layout.city_list_item_night, parent, false);
        } else {
            return inflater.inflate(R.layout.city_list_item, parent, false);
        }

    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // A row whose cursor entry can't be parsed is left as it was last bound.
        ChoiceOption item = CityDatabase.parseCity(cursor);
        if (item == null) {
            return;
        }

        View topDivider = view.findViewById(R.id.divider_top);
        TextView nameView = (TextView) view.findViewById(R.id.txv_city_name);

        float scale = ScreenUtil.getDensity();
        if (item.isMatched()) {
            // Both branches set height, divider, text, color and padding because a recycled row
            // may last have shown the other style. With density 2.0, 35 dp becomes 70 px here and
            // 40 dp becomes 80 px below.
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = (int) (35 * scale);
            view.setLayoutParams(layoutParams);

            topDivider.setVisibility(View.GONE);
            nameView.setText(item.value);
            if (NightModeManager.getInstance().isNightMode()) {
                nameView.setTextColor(context.getResources().getColor(com.wellatro.ad.R.color.content_other_text_nt));
            } else {
                nameView.setTextColor(context.getResources().getColor(com.wellatro.ad.R.color.content_other_text));
            }
            nameView.setPadding((int) (5 * scale), 0, 0, 0);
        } else {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = (int) (40 * scale);
            view.setLayoutParams(layoutParams);
            topDivider.setVisibility(View.VISIBLE);
            nameView.setText(item.value);

            // A temporary channel built from the item only to ask whether this city is already
            // subscribed.
            Channel channel = new Channel();
            channel.name = item.value;
            channel.fromId = item.label;
            channel.type = "local";

            boolean nt = NightModeManager.getInstance().isNightMode();
            boolean subChn = ChannelGroupManager.getInstance().isSubscribed(channel);
            if (subChn) {
                if (nt) {
                    nameView.setTextColor(context.getResources().getColor(com.wellatro.ad.R.color.content_other_text_nt));
                } else {
                    nameView.setTextColor(context.getResources().getColor(com.wellatro.ad.R.color.content_other_text));
                }
            } else {
                if (nt) {
                    nameView.setTextColor(context.getResources().getColor(com.wellatro.ad.R.color.content_text_nt));
                } else {
                    nameView.setTextColor(context.getResources().getColor(com.wellatro.ad.R.color.content_text));
                }
            }
            nameView.setPadding((int) (17 * scale), 0, 0, 0);
        }
    }
}
