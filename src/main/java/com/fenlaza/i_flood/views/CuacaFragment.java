/*
 * Shows the weather at the device's place, first from the session cache and then from a GET to
 * Constants.WEATHER_URL with the last known latitude and longitude. A good reply is parsed into
 * five display strings, saved back to the session and shown. A failed or malformed reply leaves
 * the cached text in place and only shows a toast. Without a location, the settings dialog is
 * offered and no request is sent.
 */
package com.fenlaza.i_flood.views;

import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenlaza.i_flood.IFlood;
import com.fenlaza.i_flood.R;
import com.fenlaza.i_flood.helpers.GPSTracker;
import com.fenlaza.i_flood.utils.AppSessionManager;
import com.fenlaza.i_flood.utils.Constants;
import com.fenlaza.i_flood.utils.CustomRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The current weather at the device's place. The last weather shown is kept in the session and
 * shown first, and stays when no fresh answer comes.
 */
public class CuacaFragment extends Fragment {

    @BindView(R.id.city_field) TextView cityField;
    @BindView(R.id.updated_field) TextView updatedField;
    @BindView(R.id.details_field) TextView detailsField;
    @BindView(R.id.current_temperature_field) TextView currentTemperatureField;
    @BindView(R.id.weather_icon) TextView weatherIcon;

    /**
     * Read for the cached text in onCreateView, and written by renderWeather after each good
     * reply.
     */
    private AppSessionManager appSessionManager;

    public CuacaFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cuaca, container, false);
        // Binding has to come before showWeather, which writes to the bound text views.
        ButterKnife.bind(this, view);

        appSessionManager = new AppSessionManager(getActivity());
        // The cache is shown first so the screen has text while the request is running; an empty
        // session simply shows whatever the getters return.
        showWeather(appSessionManager.getCityFlied(), appSessionManager.getUpdatedFlied(),
                appSessionManager.getDetailsFlied(), appSessionManager.getCurrTempFlied(),
                appSessionManager.getWeatherIconFlied());

        GPSTracker gps = new GPSTracker(getActivity());
        // canGetLocation and getLocation each scan the providers, so the fix that is used is
        // fetched a second time.
        if (gps.canGetLocation()) {
            updateWeatherData(gps.getLocation());
        } else {
            gps.showSettingsAlert();
        }

        return view;
    }

    private void updateWeatherData(Location location) {
        // Locale.US keeps a decimal point in the coordinates on devices whose locale writes a
        // comma, so -6.2 stays -6.2 instead of becoming -6,2.
        String url = String.format(Locale.US, Constants.WEATHER_URL, location.getLatitude(), location.getLongitude());

        // null params, because for this GET everything travels in the URL.
        CustomRequest request = new CustomRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Any missing key throws JSONException before setLastWeather runs, so
                            // nothing is saved or shown unless every field is present.
                            renderWeather(response);
                        } catch (JSONException e) {
                            showNoWeather();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showNoWeather();
            }
        });

        IFlood.getInstance().addToRequestQueue(request);
    }

    private void renderWeather(JSONObject json) throws JSONException {
        // Only the first entry of the weather array is used.
        JSONObject details = json.getJSONArray("weather").getJSONObject(0);
        JSONObject main = json.getJSONObject("main");

        // For example, name "Jakarta" with country "ID" gives "JAKARTA, ID".
        String city = json.getString("name").toUpperCase(Locale.US) + ", "
                + json.getJSONObject("sys").getString("country");
        String updated = "Pembaruan terakhir: "
                + DateFormat.getDateTimeInstance().format(new Date(json.getLong("dt") * 1000));
        String detailsText = details.getString("description").toUpperCase(Locale.US)
                + "\nKelembapan: " + main.getString("humidity") + "%"
                + "\nTekanan: " + main.getString("pressure") + " hPa";
        // One decimal place, so a temp of 27.46 shows as "27.5" followed by the unit sign.
        String temperature = String.format(Locale.US, "%.1f \u2103", main.getDouble("temp"));
        String icon = getWeatherIcon(details.getInt("id"));

        // Saved before showing, so the next onCreateView starts from this reading.
        appSessionManager.setLastWeather(city, updated, detailsText, temperature, icon);
        showWeather(city, updated, detailsText, temperature, icon);
    }

    private void showWeather(String city, String updated, String details, String temperature, String icon) {
        cityField.setText(city);
        updatedField.setText(updated);
        detailsField.setText(details);
        currentTemperatureField.setText(temperature);
        weatherIcon.setText(icon);
    }

    private void showNoWeather() {
        // The view's context, as the fragment may be gone when the answer comes.
        Toast.makeText(cityField.getContext(), "Data cuaca tidak ditemukan", Toast.LENGTH_SHORT).show();
    }

    /**
     * A symbol for OpenWeatherMap's condition id, by its group (2xx thunderstorm, 3xx drizzle,
     * 5xx rain, 6xx snow, 7xx mist or haze, 800 clear, 80x clouds).
     */
    private String getWeatherIcon(int id) {
        // Integer division keeps the hundreds digit, e.g. 501 / 100 = 5, the rain group; 800 and
        // 801 both give 8 and are told apart in the default branch.
        switch (id / 100) {
            case 2: return "\u26A1";
            case 3: return "\u2602";
            case 5: return "\u2614";
            case 6: return "\u2744";
            case 7: return "\u2248";
            // Every group not listed above, 8 and any unknown one alike, lands here: exactly 800
            // gets the clear symbol and every other id gets the cloud one.
            default: return id == 800 ? "\u2600" : "\u2601";
        }
    }
}
