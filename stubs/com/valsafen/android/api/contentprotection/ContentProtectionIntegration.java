// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: hooks into the certificate and license requests of a DRM.
package com.valsafen.android.api.contentprotection;

public interface ContentProtectionIntegration {
    void onCertificateRequest(Request request, CertificateRequestCallback callback);

    void onCertificateResponse(Response response, CertificateResponseCallback callback);

    void onLicenseRequest(Request request, LicenseRequestCallback callback);

    void onLicenseResponse(Response response, LicenseResponseCallback callback);
}
