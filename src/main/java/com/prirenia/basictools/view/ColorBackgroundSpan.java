/*
 * Replaces its text's measuring and drawing. getSize widens the text by half the text size, and
 * draw fills that width with a rounded rectangle before drawing the text inside it.
 */
package com.prirenia.basictools.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Shows its text as a badge: in textColor on a rounded background of backgroundColor.
 */
public class ColorBackgroundSpan extends ReplacementSpan {

    private final int backgroundColor;
    private final int textColor;

    public ColorBackgroundSpan(int backgroundColor, int textColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Example: text 40 px wide at a 20 px text size gives 50 px, so with the 5 px radius
        // offset the text has 5 px padding on each side.
        return Math.round(paint.measureText(text, start, end) + paint.getTextSize() / 2);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int color = paint.getColor();
        float radius = paint.getTextSize() / 4;
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(new RectF(x, top, x + getSize(paint, text, start, end, null), bottom), radius, radius, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + radius, y, paint);
        // The shared paint's colour is restored so text after the span keeps its own colour.
        paint.setColor(color);
    }
}
