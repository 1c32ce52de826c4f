// Stand-in for the yhao FloatWindow library's PointView: a cross-hair to place a click point on the screen.
package com.yhao.floatwindow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class PointView extends View {
    private static final int STEP = 5;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private volatile int mX = -1, mY = -1;

    public PointView(Context context) {
        this(context, null);
    }

    public PointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mRadius = 20 * density;
        mPaint.setColor(Color.RED);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * density);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mX < 0) {
            mX = w / 2;
            mY = h / 2;
        }
    }

    /** Moves the point one step "left", "right", "up" or "down"; safe off the main thread. */
    public void change(String dir) {
        int x = mX, y = mY;
        switch (dir) {
            case "left":
                x -= STEP;
                break;
            case "right":
                x += STEP;
                break;
            case "up":
                y -= STEP;
                break;
            case "down":
                y += STEP;
                break;
            default:
                break;
        }
        moveTo(x, y);
    }

    private void moveTo(int x, int y) {
        if (mX < 0) {
            return;
        }
        mX = Math.max(0, Math.min(x, getWidth()));
        mY = Math.max(0, Math.min(y, getHeight()));
        postInvalidate();
    }

    /** The point follows the finger. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        moveTo((int) event.getX(), (int) event.getY());
        return true;
    }

    /** The point in the window's coordinates (the window starts under the status bar). */
    public int getCententX() {
        int[] location = new int[2];
        getLocationInWindow(location);
        return location[0] + mX;
    }

    public int getCententY() {
        int[] location = new int[2];
        getLocationInWindow(location);
        return location[1] + mY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(mX, mY, mRadius, mPaint);
        canvas.drawLine(mX - mRadius * 1.5f, mY, mX + mRadius * 1.5f, mY, mPaint);
        canvas.drawLine(mX, mY - mRadius * 1.5f, mX, mY + mRadius * 1.5f, mPaint);
    }
}
