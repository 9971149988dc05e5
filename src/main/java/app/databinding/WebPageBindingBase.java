/*
 * Abstract data-binding base for a layout with an action button, a loading view and a WebView. It
 * only stores the three views its constructor receives, and it passes 0 observable local fields to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.app.tgtg.customview.TGTGLoadingView;

public abstract class WebPageBindingBase extends androidx.databinding.ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  public final Button actionButton;

  public final TGTGLoadingView loadingView;

  public final WebView webView;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public WebPageBindingBase(Object _bindingComponent, View _root, Button actionButton,
      TGTGLoadingView loadingView, WebView webView) {
    super(_bindingComponent, _root, 0);
    this.actionButton = actionButton;
    this.loadingView = loadingView;
    this.webView = webView;
  }
}
