/*
 * Callback interface for the members of a visited declaration. visitFunction returns a further
 * MemberVisitor, visitMethod returns a DeclarationVisitor, and visitEnd ends the walk.
 */
package app.kotlin.meta;

import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue;

public interface MemberVisitor {
    void visitConstant(Name name, Object value);

    MemberVisitor visitFunction(ClassId classId, Name functionName);

    DeclarationVisitor visitMethod(Name name);

    void visitParameter(Name name, ClassId classId, Name memberName);

    void visitSuperType(Name name, ClassLiteralValue value);

    void visitEnd();
}
