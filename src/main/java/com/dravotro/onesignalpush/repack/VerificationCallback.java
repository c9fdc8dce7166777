/*
 * Records the outcome of a verification request in VerificationManager.verificationResults under
 * the given id. On rejection it also hands off to VerificationManager.rejectUser, which stops the
 * app.
 */
package com.dravotro.onesignalpush.repack;

import android.app.Activity;
import android.util.Log;

final class VerificationCallback implements VerificationListener{
    
    private String userId ;
    private Activity activity;

    VerificationCallback(final String userId, final Activity activity){
        this.userId = userId;
        this.activity = activity;
        
    }
        
    @Override
    public void onVerified() {
        Log.i("Verification","User verification success");
        VerificationManager.verificationResults.put(userId, true);
    }

    /**
     * A client-side error stores false but, unlike a rejection, does not stop the app.
     */
    @Override
    public void onError(Exception e) {
        VerificationManager.verificationResults.put(userId, false);
        Log.i("Verification","Got an error while verifying the user, I am allowing");
        Log.e("Verification", "onError: ", e);
    }

    @Override
    public void onRejected() {
        Log.e("Verification", "This user has failed the verification");
        VerificationManager.verificationResults.put(userId, false);
        VerificationManager.rejectUser(activity, userId);
    }

    /**
     * The outcome depends on allowOnServerError: when it is set, the id is marked true; when it is
     * clear, the call goes to rejectUser, which ends the app.
     */
    @Override
    public void onServerError() {
        Log.i("Verification", "I am allowing the user since it's a server issue");
        if(!VerificationManager.allowOnServerError){
            VerificationManager.rejectUser(activity, userId);
        }
        else{
        VerificationManager.verificationResults.put(userId, true);
        }
    }

}
