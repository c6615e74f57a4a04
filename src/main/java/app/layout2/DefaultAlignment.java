/*
 * Holds the fallback PaymentSettings value, START, as a shared constant.
 */
package app.layout2;

import app.banner.PaymentSettings;

public abstract class DefaultAlignment {
    public static final PaymentSettings defaultAlignment = PaymentSettings.START;
}
