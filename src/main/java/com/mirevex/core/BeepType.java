package com.mirevex.core;

/**
 * BeepTypes describes Beep Sound Types
 *
 */
public class BeepType
{
	/**
	 * Beep Low Sound
	 */
	public static final short Low = 0x00;
	
	/**
	 * Beep High Sound
	 */
	public static final short High = 0x01;
	
	/**
	 * Beep High to Low Sound
	 */
	public static final short High2Low = 0x02;
	
	/**
	 * Beep Low to High Sound
	 */
	public static final short Low2High = 0x03;
	
	/**
	 * Beep LowLow Sound
	 */
	public static final short LowLow = 0x04;
	
	/**
	 * Beep High High Sound
	 */
	public static final short HighHigh = 0x05;
}
