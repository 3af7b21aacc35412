/*
 * Lists the reader protocol's command identifier codes as short constants. MireVexHfApi registers
 * GET_TAG_INFO and the block read, write and lock codes with their response classes. It also tags
 * early-failure SendStatus objects with the code of the refused command.
 */
package com.mirevex.core;

public class CommandIdentifier
{
	public static final short NO_OP              = 0x00;
	public static final short GET_TAG_ID         = 0x01;
	public static final short BEEP               = 0x03;
	/**
	 * SET_PROPERTY is the code MireVexHfApi puts on its failure status when setBlockData gets no
	 * data.
	 */
	public static final short SET_PROPERTY       = 0x08;
	public static final short GET_PROPERTY       = 0x09;
	/**
	 * Codes are not listed in numeric order: SAVE_PROPERTIES (0x10) sits below LOAD_PROPERTIES
	 * (0x11).
	 */
	public static final short LOAD_PROPERTIES    = 0x11;
	public static final short SAVE_PROPERTIES    = 0x10;
	public static final short READ_BLOCK         = 0x12;
	public static final short READ_BLOCKS        = 0x13;
	public static final short WRITE_BLOCK        = 0x15;
	public static final short WRITE_BLOCKS       = 0x16;
	public static final short LOCK_BLOCK         = 0x19;
	
	public static final short GET_TAG_INFO       = 0x18;
	public static final short READ_UHF           = 0x37;
	public static final short WRITE_UHF          = 0x36;
	public static final short LOCK_UHF           = 0x38;
	public static final short KILL               = 0x3A;
	public static final short SET_KILL_PWD       = 0x39;
	public static final short SET_SCANNING       = 0x32;
	
	
	/**
	 * Values from 0x80 up fit a short as positive numbers, which a signed byte could not hold.
	 */
	public static final short BEGIN_COMMANDS     = 0x80;
	public static final short SET_BT_PIN         = 0x40;
	public static final short GET_BT_PIN         = 0x41;
	public static final short SET_BT_NAME        = 0x42;
	public static final short GET_BT_NAME        = 0x43;
	public static final short END_COMMANDS       = 0x88;
	public static final short GET_STATUS         = 0x23;
	public static final short ENABLE_CHANNEL     = 0x97;
	public static final short HEARTBEAT          = 0x96;
	public static final short POWER_DOWN         = 0x91;
	public static final short TURN_OFF_BT        = 0x92;
	public static final short TURN_ON_BT         = 0x93;
	
	public static final short GET_ENTRY_COUNT    = 0x60;
	public static final short GET_ENTRY          = 0x61;
	public static final short CLEAR_ENTRIES      = 0x62;
	
	public static final short ASYNC_PACKET       = 0x70;
	
	public static final short FACTORY_RESET      = 0x74;
	/**
	 * As a short, 0xFF stays 255; cast to a byte it would become -1.
	 */
	public static final short BUTTON             = 0xFF;
	public static final short ACK                = 0xF1;
	public static final short NACK               = 0x1F;
	public static final short BOOTLOADER_MODE    = 0x3C;
	public static final short BOOTLOADER_ACTIVE  = 0x5E;
}
