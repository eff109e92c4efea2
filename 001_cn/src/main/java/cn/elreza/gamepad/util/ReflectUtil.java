/*
 * Creates an object by class name through the constructor that exactly matches the given parameter
 * types, made accessible so that non-public constructors work too. Any failure, including an
 * exception thrown by the constructor itself, prints a stack trace and returns null.
 */
package cn.elreza.gamepad.util;

import java.lang.reflect.Constructor;

public class ReflectUtil {
    public static Object newInstance(String className, Class<?>[] types, Object[] values) {
        try {
            Class<?> clazz = Class.forName(className);
            Constructor<?> constructor = clazz.getDeclaredConstructor(types);
            constructor.setAccessible(true);
            return constructor.newInstance(values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
