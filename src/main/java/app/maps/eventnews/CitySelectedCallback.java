/*
 * Receives the city chosen through an activity result and applies it to SafetyReportActivity: it
 * stores the city, shows its display name in the top bar and starts loading reports.
 */
package app.maps.eventnews;

import com.telrenia.android.localnews.model.City;
import com.telrenia.android.localnews.ui.maps.SafetyReportActivity;

import ui.binding.SafetyReportBinding;

public final class CitySelectedCallback implements androidx.activity.result.ActivityResultCallback {
    public final SafetyReportActivity activity;

    public CitySelectedCallback(SafetyReportActivity safetyReportActivity) {
        this.activity = safetyReportActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        City city = (City) obj;
        // A null result leaves the city, the label and the reports as they were.
        if (city != null) {
            SafetyReportActivity safetyReportActivity = this.activity;
            safetyReportActivity.setCity(city);
            safetyReportActivity.getBinding().layoutTop.tvCity.setText(city.getDisplayCityName());
            safetyReportActivity.startLoadingReports();
            return;
        }
    }
}
