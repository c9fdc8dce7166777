/*
 * Runs verification once per project id. The first call for an id records it as seen and
 * unverified and derives an identifier from the activity's class name. It then sends both on a new
 * thread through VerificationRequest, with a VerificationCallback to record the result. Later
 * calls with the same id return at once, and a rejection clears all state and ends the process.
 */
package com.dravotro.onesignalpush.repack;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public final class VerificationManager {
        static final List<String> verifiedIds = new ArrayList();
        static final HashMap<String,Boolean> verificationResults = new HashMap<String,Boolean>();
        static boolean allowOnServerError = true;
   
    public static void verifyUser(final Activity activity, final String projectId){
    // The id stays in verifiedIds even while its stored result is still false, so a pending or
    // failed check is not sent again.
    if(VerificationManager.verifiedIds.contains(projectId)){
        Log.i("Verification", "Extension already verified the user");
        return;
    }else{
        VerificationManager.verifiedIds.add(projectId);
        VerificationManager.verificationResults.put(projectId, false);
    }
    String packageName = activity.getClass().getName();
    // For a class named com.example.app.Screen1 the third dot-separated segment gives "app"; a
    // class name with fewer than three segments throws here, before the try block.
    String email = packageName.split("\\.")[2].toLowerCase();
    // For appinventor.ai_sample.MyApp.Screen1 the class name contains "ai_", so the second segment
    // "ai_sample" is lowercased and stripped to "sample".
    if(activity.getClass().getName().contains("ai_")){
        email = packageName.split("\\.")[1].toLowerCase().replaceAll("ai_", "");
    }
    VerificationListener handler = new VerificationCallback(projectId, activity);
    try { 
        JSONObject body = new JSONObject();
          body.put("id", projectId);
          body.put("email", email);
            Thread thread = new Thread(
                    new VerificationRequest(body, handler)
              );
              thread.start();
          }catch(Exception e){
             // Failures while building the body or starting the thread go to the callback's
             // onError, which stores false without stopping the app.
             handler.onError(e);
            }
        }

    // Clears the verification state, shows the notice and shuts the app down
    static void rejectUser(Activity activity, String projectId){
        verifiedIds.clear();
        verificationResults.clear();
        Log.e("Verification", "This user is not verified with this extension with project id : "+ projectId);
        // runOnUiThread lets the notice be shown from whatever thread called rejectUser.
        activity.runOnUiThread(new RejectionNotice(activity, projectId));
        activity.finishAffinity();
        System.exit(0);
    }
}
