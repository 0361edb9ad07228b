// Stand-in for OkGo 3.x (com.lzy.okgo): the cache modes the code names. No response cache is kept, since no
// caller reads cached results (none overrides onCacheSuccess): every mode goes to the network.
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE,
    FIRST_CACHE_THEN_REQUEST
}
