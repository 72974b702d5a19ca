// Stand-in for Capacitor's Bridge: the WebView and the registered plugins by name.
package com.getcapacitor;

import android.app.Activity;
import android.webkit.WebView;

import com.getcapacitor.annotation.CapacitorPlugin;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Bridge {
    final Activity activity;
    private final WebView webView;
    private final Map<String, Plugin> plugins = new HashMap<>();

    Bridge(Activity activity, WebView webView, List<Class<? extends Plugin>> classes) {
        this.activity = activity;
        this.webView = webView;
        for (Class<? extends Plugin> c : classes) {
            try {
                Plugin plugin = c.getDeclaredConstructor().newInstance();
                plugin.bridge = this;
                plugins.put(c.getAnnotation(CapacitorPlugin.class).name(), plugin);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public WebView getWebView() {
        return webView;
    }

    public Plugin getPlugin(String pluginId) {
        return plugins.get(pluginId);
    }

    // The route of a call from the web page: the plugin's @PluginMethod of that name.
    public void callPluginMethod(String pluginId, String methodName, PluginCall call) throws Exception {
        Plugin plugin = plugins.get(pluginId);
        Method method = plugin.getClass().getMethod(methodName, PluginCall.class);
        if (method.isAnnotationPresent(PluginMethod.class)) {
            // Runs at once on the calling thread, unlike Capacitor, which posts the call to its
            // plugin handler thread.
            method.invoke(plugin, call);
        }
    }
}
