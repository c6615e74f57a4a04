/*
 * Lists the Room migrations for schema versions 1 through 11, one step each; the third argument
 * picks the change, so 10 to 11 runs change 0.
 */
package app.database;

public abstract class Migrations {

    public static final androidx.room.migration.Migration[] MIGRATIONS = {new SchemaMigration(1, 2, 1), new SchemaMigration(2, 3, 2), new SchemaMigration(3, 4, 3), new SchemaMigration(4, 5, 4), new SchemaMigration(5, 6, 5), new SchemaMigration(6, 7, 6), new SchemaMigration(7, 8, 7), new SchemaMigration(8, 9, 8), new SchemaMigration(9, 10, 9), new SchemaMigration(10, 11, 0)};
}
