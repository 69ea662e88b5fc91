/*
 * Stand-in for xUtils' DbUtils (com.lidroid.xutils), not served here: keeps beans in the
 * platform's SQLite by their @Id field, one table per @Table, a column per text, number or
 * boolean field.
 */
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps each bean in a table whose columns have no declared type. saveOrUpdate writes every value
 * as text, and findById parses it back only into int, long, boolean or String fields. In xUtils,
 * by contrast, column converters also handle float, double, short, byte, char, dates and byte
 * arrays.
 */
public class DbUtils {

    private final SQLiteDatabase db;

    private DbUtils(SQLiteDatabase db) {
        this.db = db;
    }

    public static DbUtils create(Context context, String name) {
        return new DbUtils(context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null));
    }

    public void saveOrUpdate(Object entity) throws DbException {
        try {
            ContentValues values = new ContentValues();
            for (Field field : columns(entity.getClass())) {
                Object value = field.get(entity);
                values.put(field.getName(), value == null ? null : value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value));
            }
            db.insertWithOnConflict(table(entity.getClass()), null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new DbException(e);
        }
    }

    public <T> T findById(Class<T> type, Object id) throws DbException {
        try (Cursor cursor = db.query(table(type), null, key(type).getName() + "=?", new String[]{String.valueOf(id)}, null, null, null)) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            T entity = type.getDeclaredConstructor().newInstance();
            for (Field field : columns(type)) {
                String value = cursor.getString(cursor.getColumnIndex(field.getName()));
                Class<?> t = field.getType();
                if (value == null) {
                    continue;
                } else if (t == int.class || t == Integer.class) {
                    field.set(entity, Integer.parseInt(value));
                } else if (t == long.class || t == Long.class) {
                    field.set(entity, Long.parseLong(value));
                } else if (t == boolean.class || t == Boolean.class) {
                    field.set(entity, "1".equals(value));
                } else {
                    field.set(entity, value);
                }
            }
            return entity;
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new DbException(e);
        }
    }

    public void deleteById(Class<?> type, Object id) throws DbException {
        try {
            db.delete(table(type), key(type).getName() + "=?", new String[]{String.valueOf(id)});
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    private String table(Class<?> type) {
        Table table = type.getAnnotation(Table.class);
        String name = table != null ? table.name() : type.getSimpleName();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name).append(" (");
        String comma = "";
        for (Field field : columns(type)) {
            sql.append(comma).append(field.getName()).append(field.isAnnotationPresent(Id.class) ? " PRIMARY KEY" : "");
            comma = ", ";
        }
        db.execSQL(sql.append(')').toString());
        return name;
    }

    private static Field key(Class<?> type) {
        for (Field field : columns(type)) {
            if (field.isAnnotationPresent(Id.class)) {
                return field;
            }
        }
        throw new IllegalArgumentException(type + " has no @Id");
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }
}
