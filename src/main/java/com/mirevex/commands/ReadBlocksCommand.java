package com.mirevex.commands;

import com.mirevex.core.CommandIdentifier;
import com.mirevex.core.IHfResponseHandler;
import com.mirevex.core.IResponseHandler;
import com.mirevex.properties.PropertyFactory;
import com.mirevex.responses.ReadBlocksResponse;
import com.mirevex.responses.NackResponse;

/**
 * Header READ_BLOCKS. Payload is the ID length, the ID bytes, the block index, then the block count.
 */
public class ReadBlocksCommand extends MireVexCommand {
	public ReadBlocksCommand(short[] tagId, short blockIndex, short blockCount) {
		super(CommandIdentifier.READ_BLOCKS, tagId.length + 7);
		setData(createReadBlocksPacket(tagId, (short)tagId.length, blockIndex, blockCount));
		name = "Read Blocks";
	}

	/**
	 * Only IHfResponseHandler implementations are notified. Returns false for other handlers, or
	 * for a response that is neither a NACK nor a ReadBlocksResponse.
	 */
	@Override
	public boolean notifyResponse(IResponseHandler handler, PropertyFactory factory) {
		boolean handled = false;
		NackResponse nack = null;
		if (response() instanceof NackResponse) {
			nack = (NackResponse)response();
		}
		ReadBlocksResponse ack = null;
		if (response() instanceof ReadBlocksResponse) {
			ack = (ReadBlocksResponse)response();
		}
		IHfResponseHandler hfHandler = null;
		if (handler instanceof IHfResponseHandler) {
			hfHandler = (IHfResponseHandler)handler;
		}
		if (hfHandler != null) {
			if (nack != null) {
				hfHandler.readBlocksFailed(this, nack);
				handled = true;
			} else if (ack != null) {
				hfHandler.readBlocksResponse(this, ack);
				handled = true;
			}
		}
		return handled;
	}
}
