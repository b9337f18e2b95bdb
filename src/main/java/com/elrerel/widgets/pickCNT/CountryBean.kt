/*
 * Holds one dialing code and the country label shown beside it.
 */
package com.elrerel.widgets.pickCNT

data class CountryBean(
    val code: Int,
    val countryName: String
)
