/*
 * Starts a city search on LocationGuideActivity when Enter is pressed in the commentInput field of
 * the held PostDetailBinding, using the trimmed text.
 */
package app.home;

import android.view.KeyEvent;
import android.view.View;

import com.telrenia.android.localnews.ui.home.LocationGuideActivity;

import app.util5.ViewExtKt;
import ui.binding.PostDetailBinding;
import kotlin.text.StringsKt;

public final class LocationSearchKeyListener implements View.OnKeyListener {
    public final PostDetailBinding $this_initData;
    public final LocationGuideActivity this$0;

    public LocationSearchKeyListener(LocationGuideActivity locationGuideActivity, PostDetailBinding postDetailBinding) {
        this.$this_initData = postDetailBinding;
        this.this$0 = locationGuideActivity;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        String string = StringsKt.trim(this.$this_initData.commentInput.getText().toString()).toString();
        // Only key code 66 (Enter) with non-blank trimmed text counts, and nothing happens while
        // isRapidRepeatClick returns true. false is returned so the key event stays unconsumed.
        if (i == 66 && string.length() > 0 && !ViewExtKt.isRapidRepeatClick()) {
            this.this$0.startSearchCity(string);
        }
        return false;
    }
}
