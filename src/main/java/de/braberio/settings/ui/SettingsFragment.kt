/*
 * Preference screen for currency, distance unit, privacy consent and app language. The preference
 * tree is built in onCreatePreferences, and onCreate then finds each preference by key and
 * attaches a listener. The listeners are companion functions that take the fragment explicitly and
 * read its lateinit collaborators, so those must be assigned before onCreate. Currency choices
 * travel through the ListPreference as JSON strings that serializer writes and reads back.
 */
package de.braberio.settings.ui

import C0.ActionBinding as ConsentAction
import Ld.TypeSubstitution
import app.consent.flow2.ConsentRunner
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.ListPreference
import androidx.preference.Preference
import app.booking2.ReservationCleanupTask
import cart.CartClearer
import consent5.ConsentManager
import currency.locale.LocalCurrencyManager
import currency.locale.SelectedCurrencyPreference
import de.braberio.storage.entity.configuration.LocalCurrency
import app.factory.ActionDispatcher
import app.distance.DistanceUnit
import app.distance.DistanceUnitLookup
import app.distance.DistanceUnitProvider
import app.provider.ProviderHolder
import app.ui.model.ActionFunction
import app.injection3.InjectedPreferenceFragment
import java.io.Serializable
import java.util.Locale
import locale.LocaleDisplayNameProvider
import remoteconfig.RemoteConfig2
import serialization.Deserializer
import serialization.Serializer
import settings.R
import analytics.events.ScreenName
import analytics.events.TypedTrackingEvent
import app.pkginfo.ChipBindingAdapter

@Keep
internal class SettingsFragment : InjectedPreferenceFragment() {

  /**
   * Supplies the supported currencies and the resolved current one, and holds and publishes the
   * user's currency.
   */
  lateinit var currencyStorage: LocalCurrencyManager
  /**
   * Whether its storage holds a value decides where onCurrencyChanged gets the previous currency.
   */
  lateinit var userSelectedCurrencyPreference: SelectedCurrencyPreference
  lateinit var clearCart: CartClearer
  lateinit var getLocaleDisplayName: LocaleDisplayNameProvider
  lateinit var getDistanceUnit: DistanceUnitProvider
  lateinit var getRemoteConfig: RemoteConfig2
  /**
   * Cast to Deserializer wherever it is used, both to write currencies to JSON and to read them
   * back.
   */
  lateinit var serializer: Serializer
  /**
   * Screen and language events go here; currency changes go to flixAnalytics.
   */
  lateinit var analytics: ConsentRunner
  lateinit var flixAnalytics: ConsentRunner
  lateinit var consentManager: ConsentManager

  companion object {
    internal fun trackSettingsScreen(fragment: SettingsFragment) {
      fragment.analytics
          .track(TypedTrackingEvent(ScreenName.SETTINGS_SCREEN))
    }


    /**
     * newValue is one of DistanceUnit.keyArray; returning true lets the ListPreference persist it,
     * and only the summary is updated here.
     */
    private fun onDistanceUnitChanged(
      preference: ListPreference,
      fragment: SettingsFragment,
      setting: Preference,
      newValue: Any
    ): Boolean {
      preference.setSummary(fragment.getDistanceSummary(newValue as String))
      return true
    }

    private fun onCurrencyChanged(
      fragment: SettingsFragment,
      preference: ListPreference,
      preference2: Preference,
      value: Any
    ): Boolean {
      // False means the user never picked a currency, so the old value is the automatically
      // resolved one.
      val userSelectedCurrency = fragment.userSelectedCurrencyPreference.storage.hasValue()
      val oldCurrency = if (!userSelectedCurrency) {
        fragment.currencyStorage
            .resolveCurrency()
      } else {
        fragment.userSelectedCurrencyPreference.get() as LocalCurrency
      }
      // value is one of the JSON entry values built by toJson in initCurrency.
      val newCurrency = (fragment.serializer as Deserializer)
          .deserialize(LocalCurrency::class.java, value as String) as LocalCurrency
      // The event carries both codes and whether the old currency was resolved automatically
      // rather than chosen.
      fragment.flixAnalytics
          .track(
              ProviderHolder(
                  oldCurrency.code,
                  newCurrency.code,
                  !userSelectedCurrency,
                  fragment.serializer
              )
          )
      val localCurrencyStorage = fragment.currencyStorage
      localCurrencyStorage.userCurrency.set(newCurrency)
      localCurrencyStorage.publishCurrency()
      preference.setSummary(ChipBindingAdapter.formatCurrency(newCurrency))
      // Codes are compared, so choosing the current currency again (for example, EUR to EUR) still
      // stores and publishes it but keeps the cart.
      if (oldCurrency.code != newCurrency.code) {
        //clear active cart
        (fragment.clearCart as ReservationCleanupTask).enqueueDeleteRequests()
      }
      return true
    }

    /**
     * Opens the system per-app language page for this package; the listener is attached only on
     * API 33 and later.
     */
    private fun onLanguageSettingsClicked(
      fragment: SettingsFragment,
      preference: Preference
    ): Boolean {
      fragment.analytics
          .track(ProviderHolder(8))
      fragment.startActivity(
          Intent(
              Settings.ACTION_APP_LOCALE_SETTINGS,
              Uri.parse("package:" + fragment.requireContext().packageName)
          )
      )
      return true
    }

    private fun onPrivacySettingsClicked(
      fragment: SettingsFragment,
      preference: Preference
    ): Boolean {
      val consentManager = fragment.consentManager
      val activity = fragment.requireActivity()
      // Drops any save-completion callback left from earlier before the consent flow starts.
      consentManager.onConsentSaveCompleted = null
      val onReady = ConsentAction(
          ActionDispatcher(16, consentManager, activity),
          ActionFunction(22),
          3
      )
      // Runs right away when the value is already there, otherwise queues until it arrives
      val readiness = TypeSubstitution.readyState
      val value = readiness.result
      if (value != null) {
        onReady.invoke(value)
      } else {
        readiness.pendingCallbacks.add(onReady)
      }
      return true
    }
  }

