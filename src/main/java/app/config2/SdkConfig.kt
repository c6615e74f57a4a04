/*
 * Holds a set of untyped fields that three constructors fill with unrelated kinds of data, and
 * each later method casts them back to the type its own constructor stored. The constructor taking
 * consent settings prepares build(), which maps those settings through a first-layer and a
 * second-layer mapper into header, footer and tab models and returns them as one ConsentLayers.
 * The constructor taking a configuration string parses payment JSON into the same fields. The
 * constructor taking an AssetManager and Executor prepares dispatch() and openAssetStream(), which
 * read the executor and diagnostics callback back out. Calling a method on an object built by a
 * different constructor fails at its first cast.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.config2

import android.content.res.AssetManager
import androidx.profileinstaller.ProfileInstaller
import androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback as ProfileDiagnostics
import android.os.Build
import android.text.TextUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.Serializable
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.Locale
import java.util.concurrent.Executor
import org.json.JSONException
import org.json.JSONObject
import com.braintreepayments.api.GooglePayConfiguration as PaymentRedirectHelper
import app.util2.ProxyHandler
import com.google.firebase.messaging.y_2
import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings
import com.usercentrics.sdk.v2.translation.data.LegalBasisLocalization
import consent.bundle.SectionBundle
import consent.ccpa.CcpaLabels
import consent.deps.SdkDependencies
import consent.footer.FooterModel
import consent.header.HeaderModel
import consent.label.TextLabel
import consent.layer.CategoryGroup
import consent.layer.LinkType
import consent.mapper.FirstLayerMapper
import consent.mapper.SecondLayerMapper
import consent.model.ButtonStyles
import consent.model.ButtonType
import consent.model.CardEntry
import consent.model.CardSection
import consent.model.CategoriesContent
import app.consent.ConsentHandler
import consent.model.ConsentLayers
import consent.model.ControllerIdLabel
import consent.model.FirstLayerModel
import consent.model.FooterButton
import consent.model.LanguageOption
import consent.model.LanguageSelector
import consent.model.LegalLink
import consent.model.ServiceCard
import consent.model.ServiceCardList
import consent.model.ServicesContent
import consent.model.SingleServiceCard
import consent.model.TabModel
import consent.secondlayer.SecondLayerHeader
import consent.sorting.Comparators
import consent.style.CloseOption
import consent.text.LabelHolder
import consent.theme.UiTheme

/**
 * The fields are typed Any? because each constructor stores a different kind of value in them, so
 * every reader must cast with the type its matching constructor wrote.
 */
class SdkConfig {
    /**
     * Holds the SectionBundle of label, dependency and consent-handler parts, the PayPal currency
     * code from JSON, or the profile bytes chosen by API level, depending on the constructor.
     */
    val currencyIsoCode: Any?
    var displayName: Any? = null
    /**
     * Holds the service list, the set of challenge names parsed from JSON, or the target File,
     * depending on the constructor.
     */
    val challenges: Any?
    val environment: Any?
    val merchantId: Any?
    var configurationJson: Any? = null
    /**
     * Holds the controller id, the required clientApiUrl value from JSON, or the base URL,
     * depending on the constructor.
     */
    val clientApiUrl: String?

    var paypalEnabled: Boolean = false

    /**
     * Stores each argument in a field whose name does not describe its content. build() reads them
     * back with exactly these pairings, so changing one assignment here means changing the
     * matching cast in build().
     */
    constructor(
        settings: UsercentricsSettings,
        theme: UiTheme?,
        dependencies: SectionBundle?,
        controllerId: String,
        categories: List<*>,
        services: List<*>,
        toggleValue: Boolean,
        translations: LegalBasisLocalization
    ) {
        this.environment = settings
        this.merchantId = theme
        this.currencyIsoCode = dependencies
        this.clientApiUrl = controllerId
        this.displayName = categories
        this.challenges = services
        // The toggle value is passed unchanged into both the first-layer and the second-layer
        // mapper in build().
        this.paypalEnabled = toggleValue
        this.configurationJson = translations
    }

