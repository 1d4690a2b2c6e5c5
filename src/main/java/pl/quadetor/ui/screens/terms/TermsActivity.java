/*
 * Shows one legal document, either the terms or the privacy policy, in a WebView with the
 * document's name as the toolbar title. openTermsScreen picks the URL and title string and
 * launches the activity with them as intent extras. createPresenter reads the same two keys from
 * its bundle and builds the presenter. The presenter then calls back showContent, which sets up
 * the toolbar and loads the page.
 */
package pl.quadetor.ui.screens.terms;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import pl.quadetor.R;
import pl.quadetor.injection.AppComponent;
import pl.quadetor.shared.WebPageClient;
import pl.quadetor.ui.screens.base.BaseActivity;
import pl.quadetor.ui.views.ToolbarHelper;

public class TermsActivity extends BaseActivity<TermsPresenter> implements TermsView {
    @BindView(R.id.activityTerms_webView)
    WebView webView;

    @Override
    protected Integer getLayoutResId() {return R.layout.activity_terms;}

    /**
     * screenTerms true selects the terms page and title, false the privacy policy; both branches
     * fill the same "terms_url" and "terms_name" keys. The parameter is a Boolean, so passing null
     * throws NullPointerException on unboxing.
     */
    public static void openTermsScreen(Activity context, Boolean screenTerms) {
        if (screenTerms) {
            Intent intent = new Intent(context, TermsActivity.class);
            intent.putExtra("terms_url", "https://ordering.example/raw/terms.html");
            intent.putExtra("terms_name", context.getResources().getString(R.string.activityTerms_termsRules));
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, TermsActivity.class);
            intent.putExtra("terms_url", "https://ordering.example/raw/privacyPolicy.html");
            intent.putExtra("terms_name", context.getResources().getString(R.string.activityTerms_privacyRules));
            context.startActivity(intent);
        }
    }

    private void setupToolbar(String termsName) {
        ToolbarHelper.ToolbarBuilder toolbarBuilder = ToolbarHelper.builderFor(this, R.id.vToolbar);
        toolbarBuilder.withTitle(termsName);
        toolbarBuilder.withBackButton(R.drawable.ic_back);
    }

    /**
     * Throws IllegalArgumentException when the bundle is null or either key is missing, so the
     * presenter is only built with both values present.
     */
    @Override
    protected TermsPresenter createPresenter(Bundle savedInstanceState, AppComponent appComponent) throws IllegalArgumentException {
        if (savedInstanceState == null) {
            throw new IllegalArgumentException("Terms: bundle is empty");
        }
        String termsUrl = savedInstanceState.getString("terms_url");
        String termsName = savedInstanceState.getString("terms_name");
        if (termsUrl != null && termsName != null) {
            return new TermsPresenterImpl(this, appComponent, termsUrl, termsName);
        } else {
            throw new IllegalArgumentException("Terms: Rules url is empty");
        }
    }

    /**
     * Called by the presenter from its constructor; the client is set before loadUrl so the first
     * load already goes through WebPageClient.
     */
    @Override
    public void showContent(String termsUrl, String termsName) {
        setupToolbar(termsName);
        webView.setWebViewClient(new WebPageClient());
        webView.loadUrl(termsUrl);
    }
}
