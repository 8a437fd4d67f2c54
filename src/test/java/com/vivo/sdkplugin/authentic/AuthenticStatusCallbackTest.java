/*
 * Runs AuthenticStatusCallback.exec with a chosen parameter map and flag, then reads what reached
 * AuthenticManager. The helper treats a missing "AuthenticManager" log line as no report and
 * returns null. When there is a line, it requires exactly one and returns the manager's stored
 * result.
 */
package com.vivo.sdkplugin.authentic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.vivo.unionsdk.manager.AuthenticManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AuthenticStatusCallbackTest {
    private static Integer exec(Map<String, String> params, boolean hasAuthentic) {
        // Clearing first keeps lines from an earlier exec in the same test from being counted.
        ShadowLog.clear();
        new AuthenticStatusCallback().exec(RuntimeEnvironment.getApplication(), params, hasAuthentic);
        if (ShadowLog.getLogsForTag("AuthenticManager").isEmpty()) {
            return null;
        }
        assertEquals(1, ShadowLog.getLogsForTag("AuthenticManager").size());
        return AuthenticManager.getInstance().getAuthenticResult();
    }

    @Test
    public void resultCodeReachesTheManagerOnce() {
        assertEquals(Integer.valueOf(7), exec(Collections.singletonMap("authenticResultCode", "7"), true));
    }

    @Test
    public void missingOrNonNumericCodeIs104AndNoAuthenticReportsNothing() {
        // A missing key and a non-numeric value both report 104; with the flag false, nothing is
        // reported even for a valid code.
        assertEquals(Integer.valueOf(104), exec(new HashMap<String, String>(), true));
        assertEquals(Integer.valueOf(104), exec(Collections.singletonMap("authenticResultCode", "x"), true));
        assertNull(exec(Collections.singletonMap("authenticResultCode", "7"), false));
    }
}
