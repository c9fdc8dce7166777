/*
 * Runs on the UI thread after NotificationSender has read the response, and decides the outcome
 * from the HTTP status of the stored connection.
 */
package com.dravotro.onesignalpush.repack;

import java.io.IOException;
import java.net.HttpURLConnection;

final class ResponseHandler implements Runnable
{
    private NotificationSender sender;
    private HttpURLConnection connection;
    private String response;
    
    ResponseHandler(NotificationSender notificationSender, HttpURLConnection conn,
            String responseString)
    {
	sender = notificationSender;
	connection = conn;
        response = responseString;
    }
    
    final public void run()
    {
	try
	{
	  // Only 200 counts as success, so a 201 or any other code reports the body as a failure; an
	  // IOException while reading the code reports its message instead.
	  if (connection.getResponseCode() == HttpURLConnection.HTTP_OK)
	    {
		sender.callback.onSuccess(response);
	    }
	    else
	    {
		sender.push.NotificationSendFailed(response);
	    }
	}
	catch (IOException e)
	{
	   sender.push.NotificationSendFailed(e.getMessage());
	}
    }
}
