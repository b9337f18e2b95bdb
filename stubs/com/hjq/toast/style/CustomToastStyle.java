// Stand-in for Toaster's CustomToastStyle (com.hjq.toast.style), which no registry serves:
// names the layout a toast is drawn with. Only the members this tree calls (and Toaster reads).
package com.hjq.toast.style;

public class CustomToastStyle {

    private final int mLayoutId;

    public CustomToastStyle(int layoutId) {
        mLayoutId = layoutId;
    }

    public int getLayoutId() {
        return mLayoutId;
    }
}
