/*
 * Acts as a no-argument factory function that builds a data access object over one shared
 * database, with the kind set at construction choosing the class. Each invoke() call returns a new
 * object. Kinds 0 to 4 map to specific classes, and any other value, negatives included, falls
 * through to the carrier DAO.
 */
package app.database;

import app.orders.sync.OrderDao_Impl;
import app.orders.sync.TripChecklistDaos;
import app.orders.sync.CarrierDaos;
import app.passenger2.PassengerSuggestionDao;
import app.payment2.PaymentCreditCardDao_Impl;
import app.db.PayPalPaymentDao;
import de.braberio.database.FlixDatabase_Impl;

public final class DaoProvider
        implements kotlin.jvm.functions.Function0 {
    // Selects which DAO invoke() creates
    public final int kind;

    public final FlixDatabase_Impl database;

    public DaoProvider(FlixDatabase_Impl database, int kind) {
        this.kind = kind;
        this.database = database;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return new PassengerSuggestionDao(this.database);
            }
            case 1: {
                return new PaymentCreditCardDao_Impl(this.database);
            }
            case 2: {
                return new PayPalPaymentDao(this.database);
            }
            case 3: {
                return new OrderDao_Impl(this.database);
            }
            case 4: {
                return new TripChecklistDaos(this.database);
            }
        }
        // Reached for kind 5 or any value outside 0 to 4.
        return new CarrierDaos(this.database);
    }
}
