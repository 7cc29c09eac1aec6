/*
 * Holds the flags of one member plus empty lists for type parameters, annotations and type
 * arguments. It also holds one new TypeEntryBuilder per target from TargetRegistry, in the
 * registry's order, so elementBuilders lines up index for index with the targets.
 */
package app.metadata2;

import java.util.ArrayList;

import vb.TargetRegistry;

import wb.TypeEntryBuilder;

// 成员构建
public final class MemberBuilder {
    public final int flags;
    public final ArrayList typeParameters;
    public final ArrayList annotations;
    public final ArrayList typeArguments;
    public final ArrayList elementBuilders;

    public MemberBuilder(int flags) {
        this.flags = flags;
        this.typeParameters = new ArrayList();
        this.annotations = new ArrayList(0);
        this.typeArguments = new ArrayList(0);
        final Iterable targets = TargetRegistry.getTargets();
        final ArrayList<Object> list = new ArrayList<>(ia.v.B(targets, 10));
        // 为每个已注册的扩展创建一个条目
        for (final Object target : targets) {
            final TypeEntryBuilder typeEntryBuilder = new TypeEntryBuilder();
            list.add(typeEntryBuilder);
        }
        this.elementBuilders = list;
    }
}
