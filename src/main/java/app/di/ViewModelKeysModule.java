package app.di;

import fc.r;

import java.util.Collections;
import java.util.Map;

public final class ViewModelKeysModule implements NodeSideBarContent, ba.a_2, ba.h_2, fa.a_2 {
    public final LocalScrollState singletons;
    public final ComponentImpl component;

    public ViewModelKeysModule(
            LocalScrollState singletons,
            ComponentImpl component) {
        this.singletons = singletons;
        this.component = component;
    }

    // Keys are the view model class names; lookups go by these names.
    public final ga.b a() {
        r builder = new r(1);
        // Every name maps to TRUE, so only whether a name is present carries meaning; putting the
        // same name twice would leave the map unchanged.
        Boolean present = Boolean.TRUE;
        Map contributions = builder.a;
        // Names are listed in the order of view model indices 0 to 41 in SwitchingProvider, so the
        // n-th put here names the class that case n builds.
        contributions.put("h9.b", present);
        contributions.put("j9.i", present);
        contributions.put("j9.s", present);
        contributions.put("e9.f", present);
        contributions.put("h9.y", present);
        contributions.put("h9.k0", present);
        contributions.put("h9.f1", present);
        contributions.put("c9.g", present);
        contributions.put("g9.m", present);
        contributions.put("h9.h1", present);
        contributions.put("h9.o1", present);
        contributions.put("h9.r1", present);
        contributions.put("e9.y", present);
        contributions.put("j9.h0", present);
        contributions.put("d9.o", present);
        contributions.put("c9.z", present);
        contributions.put("e9.h0", present);
        contributions.put("e9.s0", present);
        contributions.put("g9.w", present);
        contributions.put("g9.a0", present);
        contributions.put("f9.q0", present);
        contributions.put("j9.l0", present);
        contributions.put("g9.j0", present);
        contributions.put("g9.n0", present);
        contributions.put("h9.d2", present);
        contributions.put("d9.t", present);
        contributions.put("j9.w0", present);
        contributions.put("f9.u0", present);
        contributions.put("f9.p1", present);
        contributions.put("h9.j2", present);
        contributions.put("d9.a0", present);
        contributions.put("f9.x2", present);
        contributions.put("e9.y1", present);
        contributions.put("h9.r2", present);
        contributions.put("i9.d0", present);
        contributions.put("h9.y2", present);
        contributions.put("c9.d0", present);
        contributions.put("g9.x0", present);
        contributions.put("f9.e3", present);
        contributions.put("j9.b1", present);
        contributions.put("j9.l1", present);
        contributions.put("h9.b3", present);
        // Callers get a read-only map in both branches, so put on it throws
        // UnsupportedOperationException. With 42 entries added, the empty branch is not taken
        // here.
        Map map = contributions.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(contributions);
        return new ga.b(map);
    }
}
