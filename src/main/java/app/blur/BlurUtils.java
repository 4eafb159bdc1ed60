/*
 * Blurs a bitmap in place with RenderScript's intrinsic Gaussian blur. The bitmap is copied into
 * one allocation, blurred into a second allocation of the same type, and then copied back over the
 * original pixels.
 */
package app.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public final class BlurUtils {
  /**
   * radius goes to setRadius, which accepts values above 0 up to 25, and the U8_4 element matches
   * ARGB_8888 bitmaps. RenderScript errors reach the caller only after the finally block has run.
   */
  public static void blur(Context context, Bitmap bitmap, int radius) throws RSRuntimeException {
    RenderScript ctx = null;
    Allocation inAlloc = null;
    Allocation outAlloc = null;
    ScriptIntrinsicBlur blur = null;
    try {
      ctx = RenderScript.create(context);
      ctx.setMessageHandler(new RenderScript.RSMessageHandler());
      inAlloc = Allocation.createFromBitmap(ctx, bitmap, Allocation.MipmapControl.MIPMAP_NONE,
          Allocation.USAGE_SCRIPT);
      outAlloc = Allocation.createTyped(ctx, inAlloc.getType());
      blur = ScriptIntrinsicBlur.create(ctx, Element.U8_4(ctx));
      blur.setInput(inAlloc);
      blur.setRadius(radius);
      blur.forEach(outAlloc);
      outAlloc.copyTo(bitmap);
    } finally {
      // Release whatever was created, on success and on failure
      if (ctx != null) {
        RenderScript.releaseAllContexts();
      }

      if (inAlloc != null) {
        inAlloc.destroy();
      }

      if (outAlloc != null) {
        outAlloc.destroy();
      }

      if (blur != null) {
        blur.destroy();
      }
    }
  }
}
