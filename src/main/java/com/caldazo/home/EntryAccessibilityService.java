/*
 * Accessibility service that ignores events and interrupts. On creation, after the parent onCreate
 * runs, it only registers itself with AccessibilityActions.
 */
package com.caldazo.home;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

import app.navigation.AccessibilityActions;

public final class EntryAccessibilityService extends AccessibilityService {
    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AccessibilityActions.INSTANCE.setService(this);
    }
}
