/*
 * Keeps the logged-in user and the last weather reading in one private SharedPreferences file, so
 * they survive restarts. Setters write through a single Editor made in the constructor and finish
 * with apply, which updates memory at once and writes to disk in the background. Getters read
 * straight from the preferences and fall back to null for user fields and an empty string for
 * weather fields. Each presenter creates its own instance, but all of them use the same file name,
 * so a write from one is visible to the others.
 */
package com.fenlaza.i_flood.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenlaza.i_flood.models.User;

public class AppSessionManager {
    // Shared Preferences
    private SharedPreferences pref;

    // Editor for Shared preferences
    private SharedPreferences.Editor editor;
    // Context
    private Context _context;

    // Shared pref mode
    private int PRIVATE_MODE = 0;

    // Sharedpref file name
    private static final String PREF_NAME = "i-flood_session_manager";

    // User login status
    private static final String IS_LOGGED_IN = "isLogedIn";

    // User data keys (public to access from outside)
    public static final String KEY_EMAIL = "email";
    public static final String KEY_NAMA = "nama";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_JENIS_KELAMIN = "jenis_kelamin";
    public static final String KEY_ALAMAT = "alamat";

    // Weather informations
    private static final String KEY_CITY_FLIED = "city_field";
    private static final String KEY_UPDATED_FLIED = "updated_field";
    private static final String KEY_DETAILS_FLIED = "details_field";
    private static final String KEY_CURR_TEMP_FLIED = "current_temperature_field";
    private static final String KEY_WEATHER_ICON_FLIED = "weather_icon";

    // Constructor
    public AppSessionManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        // One Editor is reused for every write. The edits gathered on it are committed together by
        // the next apply.
        editor = pref.edit();
    }

    /*Akan menyimpan data user yang dicache pada shared preference*/
    public void setDataUser(User user) {
        editor.putString(KEY_EMAIL, user.getEmail());
        editor.putString(KEY_NAMA, user.getNama());
        editor.putString(KEY_ALAMAT, user.getAlamat());
        editor.putString(KEY_JENIS_KELAMIN, user.getJenisKelamin());
        // The login flag is set in the same apply as the user fields, so isUserLoggedIn turns true
        // together with the stored data.
        editor.putBoolean(IS_LOGGED_IN, true);
        // commit changes
        editor.apply();
    }

    /*Akan mengambil data user yang dicache pada shared preference*/
    public User getDataUser() {
        User user = new User();

        user.setEmail(pref.getString(KEY_EMAIL, null));
        user.setNama(pref.getString(KEY_NAMA, null));
        user.setAlamat(pref.getString(KEY_ALAMAT, null));
        user.setJenisKelamin(pref.getString(KEY_JENIS_KELAMIN, null));

        return user;
    }

    /*akan menghapus data user yang dicache pada shared preference*/
    public void clearDataUser() {

        // The email is not removed, so after logout getEmailCache still returns the last user's
        // address. getDataUser then returns a User with only the email set.
        editor.putBoolean(IS_LOGGED_IN, false);
        editor.remove(KEY_NAMA);
        editor.remove(KEY_ALAMAT);
        editor.remove(KEY_JENIS_KELAMIN);
        // commit changes
        editor.apply();
    }

    /*mengambil data email user login terakhir*/
    public String getEmailCache() {
        return pref.getString(KEY_EMAIL, "");
    }

    /*Get Login State*/
    public boolean isUserLoggedIn() {
        return pref.getBoolean(IS_LOGGED_IN, false);
    }

    /*menyimpan informasi cuaca terakhir*/
    public void setLastWeather(String cityField, String lastUpdatedField,
                              String detailsField, String currentTemperatureField, String weatherIcon) {
        // Values are saved exactly as given, with no formatting. Callers should store
        // display-ready text, which the getters below return unchanged.
        editor.putString(KEY_CITY_FLIED, cityField);
        editor.putString(KEY_UPDATED_FLIED, lastUpdatedField);
        editor.putString(KEY_DETAILS_FLIED, detailsField);
        editor.putString(KEY_CURR_TEMP_FLIED, currentTemperatureField);
        editor.putString(KEY_WEATHER_ICON_FLIED, weatherIcon);

        editor.apply();
    }

    /*mengambil informasi cuaca terakhir*/
    public String getCityFlied() { return pref.getString(KEY_CITY_FLIED, ""); }

    public String getUpdatedFlied() { return pref.getString(KEY_UPDATED_FLIED, ""); }

    public String getDetailsFlied() { return pref.getString(KEY_DETAILS_FLIED, ""); }

    public String getCurrTempFlied() { return pref.getString(KEY_CURR_TEMP_FLIED, ""); }

    public String getWeatherIconFlied() { return pref.getString(KEY_WEATHER_ICON_FLIED, ""); }
}
