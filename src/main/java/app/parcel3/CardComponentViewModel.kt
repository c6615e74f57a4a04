/*
 * A ViewModel that ties a card delegate and a generic action delegate to its own viewModelScope.
 * On construction it merges both delegates' outputData into stateFlow, and only then attaches each
 * delegate to that scope. actionHandlingState is read from the action handling component on every
 * access. On onCleared it logs at debug level when the shared logger allows that level. It then
 * releases the card delegate before the generic action delegate.
 */
package app.parcel3

import actionhandling.ActionHandlingComponent
import actions.ActionHandlingOwnerContract
import actionstate.ViewModelOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.installment.UiHelpers
import app.ui.state.ComponentContract
import app.ui.state.ComponentEventHandler
import carddelegate.CardDelegate
import com.adyen.checkout.core.AdyenLogLevel as LogLevel
import com.adyen.checkout.core.AdyenLogger as LoggerProvider
import eventtracking.EventTrackerFactory
import flow.CombinedComponentFlow
import genericaction.GenericActionDelegate

open class CardComponentViewModel(
    val cardDelegate: CardDelegate,
    val genericActionDelegate: GenericActionDelegate,
    val actionHandlingComponent: ActionHandlingComponent,
    val componentEventHandler: ComponentEventHandler,
) : ViewModel(), ComponentContract, ActionHandlingOwnerContract {

    override val stateFlow: CombinedComponentFlow

    override val actionHandlingState: ViewModelOwner
        get() = actionHandlingComponent.state()

    override fun onCleared() {
        val level = LogLevel.DEBUG
        if (LoggerProvider.logger.shouldLog(level)) {
            // Tag is "CO." plus the simple name of the outer class, without a trailing "Kt".
            val fullClassName = javaClass.name
            val outerClassName = fullClassName.substringBefore('$')
            val simpleClassName = outerClassName.substringAfterLast('.', outerClassName)
            // Example: a class named app.a.FooKt$bar gives the tag "CO.Foo"; the full class name
            // is used only when the simple name comes out empty.
            val tag = "CO." + if (simpleClassName.length != 0) simpleClassName.removeSuffix("Kt") else fullClassName
            LoggerProvider.logger.log(level, tag, "onCleared", null)
        }
        cardDelegate.release()
        genericActionDelegate.release()
    }

    companion object {
        val EVENT_TRACKER_FACTORY = EventTrackerFactory(1)

        val URL_SCHEMES: List<String?> = listOf<String?>("scheme")
    }

    init {
        this.stateFlow = UiHelpers.combineFlows(
            viewModelScope,
            cardDelegate.outputData,
            genericActionDelegate.outputData,
        )

        cardDelegate.run {
            attach(viewModelScope)
        }

        genericActionDelegate.run {
            attach(viewModelScope)
        }
    }
}
