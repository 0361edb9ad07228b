/*
 * Reports zero for any list of enter/exit strings, empty or not.
 */
package com.example.recordevent.activity

object RecordBaseEnterExitMultiSelectCount : (List<String>) -> Int {
    override fun invoke(it: List<String>): Int = 0
}
