/* Stand-in for LiteOrm (com.litesuits.orm), not served here: the WHERE clause of a delete. */
package com.litesuits.orm.db.assit;

import com.litesuits.orm.LiteOrm;

import java.util.ArrayList;
import java.util.List;

public class WhereBuilder {

    private final Class<?> type;
    private final StringBuilder where = new StringBuilder();
    private final List<String> args = new ArrayList<>();

    public WhereBuilder(Class<?> type) {
        this.type = type;
    }

    public static WhereBuilder create(Class<?> type) {
        return new WhereBuilder(type);
    }

    public Class<?> getTableClass() {
        return type;
    }

    public WhereBuilder andEquals(String column, Object value) {
        if (where.length() > 0) {
            where.append(" AND ");
        }
        where.append(column).append("=?");
        args.add(LiteOrm.arg(value));
        return this;
    }

    public String getWhere() {
        return where.length() == 0 ? null : where.toString();
    }

    public String[] getArgs() {
        return args.toArray(new String[0]);
    }
}
