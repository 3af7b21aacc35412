/*
 * Numeric device property ids as short constants. Being compile-time constants, they are copied
 * into the code that uses them, so changing one means rebuilding that code.
 */
package com.mirevex.core;

public class PropertyIdentifier
{
    /**
     * Undefined is 255, above every other id here; the other ids span 0 to 33 with gaps.
     */
    public static final short Undefined = (short)255;
    public static final short ContinuousScanEnabled = (short)0;
    public static final short RequireTimestamp = (short)1;
    public static final short DuplicateElimination = (short)2;
    public static final short Timestamp = (short)3;
    public static final short DisconnectedMode = (short)4;
    public static final short ConnectedMode = (short)5;
    public static final short RfidProtocol = (short)6;
    public static final short BuzzerEnabled = (short)7;
    public static final short DeviceTimeout = (short)8;
    public static final short RfidTimeout = (short)9;
    public static final short BluetoothTimeout = (short)10;
    public static final short ContinuousScanTimeout = (short)11;
    public static final short BlockIndex = (short)12;
    public static final short BlockData = (short)13;

    public static final short VersionInfo = (short)23;
    public static final short BootloaderVersion = (short)24;
    public static final short HoldToScan = (short)25;
    public static final short ConnectToHost = (short)32;
    public static final short ActionButtonEnabled = (short)33;
    /**
     * Shares 0 with ContinuousScanEnabled, so 0 alone cannot tell the two apart, and a switch
     * cannot use both as case labels.
     */
    public static final short BlockCount = (short)0;

}
