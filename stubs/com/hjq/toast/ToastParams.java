// Stand-in for Toaster's ToastParams (com.hjq.toast), which no registry serves: the text of one
// toast and, optionally, the style (layout) it is shown with. Only the members this tree calls.
package com.hjq.toast;

import com.hjq.toast.style.CustomToastStyle;

public class ToastParams {

    /** The text to show. */
    public CharSequence text;

    /** The layout to show it in; null means Toaster's default view. */
    public CustomToastStyle style;
}
