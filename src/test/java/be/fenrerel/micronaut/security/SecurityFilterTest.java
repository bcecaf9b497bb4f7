package be.fenrerel.micronaut.security;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.micronaut.context.ApplicationContext;
import io.micronaut.http.HttpRequest;
import io.micronaut.http.MediaType;
import io.micronaut.http.annotation.Controller;
import io.micronaut.http.annotation.Get;
import io.micronaut.runtime.server.EmbeddedServer;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.http.HttpClient;
import java.net.http.HttpResponse;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stubs.KeycloakStandIn;

class SecurityFilterTest {

    private static final String REALM = "test";
    private static final HttpClient CLIENT = HttpClient.newHttpClient();

    private static KeycloakStandIn keycloak;
    private static EmbeddedServer server;

    @Controller("/subject")
    static class SubjectController {
        @Get(produces = MediaType.TEXT_PLAIN)
        String subject(HttpRequest<?> request) {
            return request.getAttribute("securityContext", SecurityContext.class).get().getClaims().getSubject();
        }
    }

    @BeforeAll
    static void start() throws Exception {
        // Port 0 lets the system pick a free port, which getPort reads back.
        keycloak = new KeycloakStandIn(0, REALM);
        server = startServer(keycloak.getPort(), true);
    }

    @AfterAll
    static void stop() {
        server.close();
        keycloak.stop();
    }

    @Test
    void validTokenReachesTheApplicationWithItsSubject() throws Exception {
        HttpResponse<String> response = get(server, keycloak.issueToken("alice", false));
        assertEquals(200, response.statusCode());
        assertEquals("alice", response.body());
    }

    @Test
    void missingForeignOrExpiredTokenGets401WithJsonMessage() throws Exception {
        assertFailure(401, "Missing bearer token", get(server, null));

        String token = keycloak.issueToken("alice", false);
        // Cutting at the last dot keeps header.payload and drops the signature.
        String signedPart = token.substring(0, token.lastIndexOf('.'));
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(generator.generateKeyPair().getPrivate());
        signature.update(signedPart.getBytes());
        String foreign = signedPart + "." + Base64.getUrlEncoder().withoutPadding().encodeToString(signature.sign());
        assertFailure(401, "JWT signature does not match", get(server, foreign));

        // With expired true the token's exp lies 60 seconds in the past.
        assertFailure(401, "JWT expired", get(server, keycloak.issueToken("alice", true)));
    }

    @Test
    void eagerKeysLoadAtStart() throws Exception {
        // The socket is closed again on return, so nothing listens on this port and the eager load
        // cannot connect.
        int port = freePort();
        Exception failure = assertThrows(Exception.class, () -> startServer(port, true));
        // String.valueOf keeps the check from failing on a null message.
        assertTrue(String.valueOf(failure.getMessage()).contains("Could not load the public keys"), failure.getMessage());
    }

    @Test
    void lazyKeysLoadAtFirstUseAndUnreachableKeycloakGets500() throws Exception {
        int port = freePort();
        try (EmbeddedServer lazy = startServer(port, false)) {
            // A lazy server starts fine; the first request triggers the load, which fails and
            // surfaces as an unexpected 500.
            assertFailure(500, "Could not load the public keys", get(lazy, keycloak.issueToken("alice", false)));

            KeycloakStandIn late = new KeycloakStandIn(port, REALM);
            try {
                assertEquals(200, get(lazy, late.issueToken("bob", false)).statusCode());
            } finally {
                late.stop();
            }
        }
    }

    private static EmbeddedServer startServer(int keycloakPort, boolean eagerLoadPublicKeys) {
        return ApplicationContext.run(EmbeddedServer.class, Map.of(
                "keycloak.base-url", "http://127.0.0.1:" + keycloakPort,
                "keycloak.realm-id", REALM,
                "keycloak.eager-load-public-keys", eagerLoadPublicKeys));
    }

    private static HttpResponse<String> get(EmbeddedServer target, String token) throws Exception {
        // Fully qualified because Micronaut's HttpRequest is imported.
        java.net.http.HttpRequest.Builder request = java.net.http.HttpRequest.newBuilder(target.getURI().resolve("/subject"));
        if (token != null) {
            // Without a token no Authorization header is sent, which yields "Missing bearer
            // token".
            request.header("Authorization", "Bearer " + token);
        }
        return CLIENT.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    private static void assertFailure(int status, String message, HttpResponse<String> response) {
        assertEquals(status, response.statusCode(), response.body());
        assertTrue(response.headers().firstValue("Content-Type").orElse("").startsWith("application/json"));
        // Only the start of the message is matched, so jjwt text that goes on after it, such as
        // details after "JWT expired", still passes.
        assertTrue(response.body().contains("\"message\":\"" + message), response.body());
    }

    private static int freePort() throws Exception {
        // Binding to loopback with backlog 1 just reserves a port number long enough to read it.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return socket.getLocalPort();
        }
    }
}
