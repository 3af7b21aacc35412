/*
 * Holds an int value for a property and converts it to and from two value bytes. initialize reads
 * a word from a reply packet, and buildSetRequest splits a value into a high byte and a low byte
 * for a set command.
 */
package com.mirevex.properties;

import com.mirevex.core.CommandIdentifier;
import com.mirevex.commands.SetPropertyCommand;
import com.mirevex.core.MireVexPacket;

public class UInt16Property extends MireVexProperty
{
    /**
     * Stays 0 until initialize or setValue assigns it.
     */
    int _val;
    
    public int value() { return _val; }
    public void setValue(int val) { _val = val; }
    
    public UInt16Property(short property)
    {
        super(property);
    }
    
    /**
     * MireVexProperty.initialize is skipped, so property() keeps the constructor id. A rejected
     * packet leaves _val unchanged.
     */
    @Override
    public boolean initialize(MireVexPacket packet, boolean async)
    {
        boolean result = false;
        if ((packet == null) || (packet.header() == CommandIdentifier.NACK) || (packet.payloadSize() < 4))
            result = false;
        else
        {
            // Reads the word two bytes past payloadIndex(), so a payload of at least four bytes is
            // required above.
            _val = MireVexPacket.makeWord(packet.data(), packet.payloadIndex() + 2);
            result = true;
        }        
        return result;
    }
    
    @Override
    public int getPacketSize(Object val) { return 10; }
    
    @Override
    public Object getValue() { return new Integer(_val); }
    
    @Override
    public SetPropertyCommand buildSetRequest(Object args)
    {
        // args must be an Integer: another type throws ClassCastException here, and null throws
        // NullPointerException when it is unboxed on the next line.
        Integer val = (Integer) args;
        SetPropertyCommand command = new SetPropertyCommand(property(), integerToShortArray(val));
        return command;
    }
    
    /**
     * Keeps bits 8 to 15 and bits 0 to 7: 0x1234 gives {0x12, 0x34}, while 70000 (0x11170) gives
     * {0x11, 0x70}, so bits above 16 are dropped.
     */
    public static short[] integerToShortArray(int value)
    {
        return new short[] { (short)((value >> 8) & 0x000000FF), (short)(value & 0x000000FF) };
    }
}
