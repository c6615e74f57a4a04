/*
 * A function whose mode picks one of two conversions of its argument. The shared INSTANCE uses
 * mode 0.
 */
package app.reflection

class DescriptorMapper(val mode: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            0 -> (p1 as qs.l_2).m_3()
            else -> Vs.e_2.l(p1 as qs.d_2)
        }
    }

    companion object {

        val INSTANCE: DescriptorMapper = DescriptorMapper(0)

    }

}
