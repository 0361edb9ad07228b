/*
 * Returns the given station list itself, without filtering, sorting or copying.
 */
package com.example.recordevent.activity

object StationMultiSelectIdentity : (List<StationEntity>) -> List<StationEntity> by { it }
