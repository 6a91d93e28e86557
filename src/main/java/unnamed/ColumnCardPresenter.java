/*
 * Handles a column card that holds a list of AudioItem entries. It keeps the column model and
 * exposes its items, and on an item click it logs the click and opens that item in NewsActivity.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import com.wellatro.news.ui.newsmain.NewsActivity;

import java.util.ArrayList;

public class ColumnCardPresenter extends CardClickHandler<AudioListCard> {

    /**
     * Builds the presenter with type 0 and no column data, so getItems stays empty until
     * setColumnData is called.
     */
    public static ColumnCardPresenter create(CardContext cardContext) {
        return new ColumnCardPresenter(cardContext.adapter, cardContext.context, 0, cardContext.cardInfo, null);
    }

    private AudioListCard columnData;

    public ColumnCardPresenter(ChannelView adapter, Context context, int type, CardInfo2 clientData, NewsItem data) {
        super(adapter, context, type, clientData);
        // Anything other than an AudioListCard, including null, leaves the column unset until
        // setColumnData is called.
        if (data instanceof AudioListCard) {
            columnData = (AudioListCard) data;
        }
    }

    public void setColumnData(AudioListCard columnData) {
        this.columnData = columnData;
    }

    /**
     * Returns a new empty list when no column is set, so callers can size and index it without a
     * null check.
     */
    public ArrayList<AudioItem> getItems() {
        return columnData == null ? new ArrayList<AudioItem>() : columnData.getItems();
    }

    /**
     * Out-of-range positions, null items and items without a docId are ignored. A valid click
     * sends a realtime card-click log, logs a "clickColumnCard" event, and starts NewsActivity
     * with source_type 1 and the item as newsData.
     */
    public void onItemClick(int position) {
        if (position >= 0 && position < getItems().size()) {
            AudioItem data = getItems().get(position);
            if (data != null && !TextUtils2.isEmpty(data.docId)){
                final RealtimeLogRequest request = new RealtimeLogRequest(null);
                request.logCardClick(data.docId, data.docType, data.impId, data.channelName);
                request.send();

                ContentValues values = new ContentValues();
                values.put("docId", data.docId);
                Analytics.logEvent(context, "clickColumnCard");

                Intent intent = new Intent(context, NewsActivity.class);
                intent.putExtra("source_type", 1);
                intent.putExtra("newsData", data);
                context.startActivity(intent);
            }
        }
    }
}
