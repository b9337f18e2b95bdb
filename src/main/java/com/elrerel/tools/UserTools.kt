/*
 * Pulls a numeric user ID out of a target string.
 */
package com.elrerel.tools

object UserTools {

    /**
     * "u&12345" -> 12345
     */
    fun targetId2UserId(target: String):Int {
        try {
            // Keeps only digits; no digits, or a number beyond Int range, yields -1.
            val value = target.replace("\\D".toRegex(),"")
            if (value.isNotEmpty()){
                return value.toInt()
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
        return -1
    }

}
