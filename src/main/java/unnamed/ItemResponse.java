/*
 * Copied item list plus a success flag and a message; the two-argument constructor sets the
 * message to an empty string, never null.
 */
package unnamed;

import java.util.List;

public class ItemResponse<Item> extends ItemList<Item> {

    public String message;
    public final boolean success;

    public ItemResponse(List<Item> items, String message, boolean success) {
        super(items);
        this.message = message;
        this.success = success;
    }

    public ItemResponse(List<Item> items, boolean success) {
        super(items);
        this.message = "";
        this.success = success;
    }

}
