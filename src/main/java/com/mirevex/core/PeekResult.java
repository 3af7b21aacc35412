/*
 * Pairs an integer result with a success flag; both fields are public and mutable.
 */
package com.mirevex.core;

public class PeekResult
{
    public int result;
    public boolean successful;
}
