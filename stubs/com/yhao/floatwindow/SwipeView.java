// Stand-in for the yhao FloatWindow library's SwipeView: a swipe's start and end point with an arrow between.
package com.yhao.floatwindow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SwipeView extends View {
    /** A tap on a direction button moves the end point one step; it does not repeat. */
    private static final int STEP = 10;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private int mX0 = -1, mY0, mX1, mY1;
    private boolean mMovingStart;

    public SwipeView(Context context) {
        this(context, null);
    }

    public SwipeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mRadius = 16 * density;
        mPaint.setStrokeWidth(3 * density);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mX0 < 0) {
            // An upward swipe through the middle, from three quarters down to one quarter.
            mX0 = w / 2;
            mY0 = h * 3 / 4;
            mX1 = w / 2;
            mY1 = h / 4;
        }
    }

    /** Moves the end point one step "left", "right", "up" or "down". */
    public void change(String dir) {
        if (mX0 < 0) {
            return;
        }
        switch (dir) {
            case "left":
                mX1 = Math.max(0, mX1 - STEP);
                break;
            case "right":
                mX1 = Math.min(getWidth(), mX1 + STEP);
                break;
            case "up":
                mY1 = Math.max(0, mY1 - STEP);
                break;
            case "down":
                mY1 = Math.min(getHeight(), mY1 + STEP);
                break;
            default:
                break;
        }
        invalidate();
    }

    /** A drag moves whichever point it starts nearer to. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mX0 < 0) {
            return false;
        }
        int x = Math.max(0, Math.min((int) event.getX(), getWidth()));
        int y = Math.max(0, Math.min((int) event.getY(), getHeight()));
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mMovingStart = Math.hypot(x - mX0, y - mY0) < Math.hypot(x - mX1, y - mY1);
        }
        if (mMovingStart) {
            mX0 = x;
            mY0 = y;
        } else {
            mX1 = x;
            mY1 = y;
        }
        invalidate();
        return true;
    }

    /** The points in the window's coordinates (the window starts under the status bar). */
    private int[] location() {
        int[] location = new int[2];
        getLocationInWindow(location);
        return location;
    }

    public int getCententX0() {
        return location()[0] + mX0;
    }

    public int getCententY0() {
        return location()[1] + mY0;
    }

    public int getCententX1() {
        return location()[0] + mX1;
    }

    public int getCententY1() {
        return location()[1] + mY1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.BLUE);
        canvas.drawLine(mX0, mY0, mX1, mY1, mPaint);
        // The arrow head at the end point, two strokes at 30 degrees either side of the line.
        double angle = Math.atan2(mY1 - mY0, mX1 - mX0);
        float len = mRadius * 1.5f;
        for (double side : new double[]{Math.PI / 6, -Math.PI / 6}) {
            canvas.drawLine(mX1, mY1, (float) (mX1 - len * Math.cos(angle + side)),
                    (float) (mY1 - len * Math.sin(angle + side)), mPaint);
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.GREEN);
        canvas.drawCircle(mX0, mY0, mRadius / 2, mPaint);
        mPaint.setColor(Color.RED);
        canvas.drawCircle(mX1, mY1, mRadius / 2, mPaint);
    }
}
