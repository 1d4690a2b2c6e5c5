// Stand-in for the Dotpay payment SDK (not served): only the members the app and the SDK's own files call.
package pl.syvelia.paymentsmobile.dotpay.model;

import pl.syvelia.paymentsmobile.dotpay.enums.ProcessResultType;

/** Result of a failed or cancelled payment; both messages are null unless set. */
public class ProcessResult {
    private final ProcessResultType processResultType;
    private String message;
    private String errorMessage;

    public ProcessResult(ProcessResultType processResultType) {
        this.processResultType = processResultType;
    }

    public ProcessResultType getProcessResultType() {
        return processResultType;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
