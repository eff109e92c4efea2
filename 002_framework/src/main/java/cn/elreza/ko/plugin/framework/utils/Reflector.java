/*
 * Wraps one object so its fields and methods can be reached by name through reflection, including
 * non-public members declared on superclasses. Each field read or method call returns a new
 * Reflector around the result, while void methods and setField return a wrapper of the same
 * target, so calls can be chained. Method lookup first tries the exact runtime types of the
 * arguments and then a looser search that allows boxing and null arguments. Every reflective
 * failure surfaces as PluginException2.
 */
package cn.elreza.ko.plugin.framework.utils;

import cn.elreza.ko.plugin.framework.error.PluginException2;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;

public class Reflector {

    private final Object target;
    private final boolean isClass;

    /**
     * Marker type that typesOf records for a null argument; paramsMatch lets it match a parameter
     * of any type.
     */
    private static class NullArg {

    }

    private Reflector(Object target) {
        this.target = target;
        this.isClass = false;
    }

    /**
     * Unchecked cast: a wrong type argument only fails at the caller's assignment, as with
     * result.<Integer>get() in PluginLoader.
     */
    @SuppressWarnings("unchecked")
    public <T> T get() {
        return (T) target;
    }

    /**
     * Two wrappers are equal when their wrapped objects are equal, matching hashCode below.
     */
    @Override
    public boolean equals(Object target) {
        if (target instanceof Reflector) {
            return this.target.equals(((Reflector) target).get());
        } else
            return false;
    }

    @Override
    public String toString() {
        return target.toString();
    }

    @Override
    public int hashCode() {
        return target.hashCode();
    }

    static public Reflector wrap(Object target) {
        return new Reflector(target);
    }

    /**
     * Public members of public classes are returned unchanged; any other member has
     * setAccessible(true) called, and null passes straight through.
     */
    static public <T extends AccessibleObject> T makeAccessible(T obj) {
        if (obj == null)
            return null;
        if (obj instanceof Member) {
            Member member = (Member) obj;
            if (Modifier.isPublic(member.getModifiers()) &&
                    Modifier.isPublic(member.getDeclaringClass().getModifiers())) {
                return obj;
            }
        }
        if (!obj.isAccessible()) {
            obj.setAccessible(true);
        }
        return obj;
    }

    // //////////////////////////////////////////////////////////////////////////

    public <T> T getField(String name) throws PluginException2 {
        // Reads the field through field(name) and unwraps the resulting Reflector.
        return field(name).get();
    }

    /**
     * A Reflector passed as value is unwrapped first; returns this so further calls act on the
     * same target.
     */
    public Reflector setField(String name, Object value) throws PluginException2 {
        try {
            findField(name).set(target, unwrap(value));
            return this;
        } catch (Exception e) {
            throw new PluginException2(e);
        }
    }

    public Reflector field(String name) throws PluginException2 {
        try {
            Object value = findField(name).get(target);
            return wrap(value);
        } catch (Exception e) {
            throw new PluginException2(e);
        }
    }

    /**
     * Public fields, inherited ones included, are tried first; then declared fields are searched
     * class by class up the superclass chain, so a private field such as mLoadedApk is found on
     * whichever superclass declares it.
     */
    private Field findField(String name) throws PluginException2 {
        Class<?> from = getType();
        try {
            return from.getField(name);
        } catch (NoSuchFieldException e) {
            while (true) {
                try {
                    return makeAccessible(from.getDeclaredField(name));
                } catch (NoSuchFieldException e1) {
                    from = from.getSuperclass();
                    // Reaching the top of the hierarchy reports the first NoSuchFieldException
                    // from the public lookup.
                    if (from == null)
                        throw new PluginException2(e);
                }
            }
        }
    }

    // //////////////////////////////////////////////////////////////////////////

    public Reflector call(String name) throws PluginException2 {
        return invoke(name, new Object[0]);
    }

    /**
     * Parameter types come from the arguments' runtime classes, so invoke("setIsAppAsPlugin",
     * true) looks for a Boolean parameter; if the method takes boolean the exact lookup fails and
     * findSimilarMethod matches it through toWrapper.
     */
    public Reflector invoke(String name, Object... args) throws PluginException2 {
        Class<?>[] types = typesOf(args);
        try {
            Method method = findMethod(name, types);
            return invokeMethod(method, target, args);
        } catch (NoSuchMethodException e) {
            try {
                Method similar = findSimilarMethod(name, types);
                return invokeMethod(similar, target, args);
            } catch (NoSuchMethodException e1) {
                throw new PluginException2(e1);
            }
        }
    }

