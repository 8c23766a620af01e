/*
 * Keeps the seven collaborators from its constructor and uses them in a. It gets an il1 from the
 * pl1 through pl1.b and hands it a, c, d, e and a jl1 wrapping b. It then passes f and g to the
 * pl1 itself.
 */
package com.google.android.gms.internal.ads;

public final class ll1 {
    private final n41 a;
    private final x51 b;
    private final k61 c;
    private final w61 d;
    private final m91 e;
    private final yl2 f;
    private final bm2 g;

    public ll1(
            n41 first,
            x51 second,
            k61 third,
            w61 fourth,
            m91 fifth,
            yl2 sixth,
            bm2 seventh) {
        this.a = first;
        this.b = second;
        this.c = third;
        this.d = fourth;
        this.e = fifth;
        this.f = sixth;
        this.g = seventh;
    }

    public final void a(pl1 value) {
        il1 target = pl1.b(value);

        il1.b(target, this.a, this.c, this.d, this.e, new jl1(this.b));
        value.e(this.f, this.g);
    }
}
