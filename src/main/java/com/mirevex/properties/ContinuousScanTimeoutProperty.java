/*
 * Attaches the ContinuousScanTimeout identifier and a display name to a ByteProperty, and routes
 * synchronous get and set replies for it to the matching IResponseHandler callbacks. Each notify
 * method tests for a NackResponse before the success type, and returns false when the reply is
 * neither, so the caller can tell an unhandled reply from a dispatched one.
 */
package com.mirevex.properties;

import com.mirevex.commands.MireVexCommand;
import com.mirevex.core.IResponseHandler;
import com.mirevex.core.PropertyIdentifier;
import com.mirevex.responses.MireVexResponse;
import com.mirevex.responses.NackResponse;
import com.mirevex.responses.SetPropertyResponse;

public class ContinuousScanTimeoutProperty extends ByteProperty
{
    public ContinuousScanTimeoutProperty()
    {
        super(PropertyIdentifier.ContinuousScanTimeout);
        // PropertyFactory.buildSetRequest builds the command name from this, giving "Set
        // Continuous Scan Timeout Property".
        name = "Continuous Scan Timeout";
    }
        
    @Override
    public boolean notifySynchronousGetResponse(MireVexCommand command, MireVexResponse response, IResponseHandler handler)
    {
        NackResponse nack = null;
        if (response instanceof NackResponse) nack = (NackResponse)response;
        
        ContinuousScanTimeoutProperty property = null;
        // A successful get reply is an instance of this same class, because properties extend
        // MireVexResponse; that reply object, not this one, is what the handler receives.
        if (response instanceof ContinuousScanTimeoutProperty) property = (ContinuousScanTimeoutProperty)response;
            
        if (nack != null) // problem
          handler.getContinuousScanTimeoutFailed(command, nack);
        else if (property == null)
        {
          // A null reply or any other type ends here, and no callback runs.
          return false;
        }
        else // all is well
          handler.getContinuousScanTimeoutResponse(command, property);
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
          handler.setContinuousScanTimeoutFailed(command, nack);
        else if (setResponse == null)
        {
          return false;
        }
        else // all is well
          handler.setContinuousScanTimeoutResponse(command, setResponse);
        return true;
    }    
}
