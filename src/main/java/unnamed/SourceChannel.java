package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The channel a card was brought in from, shown as a coloured tag on compact cards.
 */
public class SourceChannel implements Serializable {
    public String name;
    /** Tag text colour as "#RRGGBB"; empty means the skin's default. */
    public String color;

    /** Null for a missing object. */
    public static SourceChannel fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        SourceChannel channel = new SourceChannel();
        channel.name = json.optString("name");
        channel.color = json.optString("color");
        return channel;
    }
}
