/*
 * Gives the DisconnectedMode identifier a ByteProperty wrapper named "Disconnected Mode". It
 * exposes the value as mode() and as a boxed Integer through getValue(). Synchronous get and set
 * replies go to the DisconnectedMode callbacks of IResponseHandler, with a NackResponse checked
 * first.
 */
package com.mirevex.properties;

import com.mirevex.commands.MireVexCommand;
import com.mirevex.core.IResponseHandler;
import com.mirevex.core.PropertyIdentifier;
import com.mirevex.responses.MireVexResponse;
import com.mirevex.responses.NackResponse;
import com.mirevex.responses.SetPropertyResponse;

public class DisconnectedModeProperty extends ByteProperty
{
    public DisconnectedModeProperty()
    {
        super(PropertyIdentifier.DisconnectedMode);
        name = "Disconnected Mode";
    }

    /**
     * Returns the same number as value(), under a name that matches this property.
     */
    public short mode() { return value(); }
    
    /**
     * Boxes the short as an Integer, so callers of the generic getValue() get a number instead of
     * the null from MireVexProperty.
     */
    @Override
    public Object getValue() { return new Integer(mode()); }
   
    @Override
    public boolean notifySynchronousGetResponse(MireVexCommand command, MireVexResponse response, IResponseHandler handler)
    {
        NackResponse nack = null;
        if (response instanceof NackResponse) nack = (NackResponse)response;
        
        DisconnectedModeProperty property = null;
        // A get reply counts as a success when it is an instance of this class; a
        // SetPropertyResponse or another property type does not match.
        if (response instanceof DisconnectedModeProperty) property = (DisconnectedModeProperty)response;
            
        if (nack != null) // problem
          handler.getDisconnectedModeFailed(command, nack);
        else if (property == null)
        {
          // A null or unrecognized reply triggers no handler call, and false reports that.
          return false;
        }
        else // all is well
          handler.getDisconnectedModeResponse(command, property);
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
          handler.setDisconnectedModeFailed(command, nack);
        else if (setResponse == null)
        {
          // A set reply that is neither a NACK nor a SetPropertyResponse is reported back as
          // unhandled.
          return false;
        }
        else // all is well
          handler.setDisconnectedModeResponse(command, setResponse);
        return true;
    }    
}
