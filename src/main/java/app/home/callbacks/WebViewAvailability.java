/*
 * Function object whose result depends on kind: 0 yields a new LoadingSuccessDialogFragment, and
 * any other value yields a Boolean telling whether the device has a current WebView provider
 * package. The check asks WebView first, falls back to a reflective call on the hidden
 * WebViewUpdateService, and resolves the name it gets through PackageManager.
 */
package app.home.callbacks;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.webkit.WebView;

import com.telrenia.android.localnews.NewsApplication;
import com.telrenia.android.localnews.ui.dialog.LoadingSuccessDialogFragment;
import com.telrenia.android.localnews.widget.webview.video.NewsWebView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Objects;

import kotlin.jvm.functions.Function0;

import kotlin.Lazy;

public final class WebViewAvailability implements Function0<Object> {
  public final int kind;

  public WebViewAvailability(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke() {
    LoadingSuccessDialogFragment success;
    boolean isWebViewAvailable;
    switch(kind) {
      case 0:
        success = new LoadingSuccessDialogFragment();
        return success;
      default:
        Lazy<Boolean> enabled = NewsWebView.enabledFlag;
        // Stays true when the lookup itself fails
        isWebViewAvailable = true;
        try {
          boolean debugBuild = NewsApplication.isDebugBuild;
          Context ctx = NewsApplication.Companion.getContext();
          int webViewLevel = Build.VERSION.SDK_INT;
          PackageInfo pkg = getCurrentWebViewPackageInfoCompat(ctx);
          Objects.toString(pkg);
          // Example: a provider package that is found gives true and none found gives false. Any
          // throw skips this line and leaves true, including NoSuchMethodError where
          // getCurrentWebViewPackage does not exist before API 26.
          isWebViewAvailable = pkg != null;
        } catch (Throwable error) {
          error.getMessage();
        }
        return isWebViewAvailable;
    }
  }

  private PackageInfo getCurrentWebViewPackageInfoCompat(Context context) {
    PackageInfo result = WebView.getCurrentWebViewPackage();
    if (result != null) {
      return result;
    } else {
      Class updateService;
      Method getPackageName;
      try {
        updateService = Class.forName("android.webkit.WebViewUpdateService");
        getPackageName = updateService.getMethod("getCurrentWebViewPackageName");
        // The target is null because the method is static. A null name or any of the caught
        // exceptions ends in null, while other throwables reach the catch in invoke.
        String packageName = (String) getPackageName.invoke((Object)null);
        if (packageName != null) {
          PackageManager packageManager = context.getPackageManager();
          return packageManager.getPackageInfo(packageName, 0);
        }
      } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException
          | NoSuchMethodException | PackageManager.NameNotFoundException error) {
        // No package info available.
      }

      return null;
    }
  }
}
