package app.typemap;

import app.mapping.TypeParameterInfo;

import nc.Descriptor;
import nc.Name;

/**
 * visitMethodRef hands back a MemberVisitor for that method's details.
 */
public interface ClassVisitor {
    void visitConstantValue(Object obj);

    void visitEnd();

    void visitFieldRef(Descriptor descriptor, Name name);

    MemberVisitor visitMethodRef(Descriptor descriptor);

    void visitTypeParameterRef(TypeParameterInfo typeParameterInfo);
}
