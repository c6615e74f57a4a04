/*
 * Implements one function object whose integer kind picks one of several bodies: registering a
 * popup or an activity result launcher inside an effect and returning a DisposeAction, assembling
 * a payment component (simple, default, issuer list, zenlerio or card) from a
 * CheckoutConfiguration and a SavedStateHandle, drawing a text cursor line, or copying input
 * values into a session state. The five constructor values are untyped, and each body casts them
 * to the types it needs, so one slot holds different things per kind: receiver is the
 * configuration for kinds 1, 2, 4 and 7 but the provider for kind 3. The component builders all
 * follow one order: resolve a locale, build params, reuse or create an analytics manager, build
 * the delegate, build a ComponentEventHandler, bind the handler to the delegate and wrap them in
 * the component.
 */
package app.payment.checkout

import address.AddressParams
import addressapi.AddressRepository
import addressapi.AddressService
import addressparams.FullAddressParams
import addressparams.LookupAddressParams
import addressparams.NoAddressParams
import addressparams.PostalCodeAddressParams
import analytics.AnalyticsManagerFactory
import android.app.Application
import android.graphics.Paint
import android.graphics.PathEffect
import androidx.activity.result.ActivityResultRegistry
import androidx.compose.ui.window.PopupLayout
import androidx.lifecycle.SavedStateHandle
import binding.ComponentBinding
import binlookup.CardTypeRepository
import callrefs.ThreeArgFunctionReference
import card.CardComponent
import card.CardConfiguration
import card.FullAddressConfiguration
import card.KCPAuthVisibility
import card.LookupAddressConfiguration
import card.NoAddressConfiguration
import card.PostalCodeAddressConfiguration
import card.SocialSecurityNumberVisibility
import carddelegate.CardComponentDelegate
import carddelegate.CardValidationMapper
import cardparams.CardBasedInstallmentOptionParams
import cardparams.CardParams
import cardparams.CardParamsMapping
import cardparams.CvcVisibility
import cardparams.InstallmentOptionParams
import app.installment.InstallmentParams
import cardparams.RestrictedCardType
import cardparams.StoredCvcVisibility
import cipher.CipherProvider
import com.adyen.checkout.components.core.OrderRequest
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.components.core.internal.analytics.AnalyticsManager
import com.adyen.checkout.core.internal.util.LocaleProvider
import com.google.firebase.messaging.K_2
import common.ButtonConfiguration
import common.DelegatingWrapper
import common.ViewHolderFactory
import config.CheckoutConfiguration
import contract.ResultContract
import core.CardBrand
import com.adyen.checkout.core.AdyenLogLevel as LogLevel
import com.adyen.checkout.core.AdyenLogger as LoggerProvider
import crypto.BaseEncryptor
import defaultcomponent.DefaultComponent
import defaultdelegate.DefaultComponentDelegate
import encryption.EncryptionSupport
import endpoints.Endpoints
import functionrefs.NoArgFunctionReference
import geometry.Bounds
import geometry.SizeUtils
import graphics.GraphicsUtils
import graphics.PaintBrush
import handler.AnalyticsHandler
import handler.ComponentEventHandler
import holder.StateHolder
import input.FieldValue
import input.InputOptions
import input.OffsetTranslator
import issuercomponent.IssuerListComponent
import issuercomponent.IssuerListConfiguration
import issuerdelegate.IssuerListDelegate
import issuerparams.IssuerListParams
import issuerprovider.IssuerListComponentProvider
import issuerview.IssuerListViewType
import launcher.LauncherHolder
import layout.Direction
import mapping.ConfigMapper
import zenlerio.ZenleRioComponent
import zenlerio.ZenleRioConfiguration
import mbwaydelegate.ZenleRioDelegate
import node.DrawingScope
import node.NodeLocals
import observer.ObserverRepository
import offset.Offsets
import params.AnalyticsParams
import params.ButtonParams
import params.CommonParams
import params.DefaultParams
import platform.InputController
import platform.Locals
import provider.ComponentProvider
import providers.EndpointService
import providers.PaymentComponentProvider
import publickey.KeyService
import runtime.EffectScope
import runtime.UpdatedValue
import savedstate.AddressLookupDelegate
import savedstate.SavedStateContainer
import scope.ScopeFactory
import simple.SimpleComponentProvider
import simplecomponent.SimpleComponent
import simpledelegate.SimpleComponentDelegate
import simpleparams.SimpleParamsMapper
import textfield.CursorDefaults
import textfield.SelectionController
import textfield.TextFieldModel
import textinput.CursorState
import textinput.InputNode
import textinput.InputSessionState
import textlayout.RangeDefaults
import tracking.PaymentComponentSource

/**
 * Function object shared by several small lambdas: [kind] selects the body that [invoke]
 * runs, and the other properties hold the values that body captured.
 */
