/*
 * Opens a URL in whichever app handles browsable VIEW intents, reporting any launch failure
 * through the optional callback instead of throwing.
 */
package com.elrerel.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

object IntentUtils {
    /**
     * 跳转三方webview
     */
    fun startWebView(context: Context, ulr: String, onFailCallback: ((err: String) -> Unit)? = null) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(ulr.trim()));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            context.startActivity(intent);
        } catch (err: Throwable) {
            // The callback gets an empty string when the error has no message.
            onFailCallback?.invoke(err.message ?: "")
        }
    }
}
