// Stand-in for Capacitor's PluginCall: the page's options and the answer kept for it.
package com.getcapacitor;

import org.json.JSONObject;

public class PluginCall {
    private final JSONObject data;
    public boolean resolved;
    public String error;

    public PluginCall(JSONObject data) {
        this.data = data;
    }

    public String getString(String name) {
        return data.optString(name, null);
    }

    public Boolean getBoolean(String name, Boolean defaultValue) {
        return data.optBoolean(name, defaultValue);
    }

    /**
     * Only records outcomes; Capacitor's resolve and reject answer the page.
     */
    public void resolve() {
        resolved = true;
    }

    public void reject(String msg) {
        error = msg;
    }
}
