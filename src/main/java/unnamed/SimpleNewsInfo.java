/*
 * A Parcelable holder for two strings, title and url, used to move a Channel between components.
 * fromArticle reads a Channel into it and toArticle builds a Channel back. The parcel constructor
 * and writeToParcel must read and write the fields in the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class SimpleNewsInfo implements Parcelable {
    public String title;
    public String url;
    protected SimpleNewsInfo() {}

    protected SimpleNewsInfo(Parcel in) {
        // Fields are read in the order writeToParcel wrote them, title then url; swapping either
        // side would mix the values.
        title = in.readString();
        url = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(url);
    }

    public static SimpleNewsInfo fromArticle(Channel channel) {
        SimpleNewsInfo info = new SimpleNewsInfo();
        // Title comes from channelId, or from fromId when channelId is null or empty; url holds
        // the channel's name.
        if (!TextUtils.isEmpty(channel.channelId)) {
            info.title = channel.channelId;
        } else {
            info.title = channel.fromId;
        }
        info.url = channel.name;
        return info;
    }

    public Channel toArticle() {
        Channel channel = new Channel();
        channel.channelId = title;
        // Both ids are set from title, so a round trip changes the Channel. For example, channelId
        // null with fromId "f1" comes back with both set to "f1".
        channel.fromId = title;
        channel.name = url;
        return channel;
    }


    /**
     * Android builds instances from a parcel through this public static CREATOR field.
     */
    public static final Creator<SimpleNewsInfo> CREATOR = new Creator<SimpleNewsInfo>() {
        @Override
        public SimpleNewsInfo createFromParcel(Parcel in) {
            return new SimpleNewsInfo(in);
        }

        @Override
        public SimpleNewsInfo[] newArray(int size) {
            return new SimpleNewsInfo[size];
        }
    };
}
