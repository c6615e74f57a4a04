/*
 * Single-argument function object whose behaviour is selected by kind, with data, secondary, index
 * and extra holding the values that each kind casts to its own types. Kinds 0 and 1 run focus
 * searches inside a bounds search scope, kind 2 places a row of children, kinds 3 and 4 place a
 * scrolled text child, and any other kind records state reads for a derived value. A stored value
 * of the wrong type fails with ClassCastException only when invoke runs.
 */
package app.compose.focus

import arrangement.ChildLayoutData
import arrangement.LinePolicy
import geometry.Bounds
import gestures.Axis
import java.io.Serializable
import kotlin.jvm.internal.Lambda
import maps.ObjectIntTable
import placement.BoundsSearchScope
import placement.MeasureContext
import placement.PlacedItem
import placement.PlacementContext
import refs.IntHolder
import runtime.DerivedValue
import search.SearchCallback
import snapshots.TrackedState
import textlayout.LayoutResult
import textscroll.HorizontalScrollModifier
import textscroll.ScrollMath
import textscroll.TextLayoutHolder
import textscroll.VerticalScrollModifier
import units.Direction

class DerivedStateLambda : Lambda<Any?>, (Any?) -> Any? {
    @JvmField val kind: Int
    @JvmField val data: Any?
    @JvmField val secondary: Any?
    @JvmField val index: Int
    @JvmField val extra: Any?

    constructor(data: Any?, secondary: Any?, index: Int, extra: Serializable?, kind: Int) : super(1) {
        this.kind = kind
        this.data = data
        this.secondary = secondary
        this.index = index
        this.extra = extra
    }

    constructor(data: Any?, secondary: Any?, extra: Any?, index: Int, kind: Int) : super(1) {
        this.kind = kind
        this.data = data
        this.secondary = secondary
        this.extra = extra
        this.index = index
    }

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val searchScope: BoundsSearchScope = p1 as BoundsSearchScope
                val focusRect: SearchCallback = extra as SearchCallback
                val identity = FocusNavigation.searchChildren(data as ExpandableTextBinding, secondary as ExpandableTextBinding, index, focusRect)
                // Yields null only when the search found nothing and the scope still has more to
                // visit; a hit, or a miss with nothing left, yields the Boolean itself.
                if (!identity && searchScope.hasMore()) null else identity
            }
            1 -> {
                val searchScope: BoundsSearchScope = p1 as BoundsSearchScope
                val focusRect: SearchCallback = extra as SearchCallback
                val identity = FocusNavigation.searchFromBounds(index, focusRect, data as ExpandableTextBinding, secondary as Bounds)
                // Same null-or-Boolean rule as kind 0, but the search starts from the given bounds
                // rather than from a second binding.
                if (!identity && searchScope.hasMore()) null else identity
            }
            2 -> {
                val scope: PlacementContext = p1 as PlacementContext
                var i: Int = 0
                for (t: PlacedItem in data as Array<PlacedItem>) {
                    val measurable = (t.parentData() as? ChildLayoutData)
                    val policy = secondary as LinePolicy
                    // Here index is the cross-axis size: each child is aligned within index minus
                    // its height, using its own cross alignment when its parent data has one and
                    // the policy alignment otherwise; for example, index 100 and height 40 leave
                    // 60 to align within.
                    val crossOffset = (measurable?.crossAlignment?.offsetFor(index - t.height, Direction.Ltr) ?: policy.alignment.align(0, index - t.height))
                    val a = extra as IntArray
                    val index = i;
                    val next = i + 1
                    // extra holds one main-axis position per child, read in array order through
                    // the running counter i.
                    PlacementContext.place(scope, t, a[index], crossOffset)
                    i = next
                }
                Unit
            }
            3 -> {
                val scope: PlacementContext = p1 as PlacementContext
                val foo = secondary as HorizontalScrollModifier
                val cursorOffset: Int = foo.cursorOffset
                val layoutResult: LayoutResult? = (foo.textLayoutProvider.invoke() as TextLayoutHolder?)?.layoutResult
                val measureScope: MeasureContext = data as MeasureContext
                // The cursor rectangle takes its RTL flag from the layout direction and is then
                // passed to the scroller update together with index and the child's width.
                val identity = ScrollMath.cursorRect(measureScope, cursorOffset, foo.transformedText, layoutResult, measureScope.layoutDirection == Direction.Rtl, (extra as PlacedItem).width)
                foo.scrollerPosition.update(Axis.Horizontal, identity, index, (extra as PlacedItem).width)
                // Shifts the child left by the rounded scroll offset, so an offset of 12.6 places
                // it at x = -13.
                PlacementContext.placeRelative(scope, extra as PlacedItem, Math.round(-foo.scrollerPosition.offset.current()), 0)
                Unit
            }
            4 -> {
                val scope = p1 as PlacementContext
                val foo = secondary as VerticalScrollModifier
                val cursorOffset: Int = foo.cursorOffset
                val layoutResult: LayoutResult? = (foo.textLayoutProvider.invoke() as TextLayoutHolder?)?.layoutResult
                val measureScope: MeasureContext = data as MeasureContext
                val identity = ScrollMath.cursorRect(measureScope, cursorOffset, foo.transformedText, layoutResult, false, (extra as PlacedItem).width)
                // Unlike kind 3, RTL is always false and the scroller gets the child's height,
                // while the cursor rectangle still uses the width.
                foo.scrollerPosition.update(Axis.Vertical, identity, index, (extra as PlacedItem).height)
                PlacementContext.placeRelative(scope, extra as PlacedItem, 0, Math.round(-foo.scrollerPosition.offset.current()))
                Unit
            }
            else -> {
                // Reading the derived value from inside its own calculation is rejected before
                // anything is recorded.
                if (p1 === (data as DerivedValue)) throw IllegalStateException("A derived state calculation cannot read itself")
                if (p1 is TrackedState) {
                    val limit = (secondary as IntHolder).value;
                    val start = index;
                    val remaining = limit - start;
                    val table = extra as ObjectIntTable;
                    val slot = table.indexOf(p1)
                    // For each state the table keeps the smallest holder-minus-index value seen,
                    // and an absent entry counts as Int.MAX_VALUE; for example, holder 5 and index
                    // 2 give 3, and an existing 1 stays 1.
                    table.store(Math.min(remaining, if (slot >= 0) table.values[slot] else Int.MAX_VALUE), p1)
                }
                Unit
            }
        }
    }
}
