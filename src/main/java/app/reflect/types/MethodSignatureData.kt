/*
 * Holds a method's return type, value parameters, type parameters and errors, with equality,
 * hashing and text written out by hand over those four fields.
 */
package app.reflect.types

import kotlin.reflect.jvm.internal.impl.types.KotlinType as TypeDescriptor

internal class MethodSignatureData(
    val returnType: TypeDescriptor,
    val valueParameters: List<Any>,
    val typeParameters: ArrayList<Any?>,
    val errors: List<Any?>
) {
    /**
     * Compares the four stored fields in turn. The fixed receiver and stable-name values never
     * differ between instances, so they need no check.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MethodSignatureData) return false
        if (returnType != other.returnType) return false
        if (valueParameters != other.valueParameters) return false
        if (typeParameters != other.typeParameters) return false
        if (errors != other.errors) return false
        return true
    }

    // The receiver type is always null (adds 0) and stable parameter names are always false (adds 1237).
    override fun hashCode(): Int {
        var result = returnType.hashCode() * 961
        result = (result + valueParameters.hashCode()) * 31
        result = ((typeParameters.hashCode() + result) * 31 + 1237) * 31
        return errors.hashCode() + result
    }

    /**
     * Prints the fixed receiver and stable-name values as well, so the text lists every component
     * even though only four are stored.
     */
    override fun toString(): String =
        "MethodSignatureData(returnType=$returnType, receiverType=null, valueParameters=$valueParameters" +
            ", typeParameters=$typeParameters, hasStableParameterNames=false, errors=$errors)"
}
