/*
 * Immutable value type for update options holding an update type and an asset-pack-deletion flag,
 * which this constructor always sets to true. Equality and hashing use both values, so instances
 * work as map keys.
 */
package app.update2;

public final class AppUpdateOptions extends com.google.android.play.core.appupdate.AppUpdateOptions {
    public final int appUpdateType;
    public final boolean allowAssetPackDeletion;

    public AppUpdateOptions(int appUpdateType) {
        this.appUpdateType = appUpdateType;
        // No constructor sets false, so two instances of this class are equal exactly when their
        // types match.
        this.allowAssetPackDeletion = true;
    }

    @Override
    public final int appUpdateType() {
        return this.appUpdateType;
    }

    @Override
    public final boolean allowAssetPackDeletion() {
        return this.allowAssetPackDeletion;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Equality goes through the AppUpdateOptions getters, so any AppUpdateOptions with the same type
        // and flag compares equal.
        if (obj instanceof com.google.android.play.core.appupdate.AppUpdateOptions) {
            com.google.android.play.core.appupdate.AppUpdateOptions dividerBlock = (com.google.android.play.core.appupdate.AppUpdateOptions) obj;
            if (this.appUpdateType == dividerBlock.appUpdateType() && this.allowAssetPackDeletion == dividerBlock.allowAssetPackDeletion()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the type with 1231 for true or 1237 for false, the Boolean hash values; the
        // multiplication may overflow and wrap in int, which is harmless for hashing.
        return ((this.appUpdateType ^ 1000003) * 1000003) ^ (true != this.allowAssetPackDeletion ? 1237 : 1231);
    }

    @Override
    public final String toString() {
        // Type 1 prints as AppUpdateOptions{appUpdateType=1, allowAssetPackDeletion=true}.
        StringBuilder builder = new StringBuilder("AppUpdateOptions{appUpdateType=");
        builder.append(this.appUpdateType);
        builder.append(", allowAssetPackDeletion=");
        return builder.append(this.allowAssetPackDeletion).append("}").toString();
    }
}
