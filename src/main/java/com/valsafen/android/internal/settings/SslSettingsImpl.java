/*
 * Exposes the SSL settings API by handing a caller's key store to the key store configurator
 * obtained for the stored application context.
 */
package com.valsafen.android.internal.settings;

import android.content.Context;

import com.valsafen.android.api.settings.SslSettings;
import com.valsafen.android.internal.util.ssl.KeyStoreConfigurator;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

public class SslSettingsImpl implements SslSettings {
    private Context appContext;

    public SslSettingsImpl(Context appContext) {
        this.appContext = appContext;
    }

    @Override
    public void setKeyStore(KeyStore keyStore) throws NoSuchAlgorithmException, KeyStoreException, KeyManagementException {
        // Checked exceptions from the configurator reach the caller unchanged, as the method's
        // throws clause declares.
        KeyStoreConfigurator.getInstance(appContext).setKeyStore(keyStore);
    }

}
