/*
 * Carries a length and an array of values together as one result.
 */
package com.mirevex.utilities;

public class ReadResult 
{
	public int length;
	public short[] data;
}
