package com.fenvarex.pulltorefresh

import android.content.Context

 /**
  * Truncates toward zero; for example, 7 at density 2.75 gives 19.25, which becomes 19.
  */
 fun Int.dp2px(context: Context) = (this * context.resources.displayMetrics.density).toInt()