    /**
     * Requires clientApiUrl, environment and merchantId as string keys. getString throws
     * JSONException when any of them is missing, and invalid JSON throws from the JSONObject
     * constructor, so a half-parsed object is never returned to the caller.
     */
    @Throws(JSONException::class)
    constructor(configurationString: String?) {
        val json: JSONObject
        // Null is rejected up front with the same exception type that parse errors use, so callers
        // need to catch only JSONException.
        if (configurationString == null) {
            throw JSONException("Configuration cannot be null")
        } else {
            // The raw string is kept here, not the parsed JSONObject.
            this.configurationJson = configurationString
            json = JSONObject(configurationString)
            ProxyHandler.optString(json, "assetsUrl", "")
            this.clientApiUrl = json.getString("clientApiUrl")
            // A LinkedHashSet keeps the JSON order and drops repeats, so
            // ["cvv","cvv","postal_code"] stores two entries. A missing array leaves the set
            // empty.
            this.challenges = LinkedHashSet<String>()
            json.optJSONArray("challenges")?.let { config ->
                val length = config.length()
                for (i in 0 until length) {
                    (this.challenges as LinkedHashSet<String>).add(config.optString(i, ""))
                }
            }

            val braintreeApi = json.optJSONObject("braintreeApi")
            val accessToken = ProxyHandler.optString(braintreeApi, "accessToken", "")
            ProxyHandler.optString(braintreeApi, "url", "")
            TextUtils.isEmpty(accessToken as CharSequence)

            val creditCards = json.optJSONObject("creditCards")
            val supportedCardTypes = creditCards?.optJSONArray("supportedCardTypes")
            val creditCardTypes = mutableListOf<String>()
            if (supportedCardTypes != null) {
                val length = supportedCardTypes.length()
                for (i in 0 until length) {
                    creditCardTypes.add(
                        supportedCardTypes.optString(
                            i,
                            ""
                        )
                    )
                }
            }
            creditCards?.optBoolean("collectDeviceData", false)
            ProxyHandler.optString(json, "cardinalAuthenticationJWT", null as String?)
            // This value is required. A missing environment key throws here, even though
            // clientApiUrl has already been read.
            this.environment = json.getString("environment")
            PaymentRedirectHelper(json.optJSONObject("androidPay"))

            val graphQL = json.optJSONObject("graphQL")
            val graphqlUrl = ProxyHandler.optString(graphQL, "url", "")
            val graphqlFeatures = graphQL?.optJSONArray("features")
            val graphqlFeaturesList = HashSet<String>()
            if (graphqlFeatures != null) {
                val length = graphqlFeatures.length()
                for (i in 0 until length) {
                    graphqlFeaturesList.add(graphqlFeatures.optString(i, ""))
                }
            }
            TextUtils.isEmpty(graphqlUrl as CharSequence)
            this.paypalEnabled = json.optBoolean("paypalEnabled", false)
            json.optBoolean("threeDSecureEnabled", false)
            ProxyHandler.optString(json, "merchantAccountId", null as String?)
            this.merchantId = json.getString("merchantId")

            val paypal = json.optJSONObject("paypal")
            TextUtils.isEmpty(ProxyHandler.optString(paypal, "directBaseUrl", null as String?))
            val paypalDisplayName = ProxyHandler.optString(paypal, "displayName", null as String?)
            val paypalClientId = ProxyHandler.optString(paypal, "clientId", null as String?)
            val paypalPrivacyUrl = ProxyHandler.optString(paypal, "privacyUrl", null as String?)
            val paypalUserAgreementUrl = ProxyHandler.optString(paypal, "userAgreementUrl", null as String?)
            ProxyHandler.optString(paypal, "environment", null as String?)
            paypal?.optBoolean("touchDisabled", true)
            val paypalCurrencyIsoCode = ProxyHandler.optString(paypal, "currencyIsoCode", null as String?)

            val samsungPay = json.optJSONObject("samsungPay")
            ProxyHandler.optString(samsungPay, "environment", "")
            ProxyHandler.optString(samsungPay, "serviceId", "")
            ProxyHandler.optString(samsungPay, "displayName", "")
            val supportedCardBrands = samsungPay?.optJSONArray("supportedCardBrands")
            val samsungPaySupportedCardBrands = mutableListOf<String>()
            if (supportedCardBrands != null) {
                val length = supportedCardBrands.length()
                for (i in 0 until length) {
                    samsungPaySupportedCardBrands.add(
                        supportedCardBrands.getString(
                            i
                        )
                    )
                }
            }
            val samsungAuthorization = ProxyHandler.optString(samsungPay, "samsungAuthorization", "")
            TextUtils.isEmpty(samsungAuthorization)

            val unionPay = json.optJSONObject("unionPay")
            unionPay?.optBoolean("enabled", false)

            val payWithVenmo = json.optJSONObject("payWithVenmo")
            val payWithVenmoAppId = ProxyHandler.optString(payWithVenmo, "accessToken", "")
            ProxyHandler.optString(payWithVenmo, "environment", "")
            ProxyHandler.optString(payWithVenmo, "merchantId", "")
            if (payWithVenmo != null && !payWithVenmo.isNull("enrichedCustomerDataEnabled")) {
                payWithVenmo.optBoolean("enrichedCustomerDataEnabled", false)
            }
            TextUtils.isEmpty(payWithVenmoAppId as CharSequence)

            val visaCheckout = json.optJSONObject("visaCheckout")
            val visaCheckoutApiKey = ProxyHandler.optString(visaCheckout, "apikey", "")
            ProxyHandler.optString(visaCheckout, "externalClientId", "")
            val supportedCardTypes2 = visaCheckout?.optJSONArray("supportedCardTypes")
            val visaCheckoutAuthorizedPaymentMethods = mutableListOf<String>()
            if (supportedCardTypes2 != null) {
                val length = supportedCardTypes2.length()
                for (i in 0 until length) {
                    visaCheckoutAuthorizedPaymentMethods.add(
                        supportedCardTypes2.optString(
                            i,
                            ""
                        )
                    )
                }
            }
            visaCheckout?.optBoolean("collectDeviceData", false)
            val ordinalAuthorizedCardBrands = mutableListOf<String>()
            val it2 = visaCheckoutAuthorizedPaymentMethods.iterator()
            while (it2.hasNext()) {
                // Names are lowercased with Locale.ROOT so the match does not depend on the device
                // locale. For example, "American Express" becomes "american express" and maps to
                // AMEX, while any name outside the four listed is dropped.
                when ((it2.next() as String).lowercase(Locale.ROOT)) {
                    "american express" -> ordinalAuthorizedCardBrands.add("AMEX")
                    "discover" -> ordinalAuthorizedCardBrands.add("DISCOVER")
                    "mastercard" -> ordinalAuthorizedCardBrands.add("MASTERCARD")
                    "visa" -> ordinalAuthorizedCardBrands.add("VISA")
                }
            }

            if (visaCheckoutApiKey == "") {
            }
            (this.challenges as LinkedHashSet<*>).contains("cvv")
            (this.challenges as LinkedHashSet<*>).contains("postal_code")
            // Both fields take the PayPal values read above with a null default, so they stay null
            // when the paypal object or its key is absent.
            this.currencyIsoCode = paypalCurrencyIsoCode
            this.displayName = paypalDisplayName
            samsungPaySupportedCardBrands.toSet()
        }
    }

