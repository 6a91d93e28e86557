// Stand-in for the remote configuration of the Alibaba network SDK (anet), which this build can't
// reach: no configuration is fetched, so the SDK keeps its defaults.
package unnamed;

import android.content.Context;

public class ConfigInit {
    public static void init(Context context) {
    }
}
