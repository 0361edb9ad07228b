/*
 * Shortens a dictionary entry's dictName into a display label.
 */
package com.example.recordevent.activity

object ControlCategoryNameMapper:(DictEntity)-> String{
    /**
     * A marker that is missing leaves the text unchanged, so "A收费站B" passes the first step whole
     * and becomes "B".
     */
    override fun invoke(it: DictEntity): String {
        // 依次截取“主线”“收费站”“服务区”“立交”之后的部分作为显示名称
        return it.dictName.substringAfter("主线").substringAfter("收费站").substringAfter("服务区").substringAfter("立交")
    }
}
