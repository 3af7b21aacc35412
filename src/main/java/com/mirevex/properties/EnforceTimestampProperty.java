/*
 * Exposes the RequireTimestamp identifier as a BooleanProperty under the name "Enforce Timestamp",
 * and forwards synchronous replies to the EnforceTimestamp callbacks of IResponseHandler. The
 * identifier, the display name and the callback names differ, so a search for one of them will not
 * find the others.
 */
package com.mirevex.properties;

import com.mirevex.commands.MireVexCommand;
import com.mirevex.core.IResponseHandler;
import com.mirevex.core.PropertyIdentifier;
import com.mirevex.responses.MireVexResponse;
import com.mirevex.responses.NackResponse;
import com.mirevex.responses.SetPropertyResponse;

public class EnforceTimestampProperty extends BooleanProperty
{    
    public EnforceTimestampProperty()
    {
        super(PropertyIdentifier.RequireTimestamp);
        name = "Enforce Timestamp";
   }
            
    @Override
    public boolean notifySynchronousGetResponse(MireVexCommand command, MireVexResponse response, IResponseHandler handler)
    {
        NackResponse nack = null;
        if (response instanceof NackResponse) nack = (NackResponse)response;
        
        EnforceTimestampProperty property = null;
        // The get reply is accepted when it is an EnforceTimestampProperty; its boolean value
        // comes from BooleanProperty parsing.
        if (response instanceof EnforceTimestampProperty) property = (EnforceTimestampProperty)response;
            
        if (nack != null) // problem
          handler.getEnforceTimestampFailed(command, nack);
        else if (property == null)
        {
          // Neither a NACK nor the expected type, for example a null reply, so no callback runs.
          return false;
        }
        else // all is well
          handler.getEnforceTimestampResponse(command, property);
        return true;
    }
    
    @Override
    public boolean notifySynchronousSetResponse(MireVexCommand command, MireVexResponse response, IResponseHandler handler)
    {
        NackResponse nack = null;
        if (response instanceof NackResponse) nack = (NackResponse)response;
        
        SetPropertyResponse setResponse = null;
        // A set reply is acknowledged as a SetPropertyResponse rather than as a property.
        if (response instanceof SetPropertyResponse) setResponse = (SetPropertyResponse)response;
            
        if (nack != null) // problem
          handler.setEnforceTimestampFailed(command, nack);
        else if (setResponse == null)
        {
          return false;
        }
        else // all is well
          handler.setEnforceTimestampResponse(command, setResponse);
        return true;
    }    
}
