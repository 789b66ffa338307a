/*
 * Builds and caches one version-based signature per package name. obtain consults a static
 * concurrent map. On a miss, createSignature reads the PackageInfo and wraps its versionCode
 * string in an ObjectKey, so versionCode 42 becomes an ObjectKey of "42".
 */
package app.signature;

import M.e_2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.UUID;
import java.util.concurrent.ConcurrentMap;

public abstract class AppVersionSignature {
    private static final ConcurrentMap signatureCache = new ConcurrentHashMap();

    /**
     * Returns null rather than throwing when the package manager cannot find the package, after
     * logging the error.
     */
    private static PackageInfo getPackageInfo2(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info;
        } catch (PackageManager.NameNotFoundException e) {
            StringBuilder message = new StringBuilder();
            message.append("Cannot resolve info for");
            message.append(context.getPackageName());
            Log.e("AppVersionSignature", message.toString(), e);
            return null;
        }
    }

    /**
     * Without package info a random UUID is used, so the signature matches nothing produced in
     * another process run.
     */
    private static String getVersionString(PackageInfo info) {
        String version;
        if (info != null) {
            version = String.valueOf(info.versionCode);
        } else {
            version = UUID.randomUUID().toString();
        }

        return version;
    }

    public static e_2 obtain(Context context) {
        String packageName = context.getPackageName();
        ConcurrentMap cache = signatureCache;
        e_2 cached = (e_2)cache.get(packageName);
        e_2 result = cached;
        if (cached == null) {
            e_2 created = createSignature(context);
            // Two threads may both miss and create; putIfAbsent keeps the first stored value and
            // both return it, so callers share one instance.
            e_2 existing = (e_2)cache.putIfAbsent(packageName, created);
            result = created;
            if (existing != null) {
                result = existing;
            }
        }

        return result;
    }

    private static e_2 createSignature(Context context) {
        PackageInfo info = getPackageInfo2(context);
        return new ObjectKey(getVersionString(info));
    }
}
