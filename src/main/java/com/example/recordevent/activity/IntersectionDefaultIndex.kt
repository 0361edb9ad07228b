/*
 * Default-selection function for intersection dictionary lists; it returns index 0 whatever the
 * list contains.
 */
package com.example.recordevent.activity

private object IntersectionDefaultIndex : (List<DictEntity>) -> Int {
    override fun invoke(p1: List<DictEntity>): Int = 0
}
