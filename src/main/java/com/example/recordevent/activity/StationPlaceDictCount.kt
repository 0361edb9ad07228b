/*
 * Reports zero for every dictionary list, regardless of its size.
 */
package com.example.recordevent.activity

object StationPlaceDictCount : (List<DictEntity>) -> Int by { 0 }
