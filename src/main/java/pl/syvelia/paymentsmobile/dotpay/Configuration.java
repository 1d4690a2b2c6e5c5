/*
 * Holds process-wide appearance and behaviour settings for the payment SDK screens in static
 * fields, each written by a static setter and read back by a matching getter or is-method. Most
 * int fields hold Android resource IDs (R.color, R.string, R.drawable) or Gravity constants, so
 * callers receive an ID to resolve against resources rather than a ready color or text. All state
 * is static and set without synchronization, so a value applies to whatever reads it after the
 * setter runs and lasts for the life of the process; configure before the SDK's views read it.
 * Payment status colors are the exception: setPaymentStatusColor forwards them to AppSDK's
 * preferences manager instead of keeping them here.
 */
package pl.syvelia.paymentsmobile.dotpay;

import android.view.Gravity;

import java.util.Locale;

import pl.syvelia.paymentsmobile.dotpay.enums.StateType;

/**
 * Every member is static, so the class works as one shared settings holder with no per-instance
 * state. There is no reset method, so a value stays until it is overwritten or the process
 * restarts.
 */
public class Configuration {


    /**
     * Toolbar defaults are color resource IDs: the primary color for the background and white for
     * the title, read by getToolBarBackgroundColor and getToolBarTitleTextColor.
     */
    private static int ToolBarBackgroundColor = R.color.dpsdk_primary;
    private static int ToolBarTitleTextColor = R.color.dpsdk_white;
    /**
     * Starts as an empty string rather than null, so getMerchantPolicyUrl returns "" until a value
     * is set; the setter stores whatever it is given, null included.
     */
    private static String merchantPolicyUrl = "";
    private static int ChannelBackgroundItemColor = R.color.dpsdk_white;
    /**
     * The pressed color has the same default as the normal item color, white, so pressing a
     * channel shows no color change until setChannelBackgroundPressItemColor supplies another
     * value.
     */
    private static int ChannelBackgroundPressedItemColor = R.color.dpsdk_white;
    /**
     * A string resource ID, not the text itself; callers must look it up through resources.
     */
    private static int PaymentFormChannelText = R.string.dpsdk_click_channel_info;
    /**
     * Holds an android.view.Gravity constant; the default puts the hint on the right of the
     * channel icon.
     */
    private static int PaymentFormChannelTextGravity = Gravity.RIGHT;
    private static int PaymentFormChannelTextColor = R.color.dpsdk_gray;
    /**
     * A plain number, not a resource ID; no unit is applied here, and
     * setPaymentFormChannelTextSize stores any value as given, with no range check.
     */
    private static int PaymentFormChannelTextSize = 12;
    private static boolean PaymentFormChannelTextAllCaps = false;
    private static int PaymentDescriptionTextColor = R.color.dpsdk_white;
    private static int PaymentReceiverTextColor = R.color.dpsdk_white;
    private static int PaymentAmountTextColor = R.color.dpsdk_white;
    private static int PaymentInfoBackgroundColor = R.color.dpsdk_primary;
    /**
     * Button backgrounds are drawable resource IDs rather than colors, which is why their
     * accessors end in ColorResource. setButtonBackgroundColorResource writes this field.
     */
    private static int PaymentButtonBackgroundColorStyle = R.drawable.red_bt_sel;
    private static int MasterpassButtonBackgroundColorStyle = R.drawable.orange_bt_sel;
    private static int PaymentButtonBackgroundDisableColorStyle = R.drawable.red_bt_sel;
    private static int ButtonTitleTextColor = R.color.dpsdk_white;
    private static int HistoryBackgroundColor = R.color.dpsdk_light_gray;
    private static int HistoryTitleText = R.string.dpsdk_payment_history;
    private static int HistoryDividerColor = R.color.dpsdk_black;
    private static int PaymentCardListBackgroundColor = R.color.dpsdk_light_gray;
    private static int PaymentCardBackgroundItemColor = R.color.dpsdk_white;
    /**
     * Defaults to true. It is written by loadLastSelectedChannel and read by
     * isRememberLastSelectedChannel, despite the different names.
     */
    private static boolean lastSelectedChannel= true;
    private static int PaymentCardFormBackgroundColor = R.color.dpsdk_light_gray;




