package com.elrerel

import com.bumptech.glide.annotation.GlideModule

/**
 * Glide模块
 */
@GlideModule
class AppGlideModule: com.bumptech.glide.module.AppGlideModule()
