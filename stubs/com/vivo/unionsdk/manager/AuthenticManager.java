// Stand-in for the account SDK's AuthenticManager: it logs and keeps the last result.
package com.vivo.unionsdk.manager;

import com.vivo.unionsdk.utils.LogUtils;

public class AuthenticManager {
    private static final AuthenticManager INSTANCE = new AuthenticManager();

    private volatile Integer authenticResult;

    public static AuthenticManager getInstance() {
        return INSTANCE;
    }

    public void onAuthenticResult(int result) {
        LogUtils.debug("AuthenticManager", "result " + result);
        authenticResult = result;
    }

    public Integer getAuthenticResult() {
        return authenticResult;
    }
}
