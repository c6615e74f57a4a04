/*
 * Declares the Room database as an abstract class with one abstract accessor per DAO; a concrete
 * subclass supplies the instances and the open-helper setup.
 */
package de.braberio.database

import app.payment2.PaymentCreditCardDao
import app.orders.sync.CarrierDaos
import app.orders.sync.OrderDao
import app.orders.sync.TripChecklistDaos
import app.passenger2.PassengerSuggestionDao
import app.db.PayPalPaymentDao

import androidx.room.RoomDatabase

abstract class FlixDatabase : RoomDatabase() {

    abstract val paymentCreditCardDao: PaymentCreditCardDao

    abstract val carrierDao: CarrierDaos

    abstract val orderDao: OrderDao

    abstract val passengerSuggestionDao: PassengerSuggestionDao

    abstract val payPalPaymentDao: PayPalPaymentDao

    abstract val tripChecklistDao: TripChecklistDaos

}
