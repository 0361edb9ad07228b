/*
 * Returns each enter/exit string unchanged to serve as its displayed name.
 */
package com.example.recordevent.activity

object RecordBaseEnterExitSelectName : (String) -> String {
    override fun invoke(it: String): String = it
}
