/*
 * Subclasses HfResponseHandler and overrides its callbacks with empty bodies, so this object
 * receives packets, sent commands, button presses and command results and takes no action on any
 * of them. Most device commands come as a pair of callbacks: a success method typed to that
 * command's response or property class, and a failed method that gets a NackResponse along with
 * the command that caused it. Property getters deliver a typed property object, and property
 * setters deliver a SetPropertyResponse. No fields are declared, so nothing carries over between
 * callbacks and calling them in any order leaves no state behind.
 */
package com.mirevex.android.inputmethod;

import com.mirevex.commands.MireVexCommand;
import com.mirevex.core.HfResponseHandler;
import com.mirevex.core.MireVexPacket;
import com.mirevex.properties.ActionButtonEnabledProperty;
import com.mirevex.properties.BlockCountProperty;
import com.mirevex.properties.BlockDataProperty;
import com.mirevex.properties.BlockIndexProperty;
import com.mirevex.properties.BluetoothTimeoutProperty;
import com.mirevex.properties.BootloaderVersionProperty;
import com.mirevex.properties.BuzzerEnabledProperty;
import com.mirevex.properties.ConnectToHostProperty;
import com.mirevex.properties.ConnectedModeProperty;
import com.mirevex.properties.ContinuousScanEnabledProperty;
import com.mirevex.properties.ContinuousScanTimeoutProperty;
import com.mirevex.properties.DeviceTimeoutProperty;
import com.mirevex.properties.DisconnectedModeProperty;
import com.mirevex.properties.DuplicateEliminationProperty;
import com.mirevex.properties.EnforceTimestampProperty;
import com.mirevex.properties.HoldToScanEnabledProperty;
import com.mirevex.properties.RfidProtocolProperty;
import com.mirevex.properties.RfidTimeoutProperty;
import com.mirevex.properties.TimestampProperty;
import com.mirevex.properties.VersionInfoProperty;
import com.mirevex.responses.GetBluetoothNameResponse;
import com.mirevex.responses.GetEntryCountResponse;
import com.mirevex.responses.GetEntryResponse;
import com.mirevex.responses.GetStatusResponse;
import com.mirevex.responses.GetTagInfoResponse;
import com.mirevex.responses.MireVexResponse;
import com.mirevex.responses.NackResponse;
import com.mirevex.responses.ReadBlockResponse;
import com.mirevex.responses.ReadBlocksResponse;
import com.mirevex.responses.ReadTagIdResponse;
import com.mirevex.responses.SetPropertyResponse;
import com.mirevex.responses.WriteBlockResponse;
import com.mirevex.responses.WriteBlocksResponse;

/**
 * Keeps no fields, so every callback works only from its own arguments; anything one callback
 * learns is lost before the next unless a field is added.
 */
public class MireVexProcessor extends HfResponseHandler {

    /**
     * Receives a raw MireVexPacket rather than a decoded response; the empty body means packet
     * contents are neither inspected nor kept here.
     */
    @Override
    public void packetReceived(MireVexPacket packet) {

    }

    /**
     * Gets a command object on the send path; since nothing is recorded, later callbacks have only
     * the cmd argument they are given, not any list built here.
     */
    @Override
    public void commandSent(MireVexCommand cmd) {

    }

    /**
     * General callback carrying the command and its response together, alongside the
     * command-specific pairs below; logic added both here and in a specific callback would handle
     * one reply twice if both are invoked for it.
     */
    @Override
    public void responseReceived(MireVexCommand cmd, MireVexResponse rsp) {

    }

    /**
     * Takes only a response and no command, unlike the command callbacks, so a button press cannot
     * be tied to a request through its arguments.
     */
    @Override
    public void buttonPressResponse(MireVexResponse buttonPressResponse) {

    }

    /**
     * From here on, callbacks come in pairs: the Response method gets the command and its reply,
     * and the Failed method gets the same command with a NackResponse instead.
     */
    @Override
    public void noOpResponse(MireVexCommand cmd, MireVexResponse rsp) {

    }

    /**
     * Failed callbacks are typed to NackResponse, so code added here can use nack-typed members
     * without a cast.
     */
    @Override
    public void noOpFailed(MireVexCommand cmd, NackResponse nRsp) {

    }

