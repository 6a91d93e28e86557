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

    /** Same as invokeStaticMethod. */
    public static Object invoke(ClassLoader loader, String className, String methodName,
                                Class<?>[] parameterTypes, Object... args) throws Exception {
        return invokeStaticMethod(loader, className, methodName, parameterTypes, args);
    }

    /**
     * Calls a method of the object that its type does not show, e.g. one a screen may or may not
     * have; null when it has none or the call fails.
     */
    public static Object invokeMethod(Object target, String methodName, Class<?>[] parameterTypes, Object... args) {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Method method = type.getDeclaredMethod(methodName, parameterTypes);
                method.setAccessible(true);
                return method.invoke(target, args);
            } catch (NoSuchMethodException e) {
                // Looked up again in the superclass.
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /** Sets a field the object's type keeps to itself, looked up through its superclasses. */
    public static void setField(Object target, String fieldName, Object value) throws Exception {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                java.lang.reflect.Field field = type.getDeclaredField(fieldName);
                field.setAccessible(true);
                field.set(target, value);
                return;
            } catch (NoSuchFieldException e) {
                // Looked up again in the superclass.
            }
        }
        throw new NoSuchFieldException(fieldName);
    }

    /** Reads a field the object's type keeps to itself, looked up through its superclasses. */
    public static Object getFieldValue(Object target, String fieldName) throws Exception {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                java.lang.reflect.Field field = type.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // Looked up again in the superclass.
            }
        }
        throw new NoSuchFieldException(fieldName);
    }
}
