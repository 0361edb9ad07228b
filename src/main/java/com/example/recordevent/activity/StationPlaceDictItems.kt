/*
 * Unwraps a dictionary response into its data list without copying it.
 */
package com.example.recordevent.activity

object StationPlaceDictItems : (ResponseDictEntity) -> List<DictEntity> by { it.data }
