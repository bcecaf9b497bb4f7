/*
 * Fetches a realm's JWKS document over HTTP once, turns each RSA entry into a PublicKey keyed by
 * its kid, and caches the map for all later lookups. When eagerLoadPublicKeys is Boolean.TRUE,
 * initialize loads the keys right away; otherwise the first getPublicKey call loads them. A failed
 * load leaves the cache null, so the next call tries again.
 */
package be.fenrerel.keycloak;

import be.fenrerel.micronaut.security.PublicKeyService;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.math.BigInteger;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * Gives the RSA public keys of a Keycloak realm, read from its JWKS endpoint, by key id.
 */
public class KeycloakPublicKeyService implements PublicKeyService {

    private final String baseUrl;
    private final String realmId;
    private final Boolean eagerLoadPublicKeys;
    /**
     * Null until the first successful load; it is read and written only inside the synchronized
     * publicKeys().
     */
    private Map<String, PublicKey> publicKeys;

    public KeycloakPublicKeyService(String baseUrl, String realmId, Boolean eagerLoadPublicKeys) {
        this.baseUrl = baseUrl;
        this.realmId = realmId;
        this.eagerLoadPublicKeys = eagerLoadPublicKeys;
    }

    /**
     * Loads the realm's keys at start-up when they are to be loaded eagerly;
     * otherwise they load at first use.
     */
    public void initialize() {
        // Using Boolean.TRUE.equals means a null setting counts as lazy loading instead of
        // throwing on unboxing.
        if (Boolean.TRUE.equals(eagerLoadPublicKeys)) {
            publicKeys();
        }
    }

    @Override
    public PublicKey getPublicKey(String keyId) throws SecurityException {
        // The cached map is never reloaded, so a kid that was absent at load time keeps failing
        // here for the life of the service.
        PublicKey key = publicKeys().get(keyId);
        if (key == null) {
            throw new SecurityException("Unknown key id: " + keyId);
        }
        return key;
    }

    /**
     * Synchronized so that concurrent first calls fetch the JWKS only once and all see the same
     * map.
     */
    private synchronized Map<String, PublicKey> publicKeys() {
        if (publicKeys == null) {
            String url = baseUrl + "/realms/" + realmId + "/protocol/openid-connect/certs";
            try {
                publicKeys = readPublicKeys(url);
            } catch (Exception e) {
                // Any failure, including a non-200 status, is wrapped here; SecurityFilterTest
                // matches on the "Could not load the public keys" text.
                throw new IllegalStateException("Could not load the public keys from " + url + ": " + e, e);
            }
        }
        return publicKeys;
    }

    private static Map<String, PublicKey> readPublicKeys(String url) throws Exception {
        HttpResponse<String> response = HttpClient.newHttpClient()
                .send(HttpRequest.newBuilder(URI.create(url)).build(), HttpResponse.BodyHandlers.ofString());
        if (response.statusCode() != 200) {
            throw new IOException("HTTP status " + response.statusCode());
        }
        Map<String, PublicKey> keys = new HashMap<>();
        KeyFactory factory = KeyFactory.getInstance("RSA");
        Base64.Decoder decoder = Base64.getUrlDecoder();
        // path("keys") gives a missing node when the field is absent, and iterating that yields
        // nothing, so every later lookup then throws.
        for (JsonNode jwk : new ObjectMapper().readTree(response.body()).path("keys")) {
            // Entries of any other key type are skipped.
            if ("RSA".equals(jwk.path("kty").asText())) {
                // JWK n and e are unpadded base64url big-endian bytes; signum 1 keeps them
                // positive even when the top bit is set.
                BigInteger modulus = new BigInteger(1, decoder.decode(jwk.path("n").asText()));
                BigInteger exponent = new BigInteger(1, decoder.decode(jwk.path("e").asText()));
                // When two entries share a kid, the later one replaces the earlier.
                keys.put(jwk.path("kid").asText(), factory.generatePublic(new RSAPublicKeySpec(modulus, exponent)));
            }
        }
        return keys;
    }
}
