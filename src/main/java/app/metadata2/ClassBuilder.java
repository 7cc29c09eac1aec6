/*
 * Mutable holder for one class being assembled: flags, a name, and an empty list for each kind of
 * member or attribute. The constructor also fills elementBuilders with one new ListEntryBuilder
 * per target from TargetRegistry, in the registry's order. Entry i therefore lines up with target
 * i, and the count matches the number of targets when the builder was made. An empty registry
 * gives an empty elementBuilders list.
 */
package app.metadata2;

import java.util.ArrayList;
import java.util.Iterator;

import vb.TargetRegistry;

import wb.ListEntryBuilder;

public final class ClassBuilder {
    public int flags;
    public String name;
    public final ArrayList constructors;
    public final ArrayList functions;
    public final ArrayList properties;
    public final ArrayList typeAliases;
    public final ArrayList nestedClasses;
    public final ArrayList supertypes;
    public final ArrayList typeParameters;
    public final ArrayList enumEntries;
    public final ArrayList annotations;
    public final ArrayList sealedSubclasses;
    public final ArrayList contextReceivers;
    public final ArrayList valueParameters;
    public final ArrayList versionRequirements;
    public final ArrayList elementBuilders;
    public ClassBuilder() {
        this.constructors = new ArrayList(0);
        this.functions = new ArrayList(1);
        this.properties = new ArrayList();
        this.typeAliases = new ArrayList();
        this.nestedClasses = new ArrayList(0);
        this.supertypes = new ArrayList(1);
        this.typeParameters = new ArrayList(0);
        this.enumEntries = new ArrayList(0);
        this.annotations = new ArrayList(0);
        this.sealedSubclasses = new ArrayList(0);
        this.contextReceivers = new ArrayList(0);
        this.valueParameters = new ArrayList(0);
        this.versionRequirements = new ArrayList(0);
        // The targets are walked only to count them. The target objects themselves are not stored.
        Iterable targets = TargetRegistry.getTargets();
        ArrayList arrayList = new ArrayList(ia.v.B(targets, 10));
        Iterator iterator = targets.iterator();
        // 为每个已注册的扩展创建一个条目
        while (iterator.hasNext()) {
            iterator.next();
            ListEntryBuilder listEntryBuilder = new ListEntryBuilder();
            arrayList.add(listEntryBuilder);
        }
        // Assigned only after the loop, so the field never holds a half-filled list.
        this.elementBuilders = arrayList;
    }
}
