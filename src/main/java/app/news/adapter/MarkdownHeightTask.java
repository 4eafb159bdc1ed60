/*
 * Reacts when the content height of an AI reply's view holder changes. Each change is counted in
 * configChangeCount. When allowed, it schedules one follow-up check 50 ms later that cannot
 * schedule another. Once a completed reply that is still typing has seen more than 20 height
 * changes, the typewriter is stopped and the full text is shown at once.
 */
package app.news.adapter;

import android.os.Handler;

import com.telrenia.android.localnews.model.chat.ChatMessage;
import com.tools.android.custom.markdownview.CustomMarkdownView;

public final class MarkdownHeightTask implements Runnable  {
        public final ChatAdapter.AiViewHolder holder;
        public final boolean canMarkFull;
        public MarkdownHeightTask(ChatAdapter.AiViewHolder holder, boolean canMarkFull) {
            this.holder = holder;
            this.canMarkFull = canMarkFull;
        }

        @Override
        public final void run() {
            ChatAdapter.AiViewHolder h = holder;
            int rt = h.binding.content.getHeight();
            int mt = h.binding.md.getHeight();
            // Zero heights mean the views are not laid out yet, and an unchanged height is
            // skipped, so repeated posts do nothing.
            if (rt != h.lastRootH && rt > 0 && mt > 0) {
                h.lastRootH = rt;
                Runnable r = h.adjustHeightTask;
                Handler hd = h.handler;
                if (r != null) hd.removeCallbacks(r);
                h.configChangeCount++;
                if (canMarkFull) {
                    hd.postDelayed(h.adjustHeightTask = new MarkdownHeightTask(h, false), 50);
                }
                ChatMessage.AI cur = h.aiMessage;
                if (cur != null) {
                    boolean isTyping = h.typing;
                    int cc = h.configChangeCount;
                    // after many layout changes of a completed reply, stop typing and show the whole text
                    if (isTyping && cc > 20 && cur.isCompleted()) {
                        Runnable tr = h.typewriterTask;
                        if (tr != null) {
                            hd.removeCallbacks(tr);
                        }
                        // This clears every pending callback and message on the handler, including
                        // the follow-up posted just above.
                        hd.removeCallbacksAndMessages(null);
                        String txt = h.fullText;
                        h.binding.md.setMarkdown(txt);
                        h.typing = false;
                        h.showFullMd(false);
                    }
                }
            }
        }
    }
