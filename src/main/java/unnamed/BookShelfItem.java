/*
 * Holds one bookshelf entry: Gson fills uuid, name and cover URL, while checked and addItem are
 * local UI state.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class BookShelfItem {

    @OptionalField
    @SerializedName("uuid")
    public  String uuid;

    @SerializedName("bookname")
    public String bookName;
    @SerializedName("cover")
    public String coverUrl;

    public boolean checked;
    public boolean addItem;

    @Override
    public boolean equals(Object o) {

        if (this == o) return true;

        // An item with an empty uuid equals only itself; otherwise items match by uuid alone,
        // whatever their other fields.
        if (TextUtils.isEmpty(uuid)) return false;

        if (!(o instanceof BookShelfItem)) return false;

        return TextUtils.equals(uuid, ((BookShelfItem) o).uuid);
    }

}
