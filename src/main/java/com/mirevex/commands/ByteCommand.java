/*
 * Stores one payload value in a 5-long packet, then computes size and checksum.
 */
package com.mirevex.commands;

public class ByteCommand extends MireVexCommand {
	public ByteCommand(short header, short byteValue) {
		super(header, 5);
		
		this.setValueAtIndex(byteValue, payloadIndex());
		
		computePayloadSizeAndChecksum();
	}
}
