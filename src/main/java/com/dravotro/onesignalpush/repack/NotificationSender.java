/*
 * Runnable that POSTs a JSON notification payload over HttpURLConnection and hands the outcome
 * back to the component. The body is written as UTF-8 and the response is read through
 * OnesignalPush.readStream. A ResponseHandler is then posted to the activity's UI thread, where
 * the status code selects success or failure. Any exception along the way is reported through
 * OnesignalPush.postSendFailure instead.
 */
package com.dravotro.onesignalpush.repack;

import android.util.Log;

import com.dravotro.onesignalpush.OnesignalPush;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public final class NotificationSender implements Runnable {
    final OnesignalPush push;
    private JSONObject payload;
    private String authToken;
    final OnesignalPush.Callback callback;

    public NotificationSender(OnesignalPush push, JSONObject jsonObject, String authToken,  OnesignalPush.Callback callback) {
        this.push = push;
        payload = jsonObject;
        this.authToken = authToken;
        this.callback = callback;

    }

    public final void run() {
        try {

            Log.d("OnesignalPush", "sendPostRequest: https://onesignal.com/api/v1/notifications & data = "+this.payload);
            // The onesignal.api.url system property overrides the endpoint; without it the default
            // notifications URL is used.
            URL url = new URL(System.getProperty("onesignal.api.url", "https://onesignal.com/api/v1/notifications"));
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();

            conn.addRequestProperty("Content-Type", "application/json");
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setRequestMethod("POST");
            // An empty token sends the request without an Authorization header; a null token
            // throws here, and the exception is reported through the catch block.
            if(!authToken.isEmpty()){
            conn.addRequestProperty("Authorization", "Basic " + authToken);
            }
                OutputStream os = conn.getOutputStream();
                os.write(this.payload.toString().getBytes(StandardCharsets.UTF_8));
              os.close();

                String response = OnesignalPush.readStream(conn);
                Log.d("OnesignalPush", "sendPostRequest: Response : " + response);
                // A null body becomes an empty string, so neither the success callback nor the
                // failure event receives null.
                if (response == null) {
                    response = "";
                }

                // The connection is passed along so that the status code is read on the UI thread,
                // where the callbacks then run.
                OnesignalPush.activityOf(push).runOnUiThread(new ResponseHandler(this, conn,
                        response));

        } catch (Exception e) {
            OnesignalPush.postSendFailure(push,e.getMessage());
            Log.e("OnesignalPush", "sendPostRequest: ", e);
        }

    }

}
