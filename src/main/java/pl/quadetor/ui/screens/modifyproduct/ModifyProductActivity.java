/*
 * Hosts the product editing screen and passes everything it shows or returns through a presenter.
 * createPresenter reads the launching intent and picks the nested presenter or the full one,
 * onCreate attaches the presenter's adapter to the list, and onResume sets the toolbar title from
 * the presenter's product. Tapping a product with nested categories starts this same activity for
 * result with request code 11, and onActivityResult passes the returned selection, or null when
 * the result is not RESULT_OK, back into the presenter. Done returns RESULT_OK with the
 * presenter's configuration, while back returns RESULT_CANCELED.
 */
package pl.quadetor.ui.screens.modifyproduct;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import org.parceler.Parcels;

import pl.quadetor.App;
import pl.quadetor.R;
import pl.quadetor.injection.AppComponent;
import pl.quadetor.model.restaurant.menu.Product;
import pl.quadetor.model.restaurant.menu.ProductCategory;
import pl.quadetor.model.restaurant.menu.ProductConfiguration;
import pl.quadetor.model.restaurant.single.Restaurant;
import pl.quadetor.ui.screens.base.BaseActivity;
import pl.quadetor.ui.views.ToolbarHelper;

/**
 * Activity for editing product.
 * Consists of several product item options:
 * quantity, variant selection and category product items.
 */
public class ModifyProductActivity extends BaseActivity<ModifyProductPresenter> implements ModifyProductView {

    /**
     * List of quantity, variant and ingredient rows; the binding class fills it, and it must be
     * bound before setupRecyclerView runs.
     */
    @BindView(R.id.activityModifyProduct_rvIngredients)
    RecyclerView rvIngredients;

    private void setupRecyclerView() {
        // The presenter owns the adapter and rebuilds its items after every change, so the
        // activity attaches it only once.
        rvIngredients.setAdapter(presenter.getAdapter());
        rvIngredients.setLayoutManager(new SmoothScrollLinearLayoutManager(this));
    }

    private void setupToolbar() {
        ToolbarHelper.ToolbarBuilder toolbar = ToolbarHelper.builderFor(this, R.id.vToolbar);
        toolbar.withNavigation(R.drawable.ic_close, v -> onBackPressed());
        // The title comes from the presenter's product, so createPresenter must already have run;
        // setupToolbar is called from onResume, so the toolbar is rebuilt on each resume.
        toolbar.withTitle(presenter.getProduct().getName());
    }

    @Override
    protected Integer getLayoutResId() {
        return R.layout.activity_modify_product;
    }

    @Override
    public void finishWithResult(Intent data) {
        // RESULT_OK tells the launcher, or the outer editor's onActivityResult, to read the
        // product_configuration extra.
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void showTooManyIngredientsError() {
        showErrorMessage(App.getStringResource(R.string.activityModifyProduct_errorTooManyFreeIngredientsMessage));
    }

    @Override
    public void showProductNotFoundError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.activityModifyProduct_errorProductDoesntExist);
        builder.setPositiveButton(R.string.ok, (dialog, which) -> {
            onBackPressed();
        });
        // Not cancelable, so the user must confirm with OK, which leaves through onBackPressed and
        // returns RESULT_CANCELED.
        builder.setCancelable(false);
        builder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Must equal the request code used in startNestedActivity; results for any other request
        // code are ignored here.
        final int NESTED_PRODUCT_REQUEST = 11;
        if (requestCode == NESTED_PRODUCT_REQUEST) {
            // Under productId the nested editor returns the product that was tapped on the outer
            // screen, which becomes the parent receiving the nested selection.
            Product parent = Parcels.unwrap(data.getParcelableExtra("productId"));
            ProductCategory category = Parcels.unwrap(data.getParcelableExtra("product_category"));
            if (resultCode == Activity.RESULT_OK) {
                ProductConfiguration configuration = Parcels.unwrap(data.getParcelableExtra("product_configuration"));
                presenter.applyNestedSelection(parent, category, configuration.getIngredientConfiguration());
            } else {
                // A null selection makes the presenter restore the snapshot it took before the
                // nested editor opened.
                presenter.applyNestedSelection(parent, category, null);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back always reports RESULT_CANCELED, with an intent built from a null configuration, so
        // the caller still receives the product extras.
        setResult(Activity.RESULT_CANCELED, presenter.buildResultIntent(null));
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on super.onCreate having bound rvIngredients and created the presenter, since
        // both are used here.
        setupRecyclerView();
    }

    @OnClick(R.id.activityModifyProduct_fabDone)
    public void onDoneClicked() {
        presenter.saveProduct();
    }

    @Override
    public void onResume() {
        super.onResume();
        setupToolbar();
    }

    public static void start(Activity context, Restaurant restaurant, Product selectedProduct) {
        Intent intent = new Intent(context, ModifyProductActivity.class);
        // Despite the key name, productId carries the whole wrapped Product, and createPresenter
        // reads it back under the same key.
        intent.putExtra("productId", Parcels.wrap(selectedProduct));
        intent.putExtra("restaurant", Parcels.wrap(restaurant));
        context.startActivityForResult(intent, 1);
    }

    @Override
    protected ModifyProductPresenter createPresenter(Bundle bundle, AppComponent injectionComponent) throws IllegalArgumentException {
        // A launch without the productId extra fails here with IllegalArgumentException.
        Product product = Parcels.unwrap(bundle.getParcelable("productId"));
        if (product == null) {
            throw new IllegalArgumentException();
        }
        // A product with nested data and nested categories selects the nested presenter, which
        // edits the product_parent extra and gets no restaurant; any other product gets the full
        // presenter with the restaurant from the extras.
        if (product.isContainsNestedData() && product.getNestedCategories() != null) {
            ProductCategory category = Parcels.unwrap(bundle.getParcelable("product_category"));
            Product parentProduct = Parcels.unwrap(bundle.getParcelable("product_parent"));
            return new NestedProductPresenter(this, injectionComponent, category, parentProduct);
        } else {
            Restaurant restaurant = Parcels.unwrap(bundle.getParcelable("restaurant"));
            return new ModifyProductPresenterImpl(this, injectionComponent, restaurant, product);
        }
    }

    @Override
    public void openNestedProduct(ProductCategory category, Product selectedProduct) {
        startNestedActivity(this, category, selectedProduct);
    }

    private void startNestedActivity(Activity context, ProductCategory category, Product parentProduct) {
        Intent intent = new Intent(context, ModifyProductActivity.class);
        // The nested product goes under productId so that createPresenter takes the nested branch;
        // product_parent is the product that is actually edited and returned.
        intent.putExtra("productId", Parcels.wrap(parentProduct.getNestedProduct()));
        intent.putExtra("product_parent", Parcels.wrap(parentProduct));
        intent.putExtra("product_category", Parcels.wrap(category));
        final int NESTED_PRODUCT_REQUEST = 11;
        context.startActivityForResult(intent, NESTED_PRODUCT_REQUEST);
    }

}
