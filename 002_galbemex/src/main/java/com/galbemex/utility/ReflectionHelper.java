package com.galbemex.utility;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Reaches private members of framework objects (static members too: then the object only names the class). */
public class ReflectionHelper {

    private static Field findField(Class<?> cls, String name) throws NoSuchFieldException {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(cls.getName() + "." + name);
    }

    /** Calls the private method of that name and argument count; boxed arguments fit primitive parameters. */
    public static Object invokePrivateMethod(Object obj, String name, Object[] args) throws Exception {
        int argc = args == null ? 0 : args.length;
        for (Class<?> c = obj.getClass(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && m.getParameterTypes().length == argc) {
                    m.setAccessible(true);
                    return m.invoke(obj, args);
                }
            }
        }
        throw new NoSuchMethodException(obj.getClass().getName() + "." + name);
    }

    /** The field's value, or null when it can't be read. */
    public static Object getPrivateField(Object obj, String name) {
        try {
            return findField(obj.getClass(), name).get(obj);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void setPrivateFieldInt(Object obj, String name, int value) {
        try {
            findField(obj.getClass(), name).setInt(obj, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setPrivateFieldFloat(Object obj, String name, float value) {
        try {
            findField(obj.getClass(), name).setFloat(obj, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
