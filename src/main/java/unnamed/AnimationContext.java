package unnamed;

import android.content.res.Resources;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One animation as read from its JSON: its layers, and the screen density its sizes are scaled
 * by. Parser reads it from JSON, decoder from a stream holding the JSON.
 */
public class AnimationContext {
    public static final Decoder decoder = new Decoder();

    private final float scale;
    private final List<JSONObject> models = new ArrayList<>();

    private AnimationContext(float scale) {
        this.scale = scale;
    }

    public float getScale() {
        return scale;
    }

    /**
     * The scale keyframe values are read with.
     */
    public float getSource() {
        return scale;
    }

    /**
     * The layers, in the order of the JSON.
     */
    public List<JSONObject> getModels() {
        return models;
    }

    public static class Parser {
        public static AnimationContext parse(Resources resources, JSONObject json) {
            AnimationContext context = new AnimationContext(resources.getDisplayMetrics().density);
            JSONArray layers = json.optJSONArray("layers");
            if (layers != null) {
                for (int i = 0; i < layers.length(); i++) {
                    JSONObject layer = layers.optJSONObject(i);
                    if (layer != null) {
                        context.models.add(layer);
                    }
                }
            }
            return context;
        }
    }

    public static class Decoder {
        /**
         * Null when the stream cannot be read or holds no JSON object.
         */
        public AnimationContext decode(Resources resources, InputStream stream) {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int count;
                while ((count = stream.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
                return Parser.parse(resources, new JSONObject(out.toString("UTF-8")));
            } catch (Exception e) {
                return null;
            } finally {
                try {
                    stream.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
