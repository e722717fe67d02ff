/*
 * Keeps one process-wide map from each permission name to the granted or denied outcome of its
 * latest request. The map is filled from the paired arrays that a permission-request callback
 * delivers.
 */
package cn.fendalor.suerclinic.runtimepermissions;

import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 运行时权限：记下每个权限的申请结果
 */
public class PermissionsManager {
    private static final PermissionsManager instance = new PermissionsManager();
    private final Map<String, Permissions> results = new HashMap<>();

    public static PermissionsManager getInstance() {
        return instance;
    }

    /**
     * Pairs permissions[i] with grantResults[i], and a later result overwrites an earlier one.
     * grantResults must be at least as long as permissions, or the loop throws
     * ArrayIndexOutOfBoundsException. synchronized guards the plain HashMap.
     */
    public synchronized void notifyPermissionsChange(String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            results.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED ? Permissions.GRANTED : Permissions.DENIED);
        }
    }
}
