// Stand-in for the page router library that the ad module opens its pages through ("/m/adwebview",
// "/m/advideo"). That library and its generated route tables can't be had here: ROUTES stands in
// for the table, naming the app's page of each route ("/m/advideo" has no page in the app, so a
// navigation to it finds none and is only written to the log).
package unnamed;

import android.app.Application;

import java.util.Collections;
import java.util.Map;

public class Router {
    private static final Router instance = new Router();
    static boolean debug;
    static final Map<String, String> ROUTES =
            Collections.singletonMap("/m/adwebview", "com.wellatro.news.ui.content.HipuWebViewActivity");
    static Application application;

    public static Router getInstance() {
        return instance;
    }

    public static void openDebug() {
        debug = true;
    }

    public static void init(Application application) {
        Router.application = application;
    }

    public Postcard build(String path) {
        return new Postcard(path, null);
    }
}
