package ads.mediation;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

/** Stand-in for the ad SDK's executors. */
public final class TaskExecutors {
    public static final Executor background = AsyncTask.THREAD_POOL_EXECUTOR;
}
