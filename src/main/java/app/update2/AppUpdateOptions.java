package app.update2;

import androidx.media3.common.util.c_2;

public final class AppUpdateOptions extends DividerBlock {
    public final int appUpdateType;
    public final boolean allowAssetPackDeletion;

    public AppUpdateOptions(int appUpdateType) {
        this.appUpdateType = appUpdateType;
        // This constructor always allows asset pack deletion.
        this.allowAssetPackDeletion = true;
    }

    @Override // app.update2.DividerBlock
    public final int getAppUpdateType() {
        return this.appUpdateType;
    }

    @Override // app.update2.DividerBlock
    public final boolean isAllowAssetPackDeletion() {
        return this.allowAssetPackDeletion;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Equality goes through the DividerBlock getters, so any DividerBlock with the same type
        // and flag compares equal.
        if (obj instanceof DividerBlock) {
            DividerBlock dividerBlock = (DividerBlock) obj;
            if (this.appUpdateType == dividerBlock.getAppUpdateType() && this.allowAssetPackDeletion == dividerBlock.isAllowAssetPackDeletion()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are Boolean's hash codes for true and false; the multiply may overflow
        // int, which keeps the result consistent with equals.
        return ((this.appUpdateType ^ 1000003) * 1000003) ^ (true != this.allowAssetPackDeletion ? 1237 : 1231);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("AppUpdateOptions{appUpdateType=");
        builder.append(this.appUpdateType);
        builder.append(", allowAssetPackDeletion=");
        return c_2.c(builder, this.allowAssetPackDeletion, "}");
    }
}
