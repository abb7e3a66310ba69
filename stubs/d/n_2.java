package d;

import android.app.Activity;

/** Stand-in for the support library's base activity of CameraSpiritLevel: a plain Activity. */
public class n_2 extends Activity {
}
