/*
 * Carries a MireVexTimestamp as the value of the Timestamp property. initialize decodes it from a
 * reply packet, timestamp() and getValue() hand it out, and buildSetRequest turns a supplied
 * timestamp back into a set command. Reply dispatch follows the same NACK-first pattern as the
 * numeric properties, using the Timestamp callbacks of IResponseHandler.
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
import com.mirevex.responses.SetPropertyResponse;
import com.mirevex.utilities.MireVexTimestamp;

/**
 * Holds an MireVexTimestamp instead of a number. Set requests are built from its data().
 */
public class TimestampProperty extends MireVexProperty
{
    /**
     * Null until initialize accepts a packet or setTimestamp is called, so getValue() and
     * timestamp() can return null.
     */
    MireVexTimestamp _timestamp;
    
    public MireVexTimestamp timestamp() { return _timestamp; }
    
    public void setTimestamp(MireVexTimestamp ts) { _timestamp = ts; }
    
    public TimestampProperty()
    {
        super(PropertyIdentifier.Timestamp);
        name = "Timestamp";
    }

    /**
     * MireVexProperty.initialize is not called, so property() keeps the id set in the constructor.
     * A rejected packet leaves _timestamp unchanged.
     */
    @Override
    public boolean initialize(MireVexPacket packet, boolean async)
    {
        boolean result = false;
        // A null packet, a NACK header or a payload shorter than eight bytes is rejected before
        // any bytes are read.
        if ((packet == null) || (packet.header() == CommandIdentifier.NACK) || (packet.payloadSize() < 8))
            result = false;
        else
        {
            // Decoding starts two bytes past payloadIndex(), the same offset the numeric property
            // classes use for their value.
            _timestamp = MireVexTimestamp.fromByteArray(packet.data(), packet.payloadIndex() + 2);
            result = true;
        }
        return result;
    }
    
    @Override
    public int getPacketSize(Object val) { return 0xC; }
    
    @Override
    public Object getValue() { return _timestamp; }   
    
    @Override
    public SetPropertyCommand buildSetRequest(Object args)
    {
        // Null args or any type other than MireVexTimestamp yields null, which PropertyFactory
        // returns as is without naming it.
        MireVexTimestamp timestamp = null;
        if (args instanceof MireVexTimestamp)
            timestamp = (MireVexTimestamp)args;
        // The command carries this object's property() identifier, with the timestamp's data() as
        // the value.
        return timestamp == null ? null : new SetPropertyCommand(property(), timestamp.data());
    }
    
    @Override
    public boolean notifySynchronousGetResponse(MireVexCommand command, MireVexResponse response, IResponseHandler handler)
    {
        NackResponse nack = null;
        if (response instanceof NackResponse) nack = (NackResponse)response;
        
        TimestampProperty property = null;
        // A matching get reply is a TimestampProperty, whose timestamp() holds the decoded value.
        if (response instanceof TimestampProperty) property = (TimestampProperty)response;
            
        if (nack != null) // problem
          handler.getTimestampFailed(command, nack);
        else if (property == null)
        {
          // A null or unrecognized reply gets no callback.
          return false;
        }
        else // all is well
          handler.getTimestampResponse(command, property);
        return true;
    }
    
    @Override
    public boolean notifySynchronousSetResponse(MireVexCommand command, MireVexResponse response, IResponseHandler handler)
    {
        NackResponse nack = null;
        if (response instanceof NackResponse) nack = (NackResponse)response;
        
        SetPropertyResponse setResponse = null;
        // A set acknowledgement is a SetPropertyResponse and carries no timestamp.
        if (response instanceof SetPropertyResponse) setResponse = (SetPropertyResponse)response;
            
        if (nack != null) // problem
          handler.setTimestampFailed(command, nack);
        else if (setResponse == null)
        {
          return false;
        }
        else // all is well
          handler.setTimestampResponse(command, setResponse);
        return true;
    }
}
