/*
 * Pairs a SoftUpdateSettings with a Clock2, both fixed at construction; the field named config
 * holds the Clock2.
 */
package app.checkout4;

import app.time.Clock2;

public final class OperatorBinding {
    public final Clock2 config;
    public final SoftUpdateSettings operator;

    public OperatorBinding(SoftUpdateSettings operator, Clock2 clock2) {
        this.operator = operator;
        this.config = clock2;
    }
}
