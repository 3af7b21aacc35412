package com.mirevex.responses;

/**
 * Separate type so a command identifier can map to its own class.
 */
public class ReadBlocksResponse extends BlocksResponse
{
	// no new methods, same as BlocksResponse
}
