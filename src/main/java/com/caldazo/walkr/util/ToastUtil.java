/*
 * Singleton that shows long toasts from a string or a string resource using the context held by
 * ThemeManager. Callers need no context of their own, but it relies on ThemeManager already
 * holding one.
 */
package com.caldazo.walkr.util;

import android.content.Context;
import android.widget.Toast;

import com.caldazo.walkr.theme.ThemeManager;

public final class ToastUtil {

  public static final ToastUtil INSTANCE = new ToastUtil();

  private ToastUtil() {}

  public final void showToast(String content) {
    Context context = ThemeManager.INSTANCE.getContext();

    Toast.makeText(context, content, Toast.LENGTH_LONG).show();
  }

  public final void showResToast(int resId) {
    Context context = ThemeManager.INSTANCE.getContext();

    Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
  }
}
