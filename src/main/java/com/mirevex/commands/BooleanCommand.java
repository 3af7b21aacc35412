/*
 * Sends a boolean as a single payload value, 1 for true and 0 for false, and keeps the flag for
 * booleanValue.
 */
package com.mirevex.commands;

public class BooleanCommand extends ByteCommand {
	boolean _booleanValue;
	public boolean booleanValue() { return _booleanValue; }
	
	public BooleanCommand(short header, boolean booleanValue) {
		super(header, (booleanValue) ? (short)1 : (short)0);
		_booleanValue = booleanValue;
	}
}
