package com.caldazo.avengers.floating;

import android.content.Context;

/**
 * Implementations give these calls meaning; they come in pairs: start/stop, show/hide,
 * attach/release.
 */
public interface FloatingController {
    void start();

    void stop();

    void show();

    void hide();

    void attach(Context context);

    void release();
}
