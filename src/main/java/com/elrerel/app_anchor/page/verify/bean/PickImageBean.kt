package com.elrerel.app_anchor.page.verify.bean

import java.io.File

/**
 * mediaFile is the local pick; url stays null until it is uploaded.
 */
data class PickImageBean(
    val mediaFile: File? = null,
    var url: String? = null
) {
    constructor(localMedia: File?) : this(localMedia, null)
}
