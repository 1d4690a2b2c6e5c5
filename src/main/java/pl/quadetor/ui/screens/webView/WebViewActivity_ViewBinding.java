/*
 * Generated ButterKnife binding that fills WebViewActivity.webView from the inflated view tree and
 * clears it again on unbind.
 */
package pl.quadetor.ui.screens.webView;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.quadetor.R;

public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity target;

    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not a WebView, so a
        // layout without it fails here.
        target.webView = Utils.findRequiredViewAsType(source, R.id.activityContact_webView, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
    }
}
