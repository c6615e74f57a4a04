package app.melvarex

import kotlin.reflect.jvm.internal.impl.name.Name

/**
 * Example: a/B, a name printing as foo, I, and V give a/B.foo(I)V.
 */
data class NameAndSignature(
	val classInternalName: String,
	val name: Name,
	val parameters: String,
	val returnType: String
) {
	// class internal name, a dot, then the JVM method descriptor
	internal val qualifiedName: String =
		"$classInternalName.${name.toString() + "(" + parameters + ")" + returnType}"
}
