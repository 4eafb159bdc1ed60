/*
 * Gathers several unrelated single-method callbacks in one class, so one instance can be handed to
 * each API that wants one. They cover a cursor-to-list mapper, an ID3 frame filter, a registrar
 * pass-through, window-insets handling and small delegating hooks. The methods keep no state of
 * their own, so they can be called in any order. The companion holds stand-alone integer helpers
 * that touch no instance.
 */
package androidx.media3.container

import android.database.Cursor
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import androidx.media3.extractor.metadata.id3.Id3Decoder
import androidx.media3.extractor.mp3.Mp3Extractor
import com.google.android.datatransport.runtime.util.PriorityMapping
import com.anythink.core.common.d.t_2
import com.anythink.core.common.res.b_2
import com.applovin.impl.h3_2
import com.applovin.impl.j3_2
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.components.ComponentRegistrarProcessor
import com.maticoo.sdk.video.exo.T0
import com.maticoo.sdk.video.exo.drm.x
import com.maticoo.sdk.video.exo.k_2
import com.maticoo.sdk.video.exo.l_2
import java.util.ArrayList
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.datatransport.runtime.TransportContext
import j9.j as EventStore

class TopMarginInsetsListener : Id3Decoder.FramePredicate, h3_2.a, ComponentRegistrarProcessor, OnApplyWindowInsetsListener, EventStore.a, k_2, x {

    override fun a(bundle: Bundle): l_2 {
        return T0.a(bundle)
    }

    // Reads backend name, priority and optional Base64 extras from each row.
    override fun apply(obj: Any?): Any? {
        // Reading starts from the cursor's current position, so a fresh cursor yields every row
        // and an empty one yields an empty list.
        val cursor = obj as Cursor
        val arrayList = ArrayList<TransportContext>()
        while (cursor.moveToNext()) {
            // A null backend name aborts the whole read with NullPointerException, and the rows
            // already built are not returned.
            val backendName = cursor.getString(1) ?: throw NullPointerException("Null backendName")
            val priority = PriorityMapping.valueOf(cursor.getInt(2))
            val extras = cursor.getString(3)
            // Null extras stay null rather than becoming an empty array; Base64 flag 0 is the
            // default alphabet with padding.
            val extrasBytes = if (extras == null) null else Base64.decode(extras, 0)
            arrayList.add(TransportContext.builder().setBackendName(backendName).setExtras(extrasBytes).setPriority(priority).build())
        }
        return arrayList
    }

    /**
     * var1 is the ID3 major version and var2 to var5 are the frame id characters. For example,
     * (3,'C','O','M','M') passes, (3,'C','O','M','X') fails, and (2,'C','O','M',x) passes for any
     * x.
     */
    override fun evaluate(var1: Int, var2: Int, var3: Int, var4: Int, var5: Int): Boolean {
        // The ID3 frames an MP3 seek needs: COMM and MLLT (COM and MLL in version 2).
        return (var2 == 'C'.code && var3 == 'O'.code && var4 == 'M'.code && (var5 == 'M'.code || var1 == 2)) ||
            (var2 == 'M'.code && var3 == 'L'.code && var4 == 'L'.code && (var5 == 'T'.code || var1 == 2))
    }

    override fun processRegistrar(registrar: ComponentRegistrar): List<Component<*>> {
        // Returns the registrar's components unchanged, with no filtering.
        return registrar.components
    }

    override fun a(obj: Any?): Any? {
        return j3_2.b(obj as Long?)
    }

    override fun a() {
        x.b()
    }

    // Applies the top inset as the view's top margin.
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        try {
            // Only the top edge of the insets of type mask 1 is used; the left, right and bottom
            // edges are ignored.
            val top = insets.getInsets(1).top
            val layoutParams = view.layoutParams
            // Views whose params carry no margins are left unchanged, but the insets are still
            // consumed.
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.topMargin = top
                // Setting the params again requests a new layout, so the changed margin takes
                // effect.
                view.layoutParams = layoutParams
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // Returned even after a caught error, so nothing further down receives these insets.
        return WindowInsetsCompat.CONSUMED
    }

    companion object {
        @JvmStatic
        fun b(i: Int, i1: Int, i2: Int, i3: Int): Int {
            return i3 - (i + i1) * i2
        }

        @JvmStatic
        fun c(i: Int, i1: Int, z: Boolean): Int {
            // Boolean hashCode is 1231 for true and 1237 for false, so c(0, 2, true) = 1231 * 2 =
            // 2462.
            return (z.hashCode() + i) * i1
        }

        @JvmStatic
        fun d(i: Int, s: String?): Int {
            // A null s becomes the text "null", so d(1, null) = 4 + 1 = 5 rather than 1.
            return s.toString().length + i
        }

        @JvmStatic
        fun e(): b_2 {
            return b_2.a(t_2.b().g())
        }
    }
}
