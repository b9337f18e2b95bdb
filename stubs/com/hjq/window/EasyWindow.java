// Stand-in for EasyWindow (com.hjq.window), which no registry serves: a floating window over an
// activity, added through that activity's WindowManager, closed after its duration by a Handler,
// by cancel(), by cancelByTag() or when the activity is destroyed. Only the members this tree calls.
package com.hjq.window;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class EasyWindow<X extends EasyWindow<?>> {

    /** Called when the window has been added to the screen. */
    public interface OnWindowLifecycle {
        void onWindowShow(EasyWindow<?> window);
    }

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final List<EasyWindow<?>> SHOWING = new ArrayList<>();

    private final Activity mActivity;
    private final WindowManager mWindowManager;
    private final WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
    private final FrameLayout mDecorView;
    private final Runnable mCancelRunnable = this::cancel;
    private View mContentView;
    private OnWindowLifecycle mLifecycle;
    private String mTag;
    private int mDuration;
    private boolean mShowing;

    private final Application.ActivityLifecycleCallbacks mActivityCallbacks =
            new Application.ActivityLifecycleCallbacks() {
                @Override public void onActivityCreated(Activity a, Bundle b) {}
                @Override public void onActivityStarted(Activity a) {}
                @Override public void onActivityResumed(Activity a) {}
                @Override public void onActivityPaused(Activity a) {}
                @Override public void onActivityStopped(Activity a) {}
                @Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}
                @Override public void onActivityDestroyed(Activity a) {
                    if (a == mActivity) cancel();
                }
            };

    public static EasyWindow<?> with(Activity activity) {
        return new EasyWindow<>(activity);
    }

    public EasyWindow(Activity activity) {
        mActivity = activity;
        mWindowManager = activity.getWindowManager();
        mDecorView = new FrameLayout(activity);
        mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.format = PixelFormat.TRANSLUCENT;
        mParams.gravity = Gravity.CENTER;
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        mParams.packageName = activity.getPackageName();
    }

    public X setContentView(int layoutId) {
        return setContentView(LayoutInflater.from(mActivity).inflate(layoutId, mDecorView, false));
    }

    public X setContentView(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mDecorView.removeAllViews();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            // The content's own size (match_parent, wrap_content or pixels) sizes the window.
            mParams.width = lp.width;
            mParams.height = lp.height;
        }
        mDecorView.addView(view);
        mContentView = view;
        update();
        return (X) this;
    }

    public X setDuration(int duration) {
        mDuration = duration;
        if (mShowing) scheduleCancel();
        return (X) this;
    }

    public X setAnimStyle(int style) {
        mParams.windowAnimations = style;
        update();
        return (X) this;
    }

    public X setGravity(int gravity) {
        mParams.gravity = gravity;
        update();
        return (X) this;
    }

    public X setYOffset(int y) {
        mParams.y = y;
        update();
        return (X) this;
    }

    public X setTag(String tag) {
        mTag = tag;
        return (X) this;
    }

    public X setOnToastLifecycle(OnWindowLifecycle lifecycle) {
        mLifecycle = lifecycle;
        return (X) this;
    }

    public void show() {
        if (mContentView == null || mActivity.isFinishing() || mActivity.isDestroyed()) return;
        if (mShowing) {
            update();
        } else {
            mWindowManager.addView(mDecorView, mParams);
            mShowing = true;
            SHOWING.add(this);
            mActivity.getApplication().registerActivityLifecycleCallbacks(mActivityCallbacks);
            if (mLifecycle != null) mLifecycle.onWindowShow(this);
        }
        scheduleCancel();
    }

    /** Shows the window below the anchor view. */
    public void showAsDropDown(View anchor) {
        showAsDropDown(anchor, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Shows the window next to the anchor view: above it for Gravity.TOP, below it otherwise;
     * the offsets are in pixels from the anchor's left edge and that side.
     */
    public void showAsDropDown(View anchor, int showGravity, int xOff, int yOff) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        mDecorView.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        mParams.gravity = Gravity.TOP | Gravity.START;
        mParams.x = location[0] + xOff;
        // This stub reads only the vertical part of showGravity: Gravity.TOP places the window
        // above the anchor, and anything else places it below. Horizontal gravity bits such as
        // LEFT or RIGHT change nothing here. The window's left edge always starts at the anchor's
        // left edge plus xOff, while EasyWindow also shifts the window sideways by those bits.
        if ((showGravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP) {
            mParams.y = location[1] - mDecorView.getMeasuredHeight() + yOff;
        } else {
            mParams.y = location[1] + anchor.getHeight() + yOff;
        }
        show();
    }

    public void cancel() {
        HANDLER.removeCallbacks(mCancelRunnable);
        if (!mShowing) return;
        mShowing = false;
        SHOWING.remove(this);
        mActivity.getApplication().unregisterActivityLifecycleCallbacks(mActivityCallbacks);
        if (mDecorView.getParent() != null) {
            mWindowManager.removeViewImmediate(mDecorView);
        }
    }

    public static void cancelByTag(String tag) {
        for (EasyWindow<?> window : new ArrayList<>(SHOWING)) {
            if (tag != null && tag.equals(window.mTag)) window.cancel();
        }
    }

    public boolean isShowing() {
        return mShowing;
    }

    public View getContentView() {
        return mContentView;
    }

    public Context getContext() {
        return mActivity;
    }

    public <V extends View> V findViewById(int id) {
        return mDecorView.findViewById(id);
    }

    private void update() {
        if (mShowing) mWindowManager.updateViewLayout(mDecorView, mParams);
    }

    private void scheduleCancel() {
        HANDLER.removeCallbacks(mCancelRunnable);
        if (mDuration > 0) HANDLER.postDelayed(mCancelRunnable, mDuration);
    }
}