  private fun initCurrency() {
    // The !! throws if the preferences XML lacks this key.
    val currencyPref = findPreference<ListPreference>("selected_icu_currency_key")!!
    currencyStorage.loadSupportedCurrencies()
        .also { currencies ->
          val entries = currencies.map { ChipBindingAdapter.formatCurrency(it) }
          currencyPref.setEntries(entries.toTypedArray())
          val entryValues = currencies.map { toJson(it, serializer) }
          currencyPref.entryValues = entryValues.toTypedArray()
          val currentCurrency = currencyStorage.resolveCurrency()
          // The current value is selected only if its JSON equals one of the entry values exactly.
          currencyPref.setValue(toJson(currentCurrency, serializer))
          currencyPref.setSummary(ChipBindingAdapter.formatCurrency(currentCurrency))
        }
    currencyPref.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { changed, newValue ->
      onCurrencyChanged(this, currencyPref, changed, newValue)
    }
  }

  private fun initDistanceUnit() {
    val distanceUnitKey = (
        getDistanceUnit.distanceUnitKey)
    val distancePreference = findPreference<ListPreference>("selected_distance_unit")!!
    val resources = requireContext().resources
    // Labels come from DistanceUnit.values() and values from keyArray, so both must list the units
    // in the same order to pair by index.
    distancePreference.setEntries(
        DistanceUnit.values()
            .map<DistanceUnit, CharSequence> {
              resources.getString(it.label)
            }
            .toTypedArray()
    )
    distancePreference.entryValues = (
        DistanceUnit.keyArray
        )
    distancePreference.setValue(distanceUnitKey)
    distancePreference.setSummary(getDistanceSummary(distanceUnitKey))
    distancePreference.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { changed, newValue ->
      onDistanceUnitChanged(distancePreference, this, changed, newValue)
    }
  }

  private fun initLanguageSettings() {
    val preference = findPreference<Preference>("app_language")!!
    // ACTION_APP_LOCALE_SETTINGS exists only from API 33 (TIRAMISU), so the item is hidden on
    // older systems.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      preference.isVisible = true
      // App-specific locale if one is set, otherwise the system default, first letter in title case
      val displayName = if (!AppCompatDelegate.getApplicationLocales().isEmpty) {
        AppCompatDelegate.getApplicationLocales().get(0)
            ?.displayName
            ?.replaceFirstChar { it.titlecase(Locale.getDefault()) }
      } else {
        Locale.getDefault().displayName
            .replaceFirstChar { it.titlecase(Locale.getDefault()) }
      }
      preference.setSummary(displayName.toString())
      preference.onPreferenceClickListener = Preference.OnPreferenceClickListener { onLanguageSettingsClicked(this, it) }
    } else {
      preference.isVisible = false
    }
  }

  private fun initPrivacySettings() {
    val preference = findPreference<Preference>("privacy_settings")!!
    preference.isVisible = true
    preference.onPreferenceClickListener = Preference.OnPreferenceClickListener { onPrivacySettingsClicked(this, it) }
  }

  /**
   * Maps a stored key back to its DistanceUnit and returns that unit's localized label.
   */
  private fun getDistanceSummary(distanceUnit: String): String {
    val label = DistanceUnitLookup.fromKey(distanceUnit)
        .label
    return getString(label)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // super.onCreate runs onCreatePreferences, so the preferences exist before the init calls look
    // them up.
    super.onCreate(savedInstanceState)
    initCurrency()
    initDistanceUnit()
    initPrivacySettings()
    initLanguageSettings()

  }

  override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
    setPreferencesFromResource(R.xml.preferences, rootKey)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val view = super.onCreateView(inflater, container, savedInstanceState)
    // Removes the dividers drawn between preference rows.
    setDivider(null)
    return view
  }

  override fun onResume() {
    super.onResume()
    // Posting defers tracking until the view has been laid out, and it runs on every resume, not
    // just the first.
    requireView().post {
      trackSettingsScreen(this)
    }
  }

  private fun toJson(currency: LocalCurrency, serializer: Serializer): String {
    return (serializer as Deserializer).serialize(LocalCurrency::class.java, currency)
  }
}
