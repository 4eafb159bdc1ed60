/*
 * Inflates fragment_news_content with no parent and binds its float view, pause icon, list, Lottie
 * animation and scrollbar under a FrameLayout root. The single inflate method both builds the tree
 * and resolves each id in turn. It constructs the binding only after all five views are found, and
 * otherwise throws NullPointerException naming the first id that is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.widget.DragFloatView;
import com.telrenia.android.localnews.widget.NoAccessibilityRecyclerView;
import com.telrenia.android.localnews.widget.scrollbar.StandaloneScrollBar;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class NewsContentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final DragFloatView dragFloatView;

  @NonNull
  public final AppCompatImageView pauseIcon;

  @NonNull
  public final NoAccessibilityRecyclerView listContent;

  @NonNull
  public final LottieAnimationView playAnimation;

  @NonNull
  public final StandaloneScrollBar scrollbar;

  public NewsContentBinding(@NonNull FrameLayout rootView, @NonNull DragFloatView dragFloatView,
      @NonNull AppCompatImageView pauseIcon, @NonNull NoAccessibilityRecyclerView listContent,
      @NonNull LottieAnimationView playAnimation, @NonNull StandaloneScrollBar scrollbar) {
    this.rootView = rootView;
    this.dragFloatView = dragFloatView;
    this.pauseIcon = pauseIcon;
    this.listContent = listContent;
    this.playAnimation = playAnimation;
    this.scrollbar = scrollbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsContentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the FrameLayout root keeps none of its layout_ attributes from the XML;
    // whoever adds it to a container must supply params.
    View rootView = inflater.inflate(R.layout.fragment_news_content, null, false);
    int id;
    missingId: {
      id = R.id.float_view;
      DragFloatView dragFloatView = ViewBindings.findChildViewById(rootView, id);
      if (dragFloatView == null) {
        break missingId;
      }

      id = R.id.iv_pause;
      AppCompatImageView pauseIcon = ViewBindings.findChildViewById(rootView, id);
      if (pauseIcon == null) {
        break missingId;
      }

      id = R.id.list_content;
      // The list must be the project's NoAccessibilityRecyclerView; a plain RecyclerView under
      // list_content fails the implicit cast with ClassCastException.
      NoAccessibilityRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.lottie_play;
      LottieAnimationView playAnimation = ViewBindings.findChildViewById(rootView, id);
      if (playAnimation == null) {
        break missingId;
      }

      id = R.id.scrollbar;
      StandaloneScrollBar scrollBar = ViewBindings.findChildViewById(rootView, id);
      if (scrollBar == null) {
        break missingId;
      }

      // The locals list and scrollBar go into listContent and scrollbar; the root cast requires a
      // FrameLayout.
      return new NewsContentBinding((FrameLayout) rootView, dragFloatView, pauseIcon, list,
          playAnimation, scrollBar);
    }
    // For example, if float_view was found but iv_pause is absent, id is R.id.iv_pause and that
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
