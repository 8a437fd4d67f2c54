// Stand-in for the ad SDK's FullScreenEventCenter: its full-screen activity posts events here.
package com.qq.e.comm.plugin.fullscreen;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FullScreenEventCenter {
    private static final FullScreenEventCenter INSTANCE = new FullScreenEventCenter();

    private final List<Callback> callbacks = new CopyOnWriteArrayList<Callback>();

    public static FullScreenEventCenter getInstance() {
        return INSTANCE;
    }

    public void register(String id, Callback callback) {
        callbacks.add(callback);
    }

    // Shared by all ads: every callback gets every event and picks its own by id.
    public void post(String id, int code, Object extraMessage) {
        for (Callback callback : callbacks) {
            callback.onEvent(id, code, extraMessage);
        }
    }

    public interface Callback {
        void onEvent(String id, int code, Object extraMessage);
    }

    public static class RewardInfo {
        public final String transId;
        public final Object extra;

        public RewardInfo(String transId, Object extra) {
            this.transId = transId;
            this.extra = extra;
        }
    }
}
