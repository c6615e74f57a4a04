/*
 * Runs a Room query for stored PayPal payments and maps rows to LocalPayPalPayment objects, with
 * kind choosing between returning every row and returning only the first one. Each call opens a
 * cursor on the DAO's database, resolves the id, token and payer_email columns, builds the
 * objects, and then closes the cursor and releases the query in a finally block. Because the query
 * is released after the first call, each instance serves one call.
 */
package app.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class PaymentRecordQuery implements Callable {
    /**
     * A value of 0 returns a list of all rows, and any other value returns a single row or null.
     */
    public final int kind;
    public final PayPalPaymentDao owner;
    public final RoomSQLiteQuery query;

    public PaymentRecordQuery(PayPalPaymentDao payPalPaymentDao, RoomSQLiteQuery roomQuery, int i) {
        this.kind = i;
        this.owner = payPalPaymentDao;
        this.query = roomQuery;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                PayPalPaymentDao payPalPaymentDao = this.owner;
                // The cursor is not copied into memory and no cancellation signal is passed.
                Cursor cursor = DBUtil.query(payPalPaymentDao.getDb(), this.query, false, null);
                try {
                    // Throws if the result lacks the column, before any row is read; the finally
                    // block still closes the cursor and releases the query.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int tokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "token");
                    int payerEmailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "payer_email");
                    // Presized to the cursor's row count, so zero rows give an empty list.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(new LocalPayPalPayment(cursor.getLong(idIndex), cursor.getString(tokenIndex), cursor.getString(payerEmailIndex)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    this.query.release();
                }
            default:
                RoomDatabase database = this.owner.getDb();
                Cursor cursor2 = DBUtil.query(database, this.query, false, null);
                try {
                    int idIndex2 = CursorUtil.getColumnIndexOrThrow(cursor2, "id");
                    int tokenIndex2 = CursorUtil.getColumnIndexOrThrow(cursor2, "token");
                    int payerEmailIndex2 = CursorUtil.getColumnIndexOrThrow(cursor2, "payer_email");
                    // Stays null when the query returns no rows, so callers get null rather than
                    // an exception.
                    LocalPayPalPayment localPayPalPayment = null;
                    if (cursor2.moveToFirst()) {
                        localPayPalPayment = new LocalPayPalPayment(cursor2.getLong(idIndex2), cursor2.getString(tokenIndex2), cursor2.getString(payerEmailIndex2));
                    }
                    return localPayPalPayment;
                } finally {
                    cursor2.close();
                    this.query.release();
                }
        }
    }
}
