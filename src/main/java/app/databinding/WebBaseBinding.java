package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.app.tgtg.customview.TGTGLoadingView;
import com.app.tgtg.customview.WebView;

import filter.FilterState;

/**
 * Base of the web page binding: the loading view, the toolbar and the web view.
 */
public abstract class WebBaseBinding extends ViewDataBinding {
    public final TGTGLoadingView loadingAnimation;
    public final FilterState toolbar;
    public final WebView webView;

    public WebBaseBinding(Object bindingComponent, View root, TGTGLoadingView loadingAnimation,
            FilterState toolbar, WebView webView) {
        super(bindingComponent, root, 0);
        this.loadingAnimation = loadingAnimation;
        this.toolbar = toolbar;
        this.webView = webView;
    }
}
