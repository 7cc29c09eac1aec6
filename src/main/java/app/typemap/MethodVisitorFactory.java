/*
 * Creates a MemberVisitor for a descriptor within a class file context.
 */
package app.typemap;

import nc.Descriptor;

import pb.ClassFileContext;

public interface MethodVisitorFactory {
    MemberVisitor createMethodVisitor(Descriptor descriptor, ClassFileContext classFileContext);
}
