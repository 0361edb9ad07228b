package com.example.recordevent.common.dialog

/**
 * 用于在进度条对话框下面显示文本的类
 */
data class ProgressTextHint(
    val hint1: String? = null,
    val hint2: String? = null,
    val hint3: String? = null
)
