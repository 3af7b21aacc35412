/*
 * Uses the same int-backed, two-byte decode and encode as UInt16Property, and differs from it only
 * in the value that getPacketSize returns.
 */
package com.mirevex.properties;

import com.mirevex.core.CommandIdentifier;
import com.mirevex.commands.SetPropertyCommand;
import com.mirevex.core.MireVexPacket;

public class UShortProperty extends MireVexProperty
{
    int _val;
    
    public int value() { return _val; }
    public void setValue(int val) { _val = val; }
    
    public UShortProperty(short property)
    {
        super(property);
    }
      
    @Override
    public boolean initialize(MireVexPacket packet, boolean async)
    {
        boolean result = false;
        // Rejects null, NACK and payloads under four bytes, leaving _val as it was; property()
        // keeps its constructor value because the base parse is skipped.
        if ((packet == null) || (packet.header() == CommandIdentifier.NACK) || (packet.payloadSize() < 4))
            result = false;
        else
        {
            // The word is read two bytes past payloadIndex(), the same offset UInt16Property uses.
            _val = MireVexPacket.makeWord(packet.data(), packet.payloadIndex() + 2);
            result = true;
        }
        return result;
    }
    
    /**
     * Returns 8 whatever the argument.
     */
    @Override
    public int getPacketSize(Object val) { return 8; }
    
    @Override
    public Object getValue() { return new Integer(_val); }
    
    @Override
    public SetPropertyCommand buildSetRequest(Object args)
    {
        // A non-Integer args throws ClassCastException; a null throws NullPointerException when it
        // is unboxed for integerToShortArray.
        Integer val = (Integer) args;
        SetPropertyCommand command = new SetPropertyCommand(property(), integerToShortArray(val));
        return command;
    }
    
    /**
     * For example, 300 gives {1, 44}, since 300 >> 8 is 1 and 300 & 0xFF is 44.
     */
    public static short[] integerToShortArray(int value)
    {
        return new short[] { (short)((value >> 8) & 0x000000FF), (short)(value & 0x000000FF) };
    }
}
