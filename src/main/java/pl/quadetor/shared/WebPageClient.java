/*
 * Forwards the WebView's page-finished callback to an optional listener; with none set, finished
 * pages are ignored, and setListener replaces any earlier listener.
 */
package pl.quadetor.shared;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebPageClient extends WebViewClient {

    private PageFinishedListener listener;

    public WebPageClient() {

    }

    public void setListener(PageFinishedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (listener != null) {
            listener.onPageReady();
        }
    }

    public interface PageFinishedListener {
        void onPageReady();
    }

}
