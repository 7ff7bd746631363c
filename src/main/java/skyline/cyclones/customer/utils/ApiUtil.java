/*
 * Reflection helper that copies field values by name from one object to another of any class,
 * walking both class hierarchies up to but not including Object.
 */
package skyline.cyclones.customer.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class ApiUtil {

    /**
     * Copies every field of from into the field of the same name in to (private fields
     * included, statics skipped). Fields found on one side only, or of a type the other side
     * cannot hold, are left alone.
     */
    public static void setFrom(Object from, Object to) {
        // Visits the runtime class first, then its superclasses. If two levels declare the same
        // name, the higher one is visited last and its value is the one that ends up in the
        // target.
        for (Class<?> c = from.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic()) {
                    continue;
                }
                Field t = findField(to.getClass(), f.getName());
                if (t == null || Modifier.isStatic(t.getModifiers()) || Modifier.isFinal(t.getModifiers())) {
                    continue;
                }
                try {
                    f.setAccessible(true);
                    t.setAccessible(true);
                    Object value = f.get(from);
                    // A null is copied only into reference fields. A non-null value is copied only
                    // if it fits the target type, and primitives are compared through their
                    // wrappers: an Integer goes into an int field but not into a long field.
                    if (value == null ? !t.getType().isPrimitive() : wrap(t.getType()).isInstance(value)) {
                        t.set(to, value);
                    }
                } catch (IllegalAccessException e) {
                    // Rethrown unchecked, which stops the copy. Fields already set before the
                    // failure keep their new values.
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private static Field findField(Class<?> c, String name) {
        for (; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
            }
        }
        return null;
    }

    private static Class<?> wrap(Class<?> c) {
        if (!c.isPrimitive()) {
            return c;
        }
        if (c == int.class) return Integer.class;
        if (c == long.class) return Long.class;
        if (c == double.class) return Double.class;
        if (c == float.class) return Float.class;
        if (c == boolean.class) return Boolean.class;
        if (c == short.class) return Short.class;
        if (c == byte.class) return Byte.class;
        // The branches above cover seven of the eight primitive types, and a field can never be
        // void, so the remaining case is char.
        return Character.class;
    }
}
