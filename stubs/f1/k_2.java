package f1;

import java.util.concurrent.Executor;

import ui.MainThread;

/** Stand-in for the consent SDK's request runner: d runs a request from the main thread's queue. */
public final class k_2 {
    public final Executor d = MainThread.handler::post;
}
