package app.typemap;

import app.mapping.TypeParameterInfo;

import nc.Descriptor;
import nc.Name;

/**
 * visitAnnotations and visitMethod return nested visitors that receive further calls.
 */
public interface MemberVisitor {
    ClassVisitor visitAnnotations(Name name);

    void visitConstant(Name name, Object obj);

    void visitEnd();

    void visitField(Name name, Descriptor descriptor, Name name2);

    MemberVisitor visitMethod(Descriptor descriptor, Name name);

    void visitTypeParameter(Name name, TypeParameterInfo typeParameterInfo);
}
