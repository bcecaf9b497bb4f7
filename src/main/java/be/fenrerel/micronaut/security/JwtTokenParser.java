/*
 * The constructor builds a jjwt parser whose resolver asks the PublicKeyService for the key named
 * by each token's kid header, so the key is chosen per token during parsing. parse then runs three
 * steps in order: parsing checks signature and expiry, the TokenValidator checks the claims, and
 * the SecurityContextFactory wraps them.
 */
package be.fenrerel.micronaut.security;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.JwsHeader;
import io.jsonwebtoken.JwtException;
import io.jsonwebtoken.JwtParser;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SigningKeyResolverAdapter;

import java.security.Key;

import javax.inject.Singleton;

/**
 * Verifies a JWT's signature and expiry with the public key named by its header,
 * then checks its claims and builds its security context.
 */
@Singleton
public class JwtTokenParser implements TokenParser {

    private final JwtParser jwtParser;
    private final TokenValidator validator;
    private final SecurityContextFactory factory;

    JwtTokenParser(PublicKeyService publicKeyService, TokenValidator validator, SecurityContextFactory factory) {
        this.jwtParser = Jwts.parserBuilder()
                             .setSigningKeyResolver(new SigningKeyResolverAdapter() {
                                 @Override
                                 public Key resolveSigningKey(JwsHeader header, Claims claims) {
                                     return publicKeyService.getPublicKey(header.getKeyId());
                                 }
                             })
                             .build();
        this.validator = validator;
        this.factory = factory;
    }

    @Override
    public SecurityContext parse(String token) throws SecurityException {
        Claims claims;
        try {
            // parseClaimsJws accepts only signed tokens, so an unsigned JWT fails here.
            claims = jwtParser.parseClaimsJws(token).getBody();
        } catch (JwtException | IllegalArgumentException e) {
            throw new SecurityException(e.getMessage());
        }
        // Claim rules run only after the signature has verified.
        validator.validate(claims);
        return factory.create(claims);
    }
}
