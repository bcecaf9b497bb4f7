package be.fenrerel.micronaut.security;

import io.jsonwebtoken.Claims;

/**
 * Builds a plain security context holding the verified claims.
 */
public class DefaultSecurityContextFactory implements SecurityContextFactory {

    @Override
    public SecurityContext create(Claims claims) {
        return new SecurityContext(claims);
    }
}
