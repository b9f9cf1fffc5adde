/*
 * Stand-in for the i-flood web service's userLogin.php and userRegister.php (see StubServer):
 * it keeps the users that register, in memory, and checks the password on login.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class UserService implements HttpHandler {
    private static final String[] REGISTER_FIELDS = {"nama", "email", "password", "alamat", "jenis_kelamin"};
    private static final String[] LOGIN_FIELDS = {"email", "password"};

    private final Map<String, Map<String, String>> users = new ConcurrentHashMap<>();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = StubServer.params(StubServer.body(exchange));
        String answer;
        if (!"POST".equals(exchange.getRequestMethod())) {
            answer = failed("Gunakan POST");
        } else if (path.endsWith("/userRegister.php")) {
            answer = register(form);
        } else if (path.endsWith("/userLogin.php")) {
            answer = login(form);
        } else {
            StubServer.send(exchange, 404, failed("Tidak ditemukan: " + path));
            return;
        }
        StubServer.send(exchange, 200, answer);
    }

    private String register(Map<String, String> form) {
        String empty = emptyField(form, REGISTER_FIELDS);
        if (empty != null) {
            return failed("Kolom " + empty + " harus diisi");
        }
        if (users.putIfAbsent(form.get("email"), form) != null) {
            return failed("Email sudah terdaftar");
        }
        return success("Registrasi berhasil", form);
    }

    private String login(Map<String, String> form) {
        String empty = emptyField(form, LOGIN_FIELDS);
        if (empty != null) {
            return failed("Kolom " + empty + " harus diisi");
        }
        Map<String, String> user = users.get(form.get("email"));
        if (user == null) {
            return failed("Email tidak terdaftar");
        }
        if (!user.get("password").equals(form.get("password"))) {
            return failed("Password salah");
        }
        return success("Login berhasil", user);
    }

    private static String emptyField(Map<String, String> form, String[] fields) {
        for (String field : fields) {
            if (form.getOrDefault(field, "").trim().isEmpty()) {
                return field;
            }
        }
        return null;
    }

    private static String success(String message, Map<String, String> user) {
        return "{\"status\":\"success\",\"message\":" + StubServer.quote(message) + ",\"data\":{"
                + "\"email\":" + StubServer.quote(user.get("email"))
                + ",\"nama\":" + StubServer.quote(user.get("nama"))
                + ",\"alamat\":" + StubServer.quote(user.get("alamat"))
                + ",\"jenis_kelamin\":" + StubServer.quote(user.get("jenis_kelamin")) + "}}";
    }

    private static String failed(String message) {
        return "{\"status\":\"failed\",\"message\":" + StubServer.quote(message) + "}";
    }
}
