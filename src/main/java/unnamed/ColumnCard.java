/*
 * Parses up to four columns, each holding a name, link and image, into a fixed-size array. A card
 * without a "columns" array is rejected with null before anything else is read.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

public class ColumnCard extends NewsItem implements Serializable {
    public Column[] columns;

    public ColumnCard() {
        // Four slots always exist. Unfilled slots stay null, so readers must check each entry.
        columns = new Column[4];
    }

    @Override
    public NewsItem parse(@NonNull JSONObject jsonObject) {
        return parseColumns(jsonObject);
    }

    public static ColumnCard parseColumns(JSONObject cardData) {
        if (cardData == null) {
            return null;
        }

        JSONArray columns = cardData.optJSONArray("columns");
        if (columns == null) {
            return null;
        }

        ColumnCard entity = new ColumnCard();
        parseFields(entity, cardData);

        // The loop stops at whichever limit comes first. With six entries only indices 0 to 3 are
        // read; with two entries, slots 2 and 3 remain null. A non-object entry also gives a null
        // slot, because parseColumn returns null for it.
        for (int i = 0; i < columns.length() && i < entity.columns.length; ++i) {
            entity.columns[i] = Column.parseColumn(columns.optJSONObject(i));
        }

        return entity;
    }

    public static class Column {
        public String name;
        public String url;
        public String imageUrl;

        public static Column parseColumn(JSONObject columnData) {
            if (columnData == null) {
                return null;
            }

            Column entity = new Column();
            entity.imageUrl = columnData.optString("image");
            entity.url = columnData.optString("url");
            entity.name = columnData.optString("name");

            return entity;
        }
    }
}
