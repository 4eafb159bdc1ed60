/*
 * Contract for a showable ad: readiness, display, dismissal, view.
 */
package adshow;

import adview.AdView2;

public interface AdDisplay {
    boolean isReady();
    void dismiss();
    AdView2 getView();
    void show();
}
