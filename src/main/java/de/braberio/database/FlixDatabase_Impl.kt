/*
 * Concrete Room database behind FlixDatabase. It gets each DAO from a holder, tracks changes on
 * six tables, builds the SQLite open helper from the runtime configuration, and wipes every table
 * on request. Room calls createOpenHelper and createInvalidationTracker while it sets itself up.
 * The companion's static functions give code outside the class that holds an instance access to
 * protected base-class state.
 */
package de.braberio.database

import androidx.room.RoomOpenHelper as OpenHelperDelegate

import app.database.DaoProvider
import roomdaos.DatabaseCallback

import app.orders.sync.CarrierDaos
import app.orders.sync.OrderDao
import app.orders.sync.TripChecklistDaos

import app.db.PayPalPaymentDao

import app.payment2.PaymentCreditCardDao

import app.passenger2.PassengerSuggestionDao

import app.pkginfo.ChipBindingAdapter

import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration as OpenHelperConfiguration

import androidx.sqlite.db.SupportSQLiteOpenHelper as DatabaseOpenHelper

import androidx.sqlite.db.SupportSQLiteDatabase as NativeRootLib

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration

class FlixDatabase_Impl : FlixDatabase() {

    /**
     * Each holder gets this database and its own index from 0 to 5, and the getters below read its
     * value.
     */
    private val passengerSuggestionDaoLazy = ChipBindingAdapter.lazy(DaoProvider(this, 0))
    private val paymentCreditCardDaoLazy = ChipBindingAdapter.lazy(DaoProvider(this, 1))
    private val payPalPaymentDaoLazy = ChipBindingAdapter.lazy(DaoProvider(this, 2))
    private val orderDaoLazy = ChipBindingAdapter.lazy(DaoProvider(this, 3))
    private val tripChecklistDaoLazy = ChipBindingAdapter.lazy(DaoProvider(this, 4))
    private val carrierDaoLazy = ChipBindingAdapter.lazy(DaoProvider(this, 5))

    /**
     * Every getter casts the holder's value; if a holder yields a different type, the cast throws
     * ClassCastException on first access.
     */
    override val paymentCreditCardDao: PaymentCreditCardDao
        get() = paymentCreditCardDaoLazy.value as PaymentCreditCardDao

    override val carrierDao: CarrierDaos
        get() = carrierDaoLazy.value as CarrierDaos

    override val orderDao: OrderDao
        get() = orderDaoLazy.value as OrderDao

    override val passengerSuggestionDao: PassengerSuggestionDao
        get() = passengerSuggestionDaoLazy.value as PassengerSuggestionDao

    override val payPalPaymentDao: PayPalPaymentDao
        get() = payPalPaymentDaoLazy.value as PayPalPaymentDao

    override val tripChecklistDao: TripChecklistDaos
        get() = tripChecklistDaoLazy.value as TripChecklistDaos

    override fun clearAllTables() {
        // Deletion takes a write transaction and blocks, so a call on the main thread is refused
        // before anything is touched.
        super.assertNotMainThread()
        val database = super.openHelper.writableDatabase
        try {
            // All six deletes share one transaction; if any of them throws,
            // setTransactionSuccessful is skipped and endTransaction in finally rolls every table
            // back.
            super.beginTransaction()
            database.execSQL("DELETE FROM `passenger_suggestions`")
            database.execSQL("DELETE FROM `payment_credit_card`")
            database.execSQL("DELETE FROM `payment_paypal`")
            database.execSQL("DELETE FROM `order`")
            database.execSQL("DELETE FROM `trip_checklist_item`")
            database.execSQL("DELETE FROM `carrier`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            database.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer
            // transaction started by the caller is still open.
            if (!database.inTransaction()) {
                database.execSQL("VACUUM")
            }
        }
    }

    /**
     * Lists the tables whose writes notify observers; no shadow tables or views are declared, so
     * both maps are empty.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = HashMap<String, String>(0)
        val viewTables = HashMap<String, Set<String>>(0)
        return InvalidationTracker(
            this,
            shadowTablesMap,
            viewTables,
            "passenger_suggestions",
            "payment_credit_card",
            "payment_paypal",
            "order",
            "trip_checklist_item",
            "carrier"
        )
    }

    override fun createOpenHelper(config: DatabaseConfiguration): DatabaseOpenHelper {
        // RoomOpenHelper gets the configuration, a callback built around this database, and two
        // fixed hash strings that Room checks against the stored schema identity when it opens the
        // file.
        val containerHelper =
            OpenHelperDelegate(
                config,
                DatabaseCallback(this),
                "42520157f9f09304b240899d24d7ec27",
                "28e8771f2878b54ceaa0ec478d8f6e98"
            )
        // The Configuration uses that helper as its callback and passes the two false flags
        // through unchanged; the factory from the configuration chooses the concrete SQLite
        // helper.
        val supportConfiguration =
            OpenHelperConfiguration(config.context, config.name, containerHelper, false, false)
        return config.sqliteOpenHelperFactory.create(supportConfiguration)
    }

    /**
     * No auto-migrations are declared, so this and getRequiredAutoMigrationSpecs both return empty
     * collections.
     */
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return ArrayList()
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        return HashSet()
    }

    /**
     * Each of the six DAO classes maps to an empty list, which declares that none of them needs a
     * type converter.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
        typeConvertersMap[PassengerSuggestionDao::class.java] = emptyList()
        typeConvertersMap[PaymentCreditCardDao::class.java] = emptyList()
        typeConvertersMap[PayPalPaymentDao::class.java] = emptyList()
        typeConvertersMap[OrderDao::class.java] = emptyList()
        typeConvertersMap[TripChecklistDaos::class.java] = emptyList()
        typeConvertersMap[CarrierDaos::class.java] = emptyList()
        return typeConvertersMap
    }

    companion object {
        /**
         * These static helpers reach protected RoomDatabase members (mCallbacks, mDatabase,
         * internalInitInvalidationTracker) for code outside this class; per the return type, the
         * callback list can be null.
         */
        @JvmStatic
        fun getCallbacks(impl: FlixDatabase_Impl): List<RoomDatabase.Callback>? {
            return impl.mCallbacks
        }

        @JvmStatic
        fun setDatabase(impl: FlixDatabase_Impl, mDatabase: NativeRootLib) {
            impl.mDatabase = mDatabase
        }

        @JvmStatic
        fun initInvalidationTracker(impl: FlixDatabase_Impl, database: NativeRootLib) {
            impl.internalInitInvalidationTracker(database)
        }
    }
}
