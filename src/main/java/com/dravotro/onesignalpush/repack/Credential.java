/*
 * Abstract key/value pair whose create method returns the SimpleCredential implementation, so
 * callers depend only on the two getters.
 */
package com.dravotro.onesignalpush.repack;

abstract class Credential
{

    static Credential create(String key, String value)
    {
        return new SimpleCredential(key, value);
    }

    public abstract String getKey();

    public abstract String getValue();
}
