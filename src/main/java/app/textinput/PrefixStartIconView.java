/*
 * Builds and lays out the start side of a TextInputLayout: a checkable start icon followed by a
 * prefix text view, in a horizontal row that stays GONE until either child is visible. The
 * constructor reads from the given TintTypedArray the icon's tint, drawable, description,
 * checkable flag, minimum size and scale type, plus the prefix text and its styling, then adds
 * both children. Visibility changes go through updateVisibility, which also asks the layout to
 * re-lay out. updatePrefixPadding copies padding from the layout's EditText after each measure,
 * and getStartWidth reports the horizontal space the icon and paddings take.
 */
package app.textinput;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.appcompat.widget.TintTypedArray;

import com.google.android.material.R;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

@SuppressLint("ViewConstructor")
public final class PrefixStartIconView extends LinearLayout {

  public final TextInputLayout textInputLayout;
  public final AppCompatTextView prefixTextView;
  public final CheckableImageButton startIconView;
  public View.OnLongClickListener startIconLongClickListener;
  /**
   * Holds null instead of an empty string, so updateVisibility can test for a prefix with a null
   * check alone.
   */
  @Nullable public CharSequence prefixText;
  /**
   * When true, the prefix stays hidden even if prefixText is set.
   */
  public boolean suppressPrefix;
  public ColorStateList startIconTintList;
  public PorterDuff.Mode startIconTintMode;
  public int startIconMinSize;
  @NonNull public ImageView.ScaleType startIconScaleType;

  public PrefixStartIconView(TextInputLayout textInputLayout, TintTypedArray scopedAttrs) {
    super(textInputLayout.getContext());
    this.textInputLayout = textInputLayout;
    setVisibility(GONE);
    setOrientation(HORIZONTAL);
    setLayoutParams(
        new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.MATCH_PARENT,
            Gravity.START));

    // Passing this row as root with attachToRoot false gives the icon LinearLayout params, which
    // the MarginLayoutParams casts below rely on; the icon is attached only at the end of the
    // constructor.
    startIconView = (CheckableImageButton) LayoutInflater.from(getContext()).inflate(R.layout.design_text_input_start_icon, this, false);
    prefixTextView = new AppCompatTextView(getContext(), null);

    if (MaterialResources.isFontScaleAtLeast1_3(getContext())) {
      MarginLayoutParams lp = (MarginLayoutParams) startIconView.getLayoutParams();
      lp.setMarginEnd(0);
    }

    // Clears the click listener, both long-click listeners and the stored long-click field, which
    // is still null here, so the icon starts with no handlers.
    startIconView.setOnClickListener(null);
    ChatHolder.setLongClickListener(startIconView, startIconLongClickListener);
    startIconLongClickListener = null;
    startIconView.setOnLongClickListener(null);
    ChatHolder.setLongClickListener(startIconView, null);

    if (scopedAttrs.hasValue(R.styleable.TextInputLayout_startIconTint)) {
      startIconTintList = MaterialResources.getColorStateList(getContext(), scopedAttrs, R.styleable.TextInputLayout_startIconTint);
    }
    if (scopedAttrs.hasValue(R.styleable.TextInputLayout_startIconTintMode)) {
      startIconTintMode = ViewUtils.parseTintMode(scopedAttrs.getInt(R.styleable.TextInputLayout_startIconTintMode, -1), null);
    }

    if (scopedAttrs.hasValue(R.styleable.TextInputLayout_startIconDrawable)) {
      setStartIconDrawable(scopedAttrs.getDrawable(R.styleable.TextInputLayout_startIconDrawable));
      if (scopedAttrs.hasValue(R.styleable.TextInputLayout_startIconContentDescription)) {
        CharSequence contentDescription =
                scopedAttrs.getText(R.styleable.TextInputLayout_startIconContentDescription);
        // Compared by reference, so an equal but distinct text object is still set again.
        if (startIconView.getContentDescription() != contentDescription) {
          startIconView.setContentDescription(contentDescription);
        }
      }
      // Checkable defaults to true when the attribute is absent.
      startIconView.setCheckable(scopedAttrs.getBoolean(R.styleable.TextInputLayout_startIconCheckable, true));
    }

    // Falls back to the material minimum touch target size when no startIconMinSize is given.
    int minSize =
        scopedAttrs.getDimensionPixelSize(
            R.styleable.TextInputLayout_startIconMinSize,
            getResources().getDimensionPixelSize(R.dimen.mtrl_min_touch_target_size));
    if (minSize < 0) {
      throw new IllegalArgumentException("startIconSize cannot be less than 0");
    }

    // startIconMinSize starts at 0, so any positive size is applied the first time, while a size
    // of 0 leaves the view's minimums untouched.
    if (minSize != startIconMinSize) {
      startIconMinSize = minSize;
      startIconView.setMinimumWidth(minSize);
      startIconView.setMinimumHeight(minSize);
    }

