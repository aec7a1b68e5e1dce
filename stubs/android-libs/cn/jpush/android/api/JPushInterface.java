// Stand-in for the JPush SDK: a push service with no server. The served io.github.jpush:jiguang-sdk
// holds no cn.jpush.android.api, so this package stands in for it. It records the device's
// alias and tags and answers every binding with success (code 0); no message is ever pushed.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
    private static final String TAG = "JPushInterface";
    static boolean debugMode;
    static String alias;
    static Set<String> tags = Collections.emptySet();

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        if (debugMode) {
            Log.d(TAG, "init");
        }
    }

    public static void setTags(Context context, Set<String> newTags, TagAliasCallback callback) {
        tags = Collections.unmodifiableSet(new LinkedHashSet<>(newTags));
        if (debugMode) {
            Log.d(TAG, "tags " + tags);
        }
        if (callback != null) {
            callback.gotResult(0, alias, tags);
        }
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
        if (debugMode) {
            Log.d(TAG, "alias " + sequence + " " + newAlias);
        }
    }
}
