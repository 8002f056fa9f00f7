// Stand-in for the MMKV storage SDK's log levels.
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelInfo
}
