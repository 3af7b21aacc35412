package com.mirevex.responses;

/**
 * Adds nothing to EpcDataResponse; it parses and notifies exactly as that class does.
 */
public class EpcReadTagResponse extends EpcDataResponse
{
}
