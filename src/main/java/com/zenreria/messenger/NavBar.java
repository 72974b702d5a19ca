package com.zenreria.messenger;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;

import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

/**
 * Plugin Capacitor que controla la barra de navegación de Android
 * (los 3 botones: Atrás, Inicio, Recientes).
 */
@CapacitorPlugin(name = "NavBar")
public class NavBar extends Plugin {

    // Último estado aplicado. Se mantiene estático para que MainActivity pueda
    // reaplicarlo cuando la app vuelve al primer plano.
    private static int ultimoColor = Color.parseColor("#080B1F");
    private static boolean ultimoDark = true;
    private static boolean ultimoTransparente = false;

    /**
     * Llamado desde la web: "color" (p. ej. "#112233") y "dark"; lo omitido conserva su valor.
     */
    @PluginMethod
    public void aplicar(PluginCall call) {
        String color = call.getString("color");
        try {
            ultimoColor = color == null ? ultimoColor : Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            call.reject("Color no válido: " + color);
            return;
        }
        ultimoDark = call.getBoolean("dark", ultimoDark);
        ultimoTransparente = true;
        getActivity().runOnUiThread(() -> {
            reaplicar(getActivity().getWindow());
            call.resolve();
        });
    }

    /**
     * Reaplica el último estado conocido de la barra de navegación.
     * Se llama desde MainActivity al volver al foreground o al cambiar la configuración.
     */
    public static void reaplicar(Window window) {
        if (window == null) {
            return;
        }
        // While ultimoTransparente stays false, as it starts, the window keeps whatever bars the
        // system or theme set.
        if (!ultimoTransparente) {
            return;
        }
        try {
            aplicarTransparente(window);
            aplicarIconos(window, ultimoDark);
        } catch (Exception e) {
            // No rompemos la app si el sistema no permite cambios
        }
    }

    /**
     * Uses the stored ultimoColor, so the static state must be updated before calling.
     */
    private static void aplicarTransparente(Window window) {
        // Color de la barra (cubre el fallback cuando el sistema dibuja debajo)
        window.setNavigationBarColor(ultimoColor);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Android 9+: sin separador
            window.setNavigationBarDividerColor(Color.TRANSPARENT);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10+: evitar que el sistema cubra el color con su overlay
            window.setNavigationBarContrastEnforced(false);
        }
    }

    private static void aplicarIconos(Window window, boolean dark) {
        // SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR does not exist before API 26, so icons keep their
        // system colour there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        View decorView = window.getDecorView();
        // Only the light-navigation bit is changed, so other system UI flags already on the decor
        // view are kept.
        int flags = decorView.getSystemUiVisibility();
        if (dark) {
            // Iconos claros sobre barra oscura
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        } else {
            // Iconos oscuros sobre barra clara
            flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
