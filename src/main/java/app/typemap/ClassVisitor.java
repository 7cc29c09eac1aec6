package app.typemap;

import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue;

import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;

/**
 * kotlin-reflect's annotation array-argument visitor (KotlinJvmBinaryClass), misfiled as app code:
 * visitMethodRef hands back a MemberVisitor for that method's details.
 */
public interface ClassVisitor {
    void visitConstantValue(Object obj);

    void visitEnd();

    void visitFieldRef(ClassId descriptor, Name name);

    MemberVisitor visitMethodRef(ClassId descriptor);

    void visitTypeParameterRef(ClassLiteralValue typeParameterInfo);
}