    /**
     * Written only by setChannelBackgroundColor and read by getChannelBackgroundColor; defaults to
     * light gray.
     */
    private static int ChannelBackgroundColor = R.color.dpsdk_light_gray;
    private static int ChannelItemTextColor = R.color.dpsdk_gray;
    /**
     * Channel text is centered by default; this field holds a Gravity constant, not a resource ID.
     */
    private static int ChannelTextGravity = Gravity.CENTER;
    private static int HistoryBackgroundItemColor = R.color.dpsdk_white;
    private static int HistoryDetailDividerColor = R.color.dpsdk_black;

    private static int PaymentCardManagerBackgroundColor = R.color.dpsdk_white;
    private static int PaymentCardManagerBackgroundItemColor = R.color.dpsdk_white;
    private static int PaymentCardManagerBackgroundPressItemColor = R.color.dpsdk_white;
    /**
     * Defaults to the SDK accent color resource; read by getPaymentCardManagerDefaultMarkColor.
     */
    private static int PaymentCardManagerDefaultMarkColor = R.color.dpsdk_accent;

    /**
     * In the item colors for the favorite, last used, channel, white is the normal default and
     * light gray the pressed one, so this pair shows a visible press by default, unlike the plain
     * channel item pair.
     */
    private static int FavoriteChannelBackgroundItemColor = R.color.dpsdk_white;
    private static int FavoriteChannelBackgroundPressItemColor = R.color.dpsdk_light_gray;

    /**
     * These style fields have no initializer, so each holds 0 until its setter runs; callers
     * reading them before configuration get 0.
     */
    private static int EditTextStyle;
    private static int HistoryTitleStyle;
    private static int HistoryDateTextStyle;
    private static int HistoryDescriptionTextStyle;
    private static int HistoryAmountTextStyle;
    private static int PaymentCardManagerItemTextStyle;
    private static int FavoriteChannelItemTextStyle;
    private static int HistoryDetailsTitleTextStyle;
    private static int HistoryDetailsValueTextStyle;
    private static int HistoryDetailsHeaderTitleTextStyle;
    private static int PaymentCardBrandTitleStyle;
    private static int PaymentCardMaskedNumberTitleStyle;
    private static int PaymentCardFormHintStyle;
    /**
     * Empty string by default, like merchantPolicyUrl, so getMerchantName never returns null
     * unless null is passed to setMerchantName.
     */
    private static String merchantName="";


    /**
     * Defaults to true; read by isPaymentResultEnabled.
     */
    private static boolean PaymentResultEnabled = true;


    /**
     * Fixed version text returned by getOS; no method in the class assigns it.
     */
    private static String OS = "1.8.0";

    /**
     * Defaults to true, and no method in the class assigns it, so isSaveTransactionResultsMethod
     * returns true.
     */
    private static boolean SaveTransactionResultsMethod = true;
    /**
     * Defaults to true; changed through loadTransactionResults, whose name reads like an action
     * but only stores this flag.
     */
    private static boolean LoadTransactionResultsMethod = true;
    /**
     * These booleans have no initializer, so they start false until their setters run.
     */
    private static boolean CustomChannelViewMethod;
    private static boolean CustomHistoryViewMethod;
    private static boolean PaymentDetailsResultEnable;
    private static boolean ShowHistoryPaymentResultView;
    /**
     * Defaults to true; set by setHistoryTitleVisibility and read by isHistoryTitleVisible.
     */
    private static boolean HistoryTitleVisibility = true;







    /**
     * Locale: the sdk uses the device language settings (`Locale.getDefault`).
     *
     * @return SDK locale.
     */
    public static Locale getLocale() {
        // Nothing is cached: the JVM default locale is read on every call, so a change to the
        // default locale shows up on the next call.
        return Locale.getDefault();
    }

    /* Returns the version string of the sdk. */
    public static String getOS() {
        // Returns the OS field unchanged.
        return OS;
    }


    /**
     * The only setter declared final; on a static method this stops a subclass from hiding it. The
     * value is read back through getChannelBackgroundColor.
     */
    public static final void setChannelBackgroundColor(int ChannelBackgroundColor){
        Configuration.ChannelBackgroundColor=ChannelBackgroundColor;
    }



    /**
     * Enable and disable the payment result view.
     *
     * @param PaymentResultEnabled - if true, the SDK will display a result view.
     */
    public static void setPaymentResultEnabled(boolean PaymentResultEnabled) {
        Configuration.PaymentResultEnabled = PaymentResultEnabled;
    }

