/*
 * Draws one of two composable bodies from values fixed at construction. The constructor taking a
 * BooleanRef leads to a padded column with a close icon, a header, a description and an uppercase
 * button. Both clicks in that column dismiss the sheet through BottomSheetDismissAction, and then
 * call either the dismiss callback or the open callback. The other constructor leads to a Surface
 * in the app background color, padded by the PaddingValues passed as arg, which hosts
 * ScaffoldContentLambda. Both paths skip recomposition according to bits in changed.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import buttons.PrimaryButton
import com.google.android.gms.internal.measurement.T1_2
import designsystem.Theme
import designtokens.Dimensions
import designtokens.LocalAppColors
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import resources.R
import app.order.confirmation.ScaffoldContentLambda
import screen.ScreenViewModel

// type 0 renders the bottom sheet content, type 1 the screen content inside the scaffold
class BottomSheetContent : (Any, Composer, Int) -> Unit {

    /**
     * Each slot holds a value of a different type depending on type. The type-0 constructor stores
     * the sheet flag, scope, dismiss callback, open callback and sheet state. The type-1
     * constructor stores the modifier, tracker, host state, controller and view model. invoke
     * casts the slots back, so a slot read under the other type throws ClassCastException.
     */
    val type: Int
    val modifierOrSheetVisible: Any
    val trackerOrScope: Any
    val hostStateOrOnDismiss: Any
    val controllerOrOnOpen: Any
    val config: Dimensions
    val viewModelOrSheetState: Any

    constructor(
        modifier: Modifier,
        tracker: T1_2,
        hostState: n0.G1_2,
        controller: r4.q_2,
        config: Dimensions,
        viewModel: ScreenViewModel
    ) {
        type = 1
        modifierOrSheetVisible = modifier
        trackerOrScope = tracker
        hostStateOrOnDismiss = hostState
        controllerOrOnOpen = controller
        this.config = config
        viewModelOrSheetState = viewModel
    }

    override fun invoke(arg: Any, composer: Composer, changed: Int) {

        when (type) {
            0 -> {
                // Masking with 0x11 keeps bits 0 and 4. For example, changed = 16 may skip while
                // changed = 17 always composes. The arg value is not inspected on this path.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val columnModifier = Modifier.padding(config.spacingLarge)
                    val horizontalAlignment = Alignment.m
                    val measurePolicy = columnMeasurePolicy(Arrangement.d, horizontalAlignment, composer, 54)
                    // The key hash, the composition locals and the materialized modifier are all
                    // read before the node is started, so they can be set on it below.
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(columnModifier)
                    val factory = ComposeUiNode.Constructor

                    // emits the column layout node
                    composer.startReusableNode()
                    // The first composition builds a new node from the factory; later compositions
                    // reuse the node already in this slot.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written to the node only on insertion or when it differs
                    // from the remembered one, which avoids a node update on every recomposition.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)

                    val icClose = painterResource(composer, R.drawable.ic_close)
                    val closeDialog = stringResource(composer, R.string.close_dialog)
                    val closeAlignment = E0.a_2.b
                    val fillMaxWidth = Modifier.fillMaxWidth()
                    // The same BooleanRef, scope and sheet state go to both click actions, so
                    // either click clears one shared flag and hides one sheet.
                    val sheetVisible = modifierOrSheetVisible as Ref.BooleanRef
                    val scope = trackerOrScope as CoroutineScope
                    val sheetState = viewModelOrSheetState as ModalBottomSheetState
                    val onDismiss = hostStateOrOnDismiss as () -> Unit

                    // Tapping the full-width close icon runs the type-0 action, which ends by
                    // calling onDismiss.
                    Image(
                        icClose,
                        closeDialog,
                        fillMaxWidth.clickable(
                            onClick = BottomSheetDismissAction(sheetVisible, scope, onDismiss, sheetState, 0)
                        ),
                        closeAlignment,
                        null,
                        0.0f,
                        null,
                        composer,
                        0,
                        112
                    )

                    val header = stringResource(composer, R.string.non_twa_bottomsheet_header)
                    val headerModifier = Modifier.padding(top = config.spacingMedium)
                    val headerTypography = Theme.typography(composer).material
                    val headerStyle = headerTypography.i.copy(fontWeight = FontWeight.g)
                    val headerColor = Theme.colors(composer).content.primary()
                    Text(
                        header, headerModifier, headerColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, headerStyle, composer, 0, 0, 65528
                    )

                    val description = stringResource(composer, R.string.non_twa_bottomsheet_description)
                    val descriptionTypography = Theme.typography(composer).material
                    val descriptionColor = Theme.colors(composer).content.primary()
                    Text(
                        description, Modifier.padding(top = config.spacingLarge).then(fillMaxWidth), descriptionColor,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, descriptionTypography.j,
                        composer, 0, 0, 65528
                    )

                    // The button title is uppercased here rather than in the string resource.
                    val ctaText = stringResource(composer, R.string.non_twa_bottomsheet_button_title).uppercase()
                    val onOpen = controllerOrOnOpen as () -> Unit
                    // The button runs the same dismissal steps as the close icon, but ends by
                    // calling onOpen instead of onDismiss.
                    PrimaryButton(
                        ctaText,
                        BottomSheetDismissAction(sheetVisible, scope, onOpen, sheetState, 1),
                        fillMaxWidth.padding(top = config.spacingLarge, bottom = config.spacingXLarge),
                        false,
                        null,
                        0L,
                        composer,
                        0,
                        56
                    )

                    // Closes the node opened by startReusableNode, so the icon, both texts and the
                    // button become its children.
                    composer.endNode()
                }
            }
            else -> {
                val innerPadding = arg as PaddingValues
                var dirty = changed
                // If the caller left bits 1 and 2 of changed unset, the composer compares
                // innerPadding itself. With changed = 0, the same padding gives dirty = 2 and new
                // padding gives dirty = 4.
                if ((changed and 6) == 0) {
                    dirty = changed or (if (composer.changed(innerPadding)) 4 else 2)
                }
                // Masking with 0x13 keeps bits 0, 1 and 4. For example, dirty = 18 may skip, while
                // dirty = 20 masks to 16 and recomposes.
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The app colors are read inside their own replace group, and only their
                    // background base color is used.
                    composer.startReplaceGroup(-259238410)
                    val appColors = composer.consume(LocalAppColors)
                    composer.endReplaceGroup()

                    val background = appColors.background.base()
                    // The given modifier is padded by the PaddingValues from arg before filling
                    // the remaining space.
                    val surfaceModifier = (modifierOrSheetVisible as Modifier).padding(innerPadding).fillMaxSize()
                    val controller = controllerOrOnOpen as r4.q_2
                    val tracker = trackerOrScope as T1_2
                    val viewModel = viewModelOrSheetState as ScreenViewModel
                    val hostState = hostStateOrOnDismiss as n0.G1_2

                    // The Surface's content wraps ScaffoldContentLambda, which receives the type-1
                    // slots along with config.
                    Surface(
                        surfaceModifier,
                        null,
                        background,
                        0L,
                        null,
                        0.0f,
                        composableLambda(
                            composer,
                            421739485,
                            true,
                            ScaffoldContentLambda(tracker, hostState, controller, config, viewModel)
                        ),
                        composer,
                        1572864,
                        58
                    )
                }
            }
        }
    }

    constructor(
        config: Dimensions,
        sheetVisible: Ref.BooleanRef,
        scope: CoroutineScope,
        onDismiss: () -> Unit,
        sheetState: ModalBottomSheetState,
        onOpen: () -> Unit
    ) {
        type = 0
        this.config = config
        modifierOrSheetVisible = sheetVisible
        trackerOrScope = scope
        hostStateOrOnDismiss = onDismiss
        viewModelOrSheetState = sheetState
        controllerOrOnOpen = onOpen
    }
}
