/*
 * Describes a class file entry as a cd.Descriptor: getDescription reads the class name from the
 * file at classId.path, and toString shows this class's simple name plus the entry.
 */
package app.typemap;

import androidx.compose.foundation.e0_2;

import cd.Context;
import cd.Descriptor;
import cd.Options;

import pb.ClassFileEntry;

import qb.ClassReader;

public final class ClassInfoDescriptor implements Descriptor {
    public final ClassFileEntry classId;

    /**
     * Only classId is kept; context and options are accepted but not stored.
     */
    public ClassInfoDescriptor(ClassFileEntry classId, Context context, Options options) {
        this.classId = classId;
    }

    @Override // cd.Descriptor
    public final String getDescription() {
        StringBuilder sb = new StringBuilder("Class '");
        return e0_2.m('\'', ClassReader.read(this.classId.path).info().classInfo.name, sb);
    }

    @Override
    public final String toString() {
        return ClassInfoDescriptor.class.getSimpleName() + ": " + this.classId;
    }
}