    /**
     * Heart beat replies are ignored like the rest, so nothing here tracks whether the device is
     * still answering.
     */
    @Override
    public void heartBeatResponse(MireVexCommand cmd, MireVexResponse rsp) {

    }

    @Override
    public void heartBeatFailed(MireVexCommand cmd, NackResponse nRsp) {

    }

    /**
     * beginCommands and endCommands each report success and failure separately, so a handler that
     * tracks an open batch has to fill in all four methods, not two.
     */
    @Override
    public void beginCommandsResponse(MireVexCommand cmd, MireVexResponse rsp) {

    }

    @Override
    public void beginCommandsFailed(MireVexCommand cmd, NackResponse nRsp) {

    }

    @Override
    public void endCommandsResponse(MireVexCommand cmd, MireVexResponse rsp) {

    }

    @Override
    public void endCommandsFailed(MireVexCommand cmd, NackResponse nRsp) {

    }

    /**
     * Beep replies carry only the plain MireVexResponse type, with no beep-specific response
     * class.
     */
    @Override
    public void beepResponse(MireVexCommand cmd, MireVexResponse rsp) {

    }

    @Override
    public void beepFailed(MireVexCommand cmd, NackResponse nRsp) {

    }

    /**
     * Clearing entries reports through the plain response type, so its argument carries no
     * entry-count field; getEntryCountResponse is the callback that delivers one.
     */
    @Override
    public void clearEntriesResponse(MireVexCommand cmd, MireVexResponse rsp) {

    }

    @Override
    public void clearEntriesFailed(MireVexCommand cmd, NackResponse nRsp) {

    }

    /**
     * Saving and loading properties each have their own pair typed to the plain response, so a
     * load reply brings no property values through its argument type; those arrive only through
     * the typed get callbacks.
     */
    @Override
    public void savePropertiesResponse(MireVexCommand cmd, MireVexResponse rsp) {

    }

    @Override
    public void savePropertiesFailed(MireVexCommand cmd, NackResponse nRsp) {

    }

    @Override
    public void loadPropertiesResponse(MireVexCommand cmd, MireVexResponse rsp) {

    }

    @Override
    public void loadPropertiesFailed(MireVexCommand cmd, NackResponse nRsp) {

    }

    /**
     * The channel enable reply uses the plain response type, with the usual NackResponse failure
     * pair.
     */
    @Override
    public void enableChannelResponse(MireVexCommand cmd, MireVexResponse rsp) {

    }

    @Override
    public void enableChannelFailed(MireVexCommand cmd, NackResponse nRsp) {

    }

    /**
     * Success and failure for setScanning both take MireVexResponse, so the argument type alone
     * does not tell which outcome a reply is; the method it arrives on does.
     */
    @Override
    public void setScanningResponse(MireVexCommand cmd, MireVexResponse rsp) {

    }

    /**
     * Unlike the other failed callbacks, this one receives an MireVexResponse rather than a
     * NackResponse. Do not assume it carries nack-specific fields without a type check.
     */
    @Override
    public void setScanningFailed(MireVexCommand cmd, MireVexResponse rsp) {

    }

    /**
     * Entry replies use dedicated response classes, GetEntryResponse and GetEntryCountResponse,
     * instead of the property classes used by the getters further down.
     */
    @Override
    public void getEntryResponse(MireVexCommand cmd, GetEntryResponse rsp) {

    }

    @Override
    public void getEntryFailed(MireVexCommand cmd, NackResponse nRsp) {

    }

    @Override
    public void getEntryCountResponse(MireVexCommand cmd, GetEntryCountResponse rsp) {

    }

    @Override
    public void getEntryCountFailed(MireVexCommand cmd, NackResponse nRsp) {

    }

    /**
     * Reading the Bluetooth name uses its own response class, while the matching setter below
     * replies with the plain type.
     */
    @Override
    public void getBluetoothNameResponse(MireVexCommand cmd, GetBluetoothNameResponse rsp) {

    }

    @Override
    public void getBluetoothNameFailed(MireVexCommand cmd, NackResponse nRsp) {

    }

    /**
     * Status and tag id reads follow the same pattern of a typed success response and a
     * NackResponse failure.
     */
    @Override
    public void getStatusResponse(MireVexCommand cmd, GetStatusResponse rsp) {

    }

