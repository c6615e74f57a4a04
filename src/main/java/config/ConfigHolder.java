/*
 * Keeps the InstallationIdProvider passed in as its public config field.
 */
package config;

import app.di4.InstallationIdProvider;

import app.mapping.PaymentConfigAdapter;

public final class ConfigHolder {
  public final InstallationIdProvider config;

  public ConfigHolder(InstallationIdProvider config, PaymentConfigAdapter paymentConfig) {
    this.config = config;
  }
}
