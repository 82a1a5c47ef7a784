package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Firebase's DataSnapshot: a copy of the value at a location. getValue(Class) fills
 * a model class through its no-argument constructor and its setters (a child "accKey" goes to
 * setAccKey), or its public fields.
 */
public class DataSnapshot {

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    /** The value as String, Boolean, Long, Double or Map of these; null where there is none. */
    public Object getValue() {
        return copy(value);
    }

    public <T> T getValue(Class<T> valueType) {
        @SuppressWarnings("unchecked")
        T converted = (T) convert(value, valueType);
        return converted;
    }

    private static Object copy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> copy = new LinkedHashMap<String, Object>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                copy.put((String) entry.getKey(), copy(entry.getValue()));
            }
            return copy;
        }
        return value;
    }

    private static Object convert(Object value, Class<?> type) {
        if (value == null) {
            return null;
        }
        if (type == Object.class || Map.class.isAssignableFrom(type) && value instanceof Map) {
            return copy(value);
        }
        if (type == String.class) {
            if (value instanceof String) {
                return value;
            }
        } else if (type == Boolean.class || type == boolean.class) {
            if (value instanceof Boolean) {
                return value;
            }
        } else if (type.isPrimitive() || Number.class.isAssignableFrom(type)) {
            if (value instanceof Number) {
                return convertNumber((Number) value, type);
            }
        } else if (value instanceof Map) {
            return toBean((Map<?, ?>) value, type);
        }
        throw new DatabaseException("Failed to convert value of type "
                + value.getClass().getName() + " to " + type.getName());
    }

    private static Object convertNumber(Number number, Class<?> type) {
        if (type == Long.class || type == long.class) {
            return number.longValue();
        } else if (type == Integer.class || type == int.class) {
            // Any number is cut to an int without a range check, so a Long above Integer.MAX_VALUE
            // wraps around, whereas Firebase throws a DatabaseException for a value outside the
            // 32-bit range.
            return number.intValue();
        } else if (type == Double.class || type == double.class) {
            return number.doubleValue();
        } else if (type == Float.class || type == float.class) {
            return number.floatValue();
        } else if (type == Short.class || type == short.class) {
            return number.shortValue();
        } else if (type == Byte.class || type == byte.class) {
            return number.byteValue();
        }
        throw new DatabaseException("Failed to convert a number to " + type.getName());
    }

    private static Object toBean(Map<?, ?> values, Class<?> type) {
        Object bean;
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            bean = constructor.newInstance();
        } catch (Exception e) {
            throw new DatabaseException("Class " + type.getName()
                    + " needs a constructor with no arguments: " + e);
        }
        for (Map.Entry<?, ?> entry : values.entrySet()) {
            String name = (String) entry.getKey();
            Object child = entry.getValue();
            try {
                Method setter = findSetter(type, name);
                if (setter != null) {
                    Class<?> parameterType = setter.getParameterTypes()[0];
                    if (child != null || !parameterType.isPrimitive()) {
                        setter.invoke(bean, convert(child, parameterType));
                    }
                    continue;
                }
                Field field = type.getField(name);
                if (!Modifier.isStatic(field.getModifiers())
                        && (child != null || !field.getType().isPrimitive())) {
                    field.set(bean, convert(child, field.getType()));
                }
            } catch (NoSuchFieldException e) {
                // No such property: the child is left out, as Firebase does.
            } catch (ReflectiveOperationException e) {
                throw new DatabaseException("Failed to set " + name + " on " + type.getName()
                        + ": " + e);
            }
        }
        return bean;
    }

    private static Method findSetter(Class<?> type, String name) {
        String setterName = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (Method method : type.getMethods()) {
            if (method.getName().equals(setterName) && method.getParameterTypes().length == 1
                    && !Modifier.isStatic(method.getModifiers())) {
                return method;
            }
        }
        return null;
    }
}
