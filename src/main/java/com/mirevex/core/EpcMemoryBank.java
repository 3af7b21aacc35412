/*
 * Codes the four EPC memory banks, Reserved 0 through User 3.
 */
package com.mirevex.core;

public class EpcMemoryBank
{
	public static final short Reserved = 0x00;
	public static final short Epc      = 0x01;
	public static final short Tid      = 0x02;
	public static final short User     = 0x03;
}
