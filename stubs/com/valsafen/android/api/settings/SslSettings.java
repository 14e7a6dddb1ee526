// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: the certificates the player trusts.
package com.valsafen.android.api.settings;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

public interface SslSettings {
    void setKeyStore(KeyStore keyStore) throws NoSuchAlgorithmException, KeyStoreException, KeyManagementException;
}
