/* Stand-in for LiteOrm (com.litesuits.orm), not served here: a query's table and WHERE clause. */
package com.litesuits.orm.db.assit;

import com.litesuits.orm.LiteOrm;

import java.util.ArrayList;
import java.util.List;

public class QueryBuilder<T> {

    private final Class<T> type;
    private final StringBuilder where = new StringBuilder();
    private final List<String> args = new ArrayList<>();

    public QueryBuilder(Class<T> type) {
        this.type = type;
    }

    public Class<T> getQueryClass() {
        return type;
    }

    public QueryBuilder<T> whereEquals(String column, Object value) {
        where.append(column).append("=?");
        args.add(LiteOrm.arg(value));
        return this;
    }

    public QueryBuilder<T> whereAppendAnd() {
        where.append(" AND ");
        return this;
    }

    public String getWhere() {
        return where.length() == 0 ? null : where.toString();
    }

    public String[] getArgs() {
        return args.toArray(new String[0]);
    }
}
