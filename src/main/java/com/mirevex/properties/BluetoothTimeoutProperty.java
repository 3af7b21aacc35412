/*
 * Represents the Bluetooth Timeout byte property and forwards synchronous get and set replies to
 * IResponseHandler, with no handler subtype required. ByteProperty parses the one-byte value and
 * builds set commands from any argument whose toString parses as an int, e.g. "30" becomes 30; a
 * non-numeric string makes Integer.parseInt throw.
 */
package com.mirevex.properties;

import com.mirevex.commands.MireVexCommand;
import com.mirevex.core.IResponseHandler;
import com.mirevex.core.PropertyIdentifier;
import com.mirevex.responses.MireVexResponse;
import com.mirevex.responses.NackResponse;
import com.mirevex.responses.SetPropertyResponse;

/**
 * @extends ByteProperty
 * 
 * BluetoothTimeoutProperty objects encapsulate a [Bluetooth Timeout] property
 * from the XM-Transceiver.
 */
public class BluetoothTimeoutProperty extends ByteProperty
{
	/**
	 * ctor
	 * 
	 * Returns a BluetoothTimeoutProperty object.
	 */
	public BluetoothTimeoutProperty()
	{
		super(PropertyIdentifier.BluetoothTimeout);
		
		name = "Bluetooth Timeout";
	}
	
	public boolean notifySynchronousGetResponse(MireVexCommand command, MireVexResponse response, IResponseHandler handler)
	{
		boolean result;

		NackResponse nack = null;
		if ( response instanceof NackResponse )
		{
			nack = (NackResponse) response;
		}
		
		BluetoothTimeoutProperty property = null;
		if ( response instanceof BluetoothTimeoutProperty )
		{
			property = (BluetoothTimeoutProperty) response;
		}
		
		// The NACK is checked before the success type, and either case counts as handled.
		if ( nack != null )
		{
			handler.getBluetoothTimeoutFailed(command, nack);
			result = true;
		}
		else if ( property == null )
		{
			// A response that is neither a NackResponse nor a BluetoothTimeoutProperty, or a null
			// one, gives no callback and false.
			result = false;
		}
		else
		{
			handler.getBluetoothTimeoutResponse(command, property);
			result = true;
		}
		
		return result;
	}

	public boolean notifySynchronousSetResponse(MireVexCommand command, MireVexResponse response, IResponseHandler handler)
	{
		boolean	result;
		
		NackResponse nack = null;
		if ( response instanceof NackResponse )
		{
			nack = (NackResponse) response;
		}
		
		SetPropertyResponse	setResponse = null;
		if ( response instanceof SetPropertyResponse )
		{
			setResponse = (SetPropertyResponse) response;
		}
		
		// A set succeeds only as a SetPropertyResponse; the new timeout value is not read back
		// into this object here.
		if ( nack != null )
		{
			handler.setBluetoothTimeoutFailed(command, nack);
			result = true;
		}
		else if ( setResponse == null )
		{
			result = false;
		}
		else
		{
			handler.setBluetoothTimeoutResponse(command, setResponse);
			result = true;
		}
		
		return result;
	}
}
