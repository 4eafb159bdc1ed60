package app.ui.callbacks2;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.telrenia.android.localnews.ui.settings.LocationActivity;

public final class ActivityResultFinisher implements ActivityResultCallback {

    public final LocationActivity activity;

    public ActivityResultFinisher(final LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object o) {
        ActivityResult result = (ActivityResult) o;
        this.activity.finish();
    }
}
