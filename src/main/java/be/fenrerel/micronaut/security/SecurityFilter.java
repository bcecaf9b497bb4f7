/*
 * Guards every request path by asking the SecurityService to read and verify the request's token,
 * then branching on the context it emits. A FailedSecurityContext ends the request with a JSON
 * error response. Any other context is stored on the request as the "securityContext" attribute
 * before the request continues down the filter chain.
 */
package be.fenrerel.micronaut.security;

import io.micronaut.http.HttpRequest;
import io.micronaut.http.HttpResponse;
import io.micronaut.http.HttpStatus;
import io.micronaut.http.MutableHttpResponse;
import io.micronaut.http.annotation.Filter;
import io.micronaut.http.filter.HttpServerFilter;
import io.micronaut.http.filter.ServerFilterChain;
import io.micronaut.http.hateoas.JsonError;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Singleton;

import org.reactivestreams.Publisher;

/**
 * Intercepts all application's request
 * and checks whether they are secured or not.
 */
@Singleton
@Filter("/**")
public class SecurityFilter implements HttpServerFilter {

    private SecurityService service;

    SecurityFilter(SecurityService service) {
        this.service = service;
    }

    @Override
    public Publisher<MutableHttpResponse<?>> doFilter(HttpRequest<?> request, ServerFilterChain chain) {
        return service.readAndVerifyTokenIn(request)
                      .switchMap(context -> {
                            // Failure arrives as a context value, not as a stream error, so it is
                            // detected by type here.
                            if (context instanceof FailedSecurityContext) {
                                return handleAuthenticationFailure((FailedSecurityContext) context);
                            } else {
                                // Set before proceeding so later handlers can read the context
                                // under this exact key.
                                request.setAttribute("securityContext", context);
                                return chain.proceed(request);
                            }
                      });
    }

    private Flowable<MutableHttpResponse<JsonError>> handleAuthenticationFailure(FailedSecurityContext failure) {
        return Flowable.fromCallable(() -> {
                   JsonError body = new JsonError(failure.getMessage());
                   // For example, when isUnexpected() is false the client gets 401 with the
                   // failure message as the body; when it is true the client gets 500.
                   HttpStatus status = failure.isUnexpected() ? HttpStatus.INTERNAL_SERVER_ERROR : HttpStatus.UNAUTHORIZED;
                   return HttpResponse.status(status).body(body);
               })
               .subscribeOn(Schedulers.io());
    }

}
