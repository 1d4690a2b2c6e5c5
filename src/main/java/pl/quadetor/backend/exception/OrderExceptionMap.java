/*
 * Maps order-related server errors, keyed by HTTP status plus internal code, to the nested checked
 * exceptions below; unmatched errors are returned as they came. Codes of one family sit under
 * different statuses, such as 412 for 29802 to 29805 and 422 for 29806, so a lookup needs both
 * numbers to match.
 */
package pl.quadetor.backend.exception;

import java.util.Map;

public class OrderExceptionMap extends BaseExceptionMap {

    @Override
    protected void mapExceptions(Map<Exception, Exception> map) {
        map.put(new HttpException(404, 22102), new OrderNotFoundException());
        map.put(new HttpException(412, 22107), new PaymentNotFoundException());
        map.put(new HttpException(403, 21107), new RatingNoLongerAvailableException());
        map.put(new HttpException(409, 21102), new OrderAlreadyRatedException());
        map.put(new HttpException(400, 32100), new InvalidBlikCodeException());
        map.put(new HttpException(412, 29805), new SmsVerificationRequired());
        map.put(new HttpException(412, 29804), new TelephonePrefixNowAllowed());
        map.put(new HttpException(412, 29803), new VerificationCodeNotAllowed());
        map.put(new HttpException(412, 29802), new TelephoneEmpty());
        map.put(new HttpException(422, 29806), new InvalidPreorderHourCodeException());
    }

    public static class InvalidBlikCodeException extends Exception {}
    public static class InvalidPreorderHourCodeException extends Exception {}
    public static class TelephoneEmpty extends Exception {}
    public static class VerificationCodeNotAllowed extends Exception {}
    public static class TelephonePrefixNowAllowed extends Exception {}
    public static class SmsVerificationRequired extends Exception {}
    public static class OrderAlreadyRatedException extends Exception {}
    public static class RatingNoLongerAvailableException extends Exception {}
    public static class PaymentNotFoundException extends Exception {}
    public static class InvalidPaybackCardCredentialsException extends Exception {}
    public static class BlockedPaybackCardException extends Exception {}
    public static class InvalidAmountForPaybackPaymentException extends Exception {}
    public static class InsufficientPaybackPointsException extends Exception {}
    public static class OrderNotFoundException extends Exception {}

    /**
     * Carries a map from Integer keys to String values, keeping the reference passed in and
     * returning it as is from getAlternativesMap.
     */
    public static class BlikAliasNonUniqueException extends Exception {
        private Map<Integer, String> alternativesMap;

        public BlikAliasNonUniqueException(Map<Integer, String> alternativesMap) {
            this.alternativesMap = alternativesMap;
        }

        public Map<Integer, String> getAlternativesMap() {
            return alternativesMap;
        }
    }
}
