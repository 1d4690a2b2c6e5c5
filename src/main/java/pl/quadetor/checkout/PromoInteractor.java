/*
 * Fetches three promotional lists through PromoService: popups, homepage ads and ad boxes. Each
 * list comes back as its own independent Bolts task, and no state is shared between them.
 */
package pl.quadetor.checkout;

import bolts.Task;

import java.util.List;

import pl.quadetor.model.glovopopup.GlovoPopup;
import pl.quadetor.model.promobox.Promobox;
import pl.quadetor.services.promo.PromoService;
import pl.quadetor.storage.AppPreferenceStore;

public class PromoInteractor {
    private final PromoService promoService;

    public PromoInteractor(PromoService promoService, AppPreferenceStore sessionStore) {
        this.promoService = promoService;
    }

    public Task<List<GlovoPopup>> loadPopups() {
        // onSuccess only passes the result through unchanged; a failed service task skips the
        // lambda, and the returned task stays faulted with the same error.
        return promoService.getGlovoPopups().onSuccess(t -> t.getResult());
    }

    public Task<List<Promobox>> loadPromos() {
        return promoService.getHomepageAds().onSuccess(t -> t.getResult());
    }

    public Task<List<Promobox>> loadPromoBoxes() {
        return promoService.getAdBoxes().onSuccess(t -> t.getResult());
    }

}
