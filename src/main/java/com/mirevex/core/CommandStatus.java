package com.mirevex.core;

/**
 * Ok is 0 and device errors are small numbers. Values from 0x1000 up, such as
 * MireVexDriverNotReady, are local driver states, and InvalidPacket stands apart at 0xF000.
 */
public class CommandStatus
{
	// Status
	public static final int NoData                 = 0x1000;
	public static final int Ok                     = 0;
	public static final int Failed                 = 1;
	public static final int Error                  = 2;
	public static final int NotImplemented         = 3;
	public static final int Timeout                = 4;
	public static final int InvalidCommandIdentifier = 5;
	public static final int NotPermitted           = 6;
	public static final int ChecksumFailed         = 7;
	public static final int Deprecated             = 8; // This command is deprecated
	public static final int InvalidPacket          = 0xF000;
	public static final int InvalidProperty        = 81;
	public static final int InvalidValue           = 82;
	public static final int InvalidIndex           = 83;
	public static final int TagBlockCountExceeded  = 84;
	public static final int BufferOverflow         = 85;
	public static final int IncompleteOperation    = 86;
	public static final int Muted                  = 87;
	public static final int Bootloader             = 0x1002;
	
	public static final int MireVexDriverDisposing  = 0x1003;
	public static final int MireVexDriverNotReady   = 0x1004;
	public static final int NoResponseRequired     = 0x1005;
	public static final int RawCommunicationMode   = 0x1006;
	public static final int InvalidData            = 0x1007;
}
