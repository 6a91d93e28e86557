package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Reads JSON objects from a stream: either one JSON array of objects, or one object per line.
 * Entries that are not valid objects are skipped.
 */
public class JsonUtils {

    public static ArrayList<JSONObject> readJsonObjects(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        StringBuilder text = new StringBuilder();
        ArrayList<String> lines = new ArrayList<>();
        String line;
        while ((line = reader.readLine()) != null) {
            text.append(line).append('\n');
            lines.add(line);
        }
        ArrayList<JSONObject> objects = new ArrayList<>();
        String content = text.toString().trim();
        if (content.startsWith("[")) {
            try {
                JSONArray array = new JSONArray(content);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.optJSONObject(i);
                    if (object != null) {
                        objects.add(object);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return objects;
        }
        for (String entry : lines) {
            if (entry.trim().isEmpty()) {
                continue;
            }
            try {
                objects.add(new JSONObject(entry));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return objects;
    }
}
