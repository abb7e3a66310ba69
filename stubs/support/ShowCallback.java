package support;

/** Stand-in for the ad SDK's show-complete listener, made for the ad manager that shows. */
public final class ShowCallback {
    public ShowCallback(Object manager) {
    }
}
