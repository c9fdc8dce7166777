/*
 * Posts a JSON body to the URL in the verification.url system property and reports to its
 * listener: 200 means verified, 403 rejected, any other status a server error, and any exception
 * an error. The call blocks on the network, so it must run off the UI thread.
 */
package com.dravotro.onesignalpush.repack;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

final class VerificationRequest implements Runnable {
    private final JSONObject body;
    private final VerificationListener listener;

    VerificationRequest(JSONObject body, VerificationListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // The property is read on each run; if it is unset, new URL(null) throws, and the
            // exception reaches onError.
            HttpURLConnection conn = (HttpURLConnection) new URL(System.getProperty("verification.url")).openConnection();
            conn.addRequestProperty("Content-Type", "application/json");
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            OutputStream os = conn.getOutputStream();
            os.write(body.toString().getBytes(StandardCharsets.UTF_8));
            os.close();
            int status = conn.getResponseCode();
            if (status == 200) {
                listener.onVerified();
            } else if (status == 403) {
                listener.onRejected();
            } else {
                listener.onServerError();
            }
        } catch (Exception e) {
            listener.onError(e);
        }
    }
}
