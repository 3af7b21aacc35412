package com.mirevex.commands;

import com.mirevex.core.CommandIdentifier;
import com.mirevex.core.IHfResponseHandler;
import com.mirevex.core.IResponseHandler;
import com.mirevex.properties.PropertyFactory;
import com.mirevex.responses.WriteBlocksResponse;
import com.mirevex.responses.NackResponse;

/**
 * Header WRITE_BLOCKS. Payload is the ID length, the ID bytes, the block index, the block count, then the
 * block data.
 */
public class WriteBlocksCommand extends MireVexCommand {
	public WriteBlocksCommand(short[] tagId, short blockIndex, short blockCount, short[] blockData) {
		super(CommandIdentifier.WRITE_BLOCKS, tagId.length + 7 + blockData.length);
		setData(createWriteBlocksPacket(tagId, (short)tagId.length, blockIndex, blockCount, blockData, (short)blockData.length));
		name = "Write Blocks";
	}

	/**
	 * Only IHfResponseHandler implementations are notified. Returns false for other handlers, or
	 * for a response that is neither a NACK nor a WriteBlocksResponse.
	 */
	@Override
	public boolean notifyResponse(IResponseHandler handler, PropertyFactory factory) {
		boolean handled = false;
		NackResponse nack = null;
		if (response() instanceof NackResponse) {
			nack = (NackResponse)response();
		}
		WriteBlocksResponse ack = null;
		if (response() instanceof WriteBlocksResponse) {
			ack = (WriteBlocksResponse)response();
		}
		IHfResponseHandler hfHandler = null;
		if (handler instanceof IHfResponseHandler) {
			hfHandler = (IHfResponseHandler)handler;
		}
		if (hfHandler != null) {
			if (nack != null) {
				hfHandler.writeBlocksFailed(this, nack);
				handled = true;
			} else if (ack != null) {
				hfHandler.writeBlocksResponse(this, ack);
				handled = true;
			}
		}
		return handled;
	}
}
