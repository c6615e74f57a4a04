/*
 * Abstract SqliteCallback type that declares no members of its own.
 */
package androidx.room;

import sqlite.SqliteCallback;

public abstract class b_2 implements SqliteCallback {
}
