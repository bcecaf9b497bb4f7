package be.fenrerel.micronaut.security;

import io.jsonwebtoken.Claims;

/**
 * Builds the security context from a token's verified claims.
 */
public interface SecurityContextFactory {
    SecurityContext create(Claims claims);
}
