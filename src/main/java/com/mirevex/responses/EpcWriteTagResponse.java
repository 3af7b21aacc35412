package com.mirevex.responses;

/**
 * Adds nothing to MireVexResponse; parsing and notification are inherited unchanged.
 */
public class EpcWriteTagResponse extends MireVexResponse
{
}
