/*
 * Maps the HoldToScan identifier to a BooleanProperty named "Hold to Scan", and dispatches
 * synchronous get and set replies to the HoldToScan callbacks of IResponseHandler. Each dispatch
 * checks for a NackResponse, then for the expected success type, and otherwise returns false.
 */
package com.mirevex.properties;

import com.mirevex.commands.MireVexCommand;
import com.mirevex.core.IResponseHandler;
import com.mirevex.core.PropertyIdentifier;
import com.mirevex.responses.MireVexResponse;
import com.mirevex.responses.NackResponse;
import com.mirevex.responses.SetPropertyResponse;

public class HoldToScanEnabledProperty extends BooleanProperty
{
    public HoldToScanEnabledProperty()
    {
        // The identifier is HoldToScan, matching the handler callbacks, although the class name
        // adds Enabled.
        super(PropertyIdentifier.HoldToScan);
        name = "Hold to Scan";
    }
        
    @Override
    public boolean notifySynchronousGetResponse(MireVexCommand command, MireVexResponse response, IResponseHandler handler)
    {
        NackResponse nack = null;
        if (response instanceof NackResponse) nack = (NackResponse)response;
        
        HoldToScanEnabledProperty property = null;
        // A successful get reply must be a HoldToScanEnabledProperty instance.
        if (response instanceof HoldToScanEnabledProperty) property = (HoldToScanEnabledProperty)response;
            
        if (nack != null) // problem
          handler.getHoldToScanFailed(command, nack);
        else if (property == null)
        {
          // No callback runs for a null or unexpected reply.
          return false;
        }
        else // all is well
          handler.getHoldToScanResponse(command, property);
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
          handler.setHoldToScanFailed(command, nack);
        else if (setResponse == null)
        {
          // The same fall-through applies to the set path when the reply is not a
          // SetPropertyResponse.
          return false;
        }
        else // all is well
          handler.setHoldToScanResponse(command, setResponse);
        return true;
    }    
}
