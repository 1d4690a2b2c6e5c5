/*
 * Lets the user type a message for the supplier and returns it to the calling activity. Each text
 * edit goes through messageWatcher to the presenter's onMessageChanged, and the save button calls
 * presenter.saveMessage. The presenter answers through the view methods here: setMessageText fills
 * the field, clearError and the two error methods drive the TextInputLayout, and finishWithMessage
 * ends the screen. The clear button empties the field and tells the presenter directly.
 */
package pl.quadetor.ui.screens.checkout.informationforsupplier;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.clans.fab.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import org.parceler.Parcels;

import pl.quadetor.R;
import pl.quadetor.injection.AppComponent;
import pl.quadetor.ui.screens.base.BaseActivity;
import pl.quadetor.ui.views.TextChangeWatcher;
import pl.quadetor.ui.views.ToolbarHelper;
import pl.quadetor.utils.UiHelper;

public class InformationForSupplierActivity extends BaseActivity<InformationForSupplierPresenter>
        implements InformationForSupplierView {

    @BindView(R.id.activityInformationForSupplier_fabSaveMessage)
    FloatingActionButton fabSaveMessage;
    @BindView(R.id.activityInformationForSupplier_etMessage)
    EditText etMessage;
    @BindView(R.id.activityInformationForSupplier_tilMessage)
    TextInputLayout tilMessage;

    /**
     * The lambda reads presenter only when a change fires, so the presenter must exist by then
     * even though this watcher is built during field initialization.
     */
    private TextWatcher messageWatcher = new TextChangeWatcher(s -> presenter.onMessageChanged(s));

    /**
     * Opens this screen with request code 2. The caller gets the message in onActivityResult under
     * the "information_for_supplier" extra, wrapped with Parcels.
     */
    public static void start(Activity call) {
        call.startActivityForResult(new Intent(call, InformationForSupplierActivity.class), 2);
    }

    @Override
    protected Integer getLayoutResId() {
        return R.layout.activity_information_for_supplier;
    }

    @Override
    protected InformationForSupplierPresenter createPresenter(Bundle savedInstanceState, AppComponent injector) throws IllegalArgumentException {
        return new InformationForSupplierPresenterImpl(this, injector);
    }

    @Override
    public void clearError() {
        // Both the error text and the error state are reset, so no error is left under the field.
        tilMessage.setError(null);
        tilMessage.setErrorEnabled(false);
    }

    public void setupToolbar() {
        ToolbarHelper.ToolbarBuilder builder = ToolbarHelper.builderFor(this, R.id.vToolbar);
        builder.withTitleRes(R.string.activityInformationForSupplier_title);
        builder.withBackButton(R.drawable.ic_close);
    }

    @Override
    public void setMessageText(String messageText) {
        // Puts the presenter's stored comment into the field and places the cursor after the last
        // character.
        UiHelper.getInstance().setTextAndCursorToEnd(etMessage, messageText);
    }

    @Override
    public void finishWithMessage(String message) {
        Intent data = new Intent();
        // The caller must use Parcels.unwrap with this same key to read the string back.
        data.putExtra("information_for_supplier", Parcels.wrap(message));
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @OnClick(R.id.informationForSupplier_btnClear)
    public void onContentCleared() {
        // Empties the visible field.
        etMessage.setText("");
        // The presenter is also told directly, so its stored comment becomes empty and the error
        // is cleared whether or not the watcher fires for this change.
        presenter.onMessageChanged("");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();
        // The watcher is attached after super.onCreate, so edits made from then on reach the
        // presenter.
        etMessage.addTextChangedListener(messageWatcher);
        // Focus the input and show the keyboard once the screen has settled
        new Handler().postDelayed(() -> {
            etMessage.requestFocus();
            UiHelper.getInstance().showKeyboard(InformationForSupplierActivity.this, etMessage);
        }, 500);
        tilMessage.setHintAnimationEnabled(false);
    }

    @OnClick(R.id.activityInformationForSupplier_fabSaveMessage)
    public void onSaveMessageClicked() {
        // Validation and the network call happen in the presenter, and it calls finishWithMessage
        // only on success.
        presenter.saveMessage();
    }

    @Override
    public void showCommentTooLongError() {
        // Shown when the presenter's local length check fails, before any request is sent.
        tilMessage.setError(getString(R.string.activityUserComment_errorInvalidCommentLength));
    }

    @Override
    public void showInvalidCommentError() {
        // Shown when the cart service rejects the note with InvalidCommentException.
        tilMessage.setError(getString(R.string.activityUserComment_errorInvalidComment));
    }
}