    /**
     * Returns true unless setPaymentResultEnabled(false) has been called.
     */
    public static boolean isPaymentResultEnabled() {
        return PaymentResultEnabled;
    }

    /**
     * Stores the name as given, with no trimming or null check.
     */
    public static void setMerchantName(String merchantName) {
        Configuration.merchantName = merchantName;
    }

    public static String getMerchantName() {
        return merchantName;
    }

    /**
     * Stores the URL as given; no format check is made.
     */
    public static void setMerchantPolicyUrl(String merchantPolicyUrl) {
        Configuration.merchantPolicyUrl = merchantPolicyUrl;
    }

    public static String getMerchantPolicyUrl() {
        return merchantPolicyUrl;
    }

    /**
     * Allows you to set text describes to each payment channel.
     * By default this text is shown on right side of current channel icon
     *
     * @param paymentFormChannelText - default text describes .
     */
    public static void setPaymentFormChannelText(int paymentFormChannelText) {
        // Expects a string resource ID such as R.string.dpsdk_click_channel_info, not literal
        // text.
        Configuration.PaymentFormChannelText = paymentFormChannelText;
    }

    /**
     * By defaults the hint text is on right side of icon
     *
     * @param paymentFormChannelTextGravity - hint text Gravity.
     */
    public static void setPaymentFormChannelTextGravity(int paymentFormChannelTextGravity) {
        // Takes an android.view.Gravity constant, for example Gravity.LEFT to move the hint to the
        // left of the icon.
        Configuration.PaymentFormChannelTextGravity = paymentFormChannelTextGravity;
    }

    /**
     * By default the hint text color is gray
     *
     * @param paymentFormChannelTextColor - hint text in color.
     */
    public static void setPaymentFormChannelTextColor(int paymentFormChannelTextColor) {
        Configuration.PaymentFormChannelTextColor = paymentFormChannelTextColor;
    }

    /**
     * By default the hint text size is 12.
     *
     * @param paymentFormChannelTextSize - hint text size.
     */
    public static void setPaymentFormChannelTextSize(int paymentFormChannelTextSize) {
        // Stored as a bare int; for example, passing 14 makes getPaymentFormChannelTextSize return
        // 14 with no unit conversion.
        Configuration.PaymentFormChannelTextSize = paymentFormChannelTextSize;
    }


    /**
     * By default the hint text is not written in capital letters.
     *
     * @param paymentFormChannelTextAllCaps - true or false.
     */
    public static void setPaymentFormChannelTextAllCaps(boolean paymentFormChannelTextAllCaps) {
        // Only stores the flag; isPaymentFormChannelTextAllCaps reads it back.
        Configuration.PaymentFormChannelTextAllCaps = paymentFormChannelTextAllCaps;
    }

    /**
     * By default the payment description text color is white.
     *
     * @param PaymentDescriptionTextColor - payment description text color.
     */
    public static void setPaymentDescriptionTextColor(int PaymentDescriptionTextColor) {
        Configuration.PaymentDescriptionTextColor = PaymentDescriptionTextColor;
    }

    /**
     * Returns the color resource ID, white by default, not a resolved ARGB color.
     */
    public static int getPaymentDescriptionTextColor() {
        return PaymentDescriptionTextColor;
    }

    /**
     * By default the payment receiver text color is white.
     *
     * @param PaymentReceiverTextColor - payment receiver text color.
     */
    public static void setPaymentReceiverTextColor(int PaymentReceiverTextColor) {
        Configuration.PaymentReceiverTextColor = PaymentReceiverTextColor;
    }

    public static int getPaymentReceiverTextColor() {
        return PaymentReceiverTextColor;
    }

    /**
     * By default the payment amount text color is white.
     *
     * @param PaymentAmountTextColor - payment amount text color.
     */
    public static void setPaymentAmountTextColor(int PaymentAmountTextColor) {
        Configuration.PaymentAmountTextColor = PaymentAmountTextColor;
    }

    public static int getPaymentAmountTextColor() {
        return PaymentAmountTextColor;
    }

    /**
     * By default, the background view of card form is grey.
     *
     * @param paymentCardFormBackgroundColor - color background card form.
     */
    public static void setPaymentCardFormBackgroundColor(int paymentCardFormBackgroundColor) {
        Configuration.PaymentCardFormBackgroundColor = paymentCardFormBackgroundColor;
    }

