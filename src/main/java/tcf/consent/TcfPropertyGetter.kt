/*
 * Provides seventeen shared single-argument functions over TCF model objects, each fixed to one
 * selector, so a caller can pass for example PURPOSE_ID wherever an (Any?) -> Any? is expected.
 * invoke switches on the selector, casts the argument to the TCF interface that selector expects,
 * and returns one field of it. The argument must match that interface. A null or mismatched object
 * fails the cast and throws instead of returning a value.
 */
package tcf.consent

import com.usercentrics.sdk.services.tcf.interfaces.TCFFeature
import com.usercentrics.sdk.services.tcf.interfaces.TCFPurpose
import com.usercentrics.sdk.services.tcf.interfaces.TCFSpecialFeature
import com.usercentrics.sdk.services.tcf.interfaces.TCFSpecialPurpose
import com.usercentrics.sdk.services.tcf.interfaces.TCFStack
import com.usercentrics.sdk.services.tcf.interfaces.TCFVendor

/**
 * Reads a single property of a TCF purpose, vendor, feature or stack; [selector] picks which one.
 */
class TcfPropertyGetter(arity: Int, val selector: Int) : kotlin.jvm.internal.Lambda<Any?>(arity), Function1<Any?, Any?> {

    /**
     * Each instance is built once with arity 1 to match Function1, and its selector never changes
     * afterwards, so callers can share these instances freely.
     */
    companion object {
        @JvmField
        val PURPOSE_ID = TcfPropertyGetter(1, 0)

        @JvmField
        val PURPOSE_NAME = TcfPropertyGetter(1, 1)

        @JvmField
        val PURPOSE_DESCRIPTION = TcfPropertyGetter(1, 2)

        @JvmField
        val PURPOSE_ILLUSTRATION = TcfPropertyGetter(1, 3)

        @JvmField
        val PURPOSE_CONSENT_BASIS = TcfPropertyGetter(1, 4)

        @JvmField
        val VENDOR_ID = TcfPropertyGetter(1, 5)

        @JvmField
        val VENDOR_NAME = TcfPropertyGetter(1, 6)

        @JvmField
        val VENDOR_POLICY_URL = TcfPropertyGetter(1, 7)

        @JvmField
        val VENDOR_PURPOSE_IDS = TcfPropertyGetter(1, 8)

        @JvmField
        val VENDOR_FEATURE_IDS = TcfPropertyGetter(1, 9)

        @JvmField
        val VENDOR_LEGITIMATE_PURPOSE_IDS = TcfPropertyGetter(1, 10)

        @JvmField
        val FEATURE_ID = TcfPropertyGetter(1, 11)

        @JvmField
        val SPECIAL_FEATURE_ID = TcfPropertyGetter(1, 12)

        @JvmField
        val SPECIAL_PURPOSE_ID = TcfPropertyGetter(1, 13)

        @JvmField
        val STACK_ID = TcfPropertyGetter(1, 14)

        @JvmField
        val VENDOR_STORAGE_DAYS = TcfPropertyGetter(1, 15)

        @JvmField
        val VENDOR_DEFAULT_ID = TcfPropertyGetter(1, 16)
    }

    /**
     * The result is the raw field value typed as Any?, so callers must cast it back to the type
     * they expect.
     */
    override fun invoke(obj: Any?): Any? {
        return when (selector) {
            0 -> {
                // Passing a vendor, stack or feature here throws ClassCastException, because the
                // cast happens before any field is read.
                val purpose = obj as TCFPurpose
                purpose.c
            }
            1 -> {
                val purpose = obj as TCFPurpose
                purpose.h
            }
            2 -> {
                val purpose = obj as TCFPurpose
                purpose.i
            }
            3 -> {
                val purpose = obj as TCFPurpose
                purpose.e
            }
            4 -> {
                val purpose = obj as TCFPurpose
                purpose.g
            }
            5 -> {
                // Selectors 5 to 9 and 15 all expect a TCFVendor and read a different field of it.
                val vendor = obj as TCFVendor
                vendor.d
            }
            6 -> {
                val vendor = obj as TCFVendor
                vendor.m
            }
            7 -> {
                val vendor = obj as TCFVendor
                vendor.n
            }
            8 -> {
                val vendor = obj as TCFVendor
                vendor.a
            }
            9 -> {
                val vendor = obj as TCFVendor
                vendor.e
            }
            10 -> {
                val purpose = obj as TCFPurpose
                purpose.d
            }
            11 -> {
                val feature = obj as TCFFeature
                feature.d
            }
            12 -> {
                val feature = obj as TCFSpecialFeature
                feature.d
            }
            13 -> {
                val purpose = obj as TCFSpecialPurpose
                purpose.d
            }
            // Only selector 14 accepts a TCFStack.
            14 -> {
                val stack = obj as TCFStack
                stack.c
            }
            15 -> {
                val vendor = obj as TCFVendor
                vendor.g
            }
            else -> {
                val vendor = obj as TCFVendor
                vendor.g
            }
        }
    }
}
