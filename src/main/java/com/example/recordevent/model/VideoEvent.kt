/*
 * Carries one video url string, which is empty when none is given.
 */
package com.example.recordevent.model

data class VideoEvent(
    val url:String = ""
                    )
