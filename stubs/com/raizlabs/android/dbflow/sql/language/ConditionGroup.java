/*
 * Stand-in for DBFlow (Raizlabs), the ORM the app keeps its local SQLite database with; the library is not
 * served here. A small replacement over android.database.sqlite with the members the app calls.
 */
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

/**
 * Conditions joined by AND/OR, in the order added; a group inside another is put in parentheses. A SET clause's
 * group joins them with commas.
 */
public class ConditionGroup implements SQLCondition {

    private final List<SQLCondition> conditions = new ArrayList<>();
    private final List<String> operators = new ArrayList<>();
    private final boolean commaSeparated;

    public ConditionGroup() {
        this(false);
    }

    ConditionGroup(boolean commaSeparated) {
        this.commaSeparated = commaSeparated;
    }

    public ConditionGroup and(SQLCondition condition) {
        return operator("AND", condition);
    }

    public ConditionGroup or(SQLCondition condition) {
        return operator("OR", condition);
    }

    private ConditionGroup operator(String operator, SQLCondition condition) {
        operators.add(operator);
        conditions.add(condition);
        return this;
    }

    public boolean isEmpty() {
        return conditions.isEmpty();
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        for (int i = 0; i < conditions.size(); i++) {
            if (i > 0) {
                query.append(commaSeparated ? "," : " " + operators.get(i) + " ");
            }
            final SQLCondition condition = conditions.get(i);
            if (condition instanceof ConditionGroup) {
                query.append('(');
                condition.appendConditionToQuery(query, args);
                query.append(')');
            } else {
                condition.appendConditionToQuery(query, args);
            }
        }
    }
}
