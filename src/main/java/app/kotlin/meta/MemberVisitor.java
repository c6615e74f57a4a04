package app.kotlin.meta;

import Os.b_2;
import Os.g_2;
import Ts.f_2;

public interface MemberVisitor {
    void visitConstant(g_2 name, Object value);

    /**
     * visitFunction and visitMethod hand back nested visitors; visitEnd ends this visitor's
     * sequence.
     */
    MemberVisitor visitFunction(b_2 classId, g_2 functionName);

    DeclarationVisitor visitMethod(g_2 name);

    void visitParameter(g_2 name, b_2 classId, g_2 memberName);

    void visitSuperType(g_2 name, f_2 value);

    void visitEnd();
}
