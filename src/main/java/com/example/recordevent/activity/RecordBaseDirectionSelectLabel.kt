/*
 * Labels each direction entry with its direction text, passed through unchanged.
 */
package com.example.recordevent.activity

object RecordBaseDirectionSelectLabel : (DirectionEntity) -> String {
    override fun invoke(it: DirectionEntity): String = it.direction
}
