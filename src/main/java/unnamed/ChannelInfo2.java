/*
 * Holds a channel's id and names, which Gson binds from "fromid", "channelName" and "name".
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 频道
 */
public class ChannelInfo2 implements Serializable {
    @SerializedName("fromid")
    public String fromId;
    @SerializedName("channelName")
    public String channelName;
    @SerializedName("name")
    public String name;
}
