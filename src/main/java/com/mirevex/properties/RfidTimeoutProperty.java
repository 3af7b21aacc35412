/*
 * Binds the RfidTimeout identifier and the name "RFID Timeout" to a ByteProperty, and sends
 * synchronous replies to the RfidTimeout callbacks of IResponseHandler. A NackResponse is tested
 * first, then the success type; a reply that is neither returns false without any callback.
 */
package com.mirevex.properties;

import com.mirevex.commands.MireVexCommand;
import com.mirevex.core.IResponseHandler;
import com.mirevex.core.PropertyIdentifier;
import com.mirevex.responses.MireVexResponse;
import com.mirevex.responses.NackResponse;
import com.mirevex.responses.SetPropertyResponse;

public class RfidTimeoutProperty extends ByteProperty
{
    public RfidTimeoutProperty()
    {
        super(PropertyIdentifier.RfidTimeout);
        // PropertyFactory turns this into the command name "Set RFID Timeout Property".
        name = "RFID Timeout";
    }
        
    @Override
    public boolean notifySynchronousGetResponse(MireVexCommand command, MireVexResponse response, IResponseHandler handler)
    {
        NackResponse nack = null;
        if (response instanceof NackResponse) nack = (NackResponse)response;
        
        RfidTimeoutProperty property = null;
        // The get reply must be an instance of this class to count as a success.
        if (response instanceof RfidTimeoutProperty) property = (RfidTimeoutProperty)response;
            
        if (nack != null) // problem
          handler.getRfidTimeoutFailed(command, nack);
        else if (property == null)
        {
          // Reached for a null reply or an unexpected type.
          return false;
        }
        else // all is well
          handler.getRfidTimeoutResponse(command, property);
        return true;
    }
    
    @Override
    public boolean notifySynchronousSetResponse(MireVexCommand command, MireVexResponse response, IResponseHandler handler)
    {
        NackResponse nack = null;
        if (response instanceof NackResponse) nack = (NackResponse)response;
        
        SetPropertyResponse setResponse = null;
        if (response instanceof SetPropertyResponse) setResponse = (SetPropertyResponse)response;
            
        if (nack != null) // problem
          handler.setRfidTimeoutFailed(command, nack);
        else if (setResponse == null)
        {
          // The set path falls through the same way when the reply is not a SetPropertyResponse.
          return false;
        }
        else // all is well
          handler.setRfidTimeoutResponse(command, setResponse);
        return true;
    }    
}
