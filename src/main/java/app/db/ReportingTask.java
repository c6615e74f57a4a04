/*
 * Callable in which kind picks one of three timestamp jobs. Kind 0 runs the PayPal DAO's update
 * statement, kind 1 sends a fatal report bundle through CrashReporter's sender, and any other kind
 * runs the credit card DAO's update statement. owner must be of the matching type, or the cast
 * throws ClassCastException. Both update paths bind the timestamp, execute inside a transaction
 * and return the affected row count.
 */
package app.db;

import android.os.Bundle;

import androidx.room.s_2;
import androidx.room.x_2;

import app.firebase.CrashReporter;

import app.payment2.PaymentCreditCardDao;

import sqlite.SqlStatement;

import java.util.concurrent.Callable;

public final class ReportingTask implements Callable {
    public final int kind;
    public final Object owner;
    public final long timestamp;

    public ReportingTask(int i, long j, Object obj) {
        this.kind = i;
        this.owner = obj;
        this.timestamp = j;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                PayPalPaymentDao payPalPaymentDao = (PayPalPaymentDao) this.owner;
                s_2 database = payPalPaymentDao.db;
                x_2 statementAdapter = payPalPaymentDao.updateAdapter;
                // The statement is taken from the adapter through a and bound before the
                // transaction begins.
                SqlStatement statement = statementAdapter.a();
                statement.bindLong(this.timestamp, 1);
                Integer result;
                try {
                    database.beginTransaction();
                    try {
                        int rowCount = statement.executeUpdate();
                        // Success is marked only after executeUpdate returns, so an update that
                        // throws leaves the transaction unmarked when endTransaction runs.
                        database.setTransactionSuccessful();
                        result = Integer.valueOf(rowCount);
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    // The statement goes back to the adapter through d on every path, after the
                    // transaction has ended.
                    statementAdapter.d(statement);
                }
                return result;
            }
            case 1:
                Bundle bundle = new Bundle();
                // The bundle carries fatal=1 and the task's timestamp; this path returns null.
                bundle.putInt("fatal", 1);
                bundle.putLong("timestamp", this.timestamp);
                ((CrashReporter) this.owner).sender.send(bundle);
                return null;
            default: {
                PaymentCreditCardDao paymentCreditCardDao = (PaymentCreditCardDao) this.owner;
                s_2 database2 = paymentCreditCardDao.db;
                x_2 statementAdapter2 = paymentCreditCardDao.updateCard;
                SqlStatement statement2 = statementAdapter2.a();
                // Bound the same way as the PayPal path, so both DAOs' update statements take the
                // timestamp as their first parameter.
                statement2.bindLong(this.timestamp, 1);
                Integer result2;
                try {
                    database2.beginTransaction();
                    try {
                        int rowCount2 = statement2.executeUpdate();
                        database2.setTransactionSuccessful();
                        result2 = Integer.valueOf(rowCount2);
                    } finally {
                        database2.endTransaction();
                    }
                } finally {
                    statementAdapter2.d(statement2);
                }
                return result2;
            }
        }
    }
}
