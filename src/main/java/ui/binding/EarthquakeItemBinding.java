/*
 * Binds an earthquake list card. bind looks up a fixed series of child ids in the inflated card,
 * stops at the first one that is missing and throws, and otherwise wraps the card with the views
 * it keeps. The root must itself be a MaterialCardView, because bind casts it directly. The
 * constructor can also be called with views found elsewhere, and getRoot returns the card.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.telrenia.android.localnews.widget.EarthquakeIntensityView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class EarthquakeItemBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout clNew;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final EarthquakeIntensityView levelView;

  @NonNull
  public final AppCompatTextView tvLocation;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * levelView comes before llContent in the arguments, the reverse of the field order, and each is
   * stored unchanged.
   */
  public EarthquakeItemBinding(@NonNull MaterialCardView rootView, @NonNull ConstraintLayout clNew,
      @NonNull EarthquakeIntensityView levelView, @NonNull LinearLayout llContent,
      @NonNull AppCompatTextView tvLocation, @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.clNew = clNew;
    this.llContent = llContent;
    this.levelView = levelView;
    this.tvLocation = tvLocation;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which returns null when no descendant of
   * rootView has that id. The first null breaks out of the labeled block and skips the return.
   */
  @NonNull
  public static EarthquakeItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.cl_new;
      ConstraintLayout clNew = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clNew == null) {
        break missingId;
      }

      // iv_fire, iv_right, tv_tip_1 and tv_top1 must be present for bind to succeed, even though
      // the binding keeps no field for them. Removing any of them from the layout makes bind
      // throw.
      id = R.id.iv_fire;
      AppCompatImageView ivFire = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFire == null) {
        break missingId;
      }

      id = R.id.iv_right;
      AppCompatImageView ivRight = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.level_view;
      EarthquakeIntensityView levelView = (EarthquakeIntensityView) ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_location;
      AppCompatTextView tvLocation = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_tip_1;
      AppCompatTextView tvTip1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_top1;
      AppCompatTextView tvTop1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTop1 == null) {
        break missingId;
      }

      // This return is reached only when all nine lookups succeeded. The cast throws
      // ClassCastException if the root is not a MaterialCardView.
      return new EarthquakeItemBinding((MaterialCardView) rootView, clNew, levelView, llContent,
          tvLocation, tvTime);
    }
    // getResourceName turns the int id back into its full resource name. For example, a missing
    // tv_time yields a message ending in that name, and the failure is a thrown
    // NullPointerException rather than a null result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
