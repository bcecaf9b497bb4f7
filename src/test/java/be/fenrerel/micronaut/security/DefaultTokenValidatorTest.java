/*
 * Walks one mutable claims object through the validator's rules in order. With only a subject, it
 * fails on the expiration. With an expiration but no subject, it fails on the subject. With both,
 * it passes.
 */
package be.fenrerel.micronaut.security;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jwts;

import java.util.Date;

import org.junit.jupiter.api.Test;

class DefaultTokenValidatorTest {

    private final TokenValidator validator = new DefaultTokenValidator();

    @Test
    void claimsNeedAnExpirationAndASubject() {
        Claims claims = Jwts.claims().setSubject("alice");
        assertEquals("Token has no expiration", assertThrows(SecurityException.class, () -> validator.validate(claims)).getMessage());

        // An expiration of now still passes, since the expiry time itself is checked by the
        // parser, not the validator.
        claims.setExpiration(new Date()).setSubject(null);
        assertEquals("Token has no subject", assertThrows(SecurityException.class, () -> validator.validate(claims)).getMessage());

        claims.setSubject("alice");
        assertDoesNotThrow(() -> validator.validate(claims));
    }
}
