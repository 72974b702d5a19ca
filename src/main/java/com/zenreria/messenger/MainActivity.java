package com.zenreria.messenger;

import android.content.res.Configuration;
import android.os.Bundle;
import android.webkit.CookieManager;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registrar plugin propio antes de super.onCreate
        registerPlugin(NavBar.class);

        super.onCreate(savedInstanceState);

        // Habilitar cookies, también las de terceros en la WebView
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // The per-WebView third-party cookie setting needs the bridge that super.onCreate builds.
        // Without a WebView, only first-party cookies are enabled.
        if (getBridge() != null && getBridge().getWebView() != null) {
            cookieManager.setAcceptThirdPartyCookies(getBridge().getWebView(), true);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reaplicar la barra de navegación cuando cambia la configuración
        NavBar.reaplicar(getWindow());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, but does nothing until ultimoTransparente is
        // true.
        NavBar.reaplicar(getWindow());
    }
}
