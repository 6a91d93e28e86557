package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A card that holds a list of child items, parsed from the JSON array the card type names.
 */
public class BaseCardList<T> extends NewsItem {
    public ArrayList<T> items = new ArrayList<>();
    /** The children's JSON, kept until parseItems turns it into items. */
    public transient JSONArray itemArray;
    public transient JSONArray itemsJson;
    public transient JSONArray documents;
    /** Docid of the group itself; children are stamped with it. */
    public String documentId;

    /**
     * Reads the shared card fields and the group's own docid. Children are parsed later by
     * parseItems, once the card type has picked its array.
     */
    public static void parseCardList(BaseCardList<?> card, JSONObject json) {
        if (card == null || json == null) {
            return;
        }
        NewsItem.parseFields(card, json);
        card.documentId = json.optString("docid");
    }

    /**
     * Turns each entry of itemArray (documents for the lists that keep their children there, as
     * the banner lists and album contents do) into a card and hands it to addItem with its position.
     */
    public void parseItems() {
        JSONArray array = itemArray != null ? itemArray : documents;
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            addItem(CardFactory.create(array.optJSONObject(i)), i);
        }
    }

    /** Turns the JSON in documents into cards and hands each to addItem with its position. */
    public void parseDocuments() {
        if (documents == null) {
            return;
        }
        for (int i = 0; i < documents.length(); i++) {
            addItem(CardFactory.create(documents.optJSONObject(i)), i);
        }
    }

    /** Turns each entry of itemsJson into a card and hands it to addItem with its position. */
    public void fillItems() {
        if (itemsJson == null) {
            return;
        }
        for (int i = 0; i < itemsJson.length(); i++) {
            addItem(CardFactory.create(itemsJson.optJSONObject(i)), i);
        }
    }

    /** Turns each entry of itemArray into a card and hands it to addDocument with its position. */
    public void onParsed() {
        if (itemArray == null) {
            return;
        }
        for (int i = 0; i < itemArray.length(); i++) {
            addDocument(CardFactory.create(itemArray.optJSONObject(i)), i);
        }
    }

    /** Adds a document of the card; list types that keep documents apart from items override it. */
    public void addDocument(NewsItem newsItem, int position) {
        addItem(newsItem, position);
    }

    /** Adds a child; null children are dropped. */
    @SuppressWarnings("unchecked")
    public void addItem(NewsItem newsItem, int priority) {
        if (newsItem != null) {
            items.add((T) newsItem);
        }
    }

    public ArrayList<T> getItems() {
        return items;
    }

    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public boolean hasItems() {
        return getItemCount() > 0;
    }

    /** Whether the list has what it needs to be shown; list types narrow it. */
    public boolean isValid() {
        return hasItems();
    }
}
