package com.mirevex.responses;

/**
 * Separate type so a command identifier can map to its own class.
 */
public class WriteBlockResponse extends BlockResponse
{
	// No new methods. Same as BlockResponse
}
