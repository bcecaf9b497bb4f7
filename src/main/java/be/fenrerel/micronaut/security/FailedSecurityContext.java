package be.fenrerel.micronaut.security;

/**
 * The context of a request whose token could not be verified.
 */
public class FailedSecurityContext extends SecurityContext {

    private final String message;
    private final boolean unexpected;

    public FailedSecurityContext(String message, boolean unexpected) {
        super(null);
        this.message = message;
        this.unexpected = unexpected;
    }

    public String getMessage() {
        return message;
    }

    /**
     * @return true when the failure is not an authentication failure but an unexpected error
     */
    public boolean isUnexpected() {
        return unexpected;
    }
}
