package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Replacement for LitePal's LitePalSupport (LitePal is not served): a model whose fields are the
 * columns of its table; a field named id is the row id.
 */
public class LitePalSupport {
    private long baseObjId;

    /**
     * Inserts the model, or updates its row once it has one; false when the database refuses.
     */
    public boolean save() {
        try {
            SQLiteDatabase db = LitePal.getDatabase();
            String table = table(getClass());
            ContentValues values = new ContentValues();
            for (Field field : columns(getClass())) {
                Object value = field.get(this);
                String column = field.getName().toLowerCase();
                if (value == null) {
                    values.putNull(column);
                } else if (value instanceof Boolean) {
                    values.put(column, (Boolean) value);
                } else if (value instanceof Float || value instanceof Double) {
                    values.put(column, ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(column, ((Number) value).longValue());
                } else {
                    values.put(column, value.toString());
                }
            }
            if (baseObjId > 0 && db.update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0) {
                return true;
            }
            long id = db.insert(table, null, values);
            if (id == -1) {
                return false;
            }
            assignId(this, id);
            return true;
        } catch (IllegalAccessException | SQLException e) {
            return false;
        }
    }

    /**
     * Rows of the model's table that match the selection, in id order, each built back into a model.
     */
    public static <T> List<T> query(Class<T> modelClass, String selection, String[] args) {
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = LitePal.getDatabase().query(table(modelClass), null, selection, args, null, null, "id")) {
            while (cursor.moveToNext()) {
                T model = newInstance(modelClass);
                for (Field field : columns(modelClass)) {
                    int index = cursor.getColumnIndex(field.getName().toLowerCase());
                    if (index >= 0 && !cursor.isNull(index)) {
                        field.set(model, read(cursor, index, field.getType()));
                    }
                }
                assignId(model, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                rows.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(modelClass + " can't be built from its row", e);
        }
        return rows;
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        }
        // Other field types, such as short, char or Date, come back as text here, so setting them
        // throws. LitePal reads these types back into their own kind.
        return cursor.getString(index);
    }

    private static void assignId(Object model, long id) throws IllegalAccessException {
        ((LitePalSupport) model).baseObjId = id;
        Field idField = idField(model.getClass());
        if (idField != null) {
            idField.set(model, idField.getType() == int.class || idField.getType() == Integer.class ? (Object) (int) id : (Object) id);
        }
    }

    /**
     * Models need no empty constructor: the one with the fewest parameters that accepts default
     * values builds it, and the row's values are set after.
     */
    private static <T> T newInstance(Class<T> modelClass) throws ReflectiveOperationException {
        Constructor<?>[] constructors = modelClass.getDeclaredConstructors();
        Arrays.sort(constructors, Comparator.comparingInt(Constructor::getParameterCount));
        InvocationTargetException failure = null;
        for (Constructor<?> constructor : constructors) {
            Class<?>[] types = constructor.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                args[i] = types[i].isPrimitive() ? Array.get(Array.newInstance(types[i], 1), 0) : null;
            }
            constructor.setAccessible(true);
            try {
                return modelClass.cast(constructor.newInstance(args));
            } catch (InvocationTargetException e) {
                failure = e;
            }
        }
        throw failure != null ? failure : new InstantiationException(modelClass.getName());
    }

    /**
     * The model's table, created from its fields where the database lacks it.
     */
    private static String table(Class<?> modelClass) {
        String table = modelClass.getSimpleName().toLowerCase();
        // A table that already exists never gains columns for fields added later here, so their
        // values cannot be saved. LitePal adds such columns when the version in litepal.xml rises.
        StringBuilder sql = new StringBuilder("create table if not exists " + table + " (id integer primary key autoincrement");
        for (Field field : columns(modelClass)) {
            Class<?> type = field.getType();
            String sqlType = type == float.class || type == double.class || type == Float.class || type == Double.class ? "real"
                    : type.isPrimitive() || Number.class.isAssignableFrom(type) || type == Boolean.class ? "integer" : "text";
            sql.append(", ").append(field.getName().toLowerCase()).append(' ').append(sqlType);
        }
        LitePal.getDatabase().execSQL(sql.append(')').toString());
        return table;
    }

    private static Field idField(Class<?> modelClass) {
        for (Class<?> c = modelClass; c != LitePalSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equalsIgnoreCase("id")) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != LitePalSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()
                        && !field.getName().equalsIgnoreCase("id")) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }
}
