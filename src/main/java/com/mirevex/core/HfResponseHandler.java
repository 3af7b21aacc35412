package com.mirevex.core;

import com.mirevex.commands.MireVexCommand;
import com.mirevex.properties.BlockCountProperty;
import com.mirevex.properties.BlockDataProperty;
import com.mirevex.properties.BlockIndexProperty;
import com.mirevex.responses.GetTagInfoResponse;
import com.mirevex.responses.NackResponse;
import com.mirevex.responses.ReadBlockResponse;
import com.mirevex.responses.ReadBlocksResponse;
import com.mirevex.responses.SetPropertyResponse;
import com.mirevex.responses.WriteBlockResponse;
import com.mirevex.responses.WriteBlocksResponse;

/**
 * <h3>HfResponseHandler</h3>
 * <p>HF base response handler. This class handles all the
 * response events of a HF protocol. This is the simplest way to define a
 * response handler as all async events are implemented in the base class. A
 * user can override a single response event of interest and control his
 * program flow.</p>
 * <p>The preferred way is for a user to create his event handler
 * in this interface, and control the program flow in the override response
 * events</p>
 * 
 * <b>Note: This class should be overriden!</b>
 * 
 */
public class HfResponseHandler extends ResponseHandler implements
		IHfResponseHandler
{
	// HF Commands

	public void getTagInfoResponse(MireVexCommand command,
			GetTagInfoResponse response)
	{

	}

	/**
	 * Failure callbacks receive the NACK reply for the same command. Like the success callbacks,
	 * they do nothing unless overridden.
	 */
	public void getTagInfoFailed(MireVexCommand command, NackResponse response)
	{

	}

	/**
	 * Every body is empty, so a subclass overrides only the events it needs and the rest are
	 * ignored.
	 */
	public void readBlockResponse(MireVexCommand command,
			ReadBlockResponse response)
	{

	}

	public void readBlockFailed(MireVexCommand command, NackResponse response)
	{

	}

	public void readBlocksResponse(MireVexCommand command,
			ReadBlocksResponse response)
	{

	}

	public void readBlocksFailed(MireVexCommand command, NackResponse response)
	{

	}

	public void writeBlockResponse(MireVexCommand command,
			WriteBlockResponse response)
	{

	}

	public void writeBlockFailed(MireVexCommand command, NackResponse response)
	{

	}

	public void writeBlocksResponse(MireVexCommand command,
			WriteBlocksResponse response)
	{

	}

	public void writeBlocksFailed(MireVexCommand command, NackResponse response)
	{

	}

	// HF Properties
	public void getBlockIndexResponse(MireVexCommand command,
			BlockIndexProperty response)
	{

	}

	/**
	 * Get callbacks receive the property object itself. Set callbacks for index, count and data
	 * all receive a SetPropertyResponse, so only the method called tells them apart.
	 */
	public void getBlockIndexFailed(MireVexCommand command, NackResponse response)
	{

	}

	public void getBlockCountResponse(MireVexCommand command,
			BlockCountProperty response)
	{

	}

	public void getBlockCountFailed(MireVexCommand command, NackResponse response)
	{

	}

	/**
	 * Block data arrives as a BlockDataProperty, which MireVexHfApi registers under property BlockData.
	 */
	public void getBlockDataResponse(MireVexCommand command,
			BlockDataProperty response)
	{

	}

	public void getBlockDataFailed(MireVexCommand command, NackResponse response)
	{

	}

	public void setBlockIndexResponse(MireVexCommand command,
			SetPropertyResponse response)
	{

	}

	public void setBlockIndexFailed(MireVexCommand command, NackResponse response)
	{

	}

	public void setBlockCountResponse(MireVexCommand command,
			SetPropertyResponse response)
	{

	}

	public void setBlockCountFailed(MireVexCommand command, NackResponse response)
	{

	}

	public void setBlockDataResponse(MireVexCommand command,
			SetPropertyResponse response)
	{

	}

	public void setBlockDataFailed(MireVexCommand command, NackResponse response)
	{

	}
}
