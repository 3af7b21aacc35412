package com.mirevex.responses;

/**
 * Separate type so a command identifier can map to its own class.
 */
public class ReadBlockResponse extends BlockResponse
{
	// no new methods, same as BlockResponse
}
