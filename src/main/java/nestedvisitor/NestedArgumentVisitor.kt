/*
 * Bridges kotlin-reflect's annotation argument visitors and the app's MemberVisitor and
 * DeclarationVisitor. Calls from the app's side reach kotlin-reflect through the two adapters,
 * which rename each call and wrap any nested visitor they get back. Nested annotation and array
 * arguments are collected first and only turned into constants in visitEnd, which writes them into
 * parent.directory under the argument's name. So visitEnd must come after every element call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package nestedvisitor

import app.injection.SearchResultsInjector
import app.kotlin.meta.DeclarationVisitor
import app.kotlin.meta.MemberVisitor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.components.DescriptorResolverUtils
import kotlin.reflect.jvm.internal.impl.load.kotlin.BinaryClassAnnotationAndConstantLoaderImpl as AnnotationLoader
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArgumentVisitor
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.AnnotationValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.EnumValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.KClassValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.TypedArrayValue

/**
 * Visits an annotation argument that is itself an annotation: the arguments go to [visitor] (the
 * loader's visitor that adds the loaded annotation to [result]); at the end the one annotation
 * loaded is stored under [name] in the parent's arguments.
 */
class NestedArgumentVisitor(
    private val visitor: AnnotationArgumentVisitor?,
    private val parent: SearchResultsInjector,
    private val name: Name?,
    private val result: ArrayList<AnnotationDescriptor>,
) : MemberVisitor by ArgumentVisitorAdapter(visitor!!) {
    /**
     * The inner visitor must end first, because that is what puts the loaded annotation into
     * result; single() then throws if result holds none or more than one.
     */
    override fun visitEnd() {
        visitor!!.visitEnd()
        (parent.directory as HashMap<Name?, Any?>)[name] = AnnotationValue(result.single())
    }
}

/**
 * Visits an array argument of an annotation: its elements are collected, and at the end stored
 * under [name] as an array of the parameter's type. An implicit repeatable container's "value"
 * instead adds its annotations to the loaded ones.
 */
class ArrayArgumentVisitor(
    private val loader: AnnotationLoader,
    private val name: Name?,
    private val parent: SearchResultsInjector,
) : DeclarationVisitor {
    /**
     * Holds the constants in the order they are visited; they are read only once visitEnd runs.
     */
    private val elements = ArrayList<ConstantValue<*>>()

    override fun visitValue(value: Any?) {
        // A value the loader makes no constant of (null) is dropped, so the array can be shorter
        // than the number of values visited.
        loader.createConstant(name!!, value)?.let { elements.add(it) }
    }

    override fun visitField(classId: ClassId, name: Name) {
        elements.add(EnumValue(classId, name))
    }

    override fun visitType(value: ClassLiteralValue) {
        elements.add(KClassValue(KClassValue.Value.NormalClass(value)))
    }

    /**
     * Each element annotation gets its own list, so single() below sees only that element's
     * annotation.
     */
    override fun visitAnnotation(classId: ClassId): MemberVisitor {
        val list = ArrayList<AnnotationDescriptor>()
        val visitor = loader.loadAnnotation(classId, SourceElement.NO_SOURCE, list)!!
        return object : MemberVisitor by ArgumentVisitorAdapter(visitor) {
            override fun visitEnd() {
                visitor.visitEnd()
                elements.add(AnnotationValue(list.single()))
            }
        }
    }

    /**
     * A nameless array is stored nowhere, and its elements are dropped.
     */
    override fun visitEnd() {
        if (name == null) return
        // The parameter is looked up on the annotation class in parent.pending, and it gives the
        // array its element type.
        val parameter = DescriptorResolverUtils.getAnnotationParameterByName(name, parent.pending as ClassDescriptor)
        // With no such parameter, elements are kept only for an implicit repeatable container's
        // "value". Then only the annotations among them are kept, flattened into parent.options;
        // in every other case they are dropped.
        if (parameter != null) {
            (parent.directory as HashMap<Name?, Any?>)[name] = TypedArrayValue(elements, parameter.type)
        } else if (loader.isImplicitRepeatableContainer(parent.listener as ClassId) && name.asString() == "value") {
            (parent.options as MutableList<AnnotationDescriptor?>).addAll(elements.filterIsInstance<AnnotationValue>().map { it.value })
        }
    }
}

/** The app's argument visitor over kotlin-reflect's: each call is handed on under its own name. */
private class ArgumentVisitorAdapter(private val visitor: AnnotationArgumentVisitor) : MemberVisitor {
    override fun visitConstant(name: Name?, value: Any?) = visitor.visit(name, value)

    /**
     * The argument order flips here, because kotlin-reflect takes the name first. A null nested
     * visitor stays null and is not wrapped.
     */
    override fun visitFunction(classId: ClassId, functionName: Name?): MemberVisitor? =
        visitor.visitAnnotation(functionName, classId)?.let { ArgumentVisitorAdapter(it) }

    /**
     * An array argument's elements go through ArrayVisitorAdapter; the result is null when
     * kotlin-reflect returns no visitor.
     */
    override fun visitMethod(name: Name?): DeclarationVisitor? = visitor.visitArray(name)?.let { ArrayVisitorAdapter(it) }

    override fun visitParameter(name: Name?, classId: ClassId, memberName: Name) = visitor.visitEnum(name, classId, memberName)

    override fun visitSuperType(name: Name?, value: ClassLiteralValue) = visitor.visitClassLiteral(name, value)

    override fun visitEnd() = visitor.visitEnd()
}

/**
 * Forwards the app's array-element calls to kotlin-reflect's array visitor, and wraps a nested
 * annotation's visitor as ArgumentVisitorAdapter.
 */
private class ArrayVisitorAdapter(private val visitor: AnnotationArrayArgumentVisitor) : DeclarationVisitor {
    override fun visitAnnotation(classId: ClassId): MemberVisitor? = visitor.visitAnnotation(classId)?.let { ArgumentVisitorAdapter(it) }

    override fun visitField(classId: ClassId, name: Name) = visitor.visitEnum(classId, name)

    override fun visitType(value: ClassLiteralValue) = visitor.visitClassLiteral(value)

    override fun visitValue(value: Any?) = visitor.visit(value)

    override fun visitEnd() = visitor.visitEnd()
}
