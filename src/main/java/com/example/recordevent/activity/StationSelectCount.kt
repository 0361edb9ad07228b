/*
 * Reports zero for every station list, whatever its length.
 */
package com.example.recordevent.activity

object StationSelectCount : (List<StationEntity>) -> Int by { 0 }
