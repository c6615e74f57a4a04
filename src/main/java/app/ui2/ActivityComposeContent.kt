/*
 * Supplies composable content for the main activity's compose view as a function object that picks
 * one of two bodies by its type value. Any type other than 0 hands the resolved app variant to
 * BaseModel.AppVariantLogo, together with a type-0 instance wrapped as a composable lambda. Type 0
 * keeps two callbacks in the composition and passes them to ActionBottomSheetContent.
 */
package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.platform.ComposeView
import de.braberio.activity.MainActivity
import app.search.results.ActionDispatcher
import sheets.ActionBottomSheetContent
import app.helpers.BaseModel

class ActivityComposeContent(
    val activity: MainActivity,
    val composeView: ComposeView,
    val type: Int
) : (Composer, Int) -> Unit {

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        when (type) {
            0 -> {
                // When the low two bits of changed equal 2 and the composer allows skipping, the
                // output of the last composition is kept as it is.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-1074739242)

                    val activityChanged = composer.changedInstance(activity)
                    var onClose = composer.rememberedValue()

                    // A new close callback is built only when activity changed or nothing is
                    // remembered yet, so later recompositions hand ActionBottomSheetContent the
                    // same instance.
                    if (activityChanged || onClose === Composer.Empty) {
                        // With type 1, invoking this callback tracks a CLOSE analytics event.
                        onClose = NotificationChannelsAction(activity, 1)
                        composer.updateRememberedValue(onClose)
                    }

                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1074733887)

                    // both checks run so that each input is recorded
                    val anyChanged = composer.changedInstance(activity) or composer.changedInstance(composeView)
                    var onOpen = composer.rememberedValue()

                    if (anyChanged || onOpen === Composer.Empty) {
                        onOpen = ActionDispatcher(6, activity, composeView)
                        composer.updateRememberedValue(onOpen)
                    }

                    composer.endReplaceGroup()

                    ActionBottomSheetContent(
                        onClose as () -> Unit,
                        onOpen as () -> Unit,
                        composer,
                        0
                    )
                }
            }
            else -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The inner content is a fresh type-0 instance, so both bodies work on the
                    // same activity and composeView.
                    BaseModel.AppVariantLogo(
                        activity.getAppVariant.resolveVariant(),
                        composableLambda(composer, 1283228585, true, ActivityComposeContent(activity, composeView, 0)),
                        composer,
                        48
                    )
                }
            }
        }
    }
}