    /**
     * Light gray resource ID until setPaymentCardFormBackgroundColor changes it.
     */
    public static int getPaymentCardFormBackgroundColor() {
        return PaymentCardFormBackgroundColor;
    }

    /**
     * Has no effect; the transaction history background keeps its default grey color.
     *
     * @param HistoryBackgroundColor - ignored.
     */
    public static void setHistoryBackgroundColor(int HistoryBackgroundColor) {
    }



    /**
     * Sets the color of the divider line between history elements.
     *
     * @param HistorySeparateColor - separate line history between elements.
     */
    public static void setHistoryDividerColor(int HistorySeparateColor) {
        // The parameter name differs from the field name, but the value lands in
        // HistoryDividerColor, read by getHistoryDividerColor.
        Configuration.HistoryDividerColor = HistorySeparateColor;
    }



    /**
     * Black resource ID by default.
     */
    public static int getHistoryDividerColor() {
        return HistoryDividerColor;
    }


    /**
     * White resource ID by default; set by setHistoryBackgroundItemColor.
     */
    public static int getHistoryBackgroundItemColor() {
        return HistoryBackgroundItemColor;
    }


    /**
     * Allows you to set the title of the payment history, visible in the payment history view.
     *
     * @param HistoryTitleText - title of the payment history, visible in the payment history view.
     */
    public static void setHistoryTitleText(int HistoryTitleText) {
        // Takes a string resource ID, R.string.dpsdk_payment_history by default, read back by
        // getHistoryTitleText.
        Configuration.HistoryTitleText = HistoryTitleText;
    }




    /**
     * Sets the background color of channel list items.
     *
     * @param ChannelBackgroundItemColor
     */
    public static void setChannelBackgroundItemColor(int ChannelBackgroundItemColor) {
        // Read back through getChannelBackgroundItemColor.
        Configuration.ChannelBackgroundItemColor = ChannelBackgroundItemColor;
    }



    /**
     * Sets the pressed background color of channel list items.
     *
     * @param ChannelBackgroundPressItemColor
     */
    public static void setChannelBackgroundPressItemColor(int ChannelBackgroundPressItemColor) {
        // Writes the field named ChannelBackgroundPressedItemColor, whose name differs slightly
        // from this setter; getChannelBackgroundPressItemColor reads it.
        Configuration.ChannelBackgroundPressedItemColor = ChannelBackgroundPressItemColor;
    }

    /**
     * Set color of channel text item.
     *
     * @param ChannelItemTextColor - channel text item.
     */
    public static void setChannelItemTextColor(int ChannelItemTextColor) {
        // Gray resource ID by default; read by getChannelItemTextColor.
        Configuration.ChannelItemTextColor = ChannelItemTextColor;
    }

    /**
     * Set gravity of channel text.
     *
     * @param ChannelTextGravity - channel text gravity.
     */

    public static void setChannelTextGravity(int ChannelTextGravity) {
        // Stores a Gravity constant; read by getChannelTextGravity.
        Configuration.ChannelTextGravity = ChannelTextGravity;
    }

    /**
     * Primary color resource ID unless setToolBarBackgroundColor has run.
     */
    public static int getToolBarBackgroundColor() {
        return ToolBarBackgroundColor;
    }

    /**
     * Sets the toolbar background color.
     *
     * @param ToolBarBackgroundColor.
     */
    public static void setToolBarBackgroundColor(int ToolBarBackgroundColor) {
        Configuration.ToolBarBackgroundColor = ToolBarBackgroundColor;
    }

    public static int getToolBarTitleTextColor() {
        return ToolBarTitleTextColor;
    }




    /**
     * Set text item color for pay button.
     *
     * @param buttonTitleTextColor.
     */
    public static void setButtonTitleTextColor(int buttonTitleTextColor) {
        // Same white default as the toolbar title; read by getButtonTitleTextColor.
        Configuration.ButtonTitleTextColor = buttonTitleTextColor;
    }

    public static int getButtonTitleTextColor() {
        return ButtonTitleTextColor;
    }

    /**
     * Sets the toolbar title text color.
     *
     */
    public static void setToolBarTitleTextColor(int ToolBarTitleTextColor) {
        // Read back by getToolBarTitleTextColor.
        Configuration.ToolBarTitleTextColor = ToolBarTitleTextColor;
    }


