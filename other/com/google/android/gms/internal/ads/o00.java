/*
 * Binder proxy for the interface named by the descriptor string. i0 writes the wrapper into a
 * parcel, sends transaction code 2, reads a boolean from the reply and recycles the reply.
 */
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.Parcel;

public final class o00 extends if_ implements q00 {

    o00(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.formats.client.IShouldDelayBannerRenderingListener");
    }

    @Override
    public final boolean i0(x2.a_2 wrapper) {
        Parcel data = C();
        kf.g(data, wrapper);
        Parcel reply = x0(2, data);
        boolean result = kf.h(reply);
        reply.recycle();
        return result;
    }
}
