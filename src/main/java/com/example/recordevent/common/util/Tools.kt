package com.example.recordevent.common.util

object Tools {

    /**
     * The "HH:mm" part of a "yyyy-MM-dd HH:mm:ss" time; text in another form is returned as it is.
     */
    @JvmStatic
    fun getHHMM(time: String): String {
        // A failed parse, or null from it, returns the input unchanged.
        return try {
            FORMAT_HHmm.format(FORMAT_yyyyMMdd_HHmmss.parse(time)!!)
        } catch (e: Exception) {
            time
        }
    }
}
