package be.fenrerel.micronaut.security;

import io.jsonwebtoken.Claims;

/**
 * A component capable of validating a token's claims and throw
 * security exception when validation does not pass.
 */
public interface TokenValidator {
    /**
     * Returning normally means the claims pass; rejection is signalled only by throwing.
     */
    void validate(Claims claims) throws SecurityException;
}
