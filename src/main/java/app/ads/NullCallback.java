/*
 * Initialization listener with no behavior; its constructor ignores kind.
 */
package app.ads;

import initialization.InitializationListener;

public final class NullCallback implements InitializationListener
{
    public NullCallback(int kind) {
    }
}
