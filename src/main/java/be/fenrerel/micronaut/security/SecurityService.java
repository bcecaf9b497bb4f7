package be.fenrerel.micronaut.security;

import io.micronaut.http.HttpHeaders;
import io.micronaut.http.HttpRequest;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Singleton;

/**
 * Reads the bearer token of a request and verifies it.
 */
@Singleton
public class SecurityService {

    private static final String BEARER = "Bearer ";

    private final TokenParser parser;

    SecurityService(TokenParser parser) {
        this.parser = parser;
    }

    /**
     * Emits the verified context of the request, or a FailedSecurityContext
     * when its token is missing or fails to verify.
     */
    public Flowable<SecurityContext> readAndVerifyTokenIn(HttpRequest<?> request) {
        return Flowable.fromCallable(() -> {
                   String header = request.getHeaders().get(HttpHeaders.AUTHORIZATION);
                   if (header == null || !header.startsWith(BEARER)) {
                       return new FailedSecurityContext("Missing bearer token", false);
                   }
                   try {
                       return parser.parse(header.substring(BEARER.length()));
                   } catch (SecurityException e) {
                       return new FailedSecurityContext(e.getMessage(), false);
                   } catch (Exception e) {
                       return new FailedSecurityContext(e.getMessage(), true);
                   }
               })
               .subscribeOn(Schedulers.io());
    }
}
