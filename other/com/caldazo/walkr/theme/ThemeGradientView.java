/*
 * Paints the whole view with a vertical linear gradient of two or three colors, either set by the
 * caller or taken from ThemeManager. The gradient Paint is built lazily in onDraw and reused until
 * a color setter clears it.
 */
package com.caldazo.walkr.theme;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class ThemeGradientView extends View implements ThemeManager.ThemeChangeListener {

    private Paint paint;
    private int beginColor;
    private int middleColor;
    private int endColor;
    // 0 starts the gradient at the top.
    private Float startFraction = 0f;
    private boolean useMiddleColor;
    private boolean useThemeColors;

    public ThemeGradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void updateShader() {
        // A non-null paint is the cached result; the color setters null it to force a rebuild.
        if (paint != null) {
            return;
        }

        // The gradient coordinates depend on the laid-out height, so nothing is built before the
        // view has a size.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }

        // Begin and end both take the primary color, so without the middle stop the result is one
        // flat color.
        if (useThemeColors) {
            beginColor = ThemeManager.getInstance().getPrimaryColor();
            middleColor = ThemeManager.getInstance().getSecondaryColor();
            endColor = ThemeManager.getInstance().getPrimaryColor();
        }

        int[] colors;
        if (useMiddleColor) {
            colors = new int[] {
                    beginColor, middleColor, endColor
            };
        } else {
            colors = new int[] {
                    beginColor, endColor
            };
        }

        // The gradient runs along x = 0 with evenly spaced stops: for height 200 and fraction 0.25
        // it spans y 50 to 200, with the middle stop at 125, and CLAMP fills the rows above 50
        // with the first color.
        LinearGradient linearGradient = new LinearGradient(0, getHeight() * startFraction, 0, getHeight(), colors, null, Shader.TileMode.CLAMP);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(linearGradient);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        updateShader();
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    public void setBeginColor(int beginColor) {
        // Turning off theme colors stops updateShader from overwriting this value.
        useThemeColors = false;
        this.beginColor = beginColor;
        paint = null;
        invalidate();
    }

    public void setEndColor(int endColor) {
        useThemeColors = false;
        this.endColor = endColor;
        paint = null;
        invalidate();
    }

    public void setMiddleColor(int middleColor) {
        useThemeColors = false;
        this.middleColor = middleColor;
        paint = null;
        invalidate();
    }
}
