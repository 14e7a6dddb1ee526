/*
 * Passes content protection hooks from JavaScript to a ContentProtectionIntegration. Each call
 * brings a JSON string and a callback id; SourceJson converts the JSON into a Request or Response,
 * which goes to the integration together with a callback object. Anything the integration passes
 * to that callback is sent back through the shared CallbackBridge under the same id: a replacement
 * request as JSON, certificate or license bytes as Base64 text, or an error tagged
 * ErrorCode2.UNKNOWN. Request hooks can answer with either a new request or data, while response
 * hooks can answer only with data.
 */
package com.valsafen.android.internal.contentprotection;

import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.valsafen.android.api.contentprotection.CertificateRequestCallback;
import com.valsafen.android.api.contentprotection.CertificateResponseCallback;
import com.valsafen.android.api.contentprotection.ContentProtectionIntegration;
import com.valsafen.android.api.contentprotection.LicenseRequestCallback;
import com.valsafen.android.api.contentprotection.LicenseResponseCallback;
import com.valsafen.android.api.contentprotection.Request;
import com.valsafen.android.api.contentprotection.Response;
import com.valsafen.android.internal.bridge.CallbackBridge;
import com.valsafen.android.internal.bridge.ErrorCode2;
import com.valsafen.android.internal.util.json.SourceJson;

public class ContentProtectionBridge {

    private final ContentProtectionIntegration integration;
    /**
     * Shared with every other bridge built by ContentProtectionIntegrationBridge; callbacks are
     * told apart only by their callbackId.
     */
    private final CallbackBridge callbackHandler;

    public ContentProtectionBridge(
        ContentProtectionIntegration integration,
        CallbackBridge callbackHandler
    ) {
        this.integration = integration;
        this.callbackHandler = callbackHandler;
    }

    /**
     * The certificate request path; the "request" tag and the "certificate" tag let JavaScript
     * tell a replaced request apart from a finished certificate.
     */
    @JavascriptInterface
    public void onCertificateRequest(String requestJson, final int callbackId) {
        Request request = SourceJson.fromJson(requestJson, Request.class);
        integration.onCertificateRequest(
            request,
            new CertificateRequestCallback() {
                @Override
                public void request(Request request) {
                    callbackHandler.invokeHandle(
                        callbackId,
                        "request",
                        SourceJson.toJson(request)
                    );
                }

                @Override
                public void respond(byte[] data) {
                    // Base64.DEFAULT wraps its output with line breaks, so the text sent to
                    // JavaScript may contain newline characters.
                    callbackHandler.invokeHandle(
                        callbackId,
                        "certificate",
                        Base64.encodeToString(data, Base64.DEFAULT)
                    );
                }

                @Override
                public void error(Throwable error) {
                    // getMessage() may return null, and that null is passed on unchanged.
                    callbackHandler.invokeError(
                        callbackId,
                        ErrorCode2.UNKNOWN,
                        error.getMessage()
                    );
                }
            }
        );
    }

    /**
     * Response hooks answer with a one-element array that has no tag, unlike the tagged answers of
     * the request hooks.
     */
    @JavascriptInterface
    public void onCertificateResponse(String responseJson, final int callbackId) {
        Response response = SourceJson.fromJson(responseJson, Response.class);
        integration.onCertificateResponse(
            response,
            new CertificateResponseCallback() {
                @Override
                public void respond(byte[] data) {
                    callbackHandler.invokeHandle(
                        callbackId,
                        new String[]{Base64.encodeToString(data, Base64.DEFAULT)}
                    );
                }

                @Override
                public void error(Throwable error) {
                    callbackHandler.invokeError(
                        callbackId,
                        ErrorCode2.UNKNOWN,
                        error.getMessage()
                    );
                }
            }
        );
    }

    /**
     * Same pattern as onCertificateRequest, except that the data answer is tagged "license".
     */
    @JavascriptInterface
    public void onLicenseRequest(String requestJson, final int callbackId) {
        Request request = SourceJson.fromJson(requestJson, Request.class);
        integration.onLicenseRequest(
            request,
            new LicenseRequestCallback() {
                @Override
                public void request(Request request) {
                    callbackHandler.invokeHandle(
                        callbackId,
                        "request",
                        SourceJson.toJson(request)
                    );
                }

                @Override
                public void respond(byte[] data) {
                    callbackHandler.invokeHandle(
                        callbackId,
                        "license",
                        Base64.encodeToString(data, Base64.DEFAULT)
                    );
                }

                @Override
                public void error(Throwable error) {
                    callbackHandler.invokeError(
                        callbackId,
                        ErrorCode2.UNKNOWN,
                        error.getMessage()
                    );
                }
            }
        );
    }

    /**
     * Same pattern as onCertificateResponse, for license responses.
     */
    @JavascriptInterface
    public void onLicenseResponse(String responseJson, final int callbackId) {
        Response response = SourceJson.fromJson(responseJson, Response.class);
        integration.onLicenseResponse(
            response,
            new LicenseResponseCallback() {
                @Override
                public void respond(byte[] data) {
                    callbackHandler.invokeHandle(
                        callbackId,
                        new String[]{Base64.encodeToString(data, Base64.DEFAULT)}
                    );
                }

                @Override
                public void error(Throwable error) {
                    callbackHandler.invokeError(
                        callbackId,
                        ErrorCode2.UNKNOWN,
                        error.getMessage()
                    );
                }
            }
        );
    }
}
