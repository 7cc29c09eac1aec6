/*
 * Immutable three-part version. Equality requires major, minor and patch all to match, and
 * toString joins them with dots.
 */
package app.metadata2;

/**
 * @param major 主要
 * @param minor 次要
 * @param patch 补丁
 */
public final class Version2 {

    public final int major;
    public final int minor;
    public final int patch;

    public Version2(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Version2)) {
            return false;
        }
        Version2 version = (Version2) obj;
        if (this.major == version.major && this.minor == version.minor && this.patch == version.patch) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Major and minor go through the helper, and the hash of patch is added on top. All three
        // fields feed the hash, as they do equals.
        return Integer.hashCode(this.patch) + androidx.compose.foundation.e0_2.b(this.minor, Integer.hashCode(this.major) * 31, 31);
    }

    @Override
    public String toString() {
        // For example, Version2(1, 4, 30) prints as 1.4.30.
        return this.major + "." + this.minor + "." + this.patch;
    }
}
