package unnamed;

import android.app.Activity;

import com.tencent.bugly.beta.Beta;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The debug menu's own actions for the entries DebugMenu gave it: "tinker" asks Bugly to download
 * the hot-fix patch. Every other action is left to the caller.
 */
public class DebugPanel implements DebugCommandHandler {
    private final Activity activity;
    private Map<String, String> items = Collections.emptyMap();

    public DebugPanel(Activity activity) {
        this.activity = activity;
    }

    /** Copies the label-to-action entries; later changes to the given map are not seen. */
    public void setItems(Map<String, String> items) {
        this.items = new LinkedHashMap<>(items);
    }

    @Override
    public boolean handleCommand(String action) {
        if ("tinker".equals(action) && items.containsValue(action)) {
            Beta.downloadPatch();
            if (activity != null && !activity.isFinishing()) {
                ToastUtils.showTextToast("Downloading the Tinker patch", true);
            }
            return true;
        }
        return false;
    }
}
