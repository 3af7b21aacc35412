/*
 * Forwards itself to the handler's button-press callback and always reports the reply as handled.
 */
package com.mirevex.responses;

import com.mirevex.core.IResponseHandler;

public class ButtonPressResponse extends MireVexResponse
{
	public boolean notifyResponse(IResponseHandler responseHandler)
	{
		responseHandler.buttonPressResponse(this);
		return true;
	}
}
