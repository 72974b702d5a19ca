// Stand-in for Capacitor's Plugin: the Bridge hands itself in when it creates the plugin.
package com.getcapacitor;

import android.app.Activity;

public class Plugin {
    Bridge bridge;

    public Activity getActivity() {
        return bridge.activity;
    }
}
