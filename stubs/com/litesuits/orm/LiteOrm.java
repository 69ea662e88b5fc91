/*
 * Stand-in for LiteOrm (com.litesuits.orm), not served here: keeps beans in the platform's SQLite.
 * A bean's table is its @Table name (else its class name); its columns are its fields, named by
 * @Column (else the field name), less static, transient and @Ignore ones; other than numbers,
 * booleans and strings a field is kept as JSON. An AUTO_INCREMENT key left at 0 is assigned on
 * insert and written back to the bean; any other save replaces the row with the same key.
 */
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.enums.AssignType;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Maps beans by reflection through one Mapping per class, built on first use, which also runs
 * CREATE TABLE IF NOT EXISTS. An existing table is therefore left as it is, and a field added to
 * the bean later gets no column. LiteOrm instead upgrades such a table by adding the missing
 * columns.
 */
public class LiteOrm {

    private static final Gson gson = new Gson();
    private final SQLiteDatabase db;
    private final Map<Class<?>, Mapping> mappings = new HashMap<>();

    private LiteOrm(SQLiteDatabase db) {
        this.db = db;
    }

    public static LiteOrm newSingleInstance(Context context, String name) {
        return new LiteOrm(context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null));
    }

    public synchronized long save(Object entity) {
        if (entity instanceof Collection) {
            return save((Collection<?>) entity);
        }
        Mapping mapping = mapping(entity.getClass());
        ContentValues values = new ContentValues();
        for (Map.Entry<String, Field> column : mapping.columns.entrySet()) {
            Object value = get(column.getValue(), entity);
            if (column.getValue() == mapping.key && mapping.auto && value instanceof Number && ((Number) value).longValue() == 0) {
                continue;
            }
            put(values, column.getKey(), value);
        }
        long row = db.insertWithOnConflict(mapping.table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        if (mapping.key != null && mapping.auto && row > 0) {
            set(mapping.key, entity, row);
        }
        return row;
    }

    public synchronized int save(Collection<?> entities) {
        int count = 0;
        for (Object entity : entities) {
            save(entity);
            count++;
        }
        return count;
    }

    public synchronized <T> ArrayList<T> query(Class<T> type) {
        return query(new QueryBuilder<>(type));
    }

    public synchronized <T> ArrayList<T> query(QueryBuilder<T> builder) {
        Mapping mapping = mapping(builder.getQueryClass());
        ArrayList<T> rows = new ArrayList<>();
        try (Cursor cursor = db.query(mapping.table, null, builder.getWhere(), builder.getArgs(), null, null, null)) {
            while (cursor.moveToNext()) {
                rows.add(builder.getQueryClass().cast(read(mapping, cursor)));
            }
        }
        return rows;
    }

    public synchronized <T> T queryById(Object id, Class<T> type) {
        Mapping mapping = mapping(type);
        ArrayList<T> rows = query(new QueryBuilder<>(type).whereEquals(mapping.keyColumn, id));
        return rows.isEmpty() ? null : rows.get(0);
    }

    public synchronized int delete(WhereBuilder where) {
        return db.delete(mapping(where.getTableClass()).table, where.getWhere(), where.getArgs());
    }

    public synchronized int delete(Class<?> type) {
        return db.delete(mapping(type).table, null, null);
    }

    public synchronized int delete(Object entity) {
        if (entity instanceof Class) {
            return delete((Class<?>) entity);
        }
        Mapping mapping = mapping(entity.getClass());
        return db.delete(mapping.table, mapping.keyColumn + "=?", new String[]{arg(get(mapping.key, entity))});
    }

    public static String arg(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value ? "1" : "0";
        }
        return String.valueOf(value);
    }

    private Object read(Mapping mapping, Cursor cursor) {
        try {
            Object entity = newInstance(mapping.type);
            for (Map.Entry<String, Field> column : mapping.columns.entrySet()) {
                int index = cursor.getColumnIndex(column.getKey());
                if (index < 0 || cursor.isNull(index)) {
                    continue;
                }
                Field field = column.getValue();
                Class<?> t = field.getType();
                Object value;
                if (t == long.class || t == Long.class) {
                    value = cursor.getLong(index);
                } else if (t == int.class || t == Integer.class) {
                    value = cursor.getInt(index);
                } else if (t == short.class || t == Short.class) {
                    value = cursor.getShort(index);
                } else if (t == byte.class || t == Byte.class) {
                    value = (byte) cursor.getInt(index);
                } else if (t == boolean.class || t == Boolean.class) {
                    value = cursor.getInt(index) != 0;
                } else if (t == float.class || t == Float.class) {
                    value = cursor.getFloat(index);
                } else if (t == double.class || t == Double.class) {
                    value = cursor.getDouble(index);
                } else if (t == String.class) {
                    value = cursor.getString(index);
                } else {
                    value = gson.fromJson(cursor.getString(index), field.getGenericType());
                }
                field.set(entity, value);
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A bean without a no-argument constructor is made empty, as a deserializer does. */
    private static Object newInstance(Class<?> type) throws ReflectiveOperationException {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (NoSuchMethodException e) {
            Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            unsafe.setAccessible(true);
            Object instance = unsafe.get(null);
            return instance.getClass().getMethod("allocateInstance", Class.class).invoke(instance, type);
        }
    }

    private static void put(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof Boolean) {
            values.put(column, (Boolean) value ? 1 : 0);
        } else if (value instanceof Float || value instanceof Double) {
            values.put(column, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            values.put(column, ((Number) value).longValue());
        } else if (value instanceof String) {
            values.put(column, (String) value);
        } else {
            values.put(column, gson.toJson(value));
        }
    }

    private static Object get(Field field, Object entity) {
        try {
            return field.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object entity, long value) {
        try {
            Class<?> t = field.getType();
            field.set(entity, t == int.class || t == Integer.class ? (Object) (int) value : value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private Mapping mapping(Class<?> type) {
        Mapping mapping = mappings.get(type);
        if (mapping == null) {
            mapping = new Mapping(type);
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(mapping.table).append(" (");
            String comma = "";
            for (Map.Entry<String, Field> column : mapping.columns.entrySet()) {
                // Each column gets only a name, an SQL type and, for the key, a key clause.
                // @NotNull is never read, so no NOT NULL constraint is made, unlike LiteOrm, which
                // adds one for fields that carry it.
                sql.append(comma).append(column.getKey()).append(' ').append(sqlType(column.getValue().getType()));
                if (column.getValue() == mapping.key) {
                    sql.append(mapping.auto ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
                }
                comma = ", ";
            }
            db.execSQL(sql.append(')').toString());
            mappings.put(type, mapping);
        }
        return mapping;
    }

    private static String sqlType(Class<?> t) {
        if (t == float.class || t == double.class || t == Float.class || t == Double.class) {
            return "REAL";
        }
        if (t.isPrimitive() || Number.class.isAssignableFrom(t) || t == Boolean.class) {
            return "INTEGER";
        }
        return "TEXT";
    }

    private static class Mapping {
        final Class<?> type;
        final String table;
        final Map<String, Field> columns = new LinkedHashMap<>();
        Field key;
        String keyColumn;
        boolean auto;

        Mapping(Class<?> type) {
            this.type = type;
            Table table = type.getAnnotation(Table.class);
            this.table = table != null ? table.value() : type.getSimpleName();
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                            || field.isAnnotationPresent(Ignore.class)) {
                        continue;
                    }
                    field.setAccessible(true);
                    Column column = field.getAnnotation(Column.class);
                    String name = column != null ? column.value() : field.getName();
                    if (columns.containsKey(name)) {
                        continue;
                    }
                    columns.put(name, field);
                    PrimaryKey primaryKey = field.getAnnotation(PrimaryKey.class);
                    if (primaryKey != null) {
                        key = field;
                        keyColumn = name;
                        auto = primaryKey.value() == AssignType.AUTO_INCREMENT;
                    }
                }
            }
        }
    }
}
