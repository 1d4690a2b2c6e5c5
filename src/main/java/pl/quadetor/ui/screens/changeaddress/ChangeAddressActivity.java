/*
 * Lets the user change the delivery address during checkout by hosting an AddressPickerFragment.
 * On each resume it rebuilds the toolbar, shows the currently selected address in the picker and
 * asks the presenter to load the user, whose saved addresses come back through showUser. Each
 * picked address goes to the presenter. The presenter either returns the updated cart as this
 * screen's result or reports that the restaurant cannot serve the address.
 */
package pl.quadetor.ui.screens.changeaddress;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.clans.fab.FloatingActionButton;

import org.parceler.Parcels;

import pl.quadetor.R;
import pl.quadetor.injection.AppComponent;
import pl.quadetor.model.Address;
import pl.quadetor.model.cart.Cart;
import pl.quadetor.model.user.User;
import pl.quadetor.ui.screens.address.fragment.AddressPickerFragment;
import pl.quadetor.ui.screens.base.BaseActivity;
import pl.quadetor.ui.screens.restaurantlist.RestaurantListActivity;
import pl.quadetor.ui.views.InstantAutoCompleteTextView;
import pl.quadetor.ui.views.ToolbarHelper;

public class ChangeAddressActivity extends BaseActivity<ChangeAddressPresenterApi> implements ChangeAddressView {

	@BindView(R.id.activityAddress_fabDone)
	FloatingActionButton fabDone;
	AddressPickerFragment addressPickerFragment;

	private void setupToolbar() {
		ToolbarHelper.ToolbarBuilder toolbarBuilder = ToolbarHelper.builderFor(this, R.id.vToolbar);
		toolbarBuilder.withBackButton(R.drawable.ic_close);
		toolbarBuilder.withTitleRes(R.string.activityAddress_title);
	}

	/**
	 * Does nothing when the presenter has no selected address, so the picker text is left as it
	 * is.
	 */
	private void updateAddressField() {
		Address selectedAddress = presenter.getSelectedAddress();
		if (selectedAddress != null) {
			addressPickerFragment.setAddressText(selectedAddress.toStringCityLast());
		}
	}

	@Override
	public void navigateUp() {
		finish();
	}

	@Override
	protected Integer getLayoutResId() {
		return R.layout.activity_change_address;
	}

	@Override
	public void showUser(User user) {
		if (user != null) {
			addressPickerFragment.setUserAddresses(user);
		} else {
			addressPickerFragment.setUserAddresses(null);
		}
	}

	@Override
	public void setLoading(boolean isLoading) {
		// The done button is hidden while loading and shown again afterwards; the true argument
		// asks the floating button to animate.
		if (isLoading) {
			fabDone.hide(true);
		} else {
			fabDone.show(true);
		}
	}

	@OnClick(R.id.activityAddress_fabDone)
	public void onClickButtonDone() {
		addressPickerFragment.onDonePressed();
	}

	@Override
	public void hideKeyboard(InstantAutoCompleteTextView etAddress) {
	}

	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		// Looked up after super.onCreate. If the layout has no fragment with this id, the field
		// stays null and every later call on it throws NullPointerException.
		addressPickerFragment = (AddressPickerFragment) getSupportFragmentManager().findFragmentById(R.id.activityAddress_fAddressPicker);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating any items, so the options menu stays empty.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() != android.R.id.home) {
			return super.onOptionsItemSelected(item);
		} else {
			finish();
			return true;
		}
	}

	@Override
	public void resetInput() {
	}

	@Override
	public void onResume() {
		super.onResume();
		setupToolbar();
		updateAddressField();
		presenter.loadUser();
	}

	public static void start(Activity activity) {
		// The caller gets RESULT_OK with the cart extra in onActivityResult, under request code 6,
		// when returnCart runs.
		activity.startActivityForResult(new Intent(activity, ChangeAddressActivity.class), 6);
	}

	@Override
	public void showInvalidAddressDialog(final Address address) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.dialog_invalidAddress_title);
		builder.setMessage(R.string.dialog_invalidAddress_msg);
		// Yes keeps the rejected address anyway through selectAddress, which stores it and opens
		// the restaurant list.
		builder.setPositiveButton(R.string.yes, (dialog1, which) -> presenter.selectAddress(address));
		builder.setNegativeButton(R.string.no, null);
		// Back presses and outside taps cannot dismiss the dialog, so the user must answer; no
		// only closes it.
		builder.setCancelable(false);
		builder.create().show();
	}

	@Override
	protected ChangeAddressPresenter createPresenter(Bundle savedInstanceState, AppComponent component) {
		return new ChangeAddressPresenter(this, component);
	}

	@Override
	public void openRestaurantList() {
		RestaurantListActivity.start(this, true);
	}

	@Override
	public void returnCart(Cart cart) {
		Intent data = new Intent();
		// The cart is wrapped with Parceler under the key cart, so the receiver must unwrap it
		// from that key.
		data.putExtra("cart", Parcels.wrap(cart));
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	public void onAddressPicked(Address address) {
		// Validation runs in the presenter, which answers with returnCart or
		// showInvalidAddressDialog.
		presenter.validateAddress(address);
	}

	@Override
	public void onFocusAddress() {
	}

	@Override
	protected void showRefreshNotConnected() {
	}
}
