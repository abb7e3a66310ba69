package q2;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/** Stand-in for the consent SDK's component: its providers (e, h) and the consent store. */
public final class d_2 {
    public final Application application;
    public final SharedPreferences preferences;
    public final o_2 e = () -> new k_2(this);
    public final o_2 h = () -> new k0_2(this);

    d_2(Context context) {
        application = (Application) context.getApplicationContext();
        preferences = application.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    public static d_2 a(Context context) {
        return new d_2(context);
    }
}
