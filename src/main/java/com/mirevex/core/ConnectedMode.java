/*
 * Numbers the connected operating modes; value 2 is not defined among them.
 */
package com.mirevex.core;

public class ConnectedMode
{
	public static final short REACTIVE    = 1;
	public static final short TAGID       = 3;
	public static final short READ_BLOCK  = 4;
	public static final short WRITE_BLOCK = 5;
	public static final short READ_BLOCKS = 6;
}
