/*
 * Two thin static wrappers. showToast shows a string resource as a long toast, and log writes a
 * debug-level message to the Android log under the given tag.
 */
package com.elbetix.gps.routefindermapsnavigationhightrafficsolution.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class AppUtils {
    public static void showToast(Context context, int messageId) {
        Toast.makeText(context, messageId, Toast.LENGTH_LONG).show();
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