    /**
     * Throws a plain NoSuchMethodException when no class in the chain declares an exact match,
     * which makes invoke fall back to the similar search.
     */
    private Method findMethod(String name, Class<?>[] types) throws NoSuchMethodException {
        Class<?> from = getType();
        try {
            return from.getMethod(name, types);
        } catch (NoSuchMethodException e) {
            while (true) {
                try {
                    return from.getDeclaredMethod(name, types);
                } catch (NoSuchMethodException e1) {
                    from = from.getSuperclass();
                    if (from == null) {
                        throw new NoSuchMethodException();
                    }
                }
            }
        }
    }

    /**
     * Returns the first compatible method in the order reflection lists them, which is not
     * specified, so overloads that both accept the arguments may resolve to either one.
     */
    private Method findSimilarMethod(String name, Class<?>[] types) throws NoSuchMethodException {
        Class<?> from = getType();

        for (Method method : from.getMethods()) {
            if (matchesMethod(method, name, types)) {
                return method;
            }
        }
        while (true) {
            for (Method method : from.getDeclaredMethods()) {
                if (matchesMethod(method, name, types)) {
                    return method;
                }
            }
            from = from.getSuperclass();
            if (from == null) {
                throw new NoSuchMethodException("No similar method " + name + " with params "
                        + Arrays.toString(types) + " could be found on type " + getType() + ".");
            }
        }
    }

    private boolean matchesMethod(Method method, String name, Class<?>[] types) {
        return (method.getName().equals(name) && paramsMatch(method.getParameterTypes(), types));
    }

    /**
     * Counts must be equal, and each argument type, boxed, must be assignable to the boxed
     * parameter type; for example an Integer argument fits an int or a Number parameter.
     */
    private boolean paramsMatch(Class<?>[] current, Class<?>[] desired) {
        if (current.length == desired.length) {
            for (int i = 0; i < desired.length; i++) {
                if (desired[i] != NullArg.class && !toWrapper(current[i]).isAssignableFrom(toWrapper(desired[i])))
                    return false;
            }
            return true;
        }
        return false;
    }

    static private Reflector invokeMethod(Method method, Object target, Object... args)
            throws PluginException2 {
        try {
            makeAccessible(method);
            // Void methods return a wrapper of the target so chaining continues on the same
            // object; otherwise the result is wrapped, and it may be null.
            if (method.getReturnType() == void.class) {
                method.invoke(target, args);
                return wrap(target);
            } else {
                return wrap(method.invoke(target, args));
            }
        } catch (Exception e) {
            throw new PluginException2(e);
        }
    }

    // //////////////////////////////////////////////////////////////////////////

    private static Object unwrap(Object o) {
        if (o instanceof Reflector)
            return ((Reflector) o).get();
        return o;
    }

    private static Class<?>[] typesOf(Object... values) {
        // A null varargs array, from passing (Object[]) null, gives no types at all, while a
        // single null element gives [NullArg].
        if (values == null)
            return new Class<?>[0];
        Class<?>[] result = new Class<?>[values.length];
        for (int i = 0; i < values.length; i++) {
            Object value = values[i];
            result[i] = value == null ? NullArg.class : value.getClass();
        }
        return result;
    }

    public Class<?> getType() {
        if (isClass) {
            return (Class<?>) target;
        } else {
            return target.getClass();
        }
    }

    @SuppressWarnings("unchecked")
    public static Class<?> toWrapper(Class<?> clazz) {
        if (clazz == null) {
            return null;
        }
        if (clazz.isPrimitive()) {

            if (boolean.class == clazz) {
                return Boolean.class;

            } else if (int.class == clazz) {
                return Integer.class;

            } else if (long.class == clazz) {
                return Long.class;

            } else if (short.class == clazz) {
                return Short.class;

            } else if (byte.class == clazz) {
                return Byte.class;

            } else if (double.class == clazz) {
                return Double.class;

            } else if (float.class == clazz) {
                return Float.class;

            } else if (char.class == clazz) {
                return Character.class;

            } else if (void.class == clazz) {
                return Void.class;
            }
        }
        return clazz;
    }
}
