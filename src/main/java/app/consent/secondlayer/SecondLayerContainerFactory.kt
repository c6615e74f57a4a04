/*
 * Supplies, through one zero-argument invoke, either a new container wrapping the provider's
 * content view (switchIndex 0) or, for any other index, the provider's existing frameLayout value.
 */
package app.consent.secondlayer

import android.widget.FrameLayout
import functions.ZeroArgFunction
import kotlin.jvm.internal.Lambda

class SecondLayerContainerFactory(
    private val provider: NumberCodecs,
    private val switchIndex: Int
) : ZeroArgFunction, Lambda<Any?>(0) {
    override fun invoke(): Any? {
        return when (switchIndex) {
            0 -> {
                val owner = provider

                val frameLayout = FrameLayout(owner.context)
                // 4 is View.INVISIBLE, so the container takes up layout space but is not drawn
                // until its visibility changes.
                frameLayout.visibility = 4

                val layoutParams = FrameLayout.LayoutParams(
                    -1,
                    -1
                )
                frameLayout.layoutParams = layoutParams
                val contentView = owner.contentView

                frameLayout.addView(contentView)
                val color = owner.styles.colors.backgroundColor
                // If no background color is styled, the container keeps its default background.
                if (color != null) {
                    frameLayout.setBackgroundColor(color)
                }
                frameLayout
            }
            else -> {
                provider.frameLayout.value
            }
        }
    }
}
