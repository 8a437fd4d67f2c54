// Stand-in for the ad SDK's LoadReason.
package com.qq.e.comm.plugin.common;

public enum LoadReason {
    DEFAULT
}
