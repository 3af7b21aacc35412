package com.mirevex.responses;

/**
 * Separate type so a command identifier can map to its own class.
 */
public class WriteBlocksResponse extends BlocksResponse
{
	// No new methods. Same as BlocksResponse
}
