/*
 * Callback interface for walking a declaration. visitAnnotation returns a MemberVisitor for the
 * annotation's members, and visitEnd ends the walk.
 */
package app.kotlin.meta;

import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue;

public interface DeclarationVisitor {
    MemberVisitor visitAnnotation(ClassId classId);

    void visitField(ClassId classId, Name name);

    void visitType(ClassLiteralValue value);

    void visitValue(Object value);

    void visitEnd();
}
