// Stand-in for Firebase Realtime Database (com.google.firebase.database.core.utilities.encoding.CustomClassMapper).
package b.i.d.t.v.y0.n;

import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Converts a stored value (String, Boolean, Long, Double or Map) to the requested class: boxed
 * numbers, String, Boolean, maps (values converted to the declared value type) and beans (public
 * no-arg constructor; each key goes to its setter setKey, else to a public field of that name;
 * unknown keys are skipped with a warning).
 */
public class a {

    private static final String TAG = "ClassMapper";

    private a() {
    }

    /** convertToCustomClass. */
    @SuppressWarnings("unchecked")
    public static <T> T b(Object value, Class<T> cls) {
        return (T) convert(value, cls);
    }

    private static Object convert(Object value, Type type) {
        if (value == null) {
            return null;
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) type;
            Class<?> raw = (Class<?>) parameterized.getRawType();
            if (Map.class.isAssignableFrom(raw)) {
                Type valueType = parameterized.getActualTypeArguments()[1];
                return convertMap(value, valueType);
            }
            return convert(value, raw);
        }
        if (!(type instanceof Class)) {
            throw new IllegalArgumentException("Class mapper can't convert to " + type);
        }
        Class<?> cls = (Class<?>) type;
        if (cls == Object.class) {
            return value;
        }
        if (cls == String.class) {
            if (value instanceof String) {
                return value;
            }
            throw failure(value, "String");
        }
        if (cls == Boolean.class || cls == boolean.class) {
            if (value instanceof Boolean) {
                return value;
            }
            throw failure(value, "boolean");
        }
        if (cls == Integer.class || cls == int.class) {
            if (value instanceof Integer) {
                return value;
            }
            if (value instanceof Long || value instanceof Double) {
                double number = ((Number) value).doubleValue();
                if (number >= Integer.MIN_VALUE && number <= Integer.MAX_VALUE) {
                    return ((Number) value).intValue();
                }
                throw new IllegalArgumentException("Numeric value out of 32-bit integer range: " + value
                        + ". Did you mean to use a long or double instead of an int?");
            }
            throw failure(value, "int");
        }
        if (cls == Long.class || cls == long.class) {
            if (value instanceof Integer || value instanceof Long) {
                return ((Number) value).longValue();
            }
            if (value instanceof Double) {
                double number = (Double) value;
                if (number >= Long.MIN_VALUE && number <= Long.MAX_VALUE) {
                    return (long) number;
                }
                throw new IllegalArgumentException("Numeric value out of 64-bit long range: " + value);
            }
            throw failure(value, "long");
        }
        if (cls == Double.class || cls == double.class) {
            if (value instanceof Number) {
                return ((Number) value).doubleValue();
            }
            throw failure(value, "double");
        }
        if (Map.class.isAssignableFrom(cls)) {
            return convertMap(value, Object.class);
        }
        // Enums and collection types reach the bean path here and fail. Firebase converts a String
        // to an enum constant and a stored list to a List type.
        return convertBean(value, cls);
    }

    private static IllegalArgumentException failure(Object value, String target) {
        return new IllegalArgumentException("Failed to convert value of type " + value.getClass().getName()
                + " to " + target);
    }

    private static HashMap<String, Object> convertMap(Object value, Type valueType) {
        if (!(value instanceof Map)) {
            throw new IllegalArgumentException("Expected a Map while deserializing, but got a "
                    + value.getClass().getName());
        }
        HashMap<String, Object> converted = new HashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            if (!(entry.getKey() instanceof String)) {
                throw new IllegalArgumentException("Only Maps with string keys are supported, but found Map with key "
                        + entry.getKey());
            }
            converted.put((String) entry.getKey(), convert(entry.getValue(), valueType));
        }
        return converted;
    }

    private static Object convertBean(Object value, Class<?> cls) {
        if (!(value instanceof Map)) {
            throw new IllegalArgumentException("Can't convert object of type " + value.getClass().getName()
                    + " to type " + cls.getName());
        }
        Object bean;
        try {
            bean = cls.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Class " + cls.getName()
                    + " does not define a no-argument constructor.", e);
        }
        // Property names come only from setters and public fields. Firebase also applies the
        // @PropertyName and @Exclude annotations, which this stub ignores.
        Map<String, Method> setters = new HashMap<>();
        for (Method method : cls.getMethods()) {
            String name = method.getName();
            if (name.length() > 3 && name.startsWith("set") && method.getParameterTypes().length == 1
                    && !Modifier.isStatic(method.getModifiers())) {
                setters.put(Character.toLowerCase(name.charAt(3)) + name.substring(4), method);
            }
        }
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            String key = (String) entry.getKey();
            Method setter = setters.get(key);
            try {
                if (setter != null) {
                    Object converted = convert(entry.getValue(), setter.getGenericParameterTypes()[0]);
                    if (converted != null || !setter.getParameterTypes()[0].isPrimitive()) {
                        setter.invoke(bean, converted);
                    }
                    continue;
                }
                Field field = publicField(cls, key);
                if (field != null) {
                    Object converted = convert(entry.getValue(), field.getGenericType());
                    if (converted != null || !field.getType().isPrimitive()) {
                        field.set(bean, converted);
                    }
                    continue;
                }
            } catch (IllegalAccessException | InvocationTargetException e) {
                throw new IllegalArgumentException("Could not set " + key + " on " + cls.getName(), e);
            }
            Log.w(TAG, "No setter/field for " + key + " found on class " + cls.getName());
        }
        return bean;
    }

    private static Field publicField(Class<?> cls, String name) {
        try {
            Field field = cls.getField(name);
            int modifiers = field.getModifiers();
            return Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers) ? null : field;
        } catch (NoSuchFieldException e) {
            return null;
        }
    }
}
