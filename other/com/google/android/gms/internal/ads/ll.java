/*
 * Declares a boolean query, a long-argument call, an int-returning call on fg and vh, and zzc.
 */
package com.google.android.gms.internal.ads;

public interface ll {
    boolean a();

    void b(long value);

    int c(fg input, vh output, boolean flag);

    void zzc();
}
