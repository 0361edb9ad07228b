/*
 * Returns each lane label unchanged to serve as its displayed name.
 */
package com.example.recordevent.activity

object RecordBaseLaneSelectName : (String) -> String {
    override fun invoke(it: String): String = it
}
