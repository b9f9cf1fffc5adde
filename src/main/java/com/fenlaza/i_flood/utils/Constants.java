/*
 * Shared keys, URLs, request codes and bundle names used across the app. Each side of a JSON
 * reply, an Intent or an activity result must use the same string or number, so they are kept in
 * one place.
 */
package com.fenlaza.i_flood.utils;

public final class Constants {
    public static final String KEY_MESSAGE_REQUEST  = "message";
    public static final String KEY_DATA_REQUEST     = "data";
    /**
     * These three are the field names of every web-service reply: status decides success, message
     * is the text passed to the listener, and data holds the user object.
     */
    public static final String KEY_STATUS_REQUEST   = "status";

    /**
     * AuthPresenter compares status with equalsIgnoreCase against this value, so "Success" matches
     * too.
     */
    public static final String KEY_REQUEST_SUCCESS  = "success";
    public static final String KEY_REQUEST_FAILED   = "failed";

    /*url webservice*/
    public static final String SERVICES_URL = "https://iflood-host.example/iflood/services/";

    /*url cuaca sekarang (OpenWeatherMap), dengan lintang dan bujur*/
    public static final String WEATHER_URL = "http://api.openweathermap.org/data/2.5/weather?lat=%f&lon=%f&units=metric";

    // Request and result code constants
    public static final int GEO_SUCCESS_RESULT = 1221;
    /**
     * Result and request codes in this group must all differ, so a receiver can tell each case
     * apart.
     */
    public static final int GEO_FAILED_RESULT = 1222;
    public static final int SHARE_LAPORAN_REQUEST_CODE = 1711;
    public static final int SET_LOKASI_REQUEST_CODE = 2411;
    public static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 1721;

    /**
     * Keys for Intent extras and bundles. Sender and receiver must use the same constant, or the
     * lookup finds nothing.
     */
    public static final String BUNDLE_RESULT_ADDRESS = "result_address";
    public static final String BUNDLE_RECEIVER = "receiver_address";
    public static final String BUNDLE_RESULT_ADDRESS_EXTRA = "result_address_extra";
    public static final String BUNDLE_NAMA_PINTU_AIR = "nama_pintu_air";
    public static final String BUNDLE_LOKASI_PINTU_AIR = "lokasi_pintu_air";
    public static final String BUNDLE_DESKRIPSI_PINTU_AIR = "deskripsi_pintu_air";
    public static final String BUNDLE_GAMBAR_PINTU_AIR = "gambar_pintu_air";
    public static final String BUNDLE_LAT_PINTU_AIR = "lat_pintu_air";
    public static final String BUNDLE_LNG_PINTU_AIR = "lng_pintu_air";
    public static final String BUNDLE_DESKRIPSI_LAPORAN = "deskripsi_laporan";
    public static final String BUNDLE_GAMBAR_LAPORAN = "gambar_laporan";
    public static final String BUNDLE_LOKASI_LAPORAN = "lokasi_laporan";
    public static final String BUNDLE_STATUS_PINTU_AIR = "status_pintu_air";
    public static final String BUNDLE_LAT = "lat";
    public static final String BUNDLE_LNG = "lng";

    /**
     * Three water-gate status texts, kept with their exact capitalisation.
     */
    public static final String STATUS_PINTU_AMAN = "Aman";
    public static final String STATUS_PINTU_SIAGA = "Siaga";
    public static final String STATUS_PINTU_BAHAYA = "Bahaya";
}
