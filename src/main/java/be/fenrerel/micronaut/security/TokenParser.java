package be.fenrerel.micronaut.security;

/**
 * Parses a raw token into a security context.
 */
interface TokenParser {
    /**
     * Failure is reported by throwing SecurityException rather than by returning a context.
     */
    SecurityContext parse(String token) throws SecurityException;
}
