// Stand-in for the app monitor's logger: writes the given values to android.util.Log.
package monitor.core.util;

import android.text.TextUtils;
import android.util.Log;

public class Logger2 {

    public static void log(String tag, Object[] values) {
        Log.d(tag, TextUtils.join(" ", values));
    }
}
