package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Knows how to insert an entity into the database.
 */
public abstract class EntityInsertionAdapter<T> extends SharedSQLiteStatement {
    /**
     * Creates a EntityInsertionAdapter that can insert entities into the given database.
     *
     * @param database The database to insert into.
     */
    public EntityInsertionAdapter(final RoomDatabase database) {
        super(database);
    }

    /**
     * Binds the entity's fields to the statement's parameters; called once per insert, before
     * executeInsert.
     */
    protected abstract void bind(SupportSQLiteStatement statement, T entity);

    /**
     * Inserts the entity into the database.
     *
     * @param entity The entity to insert.
     */
    public void insert(T entity) {
        final SupportSQLiteStatement stmt = acquire();
        try {
            bind(stmt, entity);
            stmt.executeInsert();
        } finally {
            // release gets the statement in finally, so this runs even when bind or executeInsert
            // throws.
            release(stmt);
        }
    }

    /**
     * Inserts the entity into the database.
     *
     * @param entity The entity to insert.
     * @return The result of the insert statement.
     */
    public long insertAndReturnId(T entity) {
        final SupportSQLiteStatement stmt = acquire();
        try {
            bind(stmt, entity);
            // The result of executeInsert is returned as is, after the finally block runs.
            return stmt.executeInsert();
        } finally {
            release(stmt);
        }
    }
}
