/*
 * Runs one of several database or analytics operations, picked by an integer kind, packaged as a
 * Callable so the caller decides where it executes. call() switches on kind: 0, 4 and 7 run a
 * prepared Room query and map each row into a list; 1 and 8 insert a list of rows inside one
 * transaction; 2 runs a shared statement given one string; 3, 5 and 6 insert a single entity and
 * return the boxed long from insertAndReturnId; 9, 10 and every other value work on analytics
 * objects instead of a DAO.
 */
package app.orders.sync;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.local.model.LocalCarrier;
import app.local.model.LocalOrder;
import app.local.model.LocalTripChecklistItem;
import app.passenger.PassengerSuggestionEntity;
import app.passenger2.PassengerSuggestionDao;
import app.payment2.PaymentCreditCardDao;
import payment.LocalAdyenCreditCardPaymentData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.analytics5.e0_2;
import app.analytics5.g1_2;
import app.analytics5.j1_2;
import app.analytics5.k0_2;
import app.analytics5.l0_2;

public final class QueryTask implements Callable {

    /**
     * kind picks the branch in call(); owner and argument are untyped and each branch casts them,
     * so a pairing that does not match the kind fails with ClassCastException when call() runs,
     * not at construction.
     */
    public final int kind;
    public final Object owner;
    public final Object argument;

