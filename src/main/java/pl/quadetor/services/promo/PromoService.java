package pl.quadetor.services.promo;

import bolts.f_2;

import java.util.List;

import pl.quadetor.model.glovopopup.GlovoPopup;
import pl.quadetor.model.promobox.Promobox;

public interface PromoService {

    f_2<List<GlovoPopup>> getGlovoPopups();

    f_2<List<Promobox>> getHomepageAds();

    f_2<List<Promobox>> getAdBoxes();
}
