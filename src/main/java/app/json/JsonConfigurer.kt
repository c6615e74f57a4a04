package app.json

import Lt.f_2

class JsonConfigurer(
) : (f_2) -> Unit {

    /**
     * Sets flags on the given builder in place and returns nothing.
     */
    override fun invoke(jsonBuilder: f_2) {
        jsonBuilder.a = true
        jsonBuilder.c = true
        jsonBuilder.g = true
        jsonBuilder.n = false
    }

    companion object {
        /**
         * A shared instance, since the configurer holds no state.
         */
        val DEFAULT = JsonConfigurer()
    }
}
