package example;

import be.fenrerel.micronaut.security.SecurityContext;

import io.micronaut.http.HttpRequest;
import io.micronaut.http.MediaType;
import io.micronaut.http.annotation.Controller;
import io.micronaut.http.annotation.Get;
import io.micronaut.runtime.Micronaut;

/**
 * The shortest host of the library: every request passes its SecurityFilter first.
 */
@Controller
public class Application {

    public static void main(String[] args) {
        Micronaut.run(Application.class, args);
    }

    /**
     * @return the subject of the request's verified token
     */
    @Get(value = "/hello", produces = MediaType.TEXT_PLAIN)
    public String hello(HttpRequest<?> request) {
        SecurityContext context = request.getAttribute("securityContext", SecurityContext.class).get();
        return context.getClaims().getSubject();
    }
}
