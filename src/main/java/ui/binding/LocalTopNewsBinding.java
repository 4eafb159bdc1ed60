/*
 * Holds a ConstraintLayout with one large top-news view and two small top-news views. The
 * constructor stores the references unchanged, and getRoot returns the layout that contains all
 * three.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrenia.android.localnews.widget.ItemLocalTopNewsSmallView;
import com.telrenia.android.localnews.widget.ItemLocalTopNewsViewBig;
import androidx.viewbinding.ViewBinding;

public final class LocalTopNewsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ItemLocalTopNewsViewBig bigNews;

    @NonNull
    public final ItemLocalTopNewsSmallView smallNewsFirst;

    @NonNull
    public final ItemLocalTopNewsSmallView smallNewsSecond;

    /**
     * The two small views share a type, so the argument order alone decides which one becomes
     * smallNewsFirst and which becomes smallNewsSecond.
     */
    public LocalTopNewsBinding(@NonNull ConstraintLayout root,
            @NonNull ItemLocalTopNewsViewBig bigNews,
            @NonNull ItemLocalTopNewsSmallView smallNewsFirst,
            @NonNull ItemLocalTopNewsSmallView smallNewsSecond) {
        this.root = root;
        this.bigNews = bigNews;
        this.smallNewsFirst = smallNewsFirst;
        this.smallNewsSecond = smallNewsSecond;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