    /**
     * Sets the pay button color for channels list.
     *
     * @param buttonBackgroundColorResource.
     */
    public static void setButtonBackgroundColorResource(int buttonBackgroundColorResource) {
        // Expects a drawable resource ID, not a color, since the default is R.drawable.red_bt_sel.
        Configuration.PaymentButtonBackgroundColorStyle = buttonBackgroundColorResource;
    }



    /**
     * Returns PaymentButtonBackgroundColorStyle, the field set by
     * setButtonBackgroundColorResource.
     */
    public static int getButtonBackgroundColorResource() {
        return PaymentButtonBackgroundColorStyle;
    }



    /**
     * Sets the background color of element list in the payment history.
     *
     * @param HistoryBackgroundItemColor.
     */
    public static void setHistoryBackgroundItemColor(int HistoryBackgroundItemColor) {
        // Read back by getHistoryBackgroundItemColor.
        Configuration.HistoryBackgroundItemColor = HistoryBackgroundItemColor;
    }


    public static int getChannelBackgroundItemColor() {
        return ChannelBackgroundItemColor;
    }


    public static int getChannelBackgroundPressItemColor() {
        return ChannelBackgroundPressedItemColor;
    }

    public static int getChannelItemTextColor(){
        return ChannelItemTextColor;
    }


    /**
     * Gravity of the channel text, centered by default.
     *
     */
    public static int getChannelTextGravity(){
        return ChannelTextGravity;
    }

    /**
     * Returns the value from the field's initializer, as no method in the class assigns
     * HistoryBackgroundColor.
     */
    public static int getHistoryBackgroundColor(){
        return HistoryBackgroundColor;
    }

    /**
     * Returns 0 until setPaymentCardFormHintStyle is called, because the field has no initializer.
     */
    public static int getPaymentCardFormHintStyle() {
        return PaymentCardFormHintStyle;
    }

    /**
     * Returns the string resource ID for the hint text.
     */
    public static int getPaymentFormChannelText() {
        return PaymentFormChannelText;
    }

    /**
     * Returns a Gravity constant, Gravity.RIGHT by default.
     */
    public static int getPaymentFormChannelTextGravity() {
        return PaymentFormChannelTextGravity;
    }

    public static int getPaymentFormChannelTextColor() {
        return PaymentFormChannelTextColor;
    }

    /**
     * Returns the raw size, 12 by default.
     */
    public static int getPaymentFormChannelTextSize() {return PaymentFormChannelTextSize;}

    /**
     * False by default.
     */
    public static boolean isPaymentFormChannelTextAllCaps() {return PaymentFormChannelTextAllCaps;}


    /**
     * String resource ID for the history title.
     */
    public static int getHistoryTitleText() {
        return HistoryTitleText;
    }

    /**
     * Black resource ID by default; set by setHistoryDetailDividerColor.
     */
    public static int getHistoryDetailDividerColor() {
        return HistoryDetailDividerColor;
    }

    /**
     * Light gray resource ID by default.
     */
    public static int getPaymentCardListBackgroundColor() {
        return PaymentCardListBackgroundColor;
    }

    /**
     * 0 until setPaymentCardBrandTitleStyle runs.
     */
    public static int getPaymentCardBrandTitleStyle() {
        return PaymentCardBrandTitleStyle;
    }

    /**
     * 0 until setPaymentCardMaskedNumberTitleStyle runs.
     */
    public static int getPaymentCardMaskedNumberTitleStyle() {
        return PaymentCardMaskedNumberTitleStyle;
    }

    /**
     * White resource ID by default.
     */
    public static int getPaymentCardBackgroundItemColor() {
        return PaymentCardBackgroundItemColor;
    }




    /**
     * Primary color resource ID by default, matching the toolbar background.
     */
    public static int getPaymentInfoBackgroundColor() {
        return PaymentInfoBackgroundColor;
    }

    public static void setPaymentInfoBackgroundColor(int paymentInfoBackgroundColor) {
        // Assigns the static field directly; the parameter differs only in the case of its first
        // letter, so it does not shadow the field.
        PaymentInfoBackgroundColor = paymentInfoBackgroundColor;
    }

    /*The pressed background color of the last used payment channel*/
    public static int getFavoriteChannelBackgroundPressItemColor() {
        return FavoriteChannelBackgroundPressItemColor;
    }

