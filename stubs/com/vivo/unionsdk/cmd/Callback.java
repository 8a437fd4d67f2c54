// Stand-in for the account SDK's Callback: the SDK runs a command through exec.
package com.vivo.unionsdk.cmd;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public abstract class Callback {
    private Map<String, String> params = new HashMap<String, String>();

    public Callback(int commandId) {
    }

    protected String getParam(String key) {
        return params.get(key);
    }

    protected abstract void doExec(Context context, boolean hasAuthentic);

    public void exec(Context context, Map<String, String> params, boolean hasAuthentic) {
        this.params = params;
        doExec(context, hasAuthentic);
    }
}
