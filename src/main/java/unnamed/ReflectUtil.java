package unnamed;

import java.lang.reflect.Method;

/**
 * Calls into classes that only a plugin's class loader can see.
 */
public class ReflectUtil {

    public static Object invokeStaticMethod(ClassLoader loader, String className, String methodName,
                                            Class<?>[] parameterTypes, Object... args) throws Exception {
        Method method = loader.loadClass(className).getDeclaredMethod(methodName, parameterTypes);
        method.setAccessible(true);
        return method.invoke(null, args);
    }
}
