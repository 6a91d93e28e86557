/*
 * Creates loading renderers by numeric type through reflection; the static registry maps only type
 * 1, to CollisionLoadingRenderer.
 */
package unnamed;

import android.content.Context;
import android.util.SparseArray;

import com.wellatro.ugc.upload.ui.loading.render.CollisionLoadingRenderer;

import java.lang.reflect.Constructor;

public final class RendererFactory {
    private static final SparseArray<Class<? extends LoadingRenderer>> renderers =
            new SparseArray<Class<? extends LoadingRenderer>>();

    static {
        renderers.put(1, CollisionLoadingRenderer.class);
    }

    public static LoadingRenderer createRenderer(Context context, int type) throws Exception {
        Class<? extends LoadingRenderer> rendererClass = renderers.get(type);
        // Picks the first declared constructor taking exactly one Context and makes it accessible,
        // so a private constructor also works; a type missing from the registry gives null here
        // and the call throws NullPointerException.
        for (Constructor<?> constructor : rendererClass.getDeclaredConstructors()) {
            Class<?>[] params = constructor.getParameterTypes();
            if (params != null
                    && params.length == 1
                    && params[0].equals(Context.class)) {
                constructor.setAccessible(true);
                return (LoadingRenderer) constructor.newInstance(context);
            }
        }
        // Reached when the class has no constructor taking a single Context.
        throw (new InstantiationException());
    }
}