    /**
     * Casts the fields written by the settings constructor, builds the first layer from settings.s
     * and a FirstLayerMapper and the second layer from a SecondLayerMapper, and joins both with
     * the theme and the footer dependencies into one result.
     */
    fun build(): ConsentLayers {
        val settingsValue = this.environment
        val dependencies = this.currencyIsoCode as SectionBundle
        val labelHolder = dependencies.first as LabelHolder
        val settings = settingsValue as UsercentricsSettings
        // Both this line and the next read settings.s. The !! here throws NullPointerException
        // first when it is null, before any model is built.
        val ccpa = settings.s!!
        val ccpaSettings = settings.s
        val ccpaLabels = CcpaLabels(labelHolder.primaryText as String, labelHolder.secondaryText as String, ccpa.f, ccpa.b)
        // The footer dependencies combine the label holder, SDK dependencies and consent handler
        // taken from the bundle with the CCPA labels built just above.
        val footerDependencies = y_2(labelHolder, dependencies.second as SdkDependencies, ccpaLabels, dependencies.third as ConsentHandler, 12)
        val theme = this.merchantId as UiTheme?
        val firstLayerMapper = FirstLayerMapper(settings, theme, this.paypalEnabled)
        val layout = ccpaSettings?.g ?: FirstLayerModel.DEFAULT_LAYOUT
        // The description is passed only when ccpaSettings.o is set. Otherwise the header receives
        // null.
        val description = if (ccpaSettings!!.o) ccpaSettings.p else null
        val title = ccpaSettings.n ?: ""
        val firstLayer = settings.v
        val headerAlignment = firstLayer?.b ?: FirstLayerMapper.DEFAULT_ALIGNMENT
        val logoUrl = settings.u?.a
        val labels = settings.a
        val privacyLink = LegalLink.create(labels.D, settings.f, LinkType.PRIVACY_POLICY_LINK)
        // Links that report isEmpty() are removed, so with only a privacy link set the list has
        // one entry, and with neither link set it is empty.
        val links = listOf(privacyLink, LegalLink.create(labels.C, settings.e, LinkType.IMPRINT_LINK))
            .filter { !it.isEmpty() }
        val closeWithIcon = firstLayer?.d?.equals(CloseOption.ICON)
        val header = HeaderModel(ccpaSettings.c, description, title, links, headerAlignment, logoUrl, null, closeWithIcon, labels.h0)
        val optOutLabel = if (!ccpaSettings.m) TextLabel(ccpaSettings.a) else null
        val buttonStyles = firstLayerMapper.theme.buttonStyles as ButtonStyles
        var okButton: FooterButton? = FooterButton(ccpaSettings.b, ButtonType.OK, buttonStyles.okStyle)
        var manageButton: FooterButton? = FooterButton(ccpaSettings.f, ButtonType.MANAGE_SETTINGS, buttonStyles.manageStyle)
        // Bit mask of the footer's default arguments; a set bit drops that button.
        if ((7 and 8) != 0) {
            okButton = null
        }
        if ((7 and 0x10) != 0) {
            manageButton = null
        }
        val poweredBy = if (settings.l) TextLabel("Powered by Usercentrics Consent Management") else null
        // There are four portrait rows. listOfNotNull over only nulls gives an empty list, so rows
        // one and three are empty, row two holds OK and row four holds Manage settings.
        val buttonRows = listOf(
            listOfNotNull<FooterButton>(null, null),
            listOfNotNull(okButton),
            listOfNotNull(*arrayOf<FooterButton?>(null)),
            listOfNotNull(manageButton)
        )
        // Landscape uses a single row in which listOfNotNull keeps the order manage first, then
        // OK.
        val landscapeButtons = listOf(listOfNotNull(manageButton, okButton, null, null, null))
        val footer = FooterModel(poweredBy, optOutLabel, firstLayerMapper.toggleValue, buttonRows, landscapeButtons)
        val firstLayerModel = FirstLayerModel(layout, header, footer, emptyList<Any>())

        // Receives the fields the settings constructor stored: clientApiUrl is the controller id,
        // displayName the categories, challenges the services and configurationJson the
        // translations.
        val secondLayerMapper = SecondLayerMapper(
            settings,
            theme,
            this.clientApiUrl,
            this.displayName as List<*>,
            this.challenges as List<*>,
            this.paypalEnabled,
            this.configurationJson as LegalBasisLocalization
        )
        val secondSettings = secondLayerMapper.settings
        val secondCcpa = secondSettings.s!!
        // Languages are wrapped and sorted with Comparators(28) before the size check below, so
        // the selector lists them in sorted order.
        val languages = secondSettings.q.map { LanguageOption(it) }.sortedWith(Comparators(28))
        // The selector appears only when there are at least two languages and secondCcpa.q is
        // false, with secondSettings.d as the current language. A single language yields null.
        val languageSelector = if (!secondCcpa.q && languages.size > 1) {
            LanguageSelector(languages, LanguageOption(secondSettings.d))
        } else {
            null
        }
        val secondLogoUrl = secondSettings.u?.a
        val secondLabels = secondSettings.a
        val secondPrivacyLink = LegalLink.create(secondLabels.D, secondSettings.f, LinkType.PRIVACY_POLICY_LINK)
        val secondLinks = listOf(secondPrivacyLink, LegalLink.create(secondLabels.C, secondSettings.e, LinkType.IMPRINT_LINK))
            .filter { !it.isEmpty() }
        val secondHeader = SecondLayerHeader(secondCcpa.d, secondCcpa.e, secondLinks, SecondLayerMapper.HEADER_ALIGNMENT, secondLogoUrl, languageSelector)
        val secondOptOut = if (!secondCcpa.m) TextLabel(secondCcpa.a) else null
        var secondOkButton: FooterButton? = FooterButton(
            secondCcpa.b,
            ButtonType.OK,
            (secondLayerMapper.theme.buttonStyles as ButtonStyles).okStyle
        )
        // Bit mask of the footer's default arguments; a set bit drops that button.
        if ((0x17 and 8) != 0) {
            secondOkButton = null
        }
        val secondPoweredBy = if (secondSettings.l) TextLabel("Powered by Usercentrics Consent Management") else null
        // Only the second row has content, because the second-layer footer builds no manage
        // button.
        val secondButtonRows = listOf(
            listOfNotNull<FooterButton>(null, null),
            listOfNotNull(secondOkButton),
            listOfNotNull(*arrayOf<FooterButton?>(null)),
            listOfNotNull(*arrayOf<FooterButton?>(null))
        )
        // The landscape row holds just the OK button when it is present.
        val secondLandscapeButtons = listOf(listOfNotNull(null, secondOkButton, null, null, null))
        val secondFooter = FooterModel(secondPoweredBy, secondOptOut, secondLayerMapper.toggleValue, secondButtonRows, secondLandscapeButtons)

        val secondLayer = secondSettings.b
        val categoriesTitle = secondLayer.a
        val categoryServices = secondLayerMapper.services
        // CategoryGroup.group pairs categories with their services. Each group becomes one card
        // whose nested ServiceCardList has one ServiceCard per service in that group.
        val groups = CategoryGroup.group(secondLayerMapper.categories, categoryServices)
        val categoryCards = groups.map { group ->
            val serviceCards = group.services.map { service ->
                val details = secondLayerMapper.detailsFor(service.info)
                ServiceCard(service, null, null, secondSettings.B, details)
            }
            CardEntry(group, null, ServiceCardList(serviceCards), group.category.key, null)
        }
        val categoriesTab = TabModel(categoriesTitle, CategoriesContent(listOf(CardSection(null, categoryCards, null))))
        // Unlike the categories tab, this tab skips services flagged hidden and gives each
        // remaining service its own single card.
        val serviceCards = categoryServices.filter { !it.hidden }.map { service ->
            val details = secondLayerMapper.detailsFor(service.info)
            val card = ServiceCard(service, null, null, secondSettings.B, details)
            CardEntry(service, null, SingleServiceCard(card))
        }
        // Pairs the translated label with the controller id stored in clientApiUrl. The label sits
        // only under the services tab.
        val controllerIdLabel = ControllerIdLabel(secondLayerMapper.translations.a.f, secondLayerMapper.controllerId)
        val servicesTab = TabModel(secondLayer.b, ServicesContent(listOf(CardSection(null, serviceCards, controllerIdLabel))))
        val tabs = listOf(categoriesTab, servicesTab)
        // Tabs are ordered with categories first, then services.
        val secondLayerBundle = SectionBundle(secondHeader, secondFooter, tabs, 9)
        return ConsentLayers(theme, footerDependencies, firstLayerModel, secondLayerBundle)
    }