    if (scopedAttrs.hasValue(R.styleable.TextInputLayout_startIconScaleType)) {
      int ord = scopedAttrs.getInt(R.styleable.TextInputLayout_startIconScaleType, -1);
      startIconScaleType = ChatHolder.toScaleType(ord);
      startIconView.setScaleType(startIconScaleType);
    }

    prefixTextView.setVisibility(GONE);
    prefixTextView.setId(R.id.textinput_prefix_text);
    prefixTextView.setLayoutParams(
        new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    // A polite live region lets accessibility services announce prefix changes without
    // interrupting other speech.
    prefixTextView.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_POLITE);
    prefixTextView.setTextAppearance(scopedAttrs.getResourceId(R.styleable.TextInputLayout_prefixTextAppearance, 0));
    if (scopedAttrs.hasValue(R.styleable.TextInputLayout_prefixTextColor)) {
      prefixTextView.setTextColor(scopedAttrs.getColorStateList(R.styleable.TextInputLayout_prefixTextColor));
    }
    CharSequence prefix = scopedAttrs.getText(R.styleable.TextInputLayout_prefixText);
    // An empty prefix is stored as null, yet the text view still receives it as it is.
    this.prefixText = TextUtils.isEmpty(prefix) ? null : prefix;
    prefixTextView.setText(prefix);
    // Decides the visibility of the row and the prefix now, after setStartIconDrawable may already
    // have shown the icon.
    updateVisibility();

    addView(startIconView);
    addView(prefixTextView);
  }

  /**
   * Example: a visible 48px icon with an 8px end margin, 16px row start padding and 4px prefix
   * start padding gives 48 + 8 + 16 + 4 = 76; with the icon GONE, the same paddings give 20.
   */
  public final int getStartWidth() {
    int width = 0;
    View iconView = startIconView;
    if (iconView.getVisibility() == VISIBLE) {
      MarginLayoutParams mlp = (MarginLayoutParams) iconView.getLayoutParams();
      width = iconView.getMeasuredWidth() + mlp.getMarginEnd();
    }

    return width + getPaddingStart() + prefixTextView.getPaddingStart();
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Padding is refreshed after each measure, so changes to the EditText's padding are picked up
    // on the next layout pass.
    updatePrefixPadding();
  }

  public final void setStartIconVisible(boolean visible) {
    // Acts only on a real change, so repeated calls with the same value skip the padding and
    // layout requests.
    if ((startIconView.getVisibility() == VISIBLE) != visible) {
      startIconView.setVisibility(visible ? VISIBLE : GONE);
      updatePrefixPadding();
      updateVisibility();
    }
  }

  public final void setStartIconDrawable(@Nullable Drawable startIconDrawable) {
    startIconView.setImageDrawable(startIconDrawable);
    // Tint is applied before the icon is shown; a null drawable hides the icon and also clears its
    // listeners and content description.
    if (startIconDrawable != null) {
      ChatHolder.applyIconTint(
          textInputLayout, startIconView, startIconTintList, startIconTintMode);
      setStartIconVisible(true);
      ChatHolder.refreshIconColors(textInputLayout, startIconView, startIconTintList);
    } else {
      setStartIconVisible(false);
      View.OnLongClickListener listener = startIconLongClickListener;
      startIconView.setOnClickListener(null);
      ChatHolder.setLongClickListener(startIconView, listener);
      startIconLongClickListener = null;
      startIconView.setOnLongClickListener(null);
      ChatHolder.setLongClickListener(startIconView, null);
      if (startIconView.getContentDescription() != null) {
        startIconView.setContentDescription(null);
      }
    }
  }

  public final void updateVisibility() {
    // Example: with prefixText set, suppressPrefix false and the icon GONE, the row is visible
    // with only the prefix; with prefixText null and the icon GONE, the whole row is GONE.
    int prefixView = prefixText != null && !suppressPrefix ? VISIBLE : GONE;

    setVisibility(startIconView.getVisibility() == VISIBLE || prefixView == VISIBLE ? VISIBLE : GONE);
    prefixTextView.setVisibility(prefixView);
    textInputLayout.requestLayout();
  }

  public final void updatePrefixPadding() {
    // All padding here comes from the layout's EditText, so nothing changes while it is null.
    if (textInputLayout.getEditText() == null) {
      return;
    }
    // Without a start icon the prefix lines up with the edit text's own start padding
    int endPadding =
        startIconView.getVisibility() == VISIBLE
            ? 0
                : textInputLayout.getEditText().getPaddingStart();

    // Top and bottom padding copy the EditText's compound padding. The end gap before the
    // typed text comes from a fixed material dimension.
    prefixTextView.setPaddingRelative(
        endPadding,
        textInputLayout.getEditText().getCompoundPaddingTop(),
            getContext()
            .getResources()
            .getDimensionPixelSize(R.dimen.material_input_text_to_prefix_suffix_padding),
        textInputLayout.getEditText().getCompoundPaddingBottom());
  }
}
