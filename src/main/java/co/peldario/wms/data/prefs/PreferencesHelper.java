package co.peldario.wms.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * Device settings kept across runs: where the server is (protocol, host, port; set in the login
 * screen's server dialog), the language, the experimental-features switch and the printers.
 * Java, so that Kotlin callers may use the properties and the getters alike.
 */
@Singleton
public class PreferencesHelper {
    private static final String FILE = "peldario_wms_prefs";
    private static final String PROTOCOL = "protocol";
    private static final String HOST = "host";
    private static final String PORT = "port";
    private static final String LANGUAGE = "language";
    private static final String EXPERIMENTAL_FEATURE = "experimental_feature";
    private static final String DEFAULT_PRINTER_IP = "default_printer_ip";

    private final SharedPreferences prefs;

    @Inject
    public PreferencesHelper(@ApplicationContext Context context) {
        prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public String getProtocol() { return prefs.getString(PROTOCOL, "https"); }

    public void setProtocol(String protocol) { prefs.edit().putString(PROTOCOL, protocol).apply(); }

    public String getHost() { return prefs.getString(HOST, ""); }

    public void setHost(String host) { prefs.edit().putString(HOST, host).apply(); }

    public String getPort() { return prefs.getString(PORT, ""); }

    public void setPort(String port) { prefs.edit().putString(PORT, port).apply(); }

    /** The REST root, e.g. "https://wms.example:8443"; the port is left out when empty. */
    public String getUrl() { return getProtocol() + "://" + hostAndPort(); }

    /** The websocket root on the same host: wss for https, ws for http. */
    public String getWss() { return ("https".equals(getProtocol()) ? "wss" : "ws") + "://" + hostAndPort(); }

    private String hostAndPort() {
        String port = getPort();
        return getHost() + (port.isEmpty() ? "" : ":" + port);
    }

    /** Language code chosen in the server dialog, or null for the device's language. */
    public String getLanguage() { return prefs.getString(LANGUAGE, null); }

    public void setLanguage(String language) { prefs.edit().putString(LANGUAGE, language).apply(); }

    public boolean getExperimentalFeature() { return prefs.getBoolean(EXPERIMENTAL_FEATURE, false); }

    public void setExperimentalFeature(boolean enabled) { prefs.edit().putBoolean(EXPERIMENTAL_FEATURE, enabled).apply(); }

    /** The address of the QZ Tray host that prints, empty while none is set. */
    public String getDefaultPrinterIp() { return prefs.getString(DEFAULT_PRINTER_IP, ""); }

    public void setDefaultPrinterIp(String ip) { prefs.edit().putString(DEFAULT_PRINTER_IP, ip).apply(); }

    /** The printer chosen for a role (PrinterSettingsFragmentViewModel.DefaultPrinters.nameValue), empty for none. */
    public String getDefaultPrinterName(String role) { return prefs.getString(role, ""); }

    public boolean hasDefaultPrinterName(String role) { return prefs.contains(role); }

    public void setDefaultPrinterName(String role, String printerName) { prefs.edit().putString(role, printerName).apply(); }
}
