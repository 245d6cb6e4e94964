// Stand-in for Fast Android Networking's ANError (the library is not served by any registry here).
package com.androidnetworking.error;

/**
 * A failed request. errorCode is the HTTP status, or 0 when no answer came; errorDetail is
 * "responseFromServerError" for an answer with an error status, "connectionError" when the server
 * could not be reached, "requestCancelledError" for a cancelled call and "parseError" for an
 * answer that could not be read as the expected type.
 */
public class ANError extends Exception {
    private final int errorCode;
    private final String errorBody;
    private final String errorDetail;

    public ANError(int errorCode, String errorBody, String errorDetail, Throwable cause) {
        super(errorDetail + (errorCode != 0 ? " " + errorCode : ""), cause);
        this.errorCode = errorCode;
        this.errorBody = errorBody;
        this.errorDetail = errorDetail;
    }

    public int getErrorCode() { return errorCode; }

    public String getErrorBody() { return errorBody; }

    public String getErrorDetail() { return errorDetail; }
}