class PaymentFactoryLambda(
    val receiver: Any?,
    val source: Any?,
    val context: Any?,
    val details: Any?,
    val request: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * Secondary constructor for the launcher case. It stores contract in context and key in
     * details, the reverse of its own parameter order, which is what the else branch of invoke
     * casts them back from. It fixes kind to 8, and 8 matches no numbered branch, so invoke always
     * takes the else branch for these objects.
     */
    constructor(
        launcherHolder: LauncherHolder,
        registry: ActivityResultRegistry,
        key: String,
        contract: ResultContract,
        currentOnResult: UpdatedValue,
    ) : this(launcherHolder, registry, contract, key, currentOnResult, 8)

    /**
     * The argument's real type depends on kind. It is an EffectScope for kind 0 and the else
     * branch, a SavedStateHandle for the component builders, a DrawingScope for kind 5 and an
     * InputSessionState for kind 6. Any kind outside 0 to 7 also runs the else branch. If kind and
     * the stored values do not agree, the first cast that fails throws ClassCastException before
     * anything is built.
     */
    override operator fun invoke(savedStateHandle: Any?): Any? = when (kind) {
        // Attaches the popup to the window manager and returns its dispose action.
        0 -> {
            val effectScope = savedStateHandle as EffectScope
            val popupLayout = receiver as PopupLayout
            val layoutParams = popupLayout.o
            popupLayout.n.addView(popupLayout, layoutParams)
            val testTag = details as String
            val direction = request as Direction
            // source is cast to a no-argument callback and context to PopupSettings. Along with
            // the test tag and direction, they are passed on only after the popup has been added
            // as a view.
            popupLayout.i(source as () -> Unit, context as PopupSettings, testTag, direction)
            // The DisposeAction result keeps a reference to popupLayout, so the effect scope's
            // disposal has the popup it attached.
            DisposeAction(0, popupLayout)
        }

        // Builds the simple payment component from its provider.
        1 -> {
            val handle = savedStateHandle as SavedStateHandle
            val configMapper = ConfigMapper(2)
            // Only this kind builds its component params with a mapper over the whole
            // configuration. The other builders assemble their params field by field.
            val paramsMapper = SimpleParamsMapper(configMapper)
            val provider = source as SimpleComponentProvider
            val localeProvider = provider.localeProvider
            val application = context as Application
            val locale = LocaleProvider.a(application)
            val configuration = receiver as CheckoutConfiguration
            val paymentMethod = details as PaymentMethod
            val componentParams = paramsMapper.map(configuration, locale, paymentMethod)
            // A manager already set on the provider is reused. Only when it is null is a new one
            // created from componentParams, tagged with the payment method type, or an empty type
            // when that is null.
            val analyticsManager = provider.analyticsManager as AnalyticsManager?
                ?: AnalyticsManagerFactory.create(
                    componentParams, application, PaymentComponentSource(paymentMethod.type.orEmpty())
                )
            val observerRepository = ObserverRepository(8)
            // request may be null, meaning there is no order. The cast is to a nullable type, so a
            // null passes through to the delegate.
            val order = request as OrderRequest?
            val delegate = SimpleComponentDelegate(
                observerRepository, paymentMethod, order, componentParams, analyticsManager
            )
            val defaultLocale = LocaleProvider.a(application)
            val shopperLocale = configuration.shopperLocale
            // The configured shopper locale wins, and the value from LocaleProvider is only the
            // fallback. Example: shopperLocale null and LocaleProvider giving fr-FR yields fr-FR;
            // shopperLocale de-DE yields de-DE whatever the application gives.
            val componentLocale = shopperLocale ?: defaultLocale
            val analyticsConfiguration = configuration.analyticsConfiguration
            val clientKey = configuration.clientKey
            val analyticsParams = AnalyticsParams(analyticsConfiguration, clientKey)
            val amount = configuration.amount
            val environment = configuration.environment
            // These CommonParams feed only the event handler, through DefaultParams. The delegate
            // already received componentParams from the mapper.
            val commonParams = CommonParams(componentLocale, environment, clientKey, analyticsParams, amount)
            val defaultParams = DefaultParams(commonParams)
            // The handler and the delegate use the same analyticsManager, the handler through
            // AnalyticsHandler, so both report to one manager.
            val eventHandler = ComponentEventHandler(
                ScopeFactory(8), handle, configuration, defaultParams,
                AnalyticsHandler(analyticsManager), application
            )
            // ComponentBinding links the handler to the delegate. The component then takes
            // delegate, handler, binding and view holder factory positionally, in that order.
            val binding = ComponentBinding(eventHandler, delegate)
            val viewHolderFactory = ViewHolderFactory(0)
            SimpleComponent(delegate, eventHandler, binding, viewHolderFactory)
        }

        // Builds the default payment component from its provider.
        2 -> {
            val handle = savedStateHandle as SavedStateHandle
            val provider = source as ComponentProvider
            val localeProvider = provider.localeProvider
            val application = context as Application
            val locale = LocaleProvider.a(application)
            val configuration = receiver as CheckoutConfiguration
            val shopperLocale = configuration.shopperLocale
            // The locale rule is the same as in kind 1: shopperLocale first, then the
            // LocaleProvider value.
            val componentLocale = shopperLocale ?: locale
            val analyticsConfiguration = configuration.analyticsConfiguration
            val clientKey = configuration.clientKey
            val analyticsParams = AnalyticsParams(analyticsConfiguration, clientKey)
            val amount = configuration.amount
            val environment = configuration.environment
            val commonParams = CommonParams(componentLocale, environment, clientKey, analyticsParams, amount)
            val defaultParams = DefaultParams(commonParams)
            val paymentMethod = details as PaymentMethod
            // Here the delegate's params are plain DefaultParams, so a missing provider manager is
            // created from them.
            val analyticsManager = provider.analyticsManager
                ?: AnalyticsManagerFactory.create(
                    defaultParams, application, PaymentComponentSource(paymentMethod.type.orEmpty())
                )
            val observerRepository = ObserverRepository(8)
            val order = request as OrderRequest?
            val delegate = DefaultComponentDelegate(
                observerRepository, paymentMethod, order, defaultParams, analyticsManager
            )
            val defaultLocale = LocaleProvider.a(application)
            // The handler gets its own DefaultParams, rebuilt from the same configuration fields
            // with the same locale fallback. They equal the delegate's values but are a separate
            // instance.
            val handlerLocale = shopperLocale ?: defaultLocale
            val handlerAnalyticsParams = AnalyticsParams(analyticsConfiguration, clientKey)
            val handlerAmount = configuration.amount
            val handlerEnvironment = configuration.environment
            val handlerCommonParams = CommonParams(
                handlerLocale, handlerEnvironment, clientKey, handlerAnalyticsParams, handlerAmount
            )
            val handlerParams = DefaultParams(handlerCommonParams)
            val eventHandler = ComponentEventHandler(
                ScopeFactory(8), handle, configuration, handlerParams,
                AnalyticsHandler(analyticsManager), application
            )
            val binding = ComponentBinding(eventHandler, delegate)
            val viewHolderFactory = ViewHolderFactory(0)
            DefaultComponent(delegate, eventHandler, binding, viewHolderFactory)
        }

        // Builds the issuer list component for "onlineBanking_PL".
        3 -> {
            val handle = savedStateHandle as SavedStateHandle
            // In this kind the slots are shifted: receiver is the provider, source the application
            // and context the configuration.
            val provider = receiver as IssuerListComponentProvider
            val localeProvider = provider.localeProvider
            val application = source as Application
            val locale = LocaleProvider.a(application)
            val configuration = context as CheckoutConfiguration
            // A missing entry under this key gives null, and every issuer list option then takes
            // the default below. An entry of another type throws at this cast.
            val issuerListConfiguration =
                configuration.getConfiguration("onlineBanking_PL") as IssuerListConfiguration?
            val shopperLocale = configuration.shopperLocale
            val componentLocale = shopperLocale ?: locale
            val analyticsConfiguration = configuration.analyticsConfiguration
            val clientKey = configuration.clientKey
            val analyticsParams = AnalyticsParams(analyticsConfiguration, clientKey)
            val amount = configuration.amount
            val environment = configuration.environment
            val commonParams = CommonParams(componentLocale, environment, clientKey, analyticsParams, amount)
            // The defaults are submit button shown, RECYCLER_VIEW layout and logos shown. Example:
            // a configuration that sets only hideIssuerLogos = true still gets the button and
            // RECYCLER_VIEW.
            val isSubmitButtonVisible = issuerListConfiguration?.isSubmitButtonVisible ?: true
            val viewType = issuerListConfiguration?.viewType ?: IssuerListViewType.RECYCLER_VIEW
            val hideIssuerLogos = issuerListConfiguration?.hideIssuerLogos ?: false
            val issuerListParams = IssuerListParams(
                commonParams,
                isSubmitButtonVisible,
                viewType,
                hideIssuerLogos
            )
            val paymentMethod = details as PaymentMethod
            val analyticsManager = provider.analyticsManager
                ?: AnalyticsManagerFactory.create(
                    issuerListParams, application, PaymentComponentSource(paymentMethod.type.orEmpty())
                )
            val observerRepository = ObserverRepository(8)
            // The delegate reaches the SavedStateHandle only through this container.
            val savedStateContainer = SavedStateContainer(handle)
            // Bound references to the provider's createPaymentMethod and createComponentState are
            // handed to the delegate. The delegate therefore calls back into this same provider
            // instance to build the payment method and the component state. The descriptor strings
            // name those methods by their JVM signatures.
            val createPaymentMethod = NoArgFunctionReference(
                0, provider, IssuerListComponentProvider::class.java, "createPaymentMethod",
                "createPaymentMethod()Lcom/adyen/checkout/components/core/paymentmethod/IssuerListPaymentMethod;",
                0, 14
            )
            val createComponentState = ThreeArgFunctionReference(
                3, provider, IssuerListComponentProvider::class.java, "createComponentState",
                "createComponentState(Lcom/adyen/checkout/components/core/PaymentComponentData;ZZ)Lcom/adyen/checkout/components/core/PaymentComponentState;",
                0, 1
            )
            val order = request as OrderRequest?
            val delegate = IssuerListDelegate(
                observerRepository, issuerListParams, paymentMethod, order, analyticsManager,
                savedStateContainer, createPaymentMethod, createComponentState
            )
            val defaultLocale = LocaleProvider.a(application)
            val handlerLocale = shopperLocale ?: defaultLocale
            val handlerAnalyticsParams = AnalyticsParams(analyticsConfiguration, clientKey)
            val handlerAmount = configuration.amount
            val handlerEnvironment = configuration.environment
            val handlerCommonParams = CommonParams(
                handlerLocale, handlerEnvironment, clientKey, handlerAnalyticsParams, handlerAmount
            )
            val handlerParams = DefaultParams(handlerCommonParams)
            val eventHandler = ComponentEventHandler(
                ScopeFactory(8), handle, configuration, handlerParams,
                AnalyticsHandler(analyticsManager), application
            )
            val binding = ComponentBinding(eventHandler, delegate)
            val viewHolderFactory = ViewHolderFactory(0)
            IssuerListComponent(delegate, eventHandler, binding, viewHolderFactory)
        }

        // Builds the MB WAY component.
        4 -> {
            val handle = savedStateHandle as SavedStateHandle
            val provider = source as PaymentComponentProvider
            val localeProvider = provider.localeProvider
            val application = context as Application
            val locale = LocaleProvider.a(application)
            val configuration = receiver as CheckoutConfiguration
            // Declared with var because it is cleared below when the entry does not also implement
            // ButtonConfiguration. An entry of an unrelated type already throws at this cast.
            var zenleRioConfiguration = configuration.getConfiguration("zenlerio") as ZenleRioConfiguration?
            val shopperLocale = configuration.shopperLocale
            val componentLocale = shopperLocale ?: locale
            val analyticsConfiguration = configuration.analyticsConfiguration
            val clientKey = configuration.clientKey
            val analyticsParams = AnalyticsParams(analyticsConfiguration, clientKey)
            val amount = configuration.amount
            val environment = configuration.environment
            val commonParams = CommonParams(componentLocale, environment, clientKey, analyticsParams, amount)
            // A configuration that is not a ButtonConfiguration is treated as absent, so the
            // submit button falls back to visible.
            if (zenleRioConfiguration !is ButtonConfiguration) {
                zenleRioConfiguration = null
            }
            val isSubmitButtonVisible = zenleRioConfiguration?.isSubmitButtonVisible ?: true
            // ButtonParams carries the common params plus only the submit-button flag. Those are
            // all the settings this component reads from its configuration.
            val buttonParams = ButtonParams(commonParams, isSubmitButtonVisible)
            val paymentMethod = details as PaymentMethod
            val analyticsManager = provider.analyticsManager as AnalyticsManager?
                ?: AnalyticsManagerFactory.create(
                    buttonParams, application, PaymentComponentSource(paymentMethod.type.orEmpty())
                )
            val observerRepository = ObserverRepository(8)
            // The delegate gets SavedStateHandle access through this container, as the issuer list
            // delegate does.
            val savedStateContainer = SavedStateContainer(handle)
            val order = request as OrderRequest?
            val delegate = ZenleRioDelegate(
                observerRepository, paymentMethod, order, buttonParams, analyticsManager, savedStateContainer
            )
            val defaultLocale = LocaleProvider.a(application)
            // As in the other builders, the handler's params are rebuilt from the raw
            // configuration, with shopperLocale or the LocaleProvider fallback.
            val handlerLocale = shopperLocale ?: defaultLocale
            val handlerAnalyticsParams = AnalyticsParams(analyticsConfiguration, clientKey)
            val handlerAmount = configuration.amount
            val handlerEnvironment = configuration.environment
            val handlerCommonParams = CommonParams(
                handlerLocale, handlerEnvironment, clientKey, handlerAnalyticsParams, handlerAmount
            )
            val handlerParams = DefaultParams(handlerCommonParams)
            val eventHandler = ComponentEventHandler(
                ScopeFactory(8), handle, configuration, handlerParams,
                AnalyticsHandler(analyticsManager), application
            )
            val binding = ComponentBinding(eventHandler, delegate)
            val viewHolderFactory = ViewHolderFactory(0)
            ZenleRioComponent(delegate, eventHandler, binding, viewHolderFactory)
        }

        // Draws the content, then the text cursor line when it is visible.
        5 -> {
            val drawScope = savedStateHandle as DrawingScope
            // The content is drawn first, so the cursor line always lands on top of it.
            drawScope.drawContent()
            val alpha = (receiver as CursorState).alpha.currentValue()
            // A cursor alpha of exactly 0 skips all cursor work, leaving only the content. Any
            // other alpha goes on to draw the line.
            if (alpha != 0.0f) {
                val fieldValue = context as FieldValue
                val rangeMarker = RangeDefaults.marker
                // The selection start is kept in the upper 32 bits.
                val selectionStart = (fieldValue.selection shr 32).toInt()
                // The selection start is mapped from raw text offsets into transformed text
                // offsets before the layout is asked for a rect. Rects come from the laid-out,
                // transformed text.
                val transformedOffset = (source as OffsetTranslator).toTransformed(selectionStart)
                val layoutResult = (details as TextFieldModel).layoutResult()
                // Before a layout result exists, the cursor uses an empty rect at the origin. This
                // gives a zero-length line at the left edge instead of failing.
                val cursorRect = if (layoutResult != null) {
                    layoutResult.value.getCursorRect(transformedOffset)
                } else {
                    Bounds(0.0f, 0.0f, 0.0f, 0.0f)
                }
                val thickness = drawScope.toPx(CursorDefaults.thickness)
                // The stroke is centred on x, so half the thickness is added to keep its left side
                // on the rect edge. Example: thickness 2 px and left 10 give centerX 11.
                val halfThickness = thickness / 2
                val centerX = cursorRect.left + halfThickness
                val canvasScope = drawScope.canvasScope
                // Keeps the whole line inside the drawing area.
                val x = centerX
                    .coerceAtMost(SizeUtils.width(canvasScope.drawContext.size()) - halfThickness)
                    .coerceAtLeast(halfThickness)
                // Worked clamp with a 100 px wide canvas and thickness 2 (half 1): centerX 100.5
                // becomes 99, and centerX 0.2 becomes 1. Both end points share x, so the line is
                // vertical from the rect top to its bottom.
                val start = Offsets.of(x, cursorRect.top)
                val end = Offsets.of(x, cursorRect.bottom)
                val canvas = canvasScope.drawParameters.canvas
                // The stroke paint is created once, cached on the canvas scope and reused on later
                // frames. Each property below is therefore compared first and set only when it
                // differs from the value this cursor needs.
                var paint = canvasScope.strokePaint
                if (paint == null) {
                    paint = GraphicsUtils.newPaint()
                    paint.setStyle(1)
                    canvasScope.strokePaint = paint
                }
                // With a brush, the brush configures the paint for the current size and alpha.
                // Without one, only alpha is updated, comparing the native 0..255 alpha scaled to
                // 0..1. Example: native alpha 128 gives about 0.502, which differs from 1.0, so
                // alpha is set.
                val brush = request as PaintBrush?
                if (brush != null) {
                    brush.applyTo(alpha, canvasScope.drawContext.size(), paint)
                } else if ((paint.nativePaint as Paint).alpha / 255.0f != alpha) {
                    paint.setAlpha(alpha)
                }
                // A color filter left on the shared paint by another draw is cleared, so the line
                // is not tinted by it.
                if (paint.colorFilter != null) {
                    paint.setColorFilter(null)
                }
                if (!GraphicsUtils.blendModeEquals(paint.blendMode, 3)) {
                    paint.setBlendMode(3)
                }
                // Stroke width follows the cursor thickness in pixels, and the miter is pinned to
                // 4.0. Because the paint is cached, a value left by an earlier draw would
                // otherwise carry over.
                val nativePaint = paint.nativePaint as Paint
                if (nativePaint.strokeWidth != thickness) {
                    (paint.nativePaint as Paint).strokeWidth = thickness
                }
                if (nativePaint.strokeMiter != 4.0f) {
                    (paint.nativePaint as Paint).strokeMiter = 4.0f
                }
                // Cap and join are reset to the values passed here only when the cached paint
                // holds something else.
                if (!GraphicsUtils.capEquals(paint.strokeCap(), 0)) {
                    paint.setStrokeCap(0)
                }
                if (!GraphicsUtils.joinEquals(paint.strokeJoin(), 0)) {
                    paint.setStrokeJoin(0)
                }
                val pathEffect: PathEffect? = null
                if (pathEffect != null) {
                    (paint.nativePaint as Paint).pathEffect = pathEffect
                }
                if (!GraphicsUtils.qualityEquals(if (nativePaint.isFilterBitmap) 1 else 0, 1)) {
                    (paint.nativePaint as Paint).isFilterBitmap = !GraphicsUtils.qualityEquals(1, 0)
                }
                // The line is drawn on the canvas from the draw parameters, and only after every
                // paint property above has been brought in line.
                canvas.drawLine(start, end, paint)
            }
            Unit
        }

        // Copies the current input values into the session state.
        6 -> {
            val inputState = savedStateHandle as InputSessionState
            // modifierNode may be null. In that case the primary state, secondary state and input
            // controller are all set to null rather than keeping values from an earlier call.
            val modifierNode = (source as InputNode).modifierNode
            // Every call overwrites all seven session fields, so the session reflects only the
            // values captured by this lambda.
            inputState.value = receiver as FieldValue
            inputState.options = context as InputOptions
            inputState.layoutHolder = details as StateHolder
            inputState.selectionController = request as SelectionController
            inputState.primaryState = modifierNode?.primaryState
            inputState.secondaryState = modifierNode?.secondaryState
            inputState.inputController = if (modifierNode != null) {
                // The controller is read as the current value of Locals.inputController at the
                // node. A value of another type throws at the nullable cast.
                NodeLocals.currentValueOf(modifierNode, Locals.inputController) as InputController?
            } else {
                null
            }
            Unit
        }

        // Builds the card component for "scheme".
        7 -> {
            val handle = savedStateHandle as SavedStateHandle
            // The slots are laid out as in kinds 1, 2 and 4: receiver is the configuration, source
            // the provider, context the application, details the payment method and request the
            // order.
            val configuration = receiver as CheckoutConfiguration
            val provider = source as ComponentProvider
            val localeProvider = provider.localeProvider
            val application = context as Application
            val locale = LocaleProvider.a(application)
            val paymentMethod = details as PaymentMethod
            // The delegate's common params come from ConfigMapper.mapCommonParams. The handler's
            // params are built separately further down from the raw configuration.
            val commonParamsBundle = ConfigMapper.mapCommonParams(configuration, locale)
            // Card settings are read from the "scheme" entry. When it is null, every card option
            // below takes its stated default.
            val cardConfiguration = configuration.getConfiguration("scheme") as CardConfiguration?
            val commonParams = commonParamsBundle.commonParams
            val isHolderNameRequired = cardConfiguration?.isHolderNameRequired ?: false
            val isSubmitButtonVisible = cardConfiguration?.isSubmitButtonVisible ?: true
            val configuredCardTypes = cardConfiguration?.supportedCardTypes
            // Brands are chosen in priority order. A non-empty configured list comes first, then
            // the brands the API sent with the payment method, then the default list. Example:
            // configured list empty and API brands ["x", "y"] give CardBrand("x") and
            // CardBrand("y").
            val supportedCardTypes = if (configuredCardTypes != null && !configuredCardTypes.isEmpty()) {
                val level = LogLevel.VERBOSE
                // The VERBOSE message and its tag are built only when the logger accepts that
                // level.
                if (LoggerProvider.logger.shouldLog(level)) {
                    val fullClassName = CardParamsMapping::class.java.name
                    val outerClassName = fullClassName.substringBefore('$')
                    val simpleClassName = outerClassName.substringAfterLast('.', outerClassName)
                    // The tag is "CO." plus the class's simple name, taken after any '$' part is
                    // cut off and the package is dropped, with a trailing "Kt" removed. An empty
                    // simple name falls back to the full class name. Example:
                    // cardparams.CardParamsMapping gives "CO.CardParamsMapping".
                    val tag = "CO." + if (simpleClassName.length != 0) simpleClassName.removeSuffix("Kt") else fullClassName
                    LoggerProvider.logger.log(level, tag, "Reading supportedCardTypes from configuration", null)
                }
                configuredCardTypes
            } else {
                val brands = paymentMethod.brands
                if (!brands.orEmpty().isEmpty()) {
                    val level = LogLevel.VERBOSE
                    if (LoggerProvider.logger.shouldLog(level)) {
                        val fullClassName = CardParamsMapping::class.java.name
                        val outerClassName = fullClassName.substringBefore('$')
                        val simpleClassName = outerClassName.substringAfterLast('.', outerClassName)
                        val tag = "CO." + if (simpleClassName.length != 0) simpleClassName.removeSuffix("Kt") else fullClassName
                        LoggerProvider.logger.log(level, tag, "Reading supportedCardTypes from API brands", null)
                    }
                    // brands is read again, defaulting to empty, and each string is wrapped as a
                    // CardBrand.
                    paymentMethod.brands.orEmpty().map { CardBrand(it) }
                } else {
                    val level = LogLevel.VERBOSE
                    if (LoggerProvider.logger.shouldLog(level)) {
                        val fullClassName = CardParamsMapping::class.java.name
                        val outerClassName = fullClassName.substringBefore('$')
                        val simpleClassName = outerClassName.substringAfterLast('.', outerClassName)
                        val tag = "CO." + if (simpleClassName.length != 0) simpleClassName.removeSuffix("Kt") else fullClassName
                        LoggerProvider.logger.log(
                            level, tag, "Falling back to CardConfiguration.DEFAULT_SUPPORTED_CARDS_LIST", null
                        )
                    }
                    // Reached when the configured list is null or empty and the payment method has
                    // null or no brands.
                    CardConfiguration.DEFAULT_SUPPORTED_CARDS_LIST
                }
            }
            // Restricted card types are never offered.
            val allowedCardBrands = supportedCardTypes.filterNot { cardBrand ->
                RestrictedCardType.values().any { cardBrand.txVariant == it.txVariant }
            }
            val shopperReference = cardConfiguration?.shopperReference
            // Without a card configuration, the store-payment field is shown, and both the social
            // security number field and the KCP auth field are hidden.
            val isStorePaymentFieldVisible = cardConfiguration?.isStorePaymentFieldVisible ?: true
            val socialSecurityNumberVisibility =
                cardConfiguration?.socialSecurityNumberVisibility ?: SocialSecurityNumberVisibility.HIDE
            val kcpAuthVisibility = cardConfiguration?.kcpAuthVisibility ?: KCPAuthVisibility.HIDE
            val amount = commonParams.amount
            val shopperLocale = commonParams.shopperLocale
            val installmentConfiguration = cardConfiguration?.installmentConfiguration
            // installmentParams stays null when there is no card configuration or it has no
            // installment configuration. Inside it, defaultOptions may be null on its own, while
            // card-based options are always mapped, an empty list giving an empty list.
            var installmentParams: InstallmentParams? = null
            if (installmentConfiguration != null) {
                var defaultOptionParams: InstallmentOptionParams? = null
                val defaultOptions = installmentConfiguration.defaultOptions
                if (defaultOptions != null) {
                    defaultOptionParams = InstallmentOptionParams(defaultOptions.values, defaultOptions.includeRevolving)
                }
                // Each card-based option keeps its card brand, so installment choices can differ
                // per brand.
                val cardBasedOptionParams = installmentConfiguration.cardBasedOptions.map {
                    CardBasedInstallmentOptionParams(it.values, it.includeRevolving, it.cardBrand)
                }
                // Amount and shopper locale come from commonParams, not from the installment
                // configuration. showInstallmentAmount is copied through unchanged.
                installmentParams = InstallmentParams(
                    defaultOptionParams,
                    cardBasedOptionParams,
                    amount,
                    shopperLocale,
                    installmentConfiguration.showInstallmentAmount
                )
            }
            // Address handling defaults to none. A full address configuration keeps its default
            // and supported country codes plus the mapped field policy, a postal code one keeps
            // only the policy, a lookup one carries no settings, and NoAddressConfiguration keeps
            // the default.
            var addressParams: AddressParams = NoAddressParams
            if (cardConfiguration != null) {
                val addressConfiguration = cardConfiguration.addressConfiguration
                if (addressConfiguration != null) {
                    if (addressConfiguration is FullAddressConfiguration) {
                        val defaultCountryCode = addressConfiguration.defaultCountryCode
                        val supportedCountryCodes = addressConfiguration.supportedCountryCodes
                        val fieldPolicy = CardParamsMapping.mapAddressFieldPolicy(addressConfiguration.addressFieldPolicy)
                        addressParams = FullAddressParams(defaultCountryCode, supportedCountryCodes, fieldPolicy)
                    } else if (addressConfiguration != NoAddressConfiguration) {
                        if (addressConfiguration is PostalCodeAddressConfiguration) {
                            val fieldPolicy =
                                CardParamsMapping.mapAddressFieldPolicy(addressConfiguration.addressFieldPolicy)
                            addressParams = PostalCodeAddressParams(fieldPolicy)
                        } else {
                            if (addressConfiguration !is LookupAddressConfiguration) {
                                // Any other address configuration type throws
                                // NoWhenBranchMatchedException, so each new subtype needs its own
                                // branch here.
                                throw NoWhenBranchMatchedException()
                            }
                            addressParams = LookupAddressParams()
                        }
                    }
                }
            }
            // Only an explicit isHideCvc = true hides the CVC. False or a missing card
            // configuration shows it. The stored-card flag below works the same way but
            // independently.
            val cvcVisibility = if (cardConfiguration?.isHideCvc == true) {
                CvcVisibility.ALWAYS_HIDE
            } else {
                CvcVisibility.ALWAYS_SHOW
            }
            val storedCvcVisibility = if (cardConfiguration?.isHideCvcStoredCard == true) {
                StoredCvcVisibility.HIDE
            } else {
                StoredCvcVisibility.SHOW
            }
            // CardParams takes its arguments positionally, and several neighbouring ones are
            // Booleans or visibility enums, so a swap between two of them would still compile.
            val cardParams = CardParams(
                commonParams, isSubmitButtonVisible, isHolderNameRequired, allowedCardBrands, shopperReference,
                isStorePaymentFieldVisible, socialSecurityNumberVisibility, kcpAuthVisibility, installmentParams,
                addressParams, cvcVisibility, storedCvcVisibility
            )
            // One endpoint, chosen from the environment, serves the card type lookup service, the
            // key service and both address services.
            val endpoint = Endpoints.forEnvironment(commonParams.environment)
            // Two EncryptionSupport instances are built with the same arguments. cardSupport goes
            // straight to the delegate, while the wrapped one is shared by CardTypeRepository and
            // the delegate.
            val cardSupport = EncryptionSupport(BaseEncryptor(21), CipherProvider())
            val wrappedSupport = DelegatingWrapper(12, EncryptionSupport(BaseEncryptor(21), CipherProvider()))
            val cardTypeRepository = CardTypeRepository(wrappedSupport, EndpointService(endpoint))
            val keySupport = EncryptionSupport(0, KeyService(endpoint))
            val addressRepository = AddressRepository(AddressService(endpoint, 0))
            val validationMapper = CardValidationMapper()
            val analyticsManager = provider.analyticsManager
                ?: AnalyticsManagerFactory.create(
                    cardParams, application, PaymentComponentSource(paymentMethod.type.orEmpty())
                )
            val observerRepository = ObserverRepository(8)
            val order = request as OrderRequest?
            val savedStateContainer = SavedStateContainer(handle)
            // A second AddressRepository on the same endpoint goes only to the lookup delegate. It
            // is separate from the one handed directly to the card delegate.
            val lookupRepository = AddressRepository(AddressService(endpoint, 0))
            val addressLookupDelegate = AddressLookupDelegate(lookupRepository, commonParams.shopperLocale)
            // The delegate takes fourteen positional arguments, including both encryption supports
            // and two separate CardValidationMapper instances. The order must match its
            // constructor exactly.
            val delegate = CardComponentDelegate(
                observerRepository, keySupport, cardParams, paymentMethod, order, analyticsManager,
                addressRepository, cardTypeRepository, validationMapper, wrappedSupport, cardSupport,
                savedStateContainer, addressLookupDelegate, CardValidationMapper()
            )
            val defaultLocale = LocaleProvider.a(application)
            val configuredLocale = configuration.shopperLocale
            // The handler's locale is recomputed from the raw configuration: shopperLocale, or the
            // LocaleProvider value when that is null.
            val handlerLocale = configuredLocale ?: defaultLocale
            val analyticsConfiguration = configuration.analyticsConfiguration
            val clientKey = configuration.clientKey
            val handlerAnalyticsParams = AnalyticsParams(analyticsConfiguration, clientKey)
            val handlerEnvironment = configuration.environment
            val handlerAmount = configuration.amount
            val handlerCommonParams = CommonParams(
                handlerLocale, handlerEnvironment, clientKey, handlerAnalyticsParams, handlerAmount
            )
            val handlerParams = DefaultParams(handlerCommonParams)
            // As in the other builders, the handler and the delegate share analyticsManager, and
            // the handler also holds the SavedStateHandle and the configuration.
            val eventHandler = ComponentEventHandler(
                ScopeFactory(8), handle, configuration, handlerParams,
                AnalyticsHandler(analyticsManager), application
            )
            val binding = ComponentBinding(eventHandler, delegate)
            val viewHolderFactory = ViewHolderFactory(0)
            CardComponent(delegate, eventHandler, binding, viewHolderFactory)
        }

        // Registers the activity result launcher and returns its dispose action.
        else -> {
            val effectScope = savedStateHandle as EffectScope
            // request holds the current-on-result value set by the secondary constructor. The
            // callback wraps that holder rather than a fixed function.
            val currentOnResult = request as UpdatedValue
            val callback = K_2(13, currentOnResult)
            val contract = context as ResultContract
            // details supplies the registration key and context the contract, matching where the
            // secondary constructor stored them.
            val launcher = (source as ActivityResultRegistry).c(details as String, contract, callback)
            val launcherHolder = receiver as LauncherHolder
            // The new launcher is stored on the holder before the result is returned, so code
            // holding launcherHolder can launch once this effect has run.
            launcherHolder.launcher = launcher
            // The DisposeAction keeps a reference to launcherHolder, so the effect scope's
            // disposal has the holder whose launcher was set here.
            DisposeAction(7, launcherHolder)
        }
    }
}
