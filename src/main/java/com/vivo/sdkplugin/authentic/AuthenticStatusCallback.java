/*
 * Handles an authentication-status callback and, when its flag is set, forwards one result code to
 * the AuthenticManager singleton.
 */
package com.vivo.sdkplugin.authentic;

import android.content.Context;

import com.vivo.unionsdk.cmd.Callback;
import com.vivo.unionsdk.manager.AuthenticManager;
import com.vivo.unionsdk.utils.LogUtils;

public class AuthenticStatusCallback extends Callback {
    public AuthenticStatusCallback() {
        super(50202);
    }

    // Reports the parsed result code; 104 if it cannot be parsed.
    @Override
    protected void doExec(Context context, boolean hasAuthentic) {
        // When hasAuthentic is false the method returns without notifying the manager.
        if (hasAuthentic) {
            int authenticResult = 103;
            try {
                String originCode = getParam("authenticOriginCode");
                String resultCode = getParam("authenticResultCode");
                LogUtils.debug("Authentic.QueryAuthenticStatusCallback", "doExec: origin = " + originCode
                        + "; result = " + resultCode);
                // A null or non-numeric value such as "abc" makes Integer.valueOf throw, so the
                // catch sets 104.
                authenticResult = Integer.valueOf(resultCode);
            } catch (Exception e) {
                authenticResult = 104;
                LogUtils.error("Authentic.QueryAuthenticStatusCallback", "parser result is error. " + e);
            } finally {
                // Runs after either path, so the manager gets exactly one code per call.
                AuthenticManager.getInstance().onAuthenticResult(authenticResult);
            }
        }
    }
}
