/*
 * Contract for fetching popups and ad boxes as model lists, each delivered asynchronously through
 * a Bolts Task.
 */
package pl.quadetor.services.promo;

import bolts.Task;

import java.util.List;

import pl.quadetor.model.glovopopup.GlovoPopup;
import pl.quadetor.model.promobox.Promobox;

public interface PromoService {

    Task<List<GlovoPopup>> getGlovoPopups();

    Task<List<Promobox>> getHomepageAds();

    Task<List<Promobox>> getAdBoxes();
}