    @Override
    public void getStatusFailed(MireVexCommand cmd, NackResponse nRsp) {

    }

    @Override
    public void readTagIdResponse(MireVexCommand cmd, ReadTagIdResponse rsp) {

    }

    @Override
    public void readTagIdFailed(MireVexCommand cmd, NackResponse nRsp) {

    }


    /**
     * The Bluetooth name and PIN setters reply with a plain MireVexResponse, not the
     * SetPropertyResponse used by the property setters below.
     */
    @Override
    public void setBluetoothNameResponse(MireVexCommand cmd, MireVexResponse rsp) {

    }
    /**
     * Failure for the name setter still gets a NackResponse, so only the success side differs from
     * the property setters.
     */
    @Override
    public void setBluetoothNameFailed(MireVexCommand cmd, NackResponse nRsp) {

    }
    @Override
    public void setBluetoothPinResponse(MireVexCommand cmd, MireVexResponse rsp) {

    }
    @Override
    public void setBluetoothPinFailed(MireVexCommand cmd, NackResponse nRsp) {

    }

    /**
     * Property getters start here: each success callback receives the property object for the one
     * setting that was read, typed to that setting.
     */
    @Override
    public void getActionButtonEnabledResponse(MireVexCommand cmd, ActionButtonEnabledProperty rsp) {

    }
    @Override
    public void getActionButtonEnabledFailed(MireVexCommand cmd, NackResponse nRsp) {
    }

    @Override
    public void getTimestampResponse(MireVexCommand cmd, TimestampProperty rsp) {
    }
    @Override
    public void getTimestampFailed(MireVexCommand cmd, NackResponse nRsp) {
    }

    @Override
    public void getDuplicateEliminationResponse(MireVexCommand cmd, DuplicateEliminationProperty rsp) {
    }
    @Override
    public void getDuplicateEliminationFailed(MireVexCommand cmd, NackResponse nRsp) {
    }

    /**
     * Each timeout getter delivers its own property class, so a handler that wants all timeouts in
     * one place has to read each type separately.
     */
    @Override
    public void getRfidTimeoutResponse(MireVexCommand cmd, RfidTimeoutProperty rsp) {
    }
    @Override
    public void getRfidTimeoutFailed(MireVexCommand cmd, NackResponse nRsp) {

    }

    @Override
    public void getBluetoothTimeoutResponse(MireVexCommand cmd, BluetoothTimeoutProperty rsp) {
    }

    @Override
    public void getBluetoothTimeoutFailed(MireVexCommand cmd, NackResponse nRsp) {
    }


    @Override
    public void getContinuousScanTimeoutResponse(MireVexCommand cmd, ContinuousScanTimeoutProperty rsp) {
    }
    @Override
    public void getContinuousScanTimeoutFailed(MireVexCommand cmd, NackResponse nRsp) {
    }

    @Override
    public void getDeviceTimeoutResponse(MireVexCommand cmd, DeviceTimeoutProperty rsp) {
    }
    @Override
    public void getDeviceTimeoutFailed(MireVexCommand cmd, NackResponse nRsp) {
    }

    @Override
    public void getHoldToScanResponse(MireVexCommand cmd, HoldToScanEnabledProperty rsp) {
    }
    @Override
    public void getHoldToScanFailed(MireVexCommand cmd, NackResponse nRsp) {
    }

    @Override
    public void getBuzzerEnabledResponse(MireVexCommand cmd, BuzzerEnabledProperty rsp) {
    }
    @Override
    public void getBuzzerEnabledFailed(MireVexCommand cmd, NackResponse nRsp) {
    }

    @Override
    public void getContinuousScanEnabledResponse(MireVexCommand cmd, ContinuousScanEnabledProperty rsp) {
    }
    @Override
    public void getContinuousScanEnabledFailed(MireVexCommand cmd, NackResponse nRsp) {
    }

    @Override
    public void getEnforceTimestampResponse(MireVexCommand cmd, EnforceTimestampProperty rsp) {
    }
    @Override
    public void getEnforceTimestampFailed(MireVexCommand cmd, NackResponse nRsp) {
    }

    @Override
    public void getConnectToHostResponse(MireVexCommand cmd, ConnectToHostProperty rsp) {
    }
    @Override
    public void getConnectToHostFailed(MireVexCommand cmd, NackResponse nRsp) {
    }

