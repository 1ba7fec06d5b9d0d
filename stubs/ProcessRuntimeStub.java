/*
 * Stand-in for the process runtime that holds the user tasks, and for the sign-in (OIDC) provider. It is not the real
 * runtime nor a real sign-in service: JDK only, state kept in memory, started with
 *
 *   java stubs/ProcessRuntimeStub.java [port] [--auth] [--tasks=stubs/tasks.txt]
 *
 * Process runtime (the contract of the task assigning service's REST client):
 *   GET  /tasks?state=S&state=T&offset=N&limit=M   the tasks in those states (all when no state is given), in the
 *                                                  order of the data file, paged, as a JSON array
 *   POST /tasks/{id}/claim?user=U                  a Ready task becomes Reserved by U; anything else: 409 (404 when
 *                                                  the task is unknown)
 * Sign-in stand-in: the OpenID discovery document (/.well-known/openid-configuration), the JWKS (/jwks) and a token
 * endpoint (/token) for the client-credentials grant of the client task-assigning-service / secret, which issues
 * RS256-signed JWTs with a key made at start. With --auth the task endpoints refuse a request without a valid token
 * of its own with 401.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class ProcessRuntimeStub {

    static final String CLIENT_ID = "task-assigning-service";
    static final String CLIENT_SECRET = "secret";
    static final String KEY_ID = "stub-key";
    static final long TOKEN_SECONDS = 300;
    static final Pattern CLAIM_PATH = Pattern.compile("/tasks/([^/]+)/claim");
    static final Pattern EXPIRY = Pattern.compile("\"exp\":(\\d+)");

    static class Task {
        String id, name, state, owner;
        List<String> potentialUsers, potentialGroups, requiredSkills;

        String toJson() {
            return "{\"id\":" + quote(id) + ",\"name\":" + quote(name) + ",\"state\":" + quote(state) + ",\"owner\":"
                    + (owner == null ? "null" : quote(owner)) + ",\"potentialUsers\":" + array(potentialUsers)
                    + ",\"potentialGroups\":" + array(potentialGroups) + ",\"requiredSkills\":" + array(requiredSkills) + "}";
        }
    }

    final List<Task> tasks;
    final boolean auth;
    final String issuer;
    final KeyPair keyPair;

    ProcessRuntimeStub(List<Task> tasks, boolean auth, int port) throws GeneralSecurityException {
        this.tasks = tasks;
        this.auth = auth;
        this.issuer = "http://localhost:" + port;
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        this.keyPair = generator.generateKeyPair();
    }

    public static void main(String[] args) throws Exception {
        int port = 8280;
        boolean auth = false;
        Path tasksFile = Path.of("stubs", "tasks.txt");
        for (String arg : args) {
            if (arg.equals("--auth")) {
                auth = true;
            } else if (arg.startsWith("--tasks=")) {
                tasksFile = Path.of(arg.substring("--tasks=".length()));
            } else {
                port = Integer.parseInt(arg);
            }
        }
        ProcessRuntimeStub stub = new ProcessRuntimeStub(readTasks(tasksFile), auth, port);
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", stub::handle);
        server.start();
        System.out.println("Process runtime stub on " + stub.issuer + (auth ? " (tokens required)" : "") + " with "
                + stub.tasks.size() + " tasks from " + tasksFile);
    }

    static List<Task> readTasks(Path file) throws IOException {
        List<Task> tasks = new ArrayList<>();
        for (String line : Files.readAllLines(file)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] fields = line.split("\\|", -1);
            Task task = new Task();
            task.id = fields[0].trim();
            task.name = fields[1].trim();
            task.state = fields[2].trim();
            task.owner = fields[3].isBlank() ? null : fields[3].trim();
            task.potentialUsers = list(fields[4]);
            task.potentialGroups = list(fields[5]);
            task.requiredSkills = list(fields[6]);
            tasks.add(task);
        }
        return tasks;
    }

    void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            Map<String, List<String>> query = parameters(exchange.getRequestURI().getRawQuery());
            Matcher claim = CLAIM_PATH.matcher(path);
            if (path.equals("/.well-known/openid-configuration")) {
                // The discovery document carries only the issuer, the token and JWKS endpoints and
                // a few supported values. OpenID Connect Discovery also requires members such as
                // authorization_endpoint, response_types_supported and subject_types_supported,
                // which a real provider publishes and this stub leaves out.
                send(exchange, 200, "{\"issuer\":" + quote(issuer) + ",\"token_endpoint\":" + quote(issuer + "/token")
                        + ",\"jwks_uri\":" + quote(issuer + "/jwks") + ",\"grant_types_supported\":[\"client_credentials\"]"
                        + ",\"token_endpoint_auth_methods_supported\":[\"client_secret_basic\",\"client_secret_post\"]"
                        + ",\"id_token_signing_alg_values_supported\":[\"RS256\"]}");
            } else if (path.equals("/jwks")) {
                RSAPublicKey key = (RSAPublicKey) keyPair.getPublic();
                send(exchange, 200, "{\"keys\":[{\"kty\":\"RSA\",\"use\":\"sig\",\"alg\":\"RS256\",\"kid\":" + quote(KEY_ID)
                        + ",\"n\":" + quote(base64Url(unsigned(key.getModulus()))) + ",\"e\":"
                        + quote(base64Url(unsigned(key.getPublicExponent()))) + "}]}");
            } else if (path.equals("/token") && method.equals("POST")) {
                token(exchange);
            } else if (auth && !validToken(exchange.getRequestHeaders().getFirst("Authorization"))) {
                exchange.getResponseHeaders().set("WWW-Authenticate", "Bearer");
                send(exchange, 401, "{\"message\":\"a valid token is required\"}");
            } else if (path.equals("/tasks") && method.equals("GET")) {
                List<String> states = query.getOrDefault("state", List.of());
                int offset = Integer.parseInt(first(query, "offset", "0"));
                int limit = Integer.parseInt(first(query, "limit", String.valueOf(Integer.MAX_VALUE)));
                synchronized (this) {
                    send(exchange, 200, tasks.stream().filter(task -> states.isEmpty() || states.contains(task.state))
                            .skip(offset).limit(limit).map(Task::toJson).collect(Collectors.joining(",", "[", "]")));
                }
            } else if (claim.matches() && method.equals("POST")) {
                claim(exchange, claim.group(1), first(query, "user", null));
            } else {
                send(exchange, 404, "{\"message\":\"not found\"}");
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "{\"message\":" + quote(String.valueOf(e.getMessage())) + "}");
        }
    }

    synchronized void claim(HttpExchange exchange, String taskId, String user) throws IOException {
        Task task = tasks.stream().filter(candidate -> candidate.id.equals(taskId)).findFirst().orElse(null);
        if (task == null) {
            send(exchange, 404, "{\"message\":\"no task " + taskId + "\"}");
        } else if (user == null || user.isBlank()) {
            send(exchange, 400, "{\"message\":\"a user is required\"}");
        } else if (!task.state.equals("Ready")) {
            send(exchange, 409, "{\"message\":\"the task " + taskId + " is " + task.state + "\"}");
        } else {
            task.state = "Reserved";
            task.owner = user;
            send(exchange, 200, task.toJson());
        }
    }

    /**
     * Serves only the client-credentials grant for one fixed client and secret. A real OAuth 2.0
     * provider serves whatever grants and clients it is configured for.
     */
    void token(HttpExchange exchange) throws IOException {
        Map<String, List<String>> form = parameters(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String clientId = first(form, "client_id", null);
        String clientSecret = first(form, "client_secret", null);
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization != null && authorization.startsWith("Basic ")) {
            String[] credentials = new String(Base64.getDecoder().decode(authorization.substring(6)), StandardCharsets.UTF_8).split(":", 2);
            clientId = URLDecoder.decode(credentials[0], StandardCharsets.UTF_8);
            clientSecret = credentials.length > 1 ? URLDecoder.decode(credentials[1], StandardCharsets.UTF_8) : null;
        }
        if (!"client_credentials".equals(first(form, "grant_type", null))) {
            send(exchange, 400, "{\"error\":\"unsupported_grant_type\"}");
        } else if (!CLIENT_ID.equals(clientId) || !CLIENT_SECRET.equals(clientSecret)) {
            send(exchange, 401, "{\"error\":\"invalid_client\"}");
        } else {
            long now = System.currentTimeMillis() / 1000;
            String header = "{\"alg\":\"RS256\",\"typ\":\"JWT\",\"kid\":" + quote(KEY_ID) + "}";
            String payload = "{\"iss\":" + quote(issuer) + ",\"sub\":" + quote(clientId) + ",\"azp\":" + quote(clientId)
                    + ",\"preferred_username\":" + quote(clientId) + ",\"iat\":" + now + ",\"exp\":" + (now + TOKEN_SECONDS)
                    + ",\"jti\":" + quote(UUID.randomUUID().toString()) + "}";
            String content = base64Url(header.getBytes(StandardCharsets.UTF_8)) + "." + base64Url(payload.getBytes(StandardCharsets.UTF_8));
            send(exchange, 200, "{\"access_token\":" + quote(content + "." + base64Url(sign(content))) + ",\"token_type\":\"Bearer\""
                    + ",\"expires_in\":" + TOKEN_SECONDS + "}");
        }
    }

    byte[] sign(String content) {
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(keyPair.getPrivate());
            signature.update(content.getBytes(StandardCharsets.US_ASCII));
            return signature.sign();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A token passes when its signature verifies against the key pair made at start and its exp
     * claim is later than now. The issuer, audience and other claims are not read. The scheme must
     * be spelled exactly "Bearer", whereas HTTP treats authentication scheme names as
     * case-insensitive. Tokens from any other key fail here, because only this stub's key is
     * known.
     */
    boolean validToken(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return false;
        }
        String[] parts = authorization.substring(7).trim().split("\\.");
        if (parts.length != 3) {
            return false;
        }
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(keyPair.getPublic());
            signature.update((parts[0] + "." + parts[1]).getBytes(StandardCharsets.US_ASCII));
            if (!signature.verify(Base64.getUrlDecoder().decode(parts[2]))) {
                return false;
            }
            Matcher expiry = EXPIRY.matcher(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
            return expiry.find() && Long.parseLong(expiry.group(1)) > System.currentTimeMillis() / 1000;
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, List<String>> parameters(String raw) {
        Map<String, List<String>> parameters = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return parameters;
        }
        for (String pair : raw.split("&")) {
            String[] nameAndValue = pair.split("=", 2);
            parameters.computeIfAbsent(URLDecoder.decode(nameAndValue[0], StandardCharsets.UTF_8), name -> new ArrayList<>())
                    .add(nameAndValue.length > 1 ? URLDecoder.decode(nameAndValue[1], StandardCharsets.UTF_8) : "");
        }
        return parameters;
    }

    static String first(Map<String, List<String>> parameters, String name, String defaultValue) {
        List<String> values = parameters.get(name);
        return values == null || values.isEmpty() ? defaultValue : values.get(0);
    }

    static List<String> list(String values) {
        return Arrays.stream(values.split(",")).map(String::trim).filter(value -> !value.isEmpty()).collect(Collectors.toList());
    }

    static String array(List<String> values) {
        return values.stream().map(ProcessRuntimeStub::quote).collect(Collectors.joining(",", "[", "]"));
    }

    static String quote(String value) {
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static byte[] unsigned(BigInteger value) {
        byte[] bytes = value.toByteArray();
        return bytes[0] == 0 ? Arrays.copyOfRange(bytes, 1, bytes.length) : bytes;
    }

    static String base64Url(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}
