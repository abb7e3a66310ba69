package consent;

/** Stand-in for the consent SDK's failure listener; the stand-in request and form report no failure to it. */
public final class FailureListener {
}
