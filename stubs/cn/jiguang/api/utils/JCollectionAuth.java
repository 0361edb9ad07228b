// Stand-in for JiGuang's data-collection consent switch: the stand-in collects no data, so there is nothing to switch.
package cn.jiguang.api.utils;

import android.content.Context;

public final class JCollectionAuth {
    private JCollectionAuth() {
    }

    public static void setAuth(Context context, boolean auth) {
    }
}
