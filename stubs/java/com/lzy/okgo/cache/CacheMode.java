// Stand-in for OkGo 2.x (com.lzy.okgo): cache modes; DEFAULT follows HTTP's own caching (none here).
package com.lzy.okgo.cache;

public enum CacheMode {
    DEFAULT
}
