package com.mirevex.core;

public class Endianness
{
	/**
	 * Plain int flags. MireVexHfApi sets a tag to Lsb before reading its id.
	 */
	public static final int Msb = 0, Lsb = 1;
}
