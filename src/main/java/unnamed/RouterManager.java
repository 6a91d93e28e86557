/*
 * Wraps Router so that navigation can be requested before the router is ready. init starts Router
 * on a background thread and, on success, sets initialized and replays queued navigations on the
 * main thread. Until then, build returns a RouteBuilder holding a standalone Postcard. Each
 * navigate call on it records its navigation kind and context and queues itself by path. After
 * initialization, the same calls go straight to the postcard.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.annotation.Nullable;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class RouterManager {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile RouterManager instance = null ;

    /**
     * Set only in the main-thread callback posted by init; volatile so other threads see the
     * change.
     */
    private volatile boolean initialized = false;
    /**
     * Keyed by route path, so a second pending navigation to the same path replaces the first.
     */
    private final Map<String, RouteBuilder> pendingRoutes = new HashMap<>();
    /**
     * Static and overwritten by every init call; when true, build logs and reports on every call.
     */
    private static boolean debugMode;

    public static class RouteBuilder {
        private RouterManager owner;
        private Postcard postcard;
        private int requestCode;
        /**
         * 0 until the route is queued, then 1 for navigate, 2 for navigateFrom and 3 for
         * navigateForResult; dispatchPending switches on this value.
         */
        private int navigationType;
        /**
         * Held weakly so a queued route does not keep the context alive; the reference may be
         * cleared before replay.
         */
        private WeakReference<Context> contextRef;

        public RouteBuilder(RouterManager owner, Postcard postcard) {
            this.owner = owner;
            this.postcard = postcard;
        }

        public Postcard getPostcard() {
            return postcard;
        }

        public int getNavigationType() {
            return navigationType;
        }

        public RouteBuilder withString(@Nullable String key, @Nullable String value) {
            postcard.withString(key, value);
            return this;
        }

        public RouteBuilder withBoolean(@Nullable String key, boolean value) {
            postcard.withBoolean(key, value);
            return this;
        }

        public RouteBuilder withInt(@Nullable String key, int value) {
            postcard.withInt(key, value);
            return this;
        }

        public RouteBuilder withLong(@Nullable String key, long value) {
            postcard.withLong(key, value);
            return this;
        }

        public RouteBuilder withSerializable(@Nullable String key, @Nullable Serializable value) {
            postcard.withSerializable(key, value);
            return this;
        }

        /**
         * Returns the postcard's result once initialized, or null after queueing the route.
         */
        public Object navigate() {
            if (owner.isInitialized()) {
                return postcard.navigate();
            } else {
                navigationType = 1;
                owner.addPending(this);
                return null;
            }
        }

        public Object navigateFrom(Context context) {
            if (owner.isInitialized()) {
                return postcard.navigate(context);
            } else {
                navigationType = 2;
                contextRef = new WeakReference<>(context);
                owner.addPending(this);
                return null;
            }
        }

        /**
         * Before initialization, the activity and request code are stored so the result request
         * can be replayed later.
         */
        public void navigateForResult(Activity activity, int requestCode) {
            if (owner.isInitialized()) {
                postcard.navigateForResult(activity, requestCode);
            } else {
                navigationType = 3;
                contextRef = new WeakReference<>(activity);
                this.requestCode = requestCode;
                owner.addPending(this);
            }
        }
    }

    public static RouterManager getInstance() {
        if (instance == null) {
            synchronized (RouterManager.class) {
                if (instance == null) {
                    instance = new RouterManager();
                }
            }
        }
        return instance;
    }

    /**
     * The outer check skips scheduling once initialized, and the inner check tests again on the
     * background thread. If Router.init throws, the error is swallowed, initialized stays false
     * and queued routes are kept.
     */
    public void init(final Application application, Boolean debug) {
        debugMode = debug;
        if (!initialized) {
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    if (!initialized) {
                        if (debugMode) {
                            Router.openDebug();
                        }
                        try {
                            Router.init(application);

                            // Setting the flag and flushing happen together on the main thread, so
                            // everything queued so far is replayed in one pass.
                            BackgroundExecutor.postToMain(new Runnable() {
                                @Override
                                public void run() {
                                    initialized = true;
                                    flushPending();
                                }
                            });
                        } catch (Exception e){

                        }

                    }
                }
            });
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Drops queued routes without navigating.
     */
    public void clear() {
        pendingRoutes.clear();
    }

    public RouteBuilder build(String path) {
        if (debugMode) {
            Logger2.logInfo("ARouterWrapper", "build path = " + path + " hasInit = " + initialized);
            BackgroundExecutor.reportError("ARouter must be build in ui thread......");
        }
        // Before init the Postcard holds just the path. On replay its extras are copied onto a new
        // Router postcard.
        Postcard postcard = initialized ? Router.getInstance().build(path) : new Postcard(path, null);
        return new RouteBuilder(this, postcard);
    }

    private void addPending(RouteBuilder routeBuilder) {
        if (routeBuilder != null && routeBuilder.getPostcard() != null) {
            pendingRoutes.put(routeBuilder.getPostcard().getPath(), routeBuilder);
        }
    }

    /**
     * Replays every queued builder, then empties the map.
     */
    private void flushPending() {
        if (!pendingRoutes.isEmpty()) {
            for (RouteBuilder builder : pendingRoutes.values()) {
                dispatchPending(builder);
            }
            pendingRoutes.clear();
        }
    }

    private void dispatchPending(RouteBuilder routeBuilder) {
        if (routeBuilder != null && routeBuilder.getPostcard() != null) {
            try {
                // The pending postcard is never navigated itself; only its path and extras are
                // reused.
                Postcard postcard = Router.getInstance().build(routeBuilder.getPostcard().getPath());
                postcard.withExtras(routeBuilder.getPostcard().getExtras());
                switch (routeBuilder.getNavigationType()) {
                    case 1:
                        postcard.navigate();
                        break;
                    case 2:
                        // Passes whatever the weak reference returns, which is null if the context
                        // was collected.
                        if (routeBuilder.contextRef != null) {
                            postcard.navigate(routeBuilder.contextRef.get());
                        }
                        break;
                    case 3:
                        if (routeBuilder.contextRef != null) {
                            Context context = routeBuilder.contextRef.get();
                            // Falls back to a plain navigate when the activity was collected or is
                            // finishing.
                            if (context != null && context instanceof Activity && !((Activity) context).isFinishing()) {
                                postcard.navigateForResult((Activity) context, routeBuilder.requestCode);
                            } else {
                                postcard.navigate();
                            }
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