     /*Set the pressed background color of the last used payment channel*/
    public static void setFavoriteChannelBackgroundPressItemColor(int favoriteChannelBackgroundPressItemColor) {
        FavoriteChannelBackgroundPressItemColor = favoriteChannelBackgroundPressItemColor;
    }

    /*The background color of the last used payment channel*/
    public static int getFavoriteChannelBackgroundItemColor() {
        return FavoriteChannelBackgroundItemColor;
    }

    /*Set the background color of the last used payment channel*/
    public static void setFavoriteChannelBackgroundItemColor(int FavoriteChannelBackgroundItemColor) {
        Configuration.FavoriteChannelBackgroundItemColor = FavoriteChannelBackgroundItemColor;
    }

    public static int getPaymentCardManagerBackgroundColor() {
        return PaymentCardManagerBackgroundColor;
    }

    /**
     * Allows you to set the background color of the payment card manager.
     *
     * @param PaymentCardManagerBackgroundColor -  card manager background color.
     */
    public static void setPaymentCardManagerBackgroundColor(int PaymentCardManagerBackgroundColor) {
        Configuration.PaymentCardManagerBackgroundColor = PaymentCardManagerBackgroundColor;
    }

    public static int getPaymentCardManagerBackgroundItemColor() {
        return PaymentCardManagerBackgroundItemColor;
    }

    /**
     * Allows you to set the background color of payment card manager items.
     *
     * @param PaymentCardManagerBackgroundItemColor -  card manager item background color.
     */
    public static void setPaymentCardManagerBackgroundItemColor(int PaymentCardManagerBackgroundItemColor) {
        Configuration.PaymentCardManagerBackgroundItemColor = PaymentCardManagerBackgroundItemColor;
    }

    public static int getPaymentCardManagerBackgroundPressItemColor() {
        return PaymentCardManagerBackgroundPressItemColor;
    }

    /**
     * Allows you to set the background color of payment card manager items when pressed.
     *
     * @param PaymentCardManagerBackgroundPressItemColor -  card manager item color when pressed.
     */
    public static void setPaymentCardManagerBackgroundPressItemColor(int PaymentCardManagerBackgroundPressItemColor) {
        Configuration.PaymentCardManagerBackgroundPressItemColor = PaymentCardManagerBackgroundPressItemColor;
    }

    /**
     * Unlike the other setters, keeps nothing in this class: each case hands the color string to
     * AppSDK's preferences manager under the matching status, so the color format is whatever that
     * manager accepts. The type must not be null, as switching on a null enum throws
     * NullPointerException.
     */
    public static void setPaymentStatusColor(final StateType type, String color) {
        switch(type){
            case NEW:
                // AppSDK.getInstance() is called anew in each branch instead of once before the
                // switch.
                AppSDK.getInstance().getPreferencesManager().setStatusNew(color);
                break;
            case COMPLETED:
                AppSDK.getInstance().getPreferencesManager().setStatusCompleted(color);
                break;

            case REJECTED:
                AppSDK.getInstance().getPreferencesManager().setStatusRejected(color);
                break;

            case PROCESSING_REALISATION_WAITING:
                AppSDK.getInstance().getPreferencesManager().setStatusProcessingRealisationWaiting(color);
                break;

            case PROCESSING_REALISATION:
                AppSDK.getInstance().getPreferencesManager().setStatusProcessRealisation(color);
                break;

            case PROCESSING:
                AppSDK.getInstance().getPreferencesManager().setStatusProcessing(color);
                break;
            // Any StateType constant not listed above lands here and changes nothing, so its color
            // is silently left as it was.
            default:
        }
    }


    /**
     * Returns true, as noted on the field.
     */
    public static boolean isSaveTransactionResultsMethod() {
        return SaveTransactionResultsMethod;
    }


    /**
     * True unless loadTransactionResults(false) has been called.
     */
    public static boolean isLoadTransactionResultsMethod() {
        return LoadTransactionResultsMethod;
    }


    /**
     * False until setCustomChannelViewMethod(true) runs.
     */
    public static boolean isCustomChannelViewMethod() {
        return CustomChannelViewMethod;
    }


    /**
     * Accent color resource ID by default.
     */
    public static int getPaymentCardManagerDefaultMarkColor() {
        return PaymentCardManagerDefaultMarkColor;
    }


    public static void setPaymentCardManagerDefaultMarkColor(int PaymentCardManagerDefaultMarkColor) {
        Configuration.PaymentCardManagerDefaultMarkColor = PaymentCardManagerDefaultMarkColor;
    }


