package androidx.room;

import sqlite.SqliteStatement;

/**
 * Knows how to insert an entity into the database.
 */
public abstract class EntityInsertionAdapter extends x_2 {
    /**
     * Creates a EntityInsertionAdapter that can insert entities into the given database.
     *
     * @param database The database to insert into.
     */
    public EntityInsertionAdapter(final s_2 database) {
        super(database);
    }

    /**
     * Binds the entity's fields to the statement's parameters; called once per insert, before
     * executeInsert.
     */
    public abstract void bind(SqliteStatement statement, Object entity);

    /**
     * Inserts the entity into the database.
     *
     * @param entity The entity to insert.
     */
    public void insert(Object entity) {
        final SqliteStatement stmt = a();
        try {
            bind(stmt, entity);
            stmt.executeInsert();
        } finally {
            // d gets the statement in finally, so this runs even when bind or executeInsert
            // throws.
            d(stmt);
        }
    }

    /**
     * Inserts the entity into the database.
     *
     * @param entity The entity to insert.
     * @return The result of the insert statement.
     */
    public long insertAndReturnId(Object entity) {
        final SqliteStatement stmt = a();
        try {
            bind(stmt, entity);
            // The result of executeInsert is returned as is, after the finally block runs.
            return stmt.executeInsert();
        } finally {
            d(stmt);
        }
    }
}
