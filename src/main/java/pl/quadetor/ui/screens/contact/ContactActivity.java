/*
 * Shows the contact page in a web view, at the address supplied by the presenter. A loader covers
 * the screen until the page client's listener hides it. Links inside the page load in the same
 * view, except mailto and tel links, which go to an email or dialer app. The back key steps
 * through the page history before it closes the screen.
 */
package pl.quadetor.ui.screens.contact;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import pl.quadetor.R;
import pl.quadetor.injection.AppComponent;
import pl.quadetor.shared.WebPageClient;
import pl.quadetor.ui.screens.base.BaseActivity;
import pl.quadetor.ui.screens.base.BaseViewInterface;
import pl.quadetor.ui.views.ToolbarHelper;

public class ContactActivity extends BaseActivity<ContactPresenter> implements ContactView {

    @BindView(R.id.activityContact_webView) WebView webView;

    @Override protected Integer getLayoutResId() {
        return R.layout.activity_contact;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ToolbarHelper.builderFor(this, R.id.vToolbar)
                .withTitleRes(R.string.activityContact_title)
                .withBackButton(R.drawable.ic_close);

        setupWebView();
    }

    private void setupWebView() {
        // The loader is shown before loading starts and is hidden through the client listener set
        // below.
        showLoader(BaseViewInterface.LoaderType.PIZZA);
        // mailto: and tel: links are handed to other apps, everything else stays in the web view
        WebPageClient webViewClient = new WebPageClient() {
            // This overload serves older platform versions, and the request-based one below serves
            // API 24 and later, so both must route links the same way.
            @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("mailto:")) {
                    startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
                } else if (url.startsWith("tel:")) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                } else { view.loadUrl(url); }
                // Returning true tells the web view that the link was handled here, so the else
                // branch has to load ordinary links itself.
                return true;
            }

            @TargetApi(24) @Override public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                final Uri url = request.getUrl();

                if (url.toString().startsWith("mailto:")) {
                    startActivity(new Intent(Intent.ACTION_SENDTO, url));
                } else if (url.toString().startsWith("tel:")) {
                    startActivity(new Intent(Intent.ACTION_DIAL, url));
                } else { view.loadUrl(url.toString()); }
                return true;
            }
        };
        webViewClient.setListener(this::hideLoader);

        final WebSettings ws = webView.getSettings();
        // Enabled so that the page's scripts and web storage work inside the view.
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);

        // The client is set before loadUrl, so the first page load also reaches the listener that
        // hides the loader.
        webView.setWebViewClient(webViewClient);
        webView.loadUrl(presenter.getUrl());
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed in both branches, so the system never handles it: with history the page
        // goes back one step, and otherwise the screen closes.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else { finish(); }

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Started without a result, unlike the voucher screen.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ContactActivity.class);
        activity.startActivity(intent);
    }

    @Override protected ContactPresenter createPresenter(Bundle bundle, AppComponent appComponent)
            throws IllegalArgumentException {
        return new ContactPresenterImpl(this, appComponent);
    }
}
