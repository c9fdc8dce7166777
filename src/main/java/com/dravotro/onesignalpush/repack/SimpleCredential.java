/*
 * A Credential holding a fixed key and value, which its getters return unchanged;
 * ServiceInfo.createSimple's factory yields such pairs.
 */
package com.dravotro.onesignalpush.repack;

final class SimpleCredential extends Credential
{
    private final String key;
    private final String value;

    SimpleCredential(String key, String value)
    {
        this.key = key;
        this.value = value;
    }

    @Override
    public String getKey()
    {
        return key;
    }

    @Override
    public String getValue()
    {
        return value;
    }
}
