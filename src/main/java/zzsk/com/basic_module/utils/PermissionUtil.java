/*
 * Checks fixed sets of runtime permissions and asks the system only for those not yet held. A get
 * method returns true at once when nothing is missing, and then no result arrives. Otherwise it
 * returns false, and the activity's result override must pass the arrays to
 * onRequestPermissionsResult. That method sorts the reply into granted and denied lists and calls
 * the matching callbacks with the same request code.
 */
package zzsk.com.basic_module.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: the get* methods answer true when all are held, otherwise ask for the
 * missing ones and answer false; the activity hands the answer to onRequestPermissionsResult.
 */
public class PermissionUtil {

    /**
     * A mixed answer triggers both methods. The boolean says whether the list covers every
     * permission in the reply.
     */
    public interface OnRequestPermissionsResultCallbacks {
        void onPermissionsGranted(int requestCode, List<String> perms, boolean isAllGranted);

        void onPermissionsDenied(int requestCode, List<String> perms, boolean isAllDenied);
    }

    private static boolean request(Activity activity, int requestCode, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        // Nothing missing means no request is made and no result callback will follow.
        if (missing.isEmpty()) return true;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        return false;
    }

    public static boolean getExternalStoragePermissions(Activity activity, int requestCode) {
        return request(activity, requestCode, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean getCameraPermissions(Activity activity, int requestCode) {
        return request(activity, requestCode, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean getLocationPermissions(Activity activity, int requestCode) {
        return request(activity, requestCode, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * If the camera is granted and storage denied, onPermissionsGranted(code, [CAMERA], false)
     * runs first, then onPermissionsDenied(code, [WRITE_EXTERNAL_STORAGE], false). A cancelled
     * request arrives with empty arrays, and neither callback runs.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  OnRequestPermissionsResultCallbacks callbacks) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // grantResults[i] answers permissions[i]; the two arrays are read in parallel.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) granted.add(permissions[i]);
            else denied.add(permissions[i]);
        }
        if (!granted.isEmpty()) callbacks.onPermissionsGranted(requestCode, granted, denied.isEmpty());
        if (!denied.isEmpty()) callbacks.onPermissionsDenied(requestCode, denied, granted.isEmpty());
    }
}
