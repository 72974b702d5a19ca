/*
 * Runs MainActivity under Robolectric and checks that the NavBar plugin's aplicar sets the
 * navigation bar colour, divider, contrast and icon flags, and that these come back after
 * pause/resume and an orientation change. Each call goes through the Bridge, which runs it
 * synchronously, so a test can read the call's result on the next line. JUnit makes a new instance
 * per test, so the fields below build a fresh activity each time. NavBar's kept state still
 * carries from one test to the next in name order.
 */
package com.zenreria.messenger;

import static org.junit.Assert.*;

import android.content.res.Configuration;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;

import com.getcapacitor.PluginCall;

import org.json.JSONObject;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

// El estado de NavBar es estático: el arranque corre primero, sin color aplicado.
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MainActivityTest {
    /**
     * setup() runs create, start and resume, so the bridge and its plugins exist before any test
     * line runs.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();
    private final Window window = activity.getWindow();

    private PluginCall aplicar(String opciones) throws Exception {
        PluginCall call = new PluginCall(new JSONObject(opciones));
        activity.getBridge().callPluginMethod("NavBar", "aplicar", call);
        return call;
    }

    // Otro color en la barra; tras resume y tras un cambio de configuración queda `esperado`.
    private void cambiarBarraYReanudar(int esperado) {
        window.setNavigationBarColor(Color.RED);
        controller.pause().resume();
        assertEquals(esperado, window.getNavigationBarColor());
        window.setNavigationBarColor(Color.RED);
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The same instance means the activity handled the orientation change itself instead of
        // being recreated, so window still belongs to the live activity.
        assertSame(activity, controller.configurationChange(config).get());
        assertEquals(esperado, window.getNavigationBarColor());
    }

    @Test
    public void arrancaConPuenteYCookiesSinTocarLaBarra() {
        assertSame(activity, activity.getBridge().getWebView().getContext());
        assertTrue(activity.getBridge().getPlugin("NavBar") instanceof NavBar);
        assertTrue(CookieManager.getInstance().acceptCookie());
        // Red survives, which shows nothing repaints the bar before a first aplicar.
        cambiarBarraYReanudar(Color.RED);
    }

    @Test
    public void colorEIconosAplicadosYReaplicados() throws Exception {
        View decor = window.getDecorView();
        // This flag has nothing to do with NavBar; setting it first shows that aplicar keeps other
        // flags.
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        assertTrue(aplicar("{\"color\":\"#112233\",\"dark\":false}").resolved);
        assertEquals(Color.TRANSPARENT, window.getNavigationBarDividerColor());
        assertFalse(window.isNavigationBarContrastEnforced());
        // dark false adds the light-bar flag, which asks for dark icons, on top of LOW_PROFILE.
        assertEquals(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, decor.getSystemUiVisibility());
        // #112233 comes back with full alpha, 0xFF112233, after both resume and the configuration
        // change.
        cambiarBarraYReanudar(0xFF112233);
        // With no color key the colour stays as it was, and dark true clears only the light flag.
        aplicar("{\"dark\":true}");
        assertEquals(0xFF112233, window.getNavigationBarColor());
        assertEquals(View.SYSTEM_UI_FLAG_LOW_PROFILE, decor.getSystemUiVisibility());
    }

    @Test
    public void colorNoValidoRechazado() throws Exception {
        aplicar("{\"color\":\"#445566\",\"dark\":true}");
        // A name that is not a colour, sent after a valid call, must be rejected and not resolved.
        PluginCall call = aplicar("{\"color\":\"azulado\",\"dark\":false}");
        assertNotNull(call.error);
        assertFalse(call.resolved);
        controller.pause().resume();
        assertEquals(0xFF445566, window.getNavigationBarColor());
        // 0 rather than the light flag that dark false would add shows the rejected call changed
        // nothing. LOW_PROFILE is absent because this activity is new.
        assertEquals(0, window.getDecorView().getSystemUiVisibility());
    }
}
