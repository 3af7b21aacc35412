/*
 * Sends EPC tag commands for a session and receives their outcomes. Each operation has two
 * overloads. One takes an IUhfResponseHandler, builds the matching command and passes it to the
 * inherited sendCommand. The other passes this object as the handler. The constructor registers
 * which response class goes with each EPC reply code. This class's own EPC callbacks have empty
 * bodies, so they do nothing with replies routed to them unless a subclass overrides them.
 */
package com.mirevex.core;

import com.mirevex.commands.EpcKillTagCommand;
import com.mirevex.commands.EpcLockCommand;
import com.mirevex.commands.EpcReadTagCommand;
import com.mirevex.commands.EpcSetKillPasswordCommand;
import com.mirevex.commands.EpcWriteTagCommand;
import com.mirevex.commands.MireVexCommand;
import com.mirevex.responses.EpcKillResponse;
import com.mirevex.responses.EpcLockResponse;
import com.mirevex.responses.EpcReadTagResponse;
import com.mirevex.responses.EpcSetKillPasswordResponse;
import com.mirevex.responses.EpcWriteTagResponse;
import com.mirevex.responses.NackResponse;
import com.mirevex.utilities.CByteArray;

public class MireVexUhfApi extends MireVexCoreApi implements IUhfResponseHandler
{
    public MireVexUhfApi(MireVexSession session)
    {
        super(session);
        // Maps the EPC reply codes to their response classes. Each response class needs a public
        // no-argument constructor, since the response factory creates replies from it.
        addSupportedCommand(CommandIdentifier.WRITE_UHF, EpcWriteTagResponse.class);
        addSupportedCommand(CommandIdentifier.READ_UHF, EpcReadTagResponse.class);
        addSupportedCommand(CommandIdentifier.LOCK_UHF, EpcLockResponse.class);
        addSupportedCommand(CommandIdentifier.SET_KILL_PWD, EpcSetKillPasswordResponse.class);
        addSupportedCommand(CommandIdentifier.KILL, EpcKillResponse.class);
    }

    /**
     * These are empty default handlers. Each overload called without a handler routes its replies
     * here, so override these to act on EPC replies.
     */
    @Override
    public void epcKillTagResponse(MireVexCommand command, EpcKillResponse response) {
    }

    @Override
    public void epcKillTagFailed(MireVexCommand command, NackResponse response) {
    }

    @Override
    public void epcSetKillPasswordResponse(MireVexCommand command, EpcSetKillPasswordResponse response) {
    }

    @Override
    public void epcSetKillPasswordFailed(MireVexCommand command, NackResponse response) {
    }

    @Override
    public void epcLockResponse(MireVexCommand command, EpcLockResponse response) {
    }

    @Override
    public void epcLockFailed(MireVexCommand command, NackResponse response) {
    }

    @Override
    public void epcWriteTagResponse(MireVexCommand command, EpcWriteTagResponse response) {
    }

    @Override
    public void epcWriteTagFailed(MireVexCommand command, NackResponse response) {
    }

    @Override
    public void epcReadTagResponse(MireVexCommand command, EpcReadTagResponse response) {
    }

    @Override
    public void epcReadTagFailed(MireVexCommand command, NackResponse response) {
    }

    public SendStatus epcRead(short memoryBank, short wordAddress, short wordCount) {
        return epcRead(memoryBank, wordAddress, wordCount, this);
    }

    /**
     * Builds the read from the bank, start word and word count exactly as given; no range checks
     * are made here.
     */
    public SendStatus epcRead(short memoryBank, short wordAddress, short wordCount, IUhfResponseHandler handler)
    {
        EpcReadTagCommand cmd = new EpcReadTagCommand(memoryBank, wordAddress, wordCount);
        return sendCommand(cmd, handler);
    }

    public SendStatus epcWrite(short memoryBank, short wordAddress, short wordCount, CByteArray data) {
        return epcWrite(memoryBank, wordAddress, wordCount, data, this);
    }

    public SendStatus epcWrite(short memoryBank, short wordAddress, short wordCount, CByteArray data, IUhfResponseHandler handler) {
        // A null data argument throws NullPointerException at this call. The word count comes from
        // the caller and is not derived from or checked against the buffer length here.
        short[] buffer = data.data();
        EpcWriteTagCommand cmd = new EpcWriteTagCommand(memoryBank, wordAddress, wordCount, buffer);
        return sendCommand(cmd, handler);
    }

    public SendStatus epcLock(int lockBits) {
        return epcLock(lockBits, this);
    }

    public SendStatus epcLock(int lockBits, IUhfResponseHandler handler) {
        EpcLockCommand cmd = new EpcLockCommand(lockBits);
        return sendCommand(cmd, handler);
    }

    public SendStatus epcKill(CByteArray password) {
        return epcKill(password, this);
    }

    public SendStatus epcKill(CByteArray password, IUhfResponseHandler handler) {
        // As with writes, the password's short array is passed straight to the command; a null
        // password throws NullPointerException here, before anything is sent.
        short[] buffer = password.data();
        EpcKillTagCommand cmd = new EpcKillTagCommand(buffer);
        return sendCommand(cmd, handler);
    }

    public SendStatus epcSetKillPassword(CByteArray password) {
        return epcSetKillPassword(password, this);
    }

    public SendStatus epcSetKillPassword(CByteArray password, IUhfResponseHandler handler) {
        short[] buffer = password.data();
        EpcSetKillPasswordCommand cmd = new EpcSetKillPasswordCommand(buffer);
        return sendCommand(cmd, handler);
    }

    public SendStatus epcReadTagId() {
        return epcReadTagId(this);
    }

    public SendStatus epcReadTagId(IUhfResponseHandler handler) {
        // Reuses the core tag-ID read; a UHF handler fits because IUhfResponseHandler extends
        // IResponseHandler.
        return readTagId(handler);
    }

    public SendStatus epcWriteTagId(RfidTag tag) {
        return epcWriteTagId(tag, this);
    }

    public SendStatus epcWriteTagId(RfidTag tag, IUhfResponseHandler handler) {
        // Temporarily switch to byte order 0 to build the data, then write it to bank 1 from word 2
        int oldByteOrder = tag.byteOrder();
        tag.setByteOrder(0);
        int byteLength = tag.length();
        // Uses two bytes per word with integer division, so 12 bytes give 6 words, and an odd
        // length such as 13 also gives 6, leaving the last byte out of the count.
        int wordCount = byteLength / 2;
        // The bank and start word are fixed here; only the length and the data come from the tag.
        EpcWriteTagCommand cmd = new EpcWriteTagCommand((short)1, (short)2, (short)wordCount, tag.data());
        // The old order is put back before sending, so the caller's tag keeps its byte order after
        // the call returns.
        tag.setByteOrder(oldByteOrder);
        return sendCommand(cmd, handler);
    }

}
