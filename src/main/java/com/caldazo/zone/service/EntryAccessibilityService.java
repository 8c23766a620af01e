/*
 * An accessibility service that ignores both events and interrupts; its only work is registering
 * itself with the app singleton when the system creates it.
 */
package com.caldazo.zone.service;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

import com.caldazo.zone.ZoneApp;

public final class EntryAccessibilityService extends AccessibilityService {

    @Override
    public void onCreate() {
        super.onCreate();
        ZoneApp.Companion.getInstance().setAccessibilityService(this);
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {

    }

    @Override
    public void onInterrupt() {

    }
}
