/*
 * Provider whose zzb builds a bc1 from the a71 supplied by the first provider and the shared q43
 * in hi0.a, after passing that field through gq3.b.
 */
package com.google.android.gms.internal.ads;

public final class l11 implements xp3 {
    private final lq3 a;
    private final lq3 b;

    public l11(lq3 first, lq3 second) {
        this.a = first;
        this.b = second;
    }

    @Override
    public final Object zzb() {
        a71 dependency = (a71) this.a.zzb();
        q43 instance = hi0.a;
        gq3.b(instance);
        return new bc1(dependency, instance);
    }
}
