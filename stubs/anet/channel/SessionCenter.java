// Stand-in for the connection session center of the Alibaba network SDK (anet), which this build
// can't have. It keeps the context it is given; it opens no sessions, since the SDK's servers
// can't be reached.
package anet.channel;

import android.content.Context;

public class SessionCenter {
    private static Context context;

    public static synchronized void init(Context ctx) {
        if (ctx != null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }

    public static synchronized Context getContext() {
        return context;
    }
}
