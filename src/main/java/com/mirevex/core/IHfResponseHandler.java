/*
 * Extends the general response callbacks with callbacks for block-based tag commands: tag info,
 * single and multi-block read and write, and the block count, data and index properties. Each
 * operation has a pair of callbacks. One is called with the operation's typed reply, and the other
 * is called with a NackResponse when the operation fails. Every callback also gets the
 * MireVexCommand that the reply belongs to.
 */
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
 * Implementers must also provide every IResponseHandler callback, since this interface adds to
 * that one rather than replacing it.
 */
public interface IHfResponseHandler extends IResponseHandler
{
    void getTagInfoResponse(MireVexCommand command, GetTagInfoResponse response);
    void getTagInfoFailed(MireVexCommand command, NackResponse response);

    void readBlockResponse(MireVexCommand command, ReadBlockResponse response);
    void readBlockFailed(MireVexCommand command, NackResponse response);

    void writeBlockResponse(MireVexCommand command, WriteBlockResponse response);
    void writeBlockFailed(MireVexCommand command, NackResponse response);

    void readBlocksResponse(MireVexCommand command, ReadBlocksResponse response);
    void readBlocksFailed(MireVexCommand command, NackResponse response);

    void writeBlocksResponse(MireVexCommand command, WriteBlocksResponse response);
    void writeBlocksFailed(MireVexCommand command, NackResponse response);

    void setBlockCountResponse(MireVexCommand command, SetPropertyResponse response);
    void setBlockCountFailed(MireVexCommand command, NackResponse response);

    void setBlockDataResponse(MireVexCommand command, SetPropertyResponse response);
    void setBlockDataFailed(MireVexCommand command, NackResponse response);

    void setBlockIndexResponse(MireVexCommand command, SetPropertyResponse response);
    void setBlockIndexFailed(MireVexCommand command, NackResponse response);

    /**
     * The block getters hand over the property object itself, while the block setters above report
     * only through a SetPropertyResponse.
     */
    void getBlockCountResponse(MireVexCommand command, BlockCountProperty property);
    void getBlockCountFailed(MireVexCommand command, NackResponse response);

    void getBlockDataResponse(MireVexCommand command, BlockDataProperty property);
    void getBlockDataFailed(MireVexCommand command, NackResponse response);

    void getBlockIndexResponse(MireVexCommand command, BlockIndexProperty property);
    void getBlockIndexFailed(MireVexCommand command, NackResponse response);
}
