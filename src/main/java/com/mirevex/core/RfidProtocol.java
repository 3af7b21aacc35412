/*
 * Holds short constants naming three RFID tag protocols.
 */
package com.mirevex.core;

public class RfidProtocol {
	public final static short ISO15693 = 0x01;
	public final static short TAGIT = 0x02;		// Texas Instruments.
	public final static short EPC_GEN2 = 0x20;	// UHF protocol.
}
