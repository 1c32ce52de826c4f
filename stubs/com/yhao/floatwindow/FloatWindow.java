// Stand-in for the yhao FloatWindow library: overlay windows through WindowManager, kept by tag.
package com.yhao.floatwindow;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class FloatWindow {
    /** moveType: fixed where built, dragged and left where dropped, dragged then slid to the nearer side. */
    static final int FIXED = 1, ACTIVE = 2, SLIDE = 3;
    private static final String DEFAULT_TAG = "default";
    private static final Map<String, IFloatWindow> sWindows = new HashMap<>();
    static Context sContext;

    public static B with(Context context) {
        sContext = context.getApplicationContext();
        return new B(sContext);
    }

    public static IFloatWindow get(String tag) {
        return sWindows.get(tag);
    }

    public static void destroy(String tag) {
        IFloatWindow window = sWindows.remove(tag);
        if (window != null) {
            window.hide();
        }
    }

    public static class B {
        private final Context mContext;
        private View mView;
        private String mTag = DEFAULT_TAG;
        private int mWidth = WindowManager.LayoutParams.WRAP_CONTENT;
        private int mHeight = WindowManager.LayoutParams.WRAP_CONTENT;
        private int mMoveType = FIXED;
        private long mDuration = 300;
        private TimeInterpolator mInterpolator;

        B(Context context) {
            mContext = context;
        }

        public B setView(View view) {
            mView = view;
            return this;
        }

        public B setTag(String tag) {
            mTag = tag;
            return this;
        }

        public B setWidth(int width) {
            mWidth = width;
            return this;
        }

        public B setHeight(int height) {
            mHeight = height;
            return this;
        }

        public B setMoveType(int moveType) {
            mMoveType = moveType;
            return this;
        }

        /** Windows here always show over other apps as well (every caller asks for that). */
        public B setDesktopShow(boolean show) {
            // The show argument is ignored here. In the FloatWindow library, false keeps the
            // window to the app's own activities and hides it when the app leaves the foreground.
            return this;
        }

        public B setMoveStyle(long duration, TimeInterpolator interpolator) {
            mDuration = duration;
            mInterpolator = interpolator;
            return this;
        }

        /** Builds the window, hidden until show(); one built earlier under the same tag goes. */
        public void build() {
            // In the library, build() throws when the tag is already in use, and also throws when
            // no view has been set. This stub instead quietly replaces the older window under that
            // tag and does not check that setView was called.
            destroy(mTag);
            sWindows.put(mTag, new FloatView(this));
        }
    }

    private static class FloatView extends FrameLayout implements IFloatWindow {
        private final WindowManager mWindowManager;
        private final WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
        private final View mView;
        private final B mB;
        private final int mTouchSlop;
        private float mDownX, mDownY;
        private int mStartX, mStartY;
        private boolean mDragging;
        private boolean mShowing;

        FloatView(B b) {
            super(b.mContext);
            mB = b;
            mView = b.mView;
            addView(mView);
            mWindowManager = (WindowManager) b.mContext.getSystemService(Context.WINDOW_SERVICE);
            mTouchSlop = ViewConfiguration.get(b.mContext).getScaledTouchSlop();
            mParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
            mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            mParams.format = PixelFormat.RGBA_8888;
            mParams.gravity = Gravity.TOP | Gravity.START;
            mParams.width = b.mWidth;
            mParams.height = b.mHeight;
            if (b.mMoveType != FIXED) {
                mParams.y = b.mContext.getResources().getDisplayMetrics().heightPixels / 3;
            }
        }

        @Override
        public void show() {
            if (!mShowing) {
                mWindowManager.addView(this, mParams);
                mShowing = true;
            }
        }

        @Override
        public void hide() {
            if (mShowing) {
                mWindowManager.removeView(this);
                mShowing = false;
            }
        }

        @Override
        public View getView() {
            return mView;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return mB.mMoveType != FIXED && drag(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (mB.mMoveType == FIXED) {
                return super.onTouchEvent(ev);
            }
            drag(ev);
            return true;
        }

        /** Follows the finger once it has moved past the touch slop; a shorter touch stays a click of the view. */
        private boolean drag(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = ev.getRawX();
                    mDownY = ev.getRawY();
                    mStartX = mParams.x;
                    mStartY = mParams.y;
                    mDragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = ev.getRawX() - mDownX;
                    float dy = ev.getRawY() - mDownY;
                    if (mDragging || Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop) {
                        mDragging = true;
                        mParams.x = mStartX + (int) dx;
                        mParams.y = mStartY + (int) dy;
                        update();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mDragging && mB.mMoveType == SLIDE) {
                        slideToSide();
                    }
                    break;
                default:
                    break;
            }
            return mDragging;
        }

        private void slideToSide() {
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            int end = mParams.x + getWidth() / 2 < screenWidth / 2 ? 0 : screenWidth - getWidth();
            ValueAnimator animator = ValueAnimator.ofInt(mParams.x, end);
            animator.setDuration(mB.mDuration);
            if (mB.mInterpolator != null) {
                animator.setInterpolator(mB.mInterpolator);
            }
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mParams.x = (int) animation.getAnimatedValue();
                    update();
                }
            });
            animator.start();
        }

        private void update() {
            if (mShowing) {
                mWindowManager.updateViewLayout(this, mParams);
            }
        }
    }
}
