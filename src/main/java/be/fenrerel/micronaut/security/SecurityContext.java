package be.fenrerel.micronaut.security;

import io.jsonwebtoken.Claims;

/**
 * The verified security context of a request, handed on to the application
 * under the request attribute {@code securityContext}.
 */
public class SecurityContext {

    private final Claims claims;

    public SecurityContext(Claims claims) {
        this.claims = claims;
    }

    /**
     * @return the verified claims of the request's token
     */
    public Claims getClaims() {
        return claims;
    }
}
