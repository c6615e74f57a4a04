/*
 * A callable reference for a Boolean function of S. Invoking it returns Z0() on the argument. Its
 * reflection overrides report the name declaresDefaultValue, the signature and S as owner.
 */
package app.reflection

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import ts.S

class DeclaresDefaultValueRef(arity: Int) : FunctionReference(arity), (S) -> Boolean {
	override fun getSignature(): String = "declaresDefaultValue()Z"

	override fun getName(): String = "declaresDefaultValue"

	override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(S::class.java)

	override fun invoke(p0: S): Boolean = p0.Z0()

	companion object {
		// Arity 1 matches the single S parameter of invoke.
		val INSTANCE: DeclaresDefaultValueRef = DeclaresDefaultValueRef(1)
	}

}