    /**
     * The parameter name differs, but the value goes to PaymentCardManagerItemTextStyle, read by
     * getPaymentCardManagerItemTextStyle.
     */
    public static void setPaymentCardManagerItemTextStyle(int cardListItemTextStyle) {
        Configuration.PaymentCardManagerItemTextStyle = cardListItemTextStyle;
    }


    /**
     * False until setPaymentDetailsResultEnable(true) runs.
     */
    public static boolean isPaymentDetailsResultEnable() {
        return PaymentDetailsResultEnable;
    }

    /**
     * Expects a drawable resource ID for the second payment button; the default is
     * R.drawable.orange_bt_sel.
     */
    public static void setMasterpassButtonBackgroundColorResource(int MasterpassButtonBackgroundColorResource) {
        Configuration.MasterpassButtonBackgroundColorStyle = MasterpassButtonBackgroundColorResource;
    }

    public static int getMasterpassButtonBackgroundColorResource() {
        return MasterpassButtonBackgroundColorStyle;
    }


    /**
     * False until setShowHistoryPaymentResultView(true) runs.
     */
    public static boolean isShowHistoryPaymentResultView() {
        return ShowHistoryPaymentResultView;
    }



    /**
     * Each of these style getters returns 0 unless its setter has been called.
     */
    public static int getHistoryTitleStyle() {
        return HistoryTitleStyle;
    }

    public static int getHistoryDateTextStyle() {
        return HistoryDateTextStyle;
    }

    public static int getHistoryDescriptionTextStyle() {
        return HistoryDescriptionTextStyle;
    }

    public static int getHistoryAmountTextStyle() {
        return HistoryAmountTextStyle;
    }

    public static int getPaymentCardManagerItemTextStyle() {
        return PaymentCardManagerItemTextStyle;
    }

    public static int getFavoriteChannelItemTextStyle() {
        return FavoriteChannelItemTextStyle;
    }

    public static int getHistoryDetailsTitleTextStyle() {
        return HistoryDetailsTitleTextStyle;
    }

    public static int getHistoryDetailsValueTextStyle() {
        return HistoryDetailsValueTextStyle;
    }

    public static int getHistoryDetailsHeaderTitleTextStyle() {
        return HistoryDetailsHeaderTitleTextStyle;
    }

    /**
     * 0 until setEditTextStyle runs.
     */
    public static int getEditTextStyle() {
        return EditTextStyle;
    }

    public static void setHistoryDetailsHeaderTitleTextStyle(int HistoryDetailsHeaderTitleTextStyle) {
        Configuration.HistoryDetailsHeaderTitleTextStyle = HistoryDetailsHeaderTitleTextStyle;
    }

    /**
     * The parameter is final but otherwise this is a plain assignment like the other setters.
     */
    public static void setEditTextStyle(final int EditTextStyle) {
        Configuration.EditTextStyle = EditTextStyle;
    }

    public static void setHistoryTitleStyle(int historyTitleStyle) {
        // Assigns without the class prefix, which works because the parameter name starts
        // lower-case and does not hide the field.
        HistoryTitleStyle = historyTitleStyle;
    }

    /*Sets the text style of the date in history items*/
    public static void setHistoryDateTextStyle(int HistoryDateTextStyle) {
        // Read back by getHistoryDateTextStyle.
        Configuration.HistoryDateTextStyle = HistoryDateTextStyle;
    }

    public static void setHistoryDescriptionTextStyle(int HistoryDescriptionTextStyle) {
        Configuration.HistoryDescriptionTextStyle = HistoryDescriptionTextStyle;
    }

    public static void setHistoryAmountTextStyle(int HistoryAmountTextStyle) {
        Configuration.HistoryAmountTextStyle = HistoryAmountTextStyle;
    }

    public static void setPaymentCardBrandTitleStyle(int PaymentCardBrandTitleStyle) {
        Configuration.PaymentCardBrandTitleStyle = PaymentCardBrandTitleStyle;
    }




    public static void setPaymentCardMaskedNumberTitleStyle(int PaymentCardMaskedNumberTitleStyle) {
        Configuration.PaymentCardMaskedNumberTitleStyle = PaymentCardMaskedNumberTitleStyle;
    }



