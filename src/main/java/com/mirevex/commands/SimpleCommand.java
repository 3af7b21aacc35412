package com.mirevex.commands;

/**
 * Header only: the four-byte packet [header, 0, 0, checksum].
 */
public class SimpleCommand extends MireVexCommand {
	public SimpleCommand(short header) {
		super(header, 4);
		computePayloadSizeAndChecksum();
	}
}
