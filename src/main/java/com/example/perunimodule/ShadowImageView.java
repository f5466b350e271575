/*
 * Draws an image view on a round colored backdrop with a shadow, and spins it on demand at one
 * turn every 17.2 seconds. On Lollipop and later the shadow comes from view elevation. On older
 * versions a ShadowOvalShape paints it, and the view pads itself and grows its measured size to
 * make room. One rotation animator drives start, pause, resume and reset, and playTime carries the
 * position from pauseSpin to resumeSpin. The animator is dropped on detach and rebuilt on attach,
 * so the spin methods need a view that is newly built or attached.
 */
package com.example.perunimodule;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public class ShadowImageView extends ImageView {
    private static final int ELEVATION = 16;
    private static final int SHAPE_COLOR = 0xFF3C5F78;
    /**
     * Shadow sizes are in dp and init converts them with the display density: at density 2.0 the
     * radius 24 becomes 48 px and the y offset 1.75 becomes 3.5, truncated to 3.
     */
    private static final float SHADOW_RADIUS = 24;
    private static final float SHADOW_DX = 0;
    private static final float SHADOW_DY = 1.75f;

    private static final int SHADOW_COLOR = 0x1E000000;
    private static final int GRADIENT_COLOR = 0x3D000000;


    private int shadowRadius;

    private ObjectAnimator rotateAnimator;
    /**
     * Animator time in milliseconds, saved by pauseSpin, restored by resumeSpin and cleared to 0
     * by resetSpin.
     */
    private long playTime;

    public ShadowImageView(Context context) {
        this(context, null);
    }

    public ShadowImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ShadowImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        float density = getContext().getResources().getDisplayMetrics().density;
        int shadowDx = (int) (SHADOW_DX * density);
        int shadowDy = (int) (SHADOW_DY * density);
        shadowRadius = (int) (SHADOW_RADIUS * density);
        ShapeDrawable circle;
        if (isElevationSupported()) {
            circle = new ShapeDrawable(new OvalShape());
            ViewCompat.setElevation(this, ELEVATION * density);
        } else {
            ShadowOvalShape ovalShape = new ShadowOvalShape(shadowRadius);
            circle = new ShapeDrawable(ovalShape);
            // The shadow layer on the circle's paint needs the software layer to be drawn.
            ViewCompat.setLayerType(this, View.LAYER_TYPE_SOFTWARE, circle.getPaint());
            circle.getPaint().setShadowLayer(shadowRadius, shadowDx, shadowDy, SHADOW_COLOR);
            int padding = shadowRadius;
            //让阴影不会被裁掉
            setPadding(padding, padding, padding, padding);
        }
        circle.getPaint().setAntiAlias(true);
        circle.getPaint().setColor(SHAPE_COLOR);
        setBackground(circle);

        // One full turn takes 17200 ms at a constant rate and repeats forever, about 20.9 degrees
        // per second.
        rotateAnimator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
        rotateAnimator.setDuration(17200);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);

    }

    private boolean isElevationSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Before Lollipop the size grows by the shadow radius on both sides, so a 100 px
        // measurement with a 48 px radius becomes 196 px.
        if (!isElevationSupported()) {
            //留出阴影的空间
            setMeasuredDimension(
                    getMeasuredWidth() + shadowRadius * 2, getMeasuredHeight() + shadowRadius * 2);
        }
    }

    //开始转动
    public void startSpin() {
        rotateAnimator.cancel();
        rotateAnimator.start();
    }

    //重置转动
    public void resetSpin() {
        // cancel leaves the view at its current angle. Only the saved time is cleared, so a later
        // resumeSpin starts from 0 degrees.
        playTime = 0;
        rotateAnimator.cancel();
    }

    //暂停转动
    public void pauseSpin() {
        // The elapsed time is saved before cancel, which stops the animator and leaves the view at
        // its current angle.
        playTime = rotateAnimator.getCurrentPlayTime();
        rotateAnimator.cancel();

    }

    //继续转动
    public void resumeSpin() {
        // The saved time is applied after start so the running spin jumps to the paused point;
        // 8600 ms resumes at 180 degrees.
        rotateAnimator.start();
        rotateAnimator.setCurrentPlayTime(playTime);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A detach releases the animator, so a view attached again gets a new one, as init
        // builds it.
        if (rotateAnimator == null) {
            rotateAnimator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
            rotateAnimator.setDuration(17200);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The infinite animation is stopped before the reference is dropped, and the field stays
        // null until the next attach.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
    }

    private class ShadowOvalShape extends OvalShape {
        private RadialGradient gradient;
        private Paint paint = new Paint();

        ShadowOvalShape(int shadowRadius) {
            ShadowImageView.this.shadowRadius = shadowRadius;
            // rect() is still empty here, so the first gradient is centered at 0,0. onResize
            // replaces it once the drawable gets bounds.
            updateGradient((int) rect().width());
        }

        @Override
        protected void onResize(float width, float height) {
            super.onResize(width, height);
            updateGradient((int) width);
        }

        @Override
        public void draw(Canvas canvas, Paint paint) {
            // Positions come from the view's size, not the shape's rect. vw / 2 is integer
            // division, so a width of 201 gives a center of 100.
            final int vw = ShadowImageView.this.getWidth();
            final int vh = ShadowImageView.this.getHeight();
            final float cx = vw / 2;
            final float cy = vh / 2;
            canvas.drawCircle(cx, cy, vw / 2, this.paint);
            // The inner circle uses the drawable's own paint, which carries the color and the
            // shadow layer. It is shrunk by shadowRadius so the shadow fits inside the view; a
            // width of 200 and a radius of 48 give radii of 100 and 52.
            canvas.drawCircle(cx, cy, vw / 2 - shadowRadius, paint);
        }

        private void updateGradient(int width) {
            gradient = new RadialGradient(width / 2, width / 2, shadowRadius,
                    new int[]{GRADIENT_COLOR, Color.TRANSPARENT}, null, Shader.TileMode.CLAMP);
            paint.setShader(gradient);
        }
    }

}
