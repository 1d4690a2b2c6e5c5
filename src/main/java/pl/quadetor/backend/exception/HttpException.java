/*
 * Unchecked exception describing a failed HTTP call by status, optional internal code and optional
 * JSON body; equals and hashCode cover only the two codes, so instances work as lookup keys in the
 * exception maps.
 */
package pl.quadetor.backend.exception;

import com.google.gson.JsonObject;

public class HttpException extends RuntimeException {
    private final int httpCode;
    private final Integer internalCode;
    private JsonObject jsonObject;

    public HttpException(int httpCode) {
        this.httpCode = httpCode;
        this.internalCode = null;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public Integer getInternalCode() {
        return internalCode;
    }

    public JsonObject getJsonObject() {
        return jsonObject;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HttpException)) return false;

        HttpException that = (HttpException) o;

        if (this.httpCode != that.httpCode) return false;
        return this.internalCode != null ? this.internalCode.equals(that.internalCode) : that.internalCode == null;
    }

    @Override
    public int hashCode() {
        int result = this.httpCode;
        // For (422, 29302) this gives 31*422 + 29302 = 42384; a null internal code adds 0, so
        // (404) hashes to 12524.
        result = 31 * result + (this.internalCode != null ? this.internalCode.hashCode() : 0);
        return result;
    }

    public HttpException(int httpCode, int internalCode) {
        this.httpCode = httpCode;
        this.internalCode = internalCode;
    }

    /**
     * The body is not part of equals, so this instance still matches a key built with the same two
     * codes.
     */
    public HttpException(int httpCode, int internalCode, JsonObject jsonObject) {
        this(httpCode, internalCode);
        this.jsonObject = jsonObject;
    }
}
