/*
 * Binds the DeviceTimeout identifier and the name "Device Timeout" to a ByteProperty, and forwards
 * synchronous replies to IResponseHandler. A NackResponse goes to the matching Failed callback and
 * the expected success object goes to the Response callback; anything else returns false with no
 * callback.
 */
package com.mirevex.properties;

import com.mirevex.commands.MireVexCommand;
import com.mirevex.core.IResponseHandler;
import com.mirevex.core.PropertyIdentifier;
import com.mirevex.responses.MireVexResponse;
import com.mirevex.responses.NackResponse;
import com.mirevex.responses.SetPropertyResponse;

public class DeviceTimeoutProperty extends ByteProperty
{
    public DeviceTimeoutProperty()
    {
        super(PropertyIdentifier.DeviceTimeout);
        name = "Device Timeout";
    }
        
    @Override
    public boolean notifySynchronousGetResponse(MireVexCommand command, MireVexResponse response, IResponseHandler handler)
    {
        NackResponse nack = null;
        if (response instanceof NackResponse) nack = (NackResponse)response;
        
        DeviceTimeoutProperty property = null;
        // The expected get reply is a DeviceTimeoutProperty instance; a reply of any other
        // property class does not match.
        if (response instanceof DeviceTimeoutProperty) property = (DeviceTimeoutProperty)response;
            
        if (nack != null) // problem
          handler.getDeviceTimeoutFailed(command, nack);
        else if (property == null)
        {
          return false;
        }
        else // all is well
          handler.getDeviceTimeoutResponse(command, property);
        return true;
    }
    
    @Override
    public boolean notifySynchronousSetResponse(MireVexCommand command, MireVexResponse response, IResponseHandler handler)
    {
        NackResponse nack = null;
        if (response instanceof NackResponse) nack = (NackResponse)response;
        
        SetPropertyResponse setResponse = null;
        // A set reply is matched as a SetPropertyResponse, not as a property, so the set path
        // tests that type instead.
        if (response instanceof SetPropertyResponse) setResponse = (SetPropertyResponse)response;
            
        if (nack != null) // problem
          handler.setDeviceTimeoutFailed(command, nack);
        else if (setResponse == null)
        {
          // A null response fails both instanceof tests and ends here, leaving the reply to the
          // caller.
          return false;
        }
        else // all is well
          handler.setDeviceTimeoutResponse(command, setResponse);
        return true;
    }    
 }
