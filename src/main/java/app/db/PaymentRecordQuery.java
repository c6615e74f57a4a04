package app.db;

import android.database.Cursor;

import androidx.room.s_2;
import androidx.room.v_2;

import app.util.CoroutineUtils;

import dbutil.DbUtils;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Kind 0 returns every row as a list. Any other kind returns the first row, or null.
 */
public final class PaymentRecordQuery implements Callable {
    public final int kind;
    public final PayPalPaymentDao owner;
    public final v_2 query;

    public PaymentRecordQuery(PayPalPaymentDao payPalPaymentDao, v_2 roomQuery, int i) {
        this.kind = i;
        this.owner = payPalPaymentDao;
        this.query = roomQuery;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                PayPalPaymentDao payPalPaymentDao = this.owner;
                Cursor cursor = DbUtils.query(payPalPaymentDao.db, this.query);
                try {
                    // Column indices are resolved once, before any rows are read.
                    int idIndex = CoroutineUtils.getColumnIndex(cursor, "id");
                    int tokenIndex = CoroutineUtils.getColumnIndex(cursor, "token");
                    int payerEmailIndex = CoroutineUtils.getColumnIndex(cursor, "payer_email");
                    // Sized from getCount. An empty result gives an empty list, never null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(new LocalPayPalPayment(cursor.getLong(idIndex), cursor.getString(tokenIndex), cursor.getString(payerEmailIndex)));
                    }
                    return arrayList;
                } finally {
                    // Closing the cursor and releasing the query both run even if row mapping
                    // throws.
                    cursor.close();
                    this.query.a();
                }
            default:
                s_2 database = this.owner.db;
                Cursor cursor2 = DbUtils.query(database, this.query);
                try {
                    int idIndex2 = CoroutineUtils.getColumnIndex(cursor2, "id");
                    int tokenIndex2 = CoroutineUtils.getColumnIndex(cursor2, "token");
                    int payerEmailIndex2 = CoroutineUtils.getColumnIndex(cursor2, "payer_email");
                    LocalPayPalPayment localPayPalPayment = null;
                    // Only the first row is read and extra rows are ignored. An empty result
                    // yields null.
                    if (cursor2.moveToFirst()) {
                        localPayPalPayment = new LocalPayPalPayment(cursor2.getLong(idIndex2), cursor2.getString(tokenIndex2), cursor2.getString(payerEmailIndex2));
                    }
                    return localPayPalPayment;
                } finally {
                    cursor2.close();
                    this.query.a();
                }
        }
    }
}
