// Stand-in for the ad SDK's ADListener.
package com.qq.e.comm.adevent;

public interface ADListener {
    void onADEvent(ADEvent adEvent);
}