    @Override
    public void getConnectedModeResponse(MireVexCommand cmd, ConnectedModeProperty rsp) {
    }
    @Override
    public void getConnectedModeFailed(MireVexCommand cmd, NackResponse nRsp) {
    }

    @Override
    public void getDisconnectedModeResponse(MireVexCommand cmd, DisconnectedModeProperty rsp) {
    }
    @Override
    public void getDisconnectedModeFailed(MireVexCommand cmd, NackResponse nRsp) {
    }

    @Override
    public void getRfidProtocolResponse(MireVexCommand cmd, RfidProtocolProperty rsp) {
    }
    @Override
    public void getRfidProtocolFailed(MireVexCommand cmd, NackResponse nRsp) {
    }

    /**
     * Bootloader version and version info have get callbacks but no matching set pair in this
     * class; every other getter in this run has one.
     */
    @Override
    public void getBootloaderVersionResponse(MireVexCommand cmd, BootloaderVersionProperty rsp) {
    }
    @Override
    public void getBootloaderVersionFailed(MireVexCommand cmd, NackResponse nRsp) {
    }

    @Override
    public void getVersionInfoResponse(MireVexCommand cmd, VersionInfoProperty rsp) {
    }
    @Override
    public void getVersionInfoFailed(MireVexCommand cmd, NackResponse nRsp) {
    }

    /**
     * Property setters start here: success gets a SetPropertyResponse, a different type from the
     * property object the matching get callback receives.
     */
    @Override
    public void setActionButtonEnabledResponse(MireVexCommand cmd, SetPropertyResponse rsp) {
    }
    @Override
    public void setActionButtonEnabledFailed(MireVexCommand cmd, NackResponse nRsp) {
    }

    /**
     * Timestamp has its own setter pair here, and the enforce-timestamp setting further down has a
     * separate one; they report on different callbacks.
     */
    @Override
    public void setTimestampResponse(MireVexCommand cmd, SetPropertyResponse rsp) {
    }
    @Override
    public void setTimestampFailed(MireVexCommand cmd, NackResponse nRsp) {
    }

    @Override
    public void setDuplicateEliminationResponse(MireVexCommand cmd, SetPropertyResponse rsp) {
    }
    @Override
    public void setDuplicateEliminationFailed(MireVexCommand cmd, NackResponse nRsp) {
    }

    @Override
    public void setRfidTimeoutResponse(MireVexCommand cmd, SetPropertyResponse rsp) {
    }
    @Override
    public void setRfidTimeoutFailed(MireVexCommand cmd, NackResponse nRsp) {
    }

    @Override
    public void setBluetoothTimeoutResponse(MireVexCommand cmd, SetPropertyResponse rsp) {
    }
    @Override
    public void setBluetoothTimeoutFailed(MireVexCommand cmd, NackResponse nRsp) {
    }

    @Override
    public void setContinuousScanTimeoutResponse(MireVexCommand cmd, SetPropertyResponse rsp) {
    }
    @Override
    public void setContinuousScanTimeoutFailed(MireVexCommand cmd, NackResponse nRsp) {
    }

    @Override
    public void setDeviceTimeoutResponse(MireVexCommand cmd, SetPropertyResponse rsp) {
    }
    @Override
    public void setDeviceTimeoutFailed(MireVexCommand cmd, NackResponse nRsp) {
    }

    @Override
    public void setHoldToScanResponse(MireVexCommand cmd, SetPropertyResponse rsp) {
    }
    @Override
    public void setHoldToScanFailed(MireVexCommand cmd, NackResponse nRsp) {
    }

    @Override
    public void setBuzzerEnabledResponse(MireVexCommand cmd, SetPropertyResponse rsp) {
    }
    @Override
    public void setBuzzerEnabledFailed(MireVexCommand cmd, NackResponse nRsp) {
    }

    @Override
    public void setContinuousScanEnabledResponse(MireVexCommand cmd, SetPropertyResponse rsp) {
    }
    @Override
    public void setContinuousScanEnabledFailed(MireVexCommand cmd, NackResponse nRsp) {
    }

