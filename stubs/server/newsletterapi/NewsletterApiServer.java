/*
 * Stand-in for the newsletter API server, which can't be had here: a small JDK-only HTTP server
 * on localhost. It takes the POST that Newsletters sends to @string/newsletters_url, checks the
 * Basic credentials against its key, validates the fields, records the subscription in memory and
 * answers {"success":true} or {"success":false,"message":...}.
 *
 * Run: java stubs/server/newsletterapi/NewsletterApiServer.java [port] [key]
 * (port 8089 and the value of @string/newsletter_api_key by default). Tests start it in-process.
 */
package newsletterapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

public class NewsletterApiServer {

    public static final int DEFAULT_PORT = 8089;
    public static final String DEFAULT_KEY = "newsletter-app:local-api-key";
    public static final String PATH = "/api/newsletters/subscribe";

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    private final HttpServer server;
    private final String expectedAuthorization;
    /** E-mail address to the request's fields (newsletters and the signup fields). */
    private final Map<String, Map<String, String>> subscriptions = new ConcurrentHashMap<>();
    private volatile String lastAuthorization;

    public NewsletterApiServer(int port, String key) throws IOException {
        expectedAuthorization = "Basic "
                + Base64.getEncoder().encodeToString(key.getBytes(StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext(PATH, this::handle);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        NewsletterApiServer api = new NewsletterApiServer(port, args.length > 1 ? args[1] : DEFAULT_KEY);
        api.start();
        System.out.println("Newsletter API stand-in on http://localhost:" + port + PATH);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public Map<String, Map<String, String>> subscriptions() {
        return subscriptions;
    }

    public String lastAuthorization() {
        return lastAuthorization;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            lastAuthorization = exchange.getRequestHeaders().getFirst("Authorization");
            if (!"POST".equals(exchange.getRequestMethod())) {
                answer(exchange, 405, failure("POST only"));
            } else if (!expectedAuthorization.equals(lastAuthorization)) {
                answer(exchange, 401, failure("bad credentials"));
            } else {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                answer(exchange, 200, subscribe(parseObject(body)));
            }
        } catch (IllegalArgumentException e) {
            answer(exchange, 400, failure(e.getMessage()));
        }
    }

    private String subscribe(Map<String, String> request) {
        String email = request.getOrDefault("emailAddresses", "");
        String newsletters = request.getOrDefault("newsletters", "");
        if (!EMAIL.matcher(email).matches()) {
            return failure("not an e-mail address: " + email);
        }
        if (newsletters.trim().isEmpty()) {
            return failure("no newsletters given");
        }
        Map<String, String> fields = new LinkedHashMap<>(request);
        fields.remove("emailAddresses");
        subscriptions.put(email, fields);
        System.out.println("Subscribed " + email + " " + fields);
        return "{\"success\":true}";
    }

    private static String failure(String message) {
        return "{\"success\":false,\"message\":\"" + message.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}";
    }

    private static void answer(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Reads a flat JSON object whose values are strings (others are kept as their text). */
    static Map<String, String> parseObject(String json) {
        Map<String, String> result = new LinkedHashMap<>();
        int[] pos = {skip(json, 0)};
        expect(json, pos, '{');
        if (peek(json, pos) == '}') {
            return result;
        }
        do {
            String key = readString(json, pos);
            expect(json, pos, ':');
            result.put(key, peek(json, pos) == '"' ? readString(json, pos) : readBare(json, pos));
        } while (consumeIf(json, pos, ','));
        expect(json, pos, '}');
        return result;
    }

    private static String readString(String s, int[] pos) {
        expect(s, pos, '"');
        StringBuilder out = new StringBuilder();
        int i = pos[0];
        while (i < s.length() && s.charAt(i) != '"') {
            char c = s.charAt(i++);
            if (c == '\\' && i < s.length()) {
                char e = s.charAt(i++);
                switch (e) {
                    case 'n': out.append('\n'); break;
                    case 't': out.append('\t'); break;
                    case 'r': out.append('\r'); break;
                    case 'b': out.append('\b'); break;
                    case 'f': out.append('\f'); break;
                    case 'u':
                        if (i + 4 > s.length()) {
                            throw new IllegalArgumentException("bad escape in JSON");
                        }
                        out.append((char) Integer.parseInt(s.substring(i, i + 4), 16));
                        i += 4;
                        break;
                    default: out.append(e);
                }
            } else {
                out.append(c);
            }
        }
        if (i >= s.length()) {
            throw new IllegalArgumentException("unterminated string in JSON");
        }
        pos[0] = skip(s, i + 1);
        return out.toString();
    }

    private static String readBare(String s, int[] pos) {
        int i = pos[0];
        while (i < s.length() && ",}".indexOf(s.charAt(i)) < 0) {
            i++;
        }
        String value = s.substring(pos[0], i).trim();
        pos[0] = skip(s, i);
        return value;
    }

    private static char peek(String s, int[] pos) {
        if (pos[0] >= s.length()) {
            throw new IllegalArgumentException("unexpected end of JSON");
        }
        return s.charAt(pos[0]);
    }

    private static void expect(String s, int[] pos, char c) {
        if (peek(s, pos) != c) {
            throw new IllegalArgumentException("expected '" + c + "' at " + pos[0] + " in JSON");
        }
        pos[0] = skip(s, pos[0] + 1);
    }

    private static boolean consumeIf(String s, int[] pos, char c) {
        if (pos[0] < s.length() && s.charAt(pos[0]) == c) {
            pos[0] = skip(s, pos[0] + 1);
            return true;
        }
        return false;
    }

    private static int skip(String s, int i) {
        while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
            i++;
        }
        return i;
    }
}
