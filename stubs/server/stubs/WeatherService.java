/*
 * Stand-in for OpenWeatherMap's current weather (GET /data/2.5/weather?lat=&lon=&units=), see
 * StubServer: it answers in that service's JSON form with the readings of the nearest place in its
 * own small table, at the time of asking.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;

class WeatherService implements HttpHandler {
    private record Place(String name, String country, double lat, double lon, double celsius,
                         int humidity, int pressure, int conditionId, String description) {
    }

    private static final Place[] PLACES = {
            new Place("Surabaya", "ID", -7.2575, 112.7521, 31.2, 70, 1008, 802, "scattered clouds"),
            new Place("Sidoarjo", "ID", -7.4478, 112.7183, 30.4, 74, 1008, 500, "light rain"),
            new Place("Malang", "ID", -7.9797, 112.6304, 24.1, 82, 1011, 501, "moderate rain"),
            new Place("Blitar", "ID", -8.0983, 112.1681, 27.3, 78, 1009, 211, "thunderstorm"),
            new Place("Jakarta", "ID", -6.2146, 106.8451, 32.5, 66, 1007, 721, "haze"),
    };

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = StubServer.params(exchange.getRequestURI().getRawQuery());
        double lat;
        double lon;
        try {
            lat = Double.parseDouble(query.get("lat"));
            lon = Double.parseDouble(query.get("lon"));
        } catch (NullPointerException | NumberFormatException e) {
            StubServer.send(exchange, 400, "{\"cod\":\"400\",\"message\":\"wrong latitude or longitude\"}");
            return;
        }

        Place nearest = PLACES[0];
        for (Place place : PLACES) {
            if (distance(place, lat, lon) < distance(nearest, lat, lon)) {
                nearest = place;
            }
        }

        // Kelvin unless metric (Celsius) or imperial (Fahrenheit) is asked for, as the service does.
        String units = query.getOrDefault("units", "standard");
        double temp = units.equals("metric") ? nearest.celsius()
                : units.equals("imperial") ? nearest.celsius() * 9 / 5 + 32 : nearest.celsius() + 273.15;

        StubServer.send(exchange, 200, String.format(Locale.US,
                "{\"coord\":{\"lon\":%.4f,\"lat\":%.4f},"
                        + "\"weather\":[{\"id\":%d,\"description\":%s}],"
                        + "\"main\":{\"temp\":%.2f,\"pressure\":%d,\"humidity\":%d},"
                        + "\"dt\":%d,\"sys\":{\"country\":%s},\"name\":%s,\"cod\":200}",
                nearest.lon(), nearest.lat(), nearest.conditionId(), StubServer.quote(nearest.description()),
                temp, nearest.pressure(), nearest.humidity(), System.currentTimeMillis() / 1000,
                StubServer.quote(nearest.country()), StubServer.quote(nearest.name())));
    }

    private static double distance(Place place, double lat, double lon) {
        return Math.hypot(place.lat() - lat, place.lon() - lon);
    }
}
