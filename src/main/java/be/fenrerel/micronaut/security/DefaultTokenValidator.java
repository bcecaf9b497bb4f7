package be.fenrerel.micronaut.security;

import io.jsonwebtoken.Claims;

/**
 * The default claim rules: a token must have an expiration and a subject.
 * The signature and the expiry time are checked by the parser.
 */
public class DefaultTokenValidator implements TokenValidator {

    @Override
    public void validate(Claims claims) throws SecurityException {
        if (claims.getExpiration() == null) {
            throw new SecurityException("Token has no expiration");
        }
        if (claims.getSubject() == null || claims.getSubject().isEmpty()) {
            throw new SecurityException("Token has no subject");
        }
    }
}
