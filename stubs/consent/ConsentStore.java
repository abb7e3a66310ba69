package consent;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.function.Supplier;

/** Stand-in for the consent SDK's component: its form source, its request side and the consent store. */
public final class ConsentStore {
    public final Application application;
    public final SharedPreferences preferences;
    public final Supplier<FormSource> formSource = () -> new FormSource(this);
    public final Supplier<ConsentRequests> requests = () -> new ConsentRequests(this);

    ConsentStore(Context context) {
        application = (Application) context.getApplicationContext();
        preferences = application.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    public static ConsentStore of(Context context) {
        return new ConsentStore(context);
    }
}
