/*
 * A stand-in for a Keycloak sign-in server, for trying and testing the library on this machine.
 * It is not Keycloak: it knows one realm, makes a new RSA key pair at each start, serves that
 * key as the realm's JWKS and issues RS256 tokens for any username, with no password.
 *
 * Run: java stubs/KeycloakStandIn.java [port, default 8180] [realm, default demo]
 *   GET  /realms/{realm}/protocol/openid-connect/certs   the realm's public keys (JWKS)
 *   POST /realms/{realm}/protocol/openid-connect/token   form fields: username, and expired=true
 *                                                         for a token whose expiry time has passed
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class KeycloakStandIn {

    private static final Base64.Encoder BASE64URL = Base64.getUrlEncoder().withoutPadding();

    private final KeyPair keyPair;
    private final String keyId = UUID.randomUUID().toString();
    private final HttpServer server;

    public KeycloakStandIn(int port, String realm) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        keyPair = generator.generateKeyPair();
        String realmPath = "/realms/" + realm + "/protocol/openid-connect/";
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(realmPath + "certs", exchange -> send(exchange, 200, jwks()));
        server.createContext(realmPath + "token", this::token);
        server.start();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8180;
        String realm = args.length > 1 ? args[1] : "demo";
        new KeycloakStandIn(port, realm);
        System.out.println("Keycloak stand-in: realm " + realm + " on http://localhost:" + port);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * @return a signed token for the user, whose expiry time has passed when expired is true
     */
    public String issueToken(String username, boolean expired) throws Exception {
        long exp = Instant.now().getEpochSecond() + (expired ? -60 : 300);
        String header = "{\"alg\":\"RS256\",\"typ\":\"JWT\",\"kid\":\"" + keyId + "\"}";
        // The payload holds only sub and exp, whereas Keycloak access tokens also carry claims
        // such as iss and iat.
        String payload = "{\"sub\":" + quote(username) + ",\"exp\":" + exp + "}";
        String signingInput = encode(header.getBytes(StandardCharsets.UTF_8)) + "."
                + encode(payload.getBytes(StandardCharsets.UTF_8));
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(keyPair.getPrivate());
        signature.update(signingInput.getBytes(StandardCharsets.US_ASCII));
        return signingInput + "." + encode(signature.sign());
    }

    private void token(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, "{\"error\":\"method not allowed\"}");
            return;
        }
        Map<String, String> form = new HashMap<>();
        // Only username and expired are read; grant_type and client_id are ignored, whereas
        // Keycloak's token endpoint requires them.
        for (String field : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] pair = field.split("=", 2);
            if (pair.length == 2) {
                form.put(URLDecoder.decode(pair[0], StandardCharsets.UTF_8), URLDecoder.decode(pair[1], StandardCharsets.UTF_8));
            }
        }
        String username = form.get("username");
        if (username == null || username.isEmpty()) {
            send(exchange, 400, "{\"error\":\"invalid_request\",\"error_description\":\"username is missing\"}");
            return;
        }
        try {
            String token = issueToken(username, "true".equals(form.get("expired")));
            // The reply has only access_token and token_type, whereas Keycloak's token response
            // also includes expires_in.
            send(exchange, 200, "{\"access_token\":\"" + token + "\",\"token_type\":\"Bearer\"}");
        } catch (Exception e) {
            send(exchange, 500, "{\"error\":" + quote(e.toString()) + "}");
        }
    }

    private String jwks() {
        RSAPublicKey key = (RSAPublicKey) keyPair.getPublic();
        return "{\"keys\":[{\"kid\":\"" + keyId + "\",\"kty\":\"RSA\",\"alg\":\"RS256\",\"use\":\"sig\",\"n\":\""
                + encode(unsigned(key.getModulus())) + "\",\"e\":\"" + encode(unsigned(key.getPublicExponent())) + "\"}]}";
    }

    private static byte[] unsigned(BigInteger value) {
        byte[] bytes = value.toByteArray();
        return bytes[0] == 0 ? Arrays.copyOfRange(bytes, 1, bytes.length) : bytes;
    }

    private static String encode(byte[] bytes) {
        return BASE64URL.encodeToString(bytes);
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
