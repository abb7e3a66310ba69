package consent;

import java.util.concurrent.Executor;

import ui.MainThread;

/** Stand-in for the consent SDK's request runner: executor runs a request from the main thread's queue. */
public final class RequestRunner {
    public final Executor executor = MainThread.handler::post;
}
