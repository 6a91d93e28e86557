// Stand-in for the page router library that the ad module opens its pages through ("/m/adwebview",
// "/m/advideo"). That library and its route tables can't be had here: no route is registered,
// so a navigation finds no page and is only written to the log.
package unnamed;

import android.app.Application;

public class Router {
    private static final Router instance = new Router();
    static boolean debug;

    public static Router getInstance() {
        return instance;
    }

    public static void openDebug() {
        debug = true;
    }

    public static void init(Application application) {
    }

    public Postcard build(String path) {
        return new Postcard(path, null);
    }
}
