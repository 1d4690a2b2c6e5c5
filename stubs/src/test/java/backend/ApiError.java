package backend;

import com.google.gson.JsonObject;

/** An error reply of the backend stand-in: HTTP status and a body {error_code, message, details?}. */
final class ApiError extends RuntimeException {
    private static final long serialVersionUID = 1L;
    final int status;
    final Integer code;
    final transient JsonObject details;

    ApiError(int status, Integer code, String message) { this(status, code, message, null); }

    ApiError(int status, Integer code, String message, JsonObject details) {
        super(message);
        this.status = status;
        this.code = code;
        this.details = details;
    }

    JsonObject body() { return J.obj("error_code", code, "message", getMessage(), "details", details); }

    /** A malformed or inconsistent request (the app's CartExceptionMap.InvalidDataFormatException). */
    static ApiError badData(String message) { return new ApiError(412, 29101, message); }
    static ApiError notFound(String message) { return new ApiError(404, null, message); }
}
