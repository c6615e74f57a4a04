/*
 * Groups eight collaborators into one immutable object: the constructor stores each argument in
 * the public final field of the same name, with no null checks or copying. The field names do not
 * describe their types, so go by the declared type; for example, logger holds a
 * CountryCodeResolver and cache holds a PreferenceStore.
 */
package app.caldalio;

import app.context.CountryCodeResolver;
import app.di4.Listener;
import app.di4.Marker;
import app.di4.RemoteApi;
import app.locale.DrupalCmsLanguageConfig;
import app.prefs3.PreferenceStore;

import retrofit2.Converter;

import serialization.Serializer;

public final class FeatureBundle {
  public final Serializer config;
  public final RemoteApi session;
  public final Marker storage;
  public final Converter.Factory network;
  public final Listener analytics;
  public final DrupalCmsLanguageConfig clock;
  public final CountryCodeResolver logger;
  public final PreferenceStore cache;

  public FeatureBundle(
      Serializer config,
      RemoteApi session,
      Marker storage,
      Converter.Factory network,
      Listener analytics,
      DrupalCmsLanguageConfig clock,
      CountryCodeResolver logger,
      PreferenceStore cache) {
    this.config = config;
    this.session = session;
    this.storage = storage;
    this.network = network;
    this.analytics = analytics;
    this.clock = clock;
    this.logger = logger;
    this.cache = cache;
  }
}
