/*
 * Copies the array into a payload sized 4 plus its length, then computes size and checksum.
 */
package com.mirevex.commands;

public class ByteArrayCommand extends MireVexCommand {
	public ByteArrayCommand(short header, short[] byteArray) {
		super(header, 4+byteArray.length);
		short[] myData = this.data();
		System.arraycopy(byteArray, 0, myData, payloadIndex(), byteArray.length);
		
		computePayloadSizeAndChecksum();
	}
}
