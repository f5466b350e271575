/*
 * Draws a two-state switch sized only by the view's bounds. onDraw takes an edge width and knob
 * radius from the height, then paints the track fill, the track outline, the knob fill and the
 * knob outline, in that order, through drawPart. drawPart reuses one Paint and one RectF.
 * setChecked and setColors only store state and call invalidate, so the change shows on the next
 * onDraw.
 */
package com.prirenia.basictools.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A slide switch: a rounded track with a round knob, left when off and right when on. It shows the
 * state the screen sets.
 */
public class SlideButton extends View {
    /**
     * Reused for all four parts on every draw; drawPart resets its style and colour each time, so
     * no setting carries over between parts.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private int offBorderColor = Color.LTGRAY;
    private int onColor = Color.RED;
    private int offFillColor = Color.TRANSPARENT;
    private int knobColor = Color.WHITE;
    private int onKnobBorderColor = Color.RED;
    private boolean checked;

    public SlideButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Off: the track's edge and fill; on: the track's colour and the knob's edge. */
    public void setColors(int offBorderColor, int onColor, int offFillColor, int knobColor, int onKnobBorderColor) {
        this.offBorderColor = offBorderColor;
        this.onColor = onColor;
        this.offFillColor = offFillColor;
        this.knobColor = knobColor;
        this.onKnobBorderColor = onKnobBorderColor;
        invalidate();
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Everything scales with height. For a view 32 px tall: edge 2, radius 16, knob radius 14.
        // The track is inset by edge so its outline stays inside the view.
        float edge = getHeight() / 16f;
        float radius = getHeight() / 2f;
        track.set(edge, edge, getWidth() - edge, getHeight() - edge);
        // The knob's centre sits one radius in from the left or right end. For a view 64 px wide
        // and 32 px tall, that is x 16 when off and x 48 when on.
        float knobX = checked ? getWidth() - radius : radius;
        paint.setStrokeWidth(edge);
        // Fills come before strokes and the track before the knob, so the knob covers the track
        // and each outline sits on top of its fill.
        drawPart(canvas, Paint.Style.FILL, checked ? onColor : offFillColor, -1, knobX);
        drawPart(canvas, Paint.Style.STROKE, checked ? onColor : offBorderColor, -1, knobX);
        drawPart(canvas, Paint.Style.FILL, knobColor, radius - edge, knobX);
        drawPart(canvas, Paint.Style.STROKE, checked ? onKnobBorderColor : offBorderColor, radius - edge, knobX);
    }

    /** The track (knobRadius < 0) or the knob. */
    private void drawPart(Canvas canvas, Paint.Style style, int color, float knobRadius, float knobX) {
        paint.setStyle(style);
        paint.setColor(color);
        if (knobRadius < 0) {
            // A corner radius of half the track's height makes both ends semicircles.
            canvas.drawRoundRect(track, track.height() / 2, track.height() / 2, paint);
        } else {
            canvas.drawCircle(knobX, getHeight() / 2f, knobRadius, paint);
        }
    }
}
