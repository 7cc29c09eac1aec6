/*
 * Wraps one PackageInfo in a final field that the constructor assigns once.
 */
package app.pkginfo;

import android.content.pm.PackageInfo;

public final class PackageInfoHolder {

    public final PackageInfo packageInfo;

    public PackageInfoHolder(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
    }

}
