/*
 * Marker view for the contact screen; it adds nothing to the base view.
 */
package pl.quadetor.ui.screens.contact;

import pl.quadetor.ui.screens.base.BaseViewInterface;

public interface ContactView extends BaseViewInterface {
}
