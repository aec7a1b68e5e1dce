package zzsk.com.basic_module.utils;

import android.content.Context;
import android.content.SharedPreferences;

import zzsk.com.basic_module.manager.AppManager;

/**
 * The app's stored settings and login data, in one preferences file of AppManager.context.
 * Login writes the keys (id, entid, login_name, pasword, loginType, is_ywy ...) through
 * setStringVlue/setBooleanVlue; the getters below read them back.
 */
public class SharedPreferencesUtils {

    private static final String NAME = "basic_module";
    private static SharedPreferencesUtils instance;

    private Context context;
    private SharedPreferences sp;

    private SharedPreferencesUtils(Context context) {
        this.context = context;
        sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferencesUtils init() {
        if (instance == null || instance.context != AppManager.context) {
            instance = new SharedPreferencesUtils(AppManager.context);
        }
        return instance;
    }

    public String getStringVlue(String key) {
        return sp.getString(key, "");
    }

    public void setStringVlue(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public boolean getBooleanVlue(String key) {
        return sp.getBoolean(key, false);
    }

    public void setBooleanVlue(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public String getUserId() {
        return getStringVlue("id");
    }

    public String getEntId() {
        return getStringVlue("entid");
    }

    public String getLoginName() {
        return getStringVlue("login_name");
    }

    public String getPassword() {
        return getStringVlue("pasword");
    }

    public String getLoginType() {
        return getStringVlue("loginType");
    }

    /**
     * Logging out stores id "0".
     */
    public boolean isLogin() {
        String id = getUserId();
        return !id.isEmpty() && !id.equals("0");
    }

    public boolean isYwy() {
        return getBooleanVlue("is_ywy");
    }

    /**
     * The customer a salesman orders for.
     */
    public String getKhId() {
        return getStringVlue("khid");
    }

    public void setKhId(String id) {
        setStringVlue("khid", id);
    }

    public String getKhName() {
        return getStringVlue("khname");
    }

    public void setKhName(String name) {
        setStringVlue("khname", name);
    }

    public int getErrorReportMoudle() {
        return sp.getInt("error_report_moudle", 0);
    }

    public void setErrorReportMoudle(int moudle) {
        sp.edit().putInt("error_report_moudle", moudle).apply();
    }

    /**
     * Whether an optional update dialog comes back when the user returns to the home screen.
     */
    public boolean isShowUpdateWindows() {
        return getBooleanVlue("show_update_windows");
    }
}
