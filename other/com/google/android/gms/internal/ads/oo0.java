/*
 * Interface with a single method x that returns a bm2.
 */
package com.google.android.gms.internal.ads;

public interface oo0 {
    bm2 x();
}
