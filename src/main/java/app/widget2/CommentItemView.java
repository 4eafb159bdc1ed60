package app.widget2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.callbacks.ActionDispatcher2;
import app.callbacks.DispatchFunction;
import app.dao.UiEventHandler;
import com.airbnb.lottie.LottieAnimationView;
import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.widget.ExpandableTextView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import ui.binding.ExpandableNewsBinding;

/**
 * The body of a comment row: the expandable text, then reply, like and menu buttons. Subclasses
 * say which comment is liked and what a like click does; the like animation is created on the
 * first like (UiEventHandler, kind 21).
 */
public abstract class CommentItemView extends ConstraintLayout {

    private final ExpandableNewsBinding binding;

    public int newsId;
    @Nullable
    public LottieAnimationView animationView;
    public final int lottieWidth;
    @Nullable
    private Function1<View, Object> onActionComment;
    @Nullable
    private Function1<View, Object> onActionMenu;
    public Function3<View, Object, Object, Object> onClickListener = (v, data, action) -> Unit.INSTANCE;

    public CommentItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View root = LayoutInflater.from(context).inflate(R.layout.layout_comment_view, this, false);
        addView(root);
        binding = new ExpandableNewsBinding((ConstraintLayout) root,
                (LinearLayout) root.findViewById(R.id.ll_comment_reply),
                (LinearLayout) root.findViewById(R.id.ll_comment_like),
                (LinearLayout) root.findViewById(R.id.ll_comment_more),
                (ExpandableTextView) root.findViewById(R.id.tv_comment_content),
                (AppCompatImageView) root.findViewById(R.id.iv_comment_like),
                (TextView) root.findViewById(R.id.tv_comment_like_count));
        lottieWidth = (int) (60 * getResources().getDisplayMetrics().density);
        binding.firstPanel.setOnClickListener(v -> new DispatchFunction(this, 19).invoke(v));
        binding.secondPanel.setOnClickListener(v -> new UiEventHandler(this, 21).invoke(v));
        binding.thirdPanel.setOnClickListener(v -> new ActionDispatcher2(this, 20).invoke(v));
    }

    public abstract boolean isLiked();

    public abstract void onLikeClicked();

    public abstract int getLikeCount();

    public ExpandableNewsBinding getBinding() {
        return binding;
    }

    /** Shows the text and the current like state. */
    public void setContentData(CharSequence content) {
        binding.expandableText.setOriginalText(content);
        refreshLikeState();
    }

    /** The icon is selected while liked; a count of 0 shows no number. */
    public void refreshLikeState() {
        binding.arrowIcon.setSelected(isLiked());
        int count = getLikeCount();
        binding.label.setText(count > 0 ? String.valueOf(count) : "");
    }

    @Nullable
    public Function1<View, Object> getOnActionComment() {
        return onActionComment;
    }

    public void setOnActionComment(@Nullable Function1<View, Object> onActionComment) {
        this.onActionComment = onActionComment;
    }

    @Nullable
    public Function1<View, Object> getOnActionMenu() {
        return onActionMenu;
    }

    public void setOnActionMenu(@Nullable Function1<View, Object> onActionMenu) {
        this.onActionMenu = onActionMenu;
    }
}
