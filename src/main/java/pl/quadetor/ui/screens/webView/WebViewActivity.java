/*
 * Displays a given web address inside an in-app WebView under a toolbar, with a loader shown until
 * the page client signals back. start packs the address as the "link" extra, createPresenter reads
 * "link" from the bundle it receives and wraps it in a WebViewPresenterImpl, and onCreate then
 * builds the toolbar and calls setupWebView, which loads presenter.getUrl(). Links tapped in the
 * page are routed by scheme: mail and phone links go to other apps, market links leave this
 * screen, and everything else stays in the WebView. The back key walks the WebView history before
 * closing the screen.
 */
package pl.quadetor.ui.screens.webView;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import butterknife.BindView;

import pl.quadetor.R;
import pl.quadetor.injection.AppComponent;
import pl.quadetor.shared.WebPageClient;
import pl.quadetor.ui.screens.base.BaseActivity;
import pl.quadetor.ui.screens.base.BaseViewInterface;
import pl.quadetor.ui.views.ToolbarHelper;

public class WebViewActivity extends BaseActivity<WebViewPresenter> implements WebViewView {

    /**
     * Filled from the activityContact_webView view by the generated binding, and null until that
     * binding runs.
     */
    @BindView(R.id.activityContact_webView)
    WebView webView;

    /**
     * Must run once the presenter and webView are set, because its last step loads the presenter's
     * address into the bound view.
     */
    private void setupWebView() {
        showLoader(BaseViewInterface.LoaderType.PIZZA);
        // Both URL overloads are overridden with the same routing, the string one for older
        // platforms and the request one for API 24 (N) and up. Each returns true, so the WebView
        // never loads a link on its own and the else branch has to call loadUrl itself.
        WebPageClient wbc = new WebPageClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("mailto:")) {
                    startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
                } else if (url.startsWith("tel:")) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                } else if (url.startsWith("market")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    final Activity activity = (Activity) view.getContext();
                    activity.startActivity(intent);
                    finish();
                    return true;
                } else {
                    // Reloading here keeps ordinary links inside this WebView instead of handing
                    // them to a browser.
                    view.loadUrl(url);
                }

                return true;
            }


            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                Uri uri = request.getUrl();

                if (uri.toString().startsWith("mailto:")) {
                    startActivity(new Intent(Intent.ACTION_SENDTO, uri));
                } else if (uri.toString().startsWith("tel:")) {
                    startActivity(new Intent(Intent.ACTION_DIAL, uri));
                } else if (uri.toString().startsWith("market")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    final Activity activity = (Activity) webView.getContext();
                    activity.startActivity(intent);
                    finish();
                    return true;
                } else {
                    webView.loadUrl(uri.toString());
                }

                return true;
            }
        };
        // hideLoader is given to the client as its listener, and that is the only path here that
        // removes the loader started above.
        wbc.setListener(this::hideLoader);
        // Pages that need scripts or DOM storage would not work without these two settings, and
        // both are applied before loadUrl.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(wbc);
        webView.loadUrl(presenter.getUrl());
    }

    @Override
    protected Integer getLayoutResId() {
        return R.layout.activity_contact;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarHelper.ToolbarBuilder builder = ToolbarHelper.builderFor(this, R.id.vToolbar);
        builder.withTitleRes(R.string.google_description);
        builder.withBackButton(R.drawable.ic_back);
        setupWebView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
            switch (keyCode) {
                // Back steps through the WebView history: after two link taps it takes two presses
                // to return to the first page, and a third closes the screen. Returning true stops
                // the default back handling.
                case KeyEvent.KEYCODE_BACK:
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                    return true;

            }

        }
        // Any other key falls through to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Callers use this to open the screen. The address travels as the "link" extra, the same key
     * that createPresenter reads.
     */
    public static void start(Activity context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("link", url);
        context.startActivity(intent);
    }

    /**
     * Throws when the bundle has no "link" string, so the screen cannot be built without an
     * address.
     */
    @Override
    protected WebViewPresenter createPresenter(Bundle savedInstanceState, AppComponent appComponent) throws IllegalArgumentException {
        String url = savedInstanceState.getString("link");
        if (url == null) {
            throw new IllegalArgumentException("order indicator required");
        }
        return new WebViewPresenterImpl(this, appComponent, url);
    }
}
