package caldalio

import app.resources3.DrawableResources

class CaldaLioAction(
    private val fragment: CaldaLioFragment,
    private val actionType: Int
) : () -> Any {
    override fun invoke(): Any {
        // Type 0 refreshes the search area and returns Unit. Any other type builds from the
        // origin-city drawable and throws if that drawable is null.
        return when (actionType) {
            0 -> {
                fragment.updateSearchArea()
                Unit
            }

            else -> {
                val placeholder = ya.b_2.u(
                    fragment.requireContext(),
                    DrawableResources.ic_origin_city
                )!!
                r1.d_2.c(n4.f_2.L(placeholder, 0, 0, 7))
            }
        }
    }
}
