/*
 * Wraps the DuplicateElimination identifier in a UInt16Property. Its value is therefore read as a
 * word from the reply payload and written as a high byte and a low byte; for example, a set value
 * of 300 is sent as {1, 44}. Synchronous get and set replies go to the DuplicateElimination
 * callbacks of IResponseHandler, and a NackResponse is routed to the failure callback first.
 */
package com.mirevex.properties;

import com.mirevex.commands.MireVexCommand;
import com.mirevex.core.IResponseHandler;
import com.mirevex.core.PropertyIdentifier;
import com.mirevex.responses.MireVexResponse;
import com.mirevex.responses.NackResponse;
import com.mirevex.responses.SetPropertyResponse;

public class DuplicateEliminationProperty extends UInt16Property
{
    public DuplicateEliminationProperty()
    {
        super(PropertyIdentifier.DuplicateElimination);
        name = "Duplicate Elimination";
    }
        
    @Override
    public boolean notifySynchronousGetResponse(MireVexCommand command, MireVexResponse response, IResponseHandler handler)
    {
        NackResponse nack = null;
        if (response instanceof NackResponse) nack = (NackResponse)response;
        
        DuplicateEliminationProperty property = null;
        // The reply passed to the get callback is this class, so its value() holds the decoded
        // word.
        if (response instanceof DuplicateEliminationProperty) property = (DuplicateEliminationProperty)response;
            
        if (nack != null) // problem
          handler.getDuplicateEliminationFailed(command, nack);
        else if (property == null)
        {
          // A null reply or one of another type gets no callback.
          return false;
        }
        else // all is well
          handler.getDuplicateEliminationResponse(command, property);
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
          handler.setDuplicateEliminationFailed(command, nack);
        else if (setResponse == null)
        {
          return false;
        }
        else // all is well
          handler.setDuplicateEliminationResponse(command, setResponse);
        return true;
    }    
}
