package pl.quadetor.services.promo;

import bolts.f_2;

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
    public f_2<List<GlovoPopup>> getGlovoPopups() {
        return api.getGlovoPopups().c(task -> mapper.parseGlovoPopups(task.b()));
    }

    @Override
    public f_2<List<Promobox>> getHomepageAds() {
        return api.getHomepageAds().c(task -> mapper.parsePromoboxes(task.b()));
    }

    @Override
    public f_2<List<Promobox>> getAdBoxes() {
        return api.getAdBoxes().c(task -> mapper.parsePromoboxes(task.b()));
    }

}