    public static void setPaymentCardFormHintStyle(int PaymentCardFormHintStyle) {
        // Read back by getPaymentCardFormHintStyle.
        Configuration.PaymentCardFormHintStyle = PaymentCardFormHintStyle;
    }

    public static void setHistoryTitleVisibility(boolean HistoryTitleVisibility) {
        // Read back by isHistoryTitleVisible, not by a getter named after the field.
        Configuration.HistoryTitleVisibility = HistoryTitleVisibility;

    }

    public static boolean isHistoryTitleVisible() {
        return HistoryTitleVisibility;
    }

    public static void setFavoriteChannelItemTextStyle(int FavoriteChannelItemTextStyle) {
        Configuration.FavoriteChannelItemTextStyle = FavoriteChannelItemTextStyle;
    }



    /**
     * Read back by getHistoryDetailsTitleTextStyle.
     */
    public static void setHistoryDetailsTitleTextStyle(int HistoryDetailsTitleTextStyle) {
        Configuration.HistoryDetailsTitleTextStyle = HistoryDetailsTitleTextStyle;
    }

    /**
     * Read back by getHistoryDetailsValueTextStyle.
     */
    public static void setHistoryDetailsValueTextStyle(int HistoryDetailsValueTextStyle) {
        Configuration.HistoryDetailsValueTextStyle = HistoryDetailsValueTextStyle;
    }



    /**
     * Read back by isCustomChannelViewMethod.
     */
    public static void setCustomChannelViewMethod(boolean CustomChannelViewMethod) {
        Configuration.CustomChannelViewMethod = CustomChannelViewMethod;
    }

    /**
     * Stores the flag in CustomHistoryViewMethod, false by default.
     */
    public static void setCustomHistoryViewMethod(boolean CustomHistoryViewMethod) {
        Configuration.CustomHistoryViewMethod = CustomHistoryViewMethod;
    }


    /**
     * Read back by isShowHistoryPaymentResultView.
     */
    public static void setShowHistoryPaymentResultView(boolean ShowHistoryPaymentResultView) {
        Configuration.ShowHistoryPaymentResultView = ShowHistoryPaymentResultView;
    }

    /**
     * Read back by isPaymentDetailsResultEnable.
     */
    public static void setPaymentDetailsResultEnable(boolean PaymentDetailsResultEnable) {
        Configuration.PaymentDetailsResultEnable = PaymentDetailsResultEnable;
    }

    /**
     * Performs no loading: it only records the flag that isLoadTransactionResultsMethod returns.
     */
    public static void loadTransactionResults(boolean LoadTransactionResultsMethod) {
        Configuration.LoadTransactionResultsMethod = LoadTransactionResultsMethod;
    }

    /**
     * Read back by getPaymentCardListBackgroundColor.
     */
    public static void setPaymentCardListBackgroundColor(int PaymentCardListBackgroundColor) {
        Configuration.PaymentCardListBackgroundColor = PaymentCardListBackgroundColor;
    }

    /**
     * Read back by getPaymentCardBackgroundItemColor.
     */
    public static void setPaymentCardBackgroundItemColor(int PaymentCardBackgroundItemColor) {
        Configuration.PaymentCardBackgroundItemColor = PaymentCardBackgroundItemColor;
    }

    /**
     * Read back by getHistoryDetailDividerColor.
     */
    public static void setHistoryDetailDividerColor(int HistoryDetailDividerColor) {
        Configuration.HistoryDetailDividerColor = HistoryDetailDividerColor;
    }

    /**
     * Despite its name, only stores the flag; isRememberLastSelectedChannel returns it, true by
     * default.
     */
    public static void loadLastSelectedChannel( boolean lastSelectedChannel) {
        Configuration.lastSelectedChannel = lastSelectedChannel;
    }

    public static boolean isRememberLastSelectedChannel() {
        return lastSelectedChannel;
    }


    /**
     * Light gray resource ID unless setChannelBackgroundColor has run.
     */
    public static int getChannelBackgroundColor() {
        return ChannelBackgroundColor;
    }

    /**
     * Returns a literal with the same text as TEST_VERSION, not a value chosen at run time, so
     * every call gives the same result.
     */
    public static String getTestVersion(){
        return "Test version";
    }

    /**
     * Public string constants; within this class neither is read, and getTestVersion returns an
     * equal literal instead of TEST_VERSION itself.
     */
    public static final String RELEASE_VERSION = "Release version";
    public static final String TEST_VERSION = "Test version";


}
