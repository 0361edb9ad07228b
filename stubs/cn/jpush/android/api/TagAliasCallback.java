// Stand-in for JPush's alias/tags callback: told the result of setAlias/setAliasAndTags (0 is success).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