    public QueryTask(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    // Same as the constructor above, with owner and argument passed in reverse order.
    public QueryTask(int kind, Object argument, Object owner, boolean argumentFirst) {
        // Stores the same three fields as the first constructor; the boolean only gives this
        // overload a signature distinct from it.
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object call() {
        // Every branch ends in a return, so nothing falls through, and the label order, with 10
        // ahead of 9, does not change which branch runs.
        int i = this.kind;
        Object owner = this.owner;
        Object argument = this.argument;
        switch (i) {
            case 0:
                CarrierDaos carrierDao = (CarrierDaos) owner;
                RoomSQLiteQuery roomSQLiteQuery = (RoomSQLiteQuery) argument;
                // The cursor is closed and the query released in the finally below even when a
                // column is missing or a row fails to map, so the RoomSQLiteQuery must not be used
                // again after call().
                Cursor query = e9.f_2.p0(carrierDao.database, roomSQLiteQuery);
                try {
                    // Indices are looked up by name once, before the loop; getColumnIndexOrThrow
                    // throws IllegalArgumentException when the result lacks one of these columns.
                    int columnIndexOrThrow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "order_uid");
                    int columnIndexOrThrow2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "trip_uid");
                    int columnIndexOrThrow3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "from_station");
                    int columnIndexOrThrow5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "to_station");
                    // Presized to the row count; an empty result gives an empty list, never null.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        arrayList.add(new LocalCarrier(query.getString(columnIndexOrThrow), query.getString(columnIndexOrThrow2), query.getString(columnIndexOrThrow3), query.getString(columnIndexOrThrow4), query.getString(columnIndexOrThrow5)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                    roomSQLiteQuery.release();
                }
            case 1:
                CarrierDaos carrierDao2 = (CarrierDaos) owner;
                RoomDatabase roomDatabase = carrierDao2.database;
                // The whole batch shares one transaction: setTransactionSuccessful is reached only
                // after every carrier has been bound and run, so an exception on any one makes
                // endTransaction discard them all.
                roomDatabase.beginTransaction();
                // Declared outside the try so it can be returned after endTransaction; reaching
                // that return means the transaction was marked successful.
                Or.b_2 ids;
                try {
                    EntityInsertAdapter carrierAdapter = carrierDao2.carrierInsertAdapter;
                    // argument must be an ArrayList, not just any Iterable; an empty list binds
                    // nothing and commits an empty transaction.
                    Iterable carriers = (ArrayList) argument;
                    // One statement is acquired and reused for every carrier, then handed back in
                    // the inner finally before the transaction ends.
                    R2.f_2 carrierStatement = carrierAdapter.acquire();
                    try {
                        Or.b_2 idBuilder = Nr.t_2.b();
                        for (Object carrier : carriers) {
                            carrierAdapter.bind(carrierStatement, carrier);
                            // idBuilder gets one entry per carrier, in list order.
                            idBuilder.add(Long.valueOf(carrierStatement.g0()));
                        }
                        ids = Nr.t_2.a(idBuilder);
                    } finally {
                        carrierAdapter.release(carrierStatement);
                    }
                    roomDatabase.setTransactionSuccessful();
                } finally {
                    roomDatabase.endTransaction();
                }
                return ids;
            case 2:
                OrderDao orderDao = (OrderDao) owner;
                RoomDatabase roomDatabase2 = orderDao.database;
                SharedSQLiteStatement deleteDao = orderDao.orderDeleteAdapter;
                // acquire and the call to j happen before beginTransaction, so a failure there
                // leaves no transaction open; the outer finally releases the statement only after
                // endTransaction, whether or not it threw.
                R2.f_2 acquire = deleteDao.acquire();
                acquire.j(1, (String) argument);
                try {
                    roomDatabase2.beginTransaction();
                    try {
                        int executeUpdateDelete = acquire.l();
                        roomDatabase2.setTransactionSuccessful();
                        // Returning from inside the inner try still runs endTransaction, which
                        // commits because setTransactionSuccessful ran first.
                        return Integer.valueOf(executeUpdateDelete);
                    } finally {
                        roomDatabase2.endTransaction();
                    }
                } finally {
                    deleteDao.release(acquire);
                }
            case 3:
                OrderDao orderDao2 = (OrderDao) owner;
                RoomDatabase roomDatabase3 = orderDao2.database;
                roomDatabase3.beginTransaction();
                try {
                    // The transaction is marked successful only when insertAndReturnId returns
                    // normally; an exception skips that line and endTransaction rolls the insert
                    // back. Kinds 5 and 6 follow the same pattern with other DAOs.
                    long insertAndReturnId = orderDao2.orderEntityAdapter.insertAndReturnId((LocalOrder) argument);
                    roomDatabase3.setTransactionSuccessful();
                    return Long.valueOf(insertAndReturnId);
                } finally {
                    roomDatabase3.endTransaction();
                }
            case 4:
                TripChecklistDaos tripChecklistDao = (TripChecklistDaos) owner;
                RoomSQLiteQuery roomSQLiteQuery2 = (RoomSQLiteQuery) argument;
                Cursor query2 = e9.f_2.p0(tripChecklistDao.database, roomSQLiteQuery2);
                try {
                    int columnIndexOrThrow6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query2, "order_number");
                    int columnIndexOrThrow7 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query2, "trip_uid");
                    int columnIndexOrThrow8 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query2, "item_type");
                    int columnIndexOrThrow9 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query2, "is_checked");
                    ArrayList arrayList2 = new ArrayList(query2.getCount());
                    while (query2.moveToNext()) {
                        String orderNumber = query2.getString(columnIndexOrThrow6);
                        String tripUid = query2.getString(columnIndexOrThrow7);
                        String itemType = query2.getString(columnIndexOrThrow8);
                        // is_checked is stored as an integer: 0 maps to false and any other value,
                        // such as 1 or 2, to true.
                        boolean isChecked = query2.getInt(columnIndexOrThrow9) != 0;
                        // LocalTripChecklistItem takes isChecked first, ahead of the three
                        // strings, unlike the column order read above.
                        arrayList2.add(new LocalTripChecklistItem(isChecked, orderNumber, tripUid, itemType));
                    }
                    return arrayList2;
                } finally {
                    query2.close();
                    roomSQLiteQuery2.release();
                }
            case 5:
                TripChecklistDaos tripChecklistDao2 = (TripChecklistDaos) owner;
                RoomDatabase roomDatabase4 = tripChecklistDao2.database;
                roomDatabase4.beginTransaction();
                try {
                    long insertAndReturnId2 = tripChecklistDao2.checklistInsertAdapter.insertAndReturnId((LocalTripChecklistItem) argument);
                    roomDatabase4.setTransactionSuccessful();
                    return Long.valueOf(insertAndReturnId2);
                } finally {
                    roomDatabase4.endTransaction();
                }
            case 6:
                PaymentCreditCardDao paymentCreditCardDao = (PaymentCreditCardDao) owner;
                RoomDatabase roomDatabase5 = paymentCreditCardDao.db;
                roomDatabase5.beginTransaction();
                try {
                    long insertAndReturnId3 = paymentCreditCardDao.insertCard.insertAndReturnId((LocalAdyenCreditCardPaymentData) argument);
                    roomDatabase5.setTransactionSuccessful();
                    return Long.valueOf(insertAndReturnId3);
                } finally {
                    roomDatabase5.endTransaction();
                }
            case 7:
                PassengerSuggestionDao passengerSuggestionDao = (PassengerSuggestionDao) owner;
                RoomDatabase roomDatabase6 = passengerSuggestionDao.database;
                RoomSQLiteQuery roomSQLiteQuery3 = (RoomSQLiteQuery) argument;
                Cursor query3 = e9.f_2.p0(roomDatabase6, roomSQLiteQuery3);
                try {
                    int columnIndexOrThrow10 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query3, "id");
                    int columnIndexOrThrow11 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query3, "reservation_id_hash");
                    int columnIndexOrThrow12 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query3, "first_name");
                    int columnIndexOrThrow13 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query3, "last_name");
                    int columnIndexOrThrow14 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query3, "type");
                    int columnIndexOrThrow15 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query3, "phone");
                    int columnIndexOrThrow16 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query3, "birthdate");
                    ArrayList arrayList3 = new ArrayList(query3.getCount());
                    while (query3.moveToNext()) {
                        long j = query3.getLong(columnIndexOrThrow10);
                        int i2 = query3.getInt(columnIndexOrThrow11);
                        String string = query3.getString(columnIndexOrThrow12);
                        String string2 = query3.getString(columnIndexOrThrow13);
                        String string3 = query3.getString(columnIndexOrThrow14);
                        // Only phone and birthdate are checked with isNull, so a NULL in either
                        // becomes a Java null; the other columns are read directly, with
                        // reservation_id_hash as an int.
                        String string4 = query3.isNull(columnIndexOrThrow15) ? null : query3.getString(columnIndexOrThrow15);
                        String string5 = query3.isNull(columnIndexOrThrow16) ? null : query3.getString(columnIndexOrThrow16);
                        arrayList3.add(new PassengerSuggestionEntity(j, i2, string, string2, string3, string4, string5));
                    }
                    return arrayList3;
                } finally {
                    query3.close();
                    roomSQLiteQuery3.release();
                }
            case 8:
                PassengerSuggestionDao passengerSuggestionDao2 = (PassengerSuggestionDao) owner;
                RoomDatabase roomDatabase7 = passengerSuggestionDao2.database;
                roomDatabase7.beginTransaction();
                try {
                    EntityInsertAdapter suggestionAdapter = passengerSuggestionDao2.insertAdapter;
                    // Unlike kind 1, any List is accepted, nothing from g0 is collected, and
                    // Unit.INSTANCE is returned once the batch commits.
                    Iterable suggestions = (List) argument;
                    R2.f_2 suggestionStatement = suggestionAdapter.acquire();
                    try {
                        for (Object suggestion : suggestions) {
                            suggestionAdapter.bind(suggestionStatement, suggestion);
                            suggestionStatement.g0();
                        }
                    } finally {
                        suggestionAdapter.release(suggestionStatement);
                    }
                    roomDatabase7.setTransactionSuccessful();
                } finally {
                    roomDatabase7.endTransaction();
                }
                return kotlin.Unit.INSTANCE;
            case 10:
                // From here on the roles flip: argument holds the e0_2 service, and owner holds
                // the key, a String for kind 10 and a j1_2 for kind 9.
                e0_2 storeService = (e0_2) argument;
                storeService.g.d0();
                v9.h_2 store = storeService.g.c;
                g1_2.x(store);
                return store.b2((String) owner);
            case 9:
                e0_2 bundleService = (e0_2) argument;
                bundleService.g.d0();
                return new v9.f_2(bundleService.g.c(((j1_2) owner).a));
            default:
                // Any kind not matched above, including 11 and negative values, lands here, with
                // owner cast to j1_2 and argument to g1_2.
                j1_2 appMetadata = (j1_2) owner;
                String str = appMetadata.a;
                W8.A_2.j(str);
                g1_2 measurement = (g1_2) argument;
                l0_2 consentSettings = measurement.H(str);
                k0_2 consentType = k0_2.ANALYTICS_STORAGE;
                String instanceId;
                // The id is read only when both checks allow ANALYTICS_STORAGE: the settings
                // stored for this app key and those built from appMetadata.v; && skips the second
                // when the first denies, and either denial logs the message and returns null.
                if (consentSettings.i(consentType) && l0_2.d(100, appMetadata.v).i(consentType)) {
                    instanceId = measurement.i(appMetadata).g();
                } else {
                    measurement.r().o.i("Analytics storage consent denied. Returning null app instance id");
                    instanceId = null;
                }
                return instanceId;
        }
    }
}
