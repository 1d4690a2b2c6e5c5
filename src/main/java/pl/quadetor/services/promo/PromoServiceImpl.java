/*
 * Fetches promotional JSON arrays through PromoApi and turns each into a model list with one
 * PopupParser that the instance builds and reuses for every call. Parsing runs in onSuccess, so it
 * happens only when the request succeeds; a failed or cancelled request task passes its error or
 * cancellation straight to the caller.
 */
package pl.quadetor.services.promo;

import bolts.Task;

import java.util.List;

import pl.quadetor.parsing.PopupParser;
import pl.quadetor.model.glovopopup.GlovoPopup;
import pl.quadetor.model.promobox.Promobox;

public class PromoServiceImpl implements PromoService {

    private final PromoApi api;
    private final PopupParser mapper;

    public PromoServiceImpl(PromoApi api) {
        this.api = api;
        mapper = new PopupParser();
    }

    @Override
    public Task<List<GlovoPopup>> getGlovoPopups() {
        return api.getGlovoPopups().onSuccess(task -> mapper.parseGlovoPopups(task.getResult()));
    }

    @Override
    public Task<List<Promobox>> getHomepageAds() {
        // Homepage ads and ad boxes go through the same parsePromoboxes call and differ only in
        // the endpoint.
        return api.getHomepageAds().onSuccess(task -> mapper.parsePromoboxes(task.getResult()));
    }

    @Override
    public Task<List<Promobox>> getAdBoxes() {
        return api.getAdBoxes().onSuccess(task -> mapper.parsePromoboxes(task.getResult()));
    }

}