    /**
     * openFd works only for assets stored uncompressed in the APK. For compressed ones the
     * FileNotFoundException message mentions compression, and that case is reported as
     * DIAGNOSTIC_PROFILE_IS_COMPRESSED through the diagnostics stored in merchantId. Every
     * FileNotFoundException returns null, while other IOExceptions propagate to the caller.
     */
    @Throws(IOException::class)
    fun openAssetStream(assetManager: AssetManager, fileName: String): FileInputStream? {
        return try {
            assetManager.openFd(fileName).createInputStream()
        } catch (e: FileNotFoundException) {
            if (e.message?.contains("compressed") == true) {
                // Needs the Executor constructor; with null diagnostics nothing is reported.
                val compressedModelLoader = this.merchantId as ProfileDiagnostics?
                compressedModelLoader?.onDiagnosticReceived(ProfileInstaller.DIAGNOSTIC_PROFILE_IS_COMPRESSED, null)
            }
            null
        }
    }

    /**
     * Wraps the id and payload in a ServiceMapBuilderTask that also holds this object, then runs
     * it on the executor stored in environment. Only the AssetManager constructor stores an
     * Executor there, so instances built any other way fail the cast.
     */
    fun dispatch(testId: Int, extras: Serializable?) {
        val newSession = ServiceMapBuilderTask(testId, 0, this, extras)
        (this.environment as Executor).execute(newSession)
    }

