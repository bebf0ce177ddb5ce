package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the clinic's web backend (paths /medicaldp/*.php), which this machine can't reach.
 * It keeps the registered users and their vitals in memory and answers the app's form posts with
 * JSON, on 127.0.0.1 port 443 (https, a self-signed certificate for the backend's three host names
 * made with keytool). Start it with: java stubs/backend/ClinicBackend.java
 */
public class ClinicBackend {

    static final String KEYSTORE = "target/stub-backend.p12";
    static final String PASSWORD = "changeit";
    static final String[] GENERAL = {"userdate", "userheight", "userweight", "usertemperature"};
    static final String[] BP = {"userdate", "syctolic_val", "diastolic_val", "pulse"};
    static final String[] SUGAR = {"fbs_val", "ppbs_val", "userdate"};
    static final String[] CHOLESTROL = {"userdate", "cholestroldate", "ldlval", "hdlval", "triglycerideval", "vldlval"};

    final List<Map<String, String>> users = new ArrayList<>();
    final List<Map<String, String>> vitals = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Clinic backend stand-in on 127.0.0.1:443");
    }

    /** Starts the stand-in once for this JVM. */
    public static synchronized void start() throws Exception {
        if (System.getProperty("stub.backend") != null) {
            return;
        }
        ClinicBackend backend = new ClinicBackend();
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        https.createContext("/medicaldp/", backend::handle);
        https.start();
        System.setProperty("stub.backend", "started");
    }

    static SSLContext sslContext() throws Exception {
        File file = new File(KEYSTORE);
        if (!file.exists()) {
            file.getAbsoluteFile().getParentFile().mkdirs();
            Process keytool = new ProcessBuilder("keytool", "-genkeypair", "-alias", "backend", "-keyalg", "RSA",
                    "-keysize", "2048", "-validity", "3650", "-dname", "CN=www.app-backend.example",
                    "-ext", "SAN=dns:www.app-backend.example,dns:www.api-host.example,dns:www.vitals-api.example", "-storetype", "PKCS12",
                    "-keystore", KEYSTORE, "-storepass", PASSWORD).inheritIO().start();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
        }
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            store.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String path = exchange.getRequestURI().getPath();
        String answer;
        synchronized (this) {
            answer = answer(path.substring(path.lastIndexOf('/') + 1), form);
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(answer.isEmpty() ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    String answer(String page, Map<String, String> form) {
        switch (page) {
            case "regrister.php": {
                if (find("useremail", form.get("useremail")) != null) {
                    return failure("E-mail already registered");
                }
                Map<String, String> user = new HashMap<>(form);
                user.put("userid", String.valueOf(users.size() + 1));
                users.add(user);
                return json("errorresponse", "1", "userid", user.get("userid"));
            }
            case "login.php": {
                Map<String, String> user = find("useremail", form.get("useremail"));
                if (user == null || !user.get("userpassword").equals(form.get("userpassword"))
                        || !user.get("customerid").equals(form.get("customerid"))) {
                    return failure("Invalid e-mail or password");
                }
                return json("errorresponse", "1", "userid", user.get("userid"), "fstname", user.get("fname"),
                        "lstname", user.get("lname"), "email", user.get("useremail"), "mobile", user.get("telephone"),
                        "userpasswrd", user.get("userpassword"));
            }
            case "forgotpassword.php":
                return find("useremail", form.get("useremail")) == null ? failure("E-mail not registered")
                        : json("errorresponse", "1", "message", "Your password has been sent to your e-mail");
            case "getprofiledetails.php": {
                Map<String, String> user = find("userid", form.get("userid"));
                if (user == null) {
                    return failure("No such user");
                }
                String age = String.valueOf(Period.between(LocalDate.parse(user.get("dob")), LocalDate.now()).getYears());
                return json("errorresponse", "1", "customerfirstname", user.get("fname"), "customerlastname", user.get("lname"),
                        "customeremail", user.get("useremail"), "customerno", user.get("telephone"),
                        "customerpass", user.get("userpassword"), "age", age);
            }
            case "addvitals.php":
                if (find("userid", form.get("userid")) == null) {
                    return failure("No such user");
                }
                vitals.add(new HashMap<>(form));
                return json("errorresponse", "1", "message", "Vitals added");
            case "getgeneraldetails.php":
                return rows(form.get("userid"), "generalarray", GENERAL);
            case "getbpdetails.php":
                return rows(form.get("userid"), "bparray", BP);
            case "getsugardetails.php":
                return rows(form.get("userid"), "sugararray", SUGAR);
            case "getcholestroldetails.php":
                return rows(form.get("userid"), "cholestrolarray", CHOLESTROL);
            default:
                return "";
        }
    }

    Map<String, String> find(String field, String value) {
        for (Map<String, String> user : users) {
            if (user.get(field).equals(value)) {
                return user;
            }
        }
        return null;
    }

    /** The user's readings that hold a value of this kind, each with the kind's fields. */
    String rows(String userid, String array, String[] fields) {
        List<String> rows = new ArrayList<>();
        for (Map<String, String> reading : vitals) {
            boolean any = false;
            for (String field : fields) {
                any |= !field.equals("userdate") && !reading.getOrDefault(field, "").isEmpty();
            }
            if (any && reading.get("userid").equals(userid)) {
                Map<String, String> row = new LinkedHashMap<>();
                for (String field : fields) {
                    row.put(field, reading.getOrDefault(field, ""));
                }
                rows.add(object(row));
            }
        }
        if (rows.isEmpty()) {
            return failure("No records found");
        }
        return "{\"errorresponse\":\"1\",\"" + array + "\":[" + String.join(",", rows) + "]}";
    }

    static String failure(String message) {
        return json("errorresponse", "0", "message", message);
    }

    static String json(String... pairs) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return object(map);
    }

    static String object(Map<String, String> map) {
        StringBuilder out = new StringBuilder("{");
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (out.length() > 1) {
                out.append(',');
            }
            out.append(quote(entry.getKey())).append(':').append(quote(entry.getValue()));
        }
        return out.append('}').toString();
    }

    static String quote(String text) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < 0x20) {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.append('"').toString();
    }
}
