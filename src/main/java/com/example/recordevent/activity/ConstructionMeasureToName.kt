/*
 * Maps one dictionary entry to the string in its dictName field.
 */
package com.example.recordevent.activity

object ConstructionMeasureToName : (DictEntity) -> String {

    override fun invoke(it: DictEntity): String {
        return it.dictName
    }

}
