package com.qq.e.comm.plugin.expressreward;

// Handed in by the host that loads the plug-in: it schedules the next preload around exposure and close.
public interface PreloadScheduler {
    void onAdExposed();

    void onAdClosed();
}