    @Override
    public void setEnforceTimestampResponse(MireVexCommand cmd, SetPropertyResponse rsp) {
    }
    @Override
    public void setEnforceTimestampFailed(MireVexCommand cmd, NackResponse nRsp) {
    }

    @Override
    public void setConnectToHostResponse(MireVexCommand cmd, SetPropertyResponse rsp) {
    }
    @Override
    public void setConnectToHostFailed(MireVexCommand cmd, NackResponse nRsp) {
    }

    @Override
    public void setConnectedModeResponse(MireVexCommand cmd, SetPropertyResponse rsp) {
    }
    @Override
    public void setConnectedModeFailed(MireVexCommand cmd, NackResponse nRsp) {
    }

    @Override
    public void setDisconnectedModeResponse(MireVexCommand cmd, SetPropertyResponse rsp) {
    }
    @Override
    public void setDisconnectedModeFailed(MireVexCommand cmd, NackResponse nRsp) {
    }

    @Override
    public void setRfidProtocolResponse(MireVexCommand cmd, SetPropertyResponse rsp) {
    }
    @Override
    public void setRfidProtocolFailed(MireVexCommand cmd, NackResponse nRsp) {
    }
    
    /**
     * Tag info, block reads and block writes each use a dedicated response class on success and a
     * NackResponse on failure.
     */
    @Override
    public void getTagInfoResponse(MireVexCommand cmd, GetTagInfoResponse rsp) {
    }
    @Override
    public void getTagInfoFailed(MireVexCommand cmd, NackResponse nRsp) {
    }
    
    @Override
    public void readBlockResponse(MireVexCommand cmd, ReadBlockResponse rsp) {
    }
    @Override
    public void readBlockFailed(MireVexCommand cmd, NackResponse nRsp) {
    }
    /**
     * Single and multiple block reads report on separate callbacks with separate response classes,
     * so a handler covering both must fill in both.
     */
    @Override
    public void readBlocksResponse(MireVexCommand cmd, ReadBlocksResponse rsp) {
    }
    @Override
    public void readBlocksFailed(MireVexCommand cmd, NackResponse nRsp) {
    }
    
    @Override
    public void writeBlockResponse(MireVexCommand cmd, WriteBlockResponse rsp) {
    }
    @Override
    public void writeBlockFailed(MireVexCommand cmd, NackResponse nRsp) {
    }
    /**
     * As with reads, single and multiple block writes are reported on separate callbacks.
     */
    @Override
    public void writeBlocksResponse(MireVexCommand cmd, WriteBlocksResponse rsp) {
    }
    @Override
    public void writeBlocksFailed(MireVexCommand cmd, NackResponse nRsp) {
    }
    
    /**
     * Block index, count and data are also exposed as properties, with typed get callbacks here
     * and SetPropertyResponse setters just below, separate from the block read and write commands
     * above.
     */
    @Override
    public void getBlockIndexResponse(MireVexCommand cmd, BlockIndexProperty rsp) {
    }
    @Override
    public void getBlockIndexFailed(MireVexCommand cmd, NackResponse nRsp) {
    }
    
    @Override
    public void getBlockCountResponse(MireVexCommand cmd, BlockCountProperty rsp) {
    }
    @Override
    public void getBlockCountFailed(MireVexCommand cmd, NackResponse nRsp) {
    }
    
    @Override
    public void getBlockDataResponse(MireVexCommand cmd, BlockDataProperty rsp) {
    }
    @Override
    public void getBlockDataFailed(MireVexCommand cmd, NackResponse nRsp) {
    }

    @Override
    public void setBlockIndexResponse(MireVexCommand cmd, SetPropertyResponse rsp) {
    }
    @Override
    public void setBlockIndexFailed(MireVexCommand cmd, NackResponse nRsp) {
    }
    
    @Override
    public void setBlockCountResponse(MireVexCommand cmd, SetPropertyResponse rsp) {
    }
    @Override
    public void setBlockCountFailed(MireVexCommand cmd, NackResponse nRsp) {
    }

    /**
     * Last setter pair; its failure side, like every other Failed method except setScanningFailed,
     * takes a NackResponse.
     */
    @Override
    public void setBlockDataResponse(MireVexCommand cmd, SetPropertyResponse rsp) {
    }
    @Override
    public void setBlockDataFailed(MireVexCommand cmd, NackResponse nRsp) {
    }
}
