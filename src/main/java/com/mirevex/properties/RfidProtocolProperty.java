/*
 * Wraps the RfidProtocol identifier in a ByteProperty named "RFID Protocol". It exposes the value
 * as protocol() and as a boxed Integer through getValue(). Synchronous get and set replies reach
 * the RfidProtocol callbacks of IResponseHandler: a NackResponse goes to the failure callback and
 * the expected success type goes to the response callback.
 */
package com.mirevex.properties;

import com.mirevex.commands.MireVexCommand;
import com.mirevex.core.IResponseHandler;
import com.mirevex.core.PropertyIdentifier;
import com.mirevex.responses.MireVexResponse;
import com.mirevex.responses.NackResponse;
import com.mirevex.responses.SetPropertyResponse;

public class RfidProtocolProperty extends ByteProperty
{
    public RfidProtocolProperty()
    {
        super(PropertyIdentifier.RfidProtocol);
        name = "RFID Protocol";
    }

    /**
     * Returns the same short as value(), under a name that fits this property.
     */
    public short protocol() { return value(); }
    
    /**
     * Widens the short value to an Integer for the generic getValue(), which returns null in
     * MireVexProperty.
     */
    @Override
    public Object getValue() { return new Integer(value()); }

    @Override
    public boolean notifySynchronousGetResponse(MireVexCommand command, MireVexResponse response, IResponseHandler handler)
    {
        NackResponse nack = null;
        if (response instanceof NackResponse) nack = (NackResponse)response;
        
        RfidProtocolProperty property = null;
        // A get reply is matched as an RfidProtocolProperty, whose protocol() then holds the
        // decoded value.
        if (response instanceof RfidProtocolProperty) property = (RfidProtocolProperty)response;
            
        if (nack != null) // problem
          handler.getRfidProtocolFailed(command, nack);
        else if (property == null)
        {
          // Null or any other reply type: no callback, and false tells the caller it was not
          // handled.
          return false;
        }
        else // all is well
          handler.getRfidProtocolResponse(command, property);
        return true;
    }
    
    @Override
    public boolean notifySynchronousSetResponse(MireVexCommand command, MireVexResponse response, IResponseHandler handler)
    {
        NackResponse nack = null;
        if (response instanceof NackResponse) nack = (NackResponse)response;
        
        SetPropertyResponse setResponse = null;
        // A set acknowledgement comes back as a SetPropertyResponse, which carries no protocol
        // value.
        if (response instanceof SetPropertyResponse) setResponse = (SetPropertyResponse)response;
            
        if (nack != null) // problem
          handler.setRfidProtocolFailed(command, nack);
        else if (setResponse == null)
        {
          return false;
        }
        else // all is well
          handler.setRfidProtocolResponse(command, setResponse);
        return true;
    }    
}
