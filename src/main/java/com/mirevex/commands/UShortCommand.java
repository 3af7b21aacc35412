package com.mirevex.commands;

/**
 * One word of payload, high byte first.
 */
public class UShortCommand extends MireVexCommand {
	public UShortCommand(short header, int value) {
		super(header, 6);
		getWord(value, data(), payloadIndex());
		computePayloadSizeAndChecksum();
	}
}
