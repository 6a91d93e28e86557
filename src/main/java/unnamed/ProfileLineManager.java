package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide holder of profile lines, cached in the "profile_lines" preferences under
 * "profileline".
 */
public class ProfileLineManager {
    private static volatile ProfileLineManager instance;
    private List<ProfileLine> lines = Collections.synchronizedList(new ArrayList<>());
    private static ClientInfoManager appHolder;

    /**
     * Lazily created singleton; the first call reads the cached lines.
     */
    public static ProfileLineManager getInstance() {
        if (instance == null) {
            synchronized (ProfileLineManager.class) {
                if (instance == null) {
                    instance = new ProfileLineManager();
                }
            }
        }
        return instance;
    }

    private ProfileLineManager() {
        appHolder = ClientInfoManager.getInstance();
        final SharedPreferences sp = appHolder.getApplication().getSharedPreferences("profile_lines", Context.MODE_PRIVATE);
        String lineStr = sp.getString("profileline", null);
        // Malformed cached JSON is logged and leaves the list empty.
        try {
            if (!TextUtils.isEmpty(lineStr)) {
                parseLines(new JSONArray(lineStr));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The array is parsed before being stored, and it is stored as given even when none of its
     * entries is valid.
     */
    public synchronized void saveLines(JSONArray array) {
        parseLines(array);
        SharedPreferences sp = appHolder.getApplication().getSharedPreferences("profile_lines", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("profileline", String.valueOf(array));
        editor.apply();
    }

    /**
     * Returns the live list, not a copy. The fragment copies it before binding.
     */
    public synchronized List<ProfileLine> getLines() {
        return lines;
    }

    private synchronized void parseLines(JSONArray array) {
        if (array != null) {
            final List<ProfileLine> temp = new ArrayList<>();
            final int length = array.length();
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = array.optJSONObject(i);
                final ProfileLine profileLine = ProfileLine.parse(jsonObject);
                if (profileLine != null) {
                    temp.add(profileLine);
                }
            }
            // An empty or all-invalid array keeps the previous lines instead of clearing them.
            if (!temp.isEmpty()) {
                lines.clear();
                lines.addAll(temp);
            }
        }
    }

    /**
     * Only url, feedback, special_selling and mall lines count toward the new-items state.
     */
    public synchronized boolean hasNewItems() {
        boolean hasNew = false;
        if (lines != null && !lines.isEmpty()) {
            final int size = lines.size();
            for (int i = 0; i < size; i++) {
                try {
                    final ProfileLine profileLine = lines.get(i);
                    if (profileLine != null && (TextUtils.equals("url", profileLine.getType()) ||
                            TextUtils.equals("feedback", profileLine.getType()) ||
                            TextUtils.equals("special_selling", profileLine.getType()) ||
                            TextUtils.equals("mall", profileLine.getType()))
                            ) {
                        hasNew = hasNew || profileLine.isNew();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return hasNew;
    }
}
