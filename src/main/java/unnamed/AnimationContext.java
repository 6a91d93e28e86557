package unnamed;

import android.content.res.Resources;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
    /** Layers of the precompositions in "assets", by asset id. */
    private final Map<String, List<JSONObject>> precomps = new HashMap<>();
    /** Image files of the "assets" ("u" folder plus "p" name, or a data URI), by asset id. */
    private final Map<String, String> imagePaths = new HashMap<>();
    private float width;
    private float height;
    private float startFrame;
    private float endFrame;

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

    /**
     * The layers of the precomposition with this asset id; null when there is none.
     */
    public List<JSONObject> getPrecompModels(String id) {
        return precomps.get(id);
    }

    /**
     * The path of the image asset with this id; null when there is none.
     */
    public String getImagePath(String id) {
        return imagePaths.get(id);
    }

    /** Width in pixels: the JSON "w" times the scale. */
    public float getWidth() {
        return width;
    }

    /** Height in pixels: the JSON "h" times the scale. */
    public float getHeight() {
        return height;
    }

    /** The first frame ("ip"). */
    public float getStartFrame() {
        return startFrame;
    }

    /** The frame count from "ip" to "op". */
    public float getDurationFrames() {
        return endFrame - startFrame;
    }

    /**
     * The root composition starts at progress 0; its layers' keyframes already count from the
     * first frame.
     */
    public float getStartProgress() {
        return 0f;
    }

    public static class Parser {
        public static AnimationContext parse(Resources resources, JSONObject json) {
            AnimationContext context = new AnimationContext(resources.getDisplayMetrics().density);
            context.width = json.optInt("w", -1) * context.scale;
            context.height = json.optInt("h", -1) * context.scale;
            context.startFrame = (float) json.optDouble("ip", 0);
            context.endFrame = (float) json.optDouble("op", 0);
            addLayers(json.optJSONArray("layers"), context.models);
            JSONArray assets = json.optJSONArray("assets");
            if (assets != null) {
                for (int i = 0; i < assets.length(); i++) {
                    JSONObject asset = assets.optJSONObject(i);
                    if (asset != null && asset.has("layers")) {
                        List<JSONObject> layers = new ArrayList<>();
                        addLayers(asset.optJSONArray("layers"), layers);
                        context.precomps.put(asset.optString("id"), layers);
                    } else if (asset != null && asset.has("p")) {
                        context.imagePaths.put(asset.optString("id"),
                                asset.optString("u") + asset.optString("p"));
                    }
                }
            }
            return context;
        }

        private static void addLayers(JSONArray layers, List<JSONObject> out) {
            if (layers != null) {
                for (int i = 0; i < layers.length(); i++) {
                    JSONObject layer = layers.optJSONObject(i);
                    if (layer != null) {
                        out.add(layer);
                    }
                }
            }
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
