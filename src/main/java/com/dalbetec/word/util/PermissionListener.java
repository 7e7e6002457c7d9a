/*
 * Callback for the three outcomes of a runtime permission request.
 */
package com.dalbetec.word.util;

import java.util.List;

/**
 * Answer to BaseActivity.requestRunTimePermission.
 */
public interface PermissionListener {
    /** Every requested permission is granted. */
    void onGranted();

    /** Some were refused: the ones that were granted. */
    void onGranted(List<String> grantedPermission);

    /**
     * The permissions that were refused.
     */
    void onDenied(List<String> deniedPermission);
}
