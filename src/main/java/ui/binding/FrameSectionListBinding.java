package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FrameSectionListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout section;

  /**
   * section comes before list here, the reverse of the field order. Their differing types keep a
   * swap from compiling.
   */
  public FrameSectionListBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout section,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.section = section;
    this.list = list;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
