/*
 * A tag ID reply that passes itself to the handler's read-tag-ID callback with a null command. A
 * null handler returns false.
 */
package com.mirevex.responses;

import com.mirevex.core.IResponseHandler;

public class ReadTagIdResponse extends RfidResponse
{
	public ReadTagIdResponse()
	{
		super();
	}
	
	public boolean notifyResponse(IResponseHandler responseHandler)
	{
		boolean res = true;
		
		if (responseHandler == null)
		{
			res = false;
		}
		else
		{
			responseHandler.readTagIdResponse(null, this);
		}
		
		return res;
	}
}
