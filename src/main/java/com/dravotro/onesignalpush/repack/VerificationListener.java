/*
 * Receives one outcome per VerificationRequest run: verified, error, rejected or server error.
 */
package com.dravotro.onesignalpush.repack;

interface VerificationListener {

    void onVerified();

    void onError(Exception e);

    void onRejected();

    void onServerError();
}
