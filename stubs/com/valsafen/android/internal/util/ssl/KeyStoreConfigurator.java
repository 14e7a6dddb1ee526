// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: the key store whose certificates the player page trusts.
package com.valsafen.android.internal.util.ssl;

import android.content.Context;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

public final class KeyStoreConfigurator {
    private static KeyStoreConfigurator instance;
    private KeyStore keyStore;

    private KeyStoreConfigurator() {
    }

    public static KeyStoreConfigurator getInstance(Context context) {
        if (instance == null) {
            instance = new KeyStoreConfigurator();
        }
        return instance;
    }

    public void setKeyStore(KeyStore keyStore) throws NoSuchAlgorithmException, KeyStoreException, KeyManagementException {
        this.keyStore = keyStore;
    }

    public KeyStore getKeyStore() {
        return keyStore;
    }
}
