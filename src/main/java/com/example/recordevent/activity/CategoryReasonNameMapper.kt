/*
 * Uses a dictionary entry's dictName as its display label.
 */
package com.example.recordevent.activity

object CategoryReasonNameMapper:(DictEntity)-> String{
    override fun invoke(it: DictEntity): String {
        return it.dictName!!
    }
}
