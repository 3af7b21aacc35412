/*
 * Adds callbacks for the EPC tag commands: kill, setting the kill password, lock, write and read.
 * Each command has a Response method with its own reply class and a Failed method with a
 * NackResponse. Both methods are given the command that produced them.
 */
package com.mirevex.core;

import com.mirevex.commands.MireVexCommand;
import com.mirevex.responses.EpcKillResponse;
import com.mirevex.responses.EpcLockResponse;
import com.mirevex.responses.EpcReadTagResponse;
import com.mirevex.responses.EpcSetKillPasswordResponse;
import com.mirevex.responses.EpcWriteTagResponse;
import com.mirevex.responses.NackResponse;

/**
 * Implementations must also supply every IResponseHandler method, since this interface extends it.
 */
public interface IUhfResponseHandler extends IResponseHandler
{
    void epcKillTagResponse(MireVexCommand command, EpcKillResponse response);
    void epcKillTagFailed(MireVexCommand command, NackResponse response);

    void epcSetKillPasswordResponse(MireVexCommand command, EpcSetKillPasswordResponse response);
    void epcSetKillPasswordFailed(MireVexCommand command, NackResponse response);

    void epcLockResponse(MireVexCommand command, EpcLockResponse response);
    void epcLockFailed(MireVexCommand command, NackResponse response);

    void epcWriteTagResponse(MireVexCommand command, EpcWriteTagResponse response);
    void epcWriteTagFailed(MireVexCommand command, NackResponse response);

    void epcReadTagResponse(MireVexCommand command, EpcReadTagResponse response);
    void epcReadTagFailed(MireVexCommand command, NackResponse response);
}
