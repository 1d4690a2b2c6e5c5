/*
 * Calls the presenter makes on the supplier-message screen: fill the field, show or clear errors,
 * and return the final message.
 */
package pl.quadetor.ui.screens.checkout.informationforsupplier;

import pl.quadetor.ui.screens.base.BaseViewInterface;

interface InformationForSupplierView extends BaseViewInterface {

    void finishWithMessage(String comment);

    void setMessageText(String messageText);

    void showInvalidCommentError();

    void showCommentTooLongError();

    void clearError();
}
