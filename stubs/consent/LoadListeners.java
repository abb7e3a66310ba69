package consent;

/** Stand-in for the consent SDK's form load listeners: onLoaded is told of the loaded form. */
public final class LoadListeners {
    public final FormLoadListener onLoaded;
    public final FailureListener onFailure;

    public LoadListeners(FormLoadListener onLoaded, FailureListener onFailure) {
        this.onLoaded = onLoaded;
        this.onFailure = onFailure;
    }
}
