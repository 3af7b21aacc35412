/*
 * Serves as the base for device properties, and extends MireVexResponse so that a get reply can be
 * parsed straight into a property object. It keeps the property identifier and display name, and
 * gives defaults for packet size, value, set request and reply dispatch that subclasses override.
 * It also reads the identifier out of a NACK, so that a failure can be matched to a property.
 */
package com.mirevex.properties;

import com.mirevex.core.CommandIdentifier;
import com.mirevex.commands.MireVexCommand;
import com.mirevex.commands.SetPropertyCommand;
import com.mirevex.core.MireVexPacket;
import com.mirevex.core.IResponseHandler;
import com.mirevex.core.PropertyIdentifier;
import com.mirevex.responses.MireVexResponse;
import com.mirevex.responses.NackResponse;
import com.mirevex.utilities.CByteArray;

public class MireVexProperty extends MireVexResponse
{
    /**
     * Package-private, so subclasses here read it directly; initialize overwrites it from the
     * packet.
     */
    short _property;
    public String name;
    
    public short property() { return _property; }
    public void setProperty(short property) { _property = property; }
    
    public MireVexProperty() {}
    
    public MireVexProperty(short property)
    {
        setProperty(property);
    }
        
    /**
     * The argument is ignored here; subclasses return their own sizes.
     */
    public int getPacketSize(Object val) { return 6; }
    
    /**
     * Subclasses return their decoded value, boxed where it is numeric.
     */
    public Object getValue() { return null; }
    
    public static short getPropertyIdentifier(NackResponse nack)
    {
        // Stays Undefined when there is no NACK, when the NACK is for another command, or when its info
        // has fewer than two bytes.
        short identifier = PropertyIdentifier.Undefined;
        if (nack != null)
        {
            // if Get/Set Property, then get property from the info field
            short failed = nack.failedCommand();
            if ((failed == CommandIdentifier.SET_PROPERTY) || (failed == CommandIdentifier.GET_PROPERTY))
            {
                CByteArray info = nack.info();
                if ((info != null) && (info.length() >= 2))
                    identifier = (short) MireVexPacket.makeWord(info.data(), 0);
            }
        }
        return identifier;
    }
    
    @Override
    public boolean initialize(MireVexPacket packet, boolean async)
    {
        boolean result = false;
        boolean res = super.initialize(packet, async);
        // Needs both a successful base parse and a payload of at least two bytes; otherwise it
        // returns false and _property keeps its earlier value.
        if (res && (packet.payloadSize() >= 2))
        {
            // The identifier word is read from fixed index 4 of the raw packet data, not relative
            // to payloadIndex().
            _property = (short) MireVexPacket.makeWord(packet.data(), 4);
            result = true;
        }
        return result;
    }
    
    public SetPropertyCommand buildSetRequest(Object args)
    {
        // A null here makes PropertyFactory.buildSetRequest return null without naming a command.
        return null;
    }

    /**
     * False means the reply was not dispatched, the same result a subclass gives for an
     * unrecognized reply.
     */
    public boolean notifySynchronousGetResponse(MireVexCommand command, MireVexResponse response, IResponseHandler handler)
    {
        // overridden by the concrete property classes.
        return false;
    }
    
    public boolean notifySynchronousSetResponse(MireVexCommand command, MireVexResponse response, IResponseHandler handler)
    {
        // overridden by the concrete property classes.
        return false;
    }    
}
