// Stand-in for the IDE's log reader, which streams the app's log to the IDE (a host program that
// is not here): it only notes, in the log, the IDE package that it is told to report to.
package tdr.util;

import android.content.Context;
import android.util.Log;

public class TDRLogcatReader {

    public static void onContext(Context context, String target) {
        Log.i("TDRLogcatReader", context.getPackageName() + " reports to " + target);
    }
}
