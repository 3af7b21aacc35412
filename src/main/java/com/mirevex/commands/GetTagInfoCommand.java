/*
 * Sends GET_TAG_INFO with a length-prefixed tag id as payload and reports the reply only to
 * handlers that implement IHfResponseHandler.
 */
package com.mirevex.commands;

import com.mirevex.core.CommandIdentifier;
import com.mirevex.core.IHfResponseHandler;
import com.mirevex.core.IResponseHandler;
import com.mirevex.properties.PropertyFactory;
import com.mirevex.responses.GetTagInfoResponse;
import com.mirevex.responses.NackResponse;

public class GetTagInfoCommand extends MireVexCommand {
	public GetTagInfoCommand(short[] tagId) {
		// Size is 4 plus the length slot plus the id values, so an 8-value id gives 13.
		super(CommandIdentifier.GET_TAG_INFO, 5+tagId.length);
		// The count goes in the first payload slot and the id values follow it at
		// payloadIndex()+1.
		this.setValueAtIndex((short)tagId.length, payloadIndex());
		System.arraycopy(tagId, 0, this.data(), payloadIndex()+1, tagId.length);
		computePayloadSizeAndChecksum();
		name = "Get Tag Info";
	}

	/**
	 * Returns false with no callback for a non-HF handler or a response that is neither a NACK nor
	 * a GetTagInfoResponse.
	 */
	@Override
	public boolean notifyResponse(IResponseHandler handler, PropertyFactory factory) {
		boolean handled = false;
		NackResponse nack = null;
		if (response() instanceof NackResponse) {
			nack = (NackResponse)response();
		}
		GetTagInfoResponse getTagInfo = null;
		if (response() instanceof GetTagInfoResponse) {
			getTagInfo = (GetTagInfoResponse)response();
		}
		IHfResponseHandler hfHandler = null;
		if (handler instanceof IHfResponseHandler) {
			hfHandler = (IHfResponseHandler)handler;
		}
		if (hfHandler != null) {	
			if (nack != null) {
				hfHandler.getTagInfoFailed(this, nack);
				handled = true;
			} else if (getTagInfo != null) {
				hfHandler.getTagInfoResponse(this, getTagInfo);
				handled = true;
			}
		}
		return handled;
	}
}