    /**
     * Stores the executor, diagnostics callback, base URL and target file in the shared fields. It
     * also picks the profile bytes for the running API level into currencyIsoCode.
     */
    constructor(assetManager: AssetManager, executor: Executor, diagnostics: ProfileDiagnostics?, baseUrl: String?, targetFile: File?) {
        this.paypalEnabled = false
        this.environment = executor
        this.merchantId = diagnostics
        this.clientApiUrl = baseUrl
        this.challenges = targetFile
        val sdkInt = Build.VERSION.SDK_INT
        var profileBytes: ByteArray? = null
        // Below API 24 no bytes are chosen and currencyIsoCode stays null. API 31 and above share
        // one table, 24 and 25 share one, 28 to 30 share one, and 26 and 27 each have their own.
        // For example, API 29 selects FOR_API_28.
        if (sdkInt >= 24) {
            profileBytes = if (sdkInt >= 31) BitfieldCodecs.FOR_API_31 else when (sdkInt) {
                24, 25 -> BitfieldCodecs.FOR_API_24
                26 -> BitfieldCodecs.FOR_API_26
                27 -> BitfieldCodecs.FOR_API_27
                28, 29, 30 -> BitfieldCodecs.FOR_API_28
                else -> null
            }
        }
        this.currencyIsoCode = profileBytes
    }
}
