/*
 * Permission name with string and drawable resource ids for its row.
 */
package com.elrerel.app_anchor.page.permissions.bean

data class PermissionBean(val permission: String, val title: Int, val icon: Int)
