/*
 * Labels each dictionary entry with its dictName for display.
 */
package com.example.recordevent.activity

object StationPlaceDictName : (DictEntity) -> String by { it.dictName }
