package co.peldario.wms.data.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rx2androidnetworking.Rx2AndroidNetworking;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import co.peldario.wms.data.network.ApiEndPoint;
import co.peldario.wms.data.network.model.login.User;
import co.peldario.wms.data.network.model.merchant.Merchant;
import co.peldario.wms.data.network.model.settings.Setting;
import co.peldario.wms.data.network.model.warehouse.Warehouse;
import co.peldario.wms.data.prefs.PreferencesHelper;
import io.reactivex.Single;

/**
 * The logged-in session: the server's token, the user, the chosen warehouse, the merchants whose
 * tasks are shown and the tenant's settings. Kept in shared preferences, so it outlives a restart
 * until logout or a refused session clears it. Java, so that Kotlin callers may use the
 * properties and the getters alike (user and getUser()).
 */
public class SessionHelper {
    private static final String FILE = "peldario_wms_session";
    private static final String TOKEN = "token";
    private static final String USER = "user";
    private static final String WAREHOUSE = "warehouse";
    private static final String MERCHANTS = "merchants";
    private static final String SETTINGS = "settings";
    private static final String SESSION_ID = "session_id";

    private final SharedPreferences prefs;
    private final PreferencesHelper preferencesHelper;
    private final Gson gson = new Gson();

    public SessionHelper(Context context, PreferencesHelper preferencesHelper) {
        this.prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        this.preferencesHelper = preferencesHelper;
    }

    /** Starts a session with the token and user the server's login answered. */
    public void startSession(String token, User user) {
        prefs.edit().clear()
                .putString(TOKEN, token)
                .putString(USER, gson.toJson(user))
                .putString(SESSION_ID, UUID.randomUUID().toString().substring(0, 8))
                .apply();
    }

    /** The device settings this session talks to the server with. */
    public PreferencesHelper getPreferencesHelper() { return preferencesHelper; }

    public boolean isLoggedIn() { return getToken() != null; }

    public String getToken() { return prefs.getString(TOKEN, null); }

    /** The Authorization header value for the server. */
    public String getAuthorization() { return "Bearer " + getToken(); }

    /** A short id of this session, shown with error messages so that support can find the request. */
    public String getAppSessionParameter() { return prefs.getString(SESSION_ID, ""); }

    /** The logged-in user; throws without a session. */
    public User getUser() {
        User user = getUserOrNull();
        if (user == null) throw new IllegalStateException("no user is logged in");
        return user;
    }

    public User getUserOrNull() { return read(USER, User.class); }

    public void setUser(User user) { prefs.edit().putString(USER, gson.toJson(user)).apply(); }

    /** "First Last" of the logged-in user, empty without a session. */
    public String getUserName() {
        User user = getUserOrNull();
        return user == null ? "" : user.getFullName();
    }

    public Warehouse getWarehouse() { return read(WAREHOUSE, Warehouse.class); }

    public void setWarehouse(Warehouse warehouse) { prefs.edit().putString(WAREHOUSE, gson.toJson(warehouse)).apply(); }

    /** The user's merchants (3PL); the task lists show those the user's merchant filter holds. */
    public List<Merchant> getMerchants() { return readList(MERCHANTS, Merchant.class); }

    public void setMerchants(List<Merchant> merchants) { prefs.edit().putString(MERCHANTS, gson.toJson(merchants)).apply(); }

    public List<Setting> getSettings() { return readList(SETTINGS, Setting.class); }

    public void setSettings(List<Setting> settings) { prefs.edit().putString(SETTINGS, gson.toJson(settings)).apply(); }

    /** The tenant's setting of that key; one without a value (off) when the server has none. */
    public Setting getSetting(String key) {
        return getSetting(key, null);
    }

    /** The tenant's setting of that key; one enabled as given when the server has none. */
    public Setting getSetting(String key, Boolean enabledWhenMissing) {
        for (Setting setting : getSettings()) {
            if (key.equals(setting.getKey())) return setting;
        }
        return new Setting(key, enabledWhenMissing, null, null, null, null);
    }

    public void clearSession() { prefs.edit().clear().apply(); }

    /** Ends the session on the server, then here; the server's answer is passed on. */
    public Single<String> doLogout() {
        return Rx2AndroidNetworking.post(new ApiEndPoint(preferencesHelper).getLogoutEndpoint())
                .addHeaders("Authorization", getAuthorization())
                .build()
                .getStringSingle()
                .doOnSuccess(answer -> clearSession());
    }

    private <T> T read(String key, Class<T> type) {
        String json = prefs.getString(key, null);
        return json == null ? null : gson.fromJson(json, type);
    }

    private <T> List<T> readList(String key, Class<T> type) {
        String json = prefs.getString(key, null);
        if (json == null) return new ArrayList<>();
        return gson.fromJson(json, TypeToken.getParameterized(List.class, type).getType());
    }
}
