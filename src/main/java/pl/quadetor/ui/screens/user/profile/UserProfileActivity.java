/*
 * Profile screen showing saved cards and addresses in a RecyclerView above a summary of personal
 * data. UserProfilePresenterImpl loads the user when it is constructed and pushes it here through
 * showUser. Remove actions from the adapter go back to the presenter, which answers with showUser
 * again. Tapping the personal-data block opens UserProfileUserDataActivity with request code 3.
 * The user it returns, like the one from the Payback screen (code 5), is unwrapped in
 * onActivityResult and shown. Load or delete failures end in a non-cancellable dialog whose only
 * button logs out.
 */
package pl.quadetor.ui.screens.user.profile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import org.parceler.Parcels;

import pl.quadetor.R;
import pl.quadetor.injection.AppComponent;
import pl.quadetor.model.user.User;
import pl.quadetor.ui.screens.base.BaseActivity;
import pl.quadetor.ui.screens.checkout.payback.add.PaybackCardActivity;
import pl.quadetor.ui.screens.user.profile.adapters.UserProfileAdapter;
import pl.quadetor.ui.views.ToolbarHelper;

public class UserProfileActivity extends BaseActivity<UserProfilePresenter> implements UserProfileView {

    @BindView(R.id.activityUserArea_rvCreditCards)
    RecyclerView rvCreditCards;

    @BindView(R.id.activityCheckout_vsUserInfo)
    ViewSwitcher vsUserInfo;
    @BindView(R.id.activityCheckout_tvUserName)
    TextView tvUserName;
    @BindView(R.id.activityCheckout_tvUserPhone)
    TextView tvUserPhone;
    @BindView(R.id.activityCheckout_tvUserEmail)
    TextView tvUserEmail;
    @BindView(R.id.activityCheckout_btnUserAdd)
    Button btnUserInfoAdd;
    @BindView(R.id.activityCheckout_vPersonalDataContainer)
    LinearLayout llPersonalDataContainer;

    private UserProfileAdapter adapter;

    @Override
    protected Integer getLayoutResId() {
        return R.layout.activity_userprofile;
    }

    private void setupCreditCards() {
        // The personal-data block stays hidden until showUser receives a non-null user.
        llPersonalDataContainer.setVisibility(View.GONE);

        adapter = new UserProfileAdapter();
        rvCreditCards.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvCreditCards.setLayoutManager(layoutManager);
        // Nested scrolling is turned off on the card list.
        rvCreditCards.setNestedScrollingEnabled(false);
    }

    private void setupToolbar() {
        ToolbarHelper.ToolbarBuilder toolbarBuilder = ToolbarHelper.builderFor(this, R.id.vToolbar);
        toolbarBuilder.withBackButton(R.drawable.ic_close);
        toolbarBuilder.withTitleRes(R.string.activityUserProfile_title);
    }

    @Override
    public void showUser(User user) {

        // The adapter gets the user before the null check, so it is also repopulated with null.
        // Card and address removals are routed to the presenter; the Payback row opens
        // PaybackCardActivity with true.
        adapter.populateItems(
                user,
                // card remove click listener
                card -> presenter.removeCard(card),
                //address remove click listener
                address -> presenter.removeAddress(address),
                // Payback row click listener
                () -> PaybackCardActivity.start(this, true)
        );

        // With no user, the switcher shows child 0 and the data block is hidden; otherwise child 1
        // is shown with name, phone and email filled in.
        if (user == null) {
            vsUserInfo.setDisplayedChild(0);
            llPersonalDataContainer.setVisibility(View.GONE);
        } else {
            llPersonalDataContainer.setVisibility(View.VISIBLE);
            vsUserInfo.setDisplayedChild(1);

            // First and last name are passed as format arguments to a string resource rather than
            // concatenated here.
            String name = getString(R.string.activityCheckout_userName, user.firstName(), user.lastName());
            tvUserName.setText(name);
            tvUserPhone.setText(user.phone());
            tvUserEmail.setText(user.email());

            // Once a user exists, the button gets the change label.
            btnUserInfoAdd.setText(R.string.activityCheckout_buttonChange);

        }
    }

    @Override
    public void showLogOutDialog() {
        // The dialog cannot be dismissed, so pressing OK and logging out is the only way past it.
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setMessage(R.string.error_logOut)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    presenter.logOut();
                })
                .create()
                .show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();
        setupCreditCards();
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, UserProfileActivity.class));
    }

    /**
     * Code 5 is the Payback card screen and code 3 the personal-data screen; both return the updated
     * user under "user_profile".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled result, is ignored. Both accepted codes must put
        // the user under "user_profile".
        if ((requestCode == 5 || requestCode == 3) && resultCode == Activity.RESULT_OK) {
            showUser(Parcels.unwrap(data.getParcelableExtra("user_profile")));
        }
    }

    @OnClick(R.id.activityCheckout_vPersonalDataContainer)
    public void onUserDataChangeClicked() {
        UserProfileUserDataActivity.start(this);
    }


    @Override
    public void close() {
        // Finishes the activity directly; the presenter calls this after logout whether or not the
        // request succeeded.
        super.finish();
    }

    @Override
    protected UserProfilePresenter createPresenter(Bundle savedInstanceState, AppComponent component) throws IllegalArgumentException {
        // Each activity instance gets a new presenter, and constructing it starts the user
        // refresh.
        return new UserProfilePresenterImpl(this, component);
    }
}
