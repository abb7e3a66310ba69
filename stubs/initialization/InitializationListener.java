package initialization;

/** Stand-in for the ad SDK's initialisation listener. */
public interface InitializationListener {
}
