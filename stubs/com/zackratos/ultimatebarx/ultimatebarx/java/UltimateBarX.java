// Stand-in for UltimateBarX (com.zackratos.ultimatebarx.ultimatebarx.java), which no registry
// serves: sets the status bar of an activity's window (colour, transparency, content drawn under
// it) and reports the status bar height. Only the members this tree calls.
package com.zackratos.ultimatebarx.ultimatebarx.java;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class UltimateBarX {

    private UltimateBarX() {
    }

    public static Operator statusBar(Activity activity) {
        return new Operator(activity);
    }

    /** The system status bar height in pixels, 0 when the system names none. */
    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** Collects the status bar settings; apply() puts them on the activity's window. */
    public static final class Operator {

        private final Activity mActivity;
        private Integer mColor;
        private boolean mFitWindow = true;

        Operator(Activity activity) {
            mActivity = activity;
        }

        /** A transparent bar with the content drawn under it. */
        public Operator transparent() {
            mColor = Color.TRANSPARENT;
            mFitWindow = false;
            return this;
        }

        @SuppressWarnings("deprecation")
        public void apply() {
            Window window = mActivity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            if (mFitWindow) {
                flags &= ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            }
            decor.setSystemUiVisibility(flags);
            if (mColor != null) window.setStatusBarColor(mColor);
        }
    }
}
