// Stand-in for Toaster (com.hjq.toast), which no registry serves: shows a real android.widget.Toast
// on the main thread, in a custom layout when one is set (the text goes into that layout's
// TextView: the root if it is one, else android.R.id.message, else the first TextView in it).
// Only the members this tree calls.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.toast.style.CustomToastStyle;

public final class Toaster {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static Application sApplication;
    private static CustomToastStyle sStyle;
    private static Toast sToast;

    private Toaster() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    public static boolean isInit() {
        return sApplication != null;
    }

    /** Sets the layout every later toast is shown in, unless its params bring their own style. */
    public static void setView(int layoutId) {
        sStyle = new CustomToastStyle(layoutId);
    }

    public static void show(CharSequence text) {
        ToastParams params = new ToastParams();
        params.text = text;
        show(params);
    }

    public static void show(ToastParams params) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(params);
        } else {
            HANDLER.post(() -> showNow(params));
        }
    }

    @SuppressWarnings("deprecation")
    private static void showNow(ToastParams params) {
        if (sToast != null) sToast.cancel();
        CustomToastStyle style = params.style != null ? params.style : sStyle;
        Toast toast;
        if (style != null) {
            View view = LayoutInflater.from(sApplication).inflate(style.getLayoutId(), null);
            TextView message = findMessageView(view);
            if (message != null) message.setText(params.text);
            toast = new Toast(sApplication);
            toast.setView(view);
            toast.setDuration(Toast.LENGTH_SHORT);
        } else {
            toast = Toast.makeText(sApplication, params.text, Toast.LENGTH_SHORT);
        }
        sToast = toast;
        toast.show();
    }

    private static TextView findMessageView(View view) {
        if (view instanceof TextView) return (TextView) view;
        View message = view.findViewById(android.R.id.message);
        if (message instanceof TextView) return (TextView) message;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findMessageView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
