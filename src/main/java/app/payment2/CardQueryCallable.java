/*
 * Runs a Room query over card rows with seven columns and turns the rows into
 * LocalAdyenCreditCardPaymentData. Kind 0 returns a list of every row. Any other kind returns the
 * first row, or null when none match. Each branch opens a cursor with DBUtil.query on the DAO's
 * database, looks up every column index by name, and reads the values in constructor order. A
 * finally block then closes the cursor and releases the query back to Room's pool, so the query
 * cannot be used again after call returns.
 */
package app.payment2;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import androidx.room.util.CursorUtil;

import payment.LocalAdyenCreditCardPaymentData;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class CardQueryCallable implements Callable {
    public final int kind;
    public final PaymentCreditCardDao_Impl holder;
    public final RoomSQLiteQuery query;

    public CardQueryCallable(PaymentCreditCardDao_Impl paymentCreditCardDao, RoomSQLiteQuery query, int i) {
        this.kind = i;
        this.holder = paymentCreditCardDao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                PaymentCreditCardDao_Impl paymentCreditCardDao = this.holder;
                RoomSQLiteQuery listQuery = this.query;
                // No cancellation signal is passed, so once the query starts it runs to
                // completion.
                Cursor cursor = DBUtil.query(paymentCreditCardDao.getDb(), listQuery, false, null);
                try {
                    // If any column is absent from the result, this throws
                    // IllegalArgumentException before any row is read, and the finally block still
                    // closes the cursor.
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int shopperReferenceColumn = CursorUtil.getColumnIndexOrThrow(cursor, "shopper_reference");
                    int brandNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "brand_name");
                    int recurringDetailReferenceColumn = CursorUtil.getColumnIndexOrThrow(cursor, "recurring_detail_reference");
                    int maskedNumberColumn = CursorUtil.getColumnIndexOrThrow(cursor, "masked_number");
                    int expirationMonthColumn = CursorUtil.getColumnIndexOrThrow(cursor, "expiration_month");
                    int expirationYearColumn = CursorUtil.getColumnIndexOrThrow(cursor, "expiration_year");
                    // Sized from the row count; zero rows give an empty list, not null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Arguments must follow the constructor order: id as a long, then six
                        // strings. getString yields null for NULL columns.
                        arrayList.add(new LocalAdyenCreditCardPaymentData(cursor.getLong(idColumn), cursor.getString(shopperReferenceColumn), cursor.getString(brandNameColumn), cursor.getString(recurringDetailReferenceColumn), cursor.getString(maskedNumberColumn), cursor.getString(expirationMonthColumn), cursor.getString(expirationYearColumn)));
                    }
                    return arrayList;
                } finally {
                    // Runs on both success and exception, and closes the cursor before the query
                    // is released.
                    cursor.close();
                    listQuery.release();
                }
            default:
                RoomDatabase database = this.holder.getDb();
                RoomSQLiteQuery singleQuery = this.query;
                Cursor singleCursor = DBUtil.query(database, singleQuery, false, null);
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(singleCursor, "id");
                    int shopperReferenceColumn = CursorUtil.getColumnIndexOrThrow(singleCursor, "shopper_reference");
                    int brandNameColumn = CursorUtil.getColumnIndexOrThrow(singleCursor, "brand_name");
                    int recurringDetailReferenceColumn = CursorUtil.getColumnIndexOrThrow(singleCursor, "recurring_detail_reference");
                    int maskedNumberColumn = CursorUtil.getColumnIndexOrThrow(singleCursor, "masked_number");
                    int expirationMonthColumn = CursorUtil.getColumnIndexOrThrow(singleCursor, "expiration_month");
                    int expirationYearColumn = CursorUtil.getColumnIndexOrThrow(singleCursor, "expiration_year");
                    // moveToFirst is false on an empty result, which gives null; any rows after
                    // the first are ignored.
                    return singleCursor.moveToFirst() ? new LocalAdyenCreditCardPaymentData(singleCursor.getLong(idColumn), singleCursor.getString(shopperReferenceColumn), singleCursor.getString(brandNameColumn), singleCursor.getString(recurringDetailReferenceColumn), singleCursor.getString(maskedNumberColumn), singleCursor.getString(expirationMonthColumn), singleCursor.getString(expirationYearColumn)) : null;
                } finally {
                    singleCursor.close();
                    singleQuery.release();
                }
        }
    }
}
