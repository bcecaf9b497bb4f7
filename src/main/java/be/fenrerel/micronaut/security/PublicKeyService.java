package be.fenrerel.micronaut.security;

import java.security.PublicKey;

/**
 * Gives the public key that verifies the signature of tokens with the given key id.
 */
public interface PublicKeyService {
    /**
     * An unknown key id is reported by throwing SecurityException.
     */
    PublicKey getPublicKey(String keyId) throws SecurityException;
}
