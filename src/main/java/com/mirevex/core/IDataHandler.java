/*
 * Receives incoming data as a short array plus a count of new bytes.
 */
package com.mirevex.core;

public interface IDataHandler
{
    void onDataReceived(short[] data, int newBytes);
}
