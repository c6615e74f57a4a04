/*
 * Exposes the shared ConsentDefaultsCompanion.INSTANCE as the interface constant Companion.
 */
package consent.config;

public interface ConsentDefaults {
    ConsentDefaultsCompanion Companion = ConsentDefaultsCompanion.INSTANCE;
}
