/*
 * Callbacks for walking a member's constants, fields, type parameters and nested items, ended by
 * visitEnd.
 */
package app.typemap;

import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue;

import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;

public interface MemberVisitor {
    ClassVisitor visitAnnotations(Name name);

    void visitConstant(Name name, Object obj);

    void visitEnd();

    void visitField(Name name, ClassId descriptor, Name name2);

    /**
     * Returns a visitor for the nested method, recursing through this same interface.
     */
    MemberVisitor visitMethod(ClassId descriptor, Name name);

    void visitTypeParameter(Name name, ClassLiteralValue typeParameterInfo);
}
