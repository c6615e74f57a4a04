package app.kotlin.meta;

import Os.b_2;
import Os.g_2;
import Ts.f_2;

public interface DeclarationVisitor {
    /**
     * visitAnnotation hands back a MemberVisitor for the nested annotation; visitEnd finishes.
     */
    MemberVisitor visitAnnotation(b_2 classId);

    void visitField(b_2 classId, g_2 name);

    void visitType(f_2 value);

    void visitValue(Object value);

    void visitEnd();
}
