/*
 * Gives every IResponseHandler callback an empty body, so a subclass can override just the events
 * it needs and inherit silent no-ops for the rest. Most callbacks come in pairs per device
 * command: a ...Response method that receives the reply and a ...Failed method that receives a
 * NackResponse. The type of the reply depends on the command group: a plain MireVexResponse for
 * simple actions, a typed response or property object for reads, and a SetPropertyResponse for
 * property writes. The class keeps no fields, so instances hold no state and overrides never need
 * to call super.
 */
package com.mirevex.core;

import com.mirevex.commands.MireVexCommand;
import com.mirevex.properties.ActionButtonEnabledProperty;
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
import com.mirevex.responses.MireVexResponse;
import com.mirevex.responses.NackResponse;
import com.mirevex.responses.ReadTagIdResponse;
import com.mirevex.responses.SetPropertyResponse;

/**
 * This is the default implementation of the IResponseHandler.
 * The default is to ignore the events. Any classes derived
 * from this class can override events defined they want
 * specific functionality.
 */
public class ResponseHandler implements IResponseHandler {

	/**
	 * Receives a response with no command argument, unlike the paired command callbacks below, so
	 * an override cannot tell from this signature which command it answers, if any.
	 */
	@Override
	public void buttonPressResponse(MireVexResponse response) { /*empty*/ }

	/**
	 * Gets only the command, with no response parameter; it is the one hook here on the outgoing
	 * side, while the callbacks that follow take a reply or a packet.
	 */
	@Override
	public void commandSent(MireVexCommand command) { /*empty*/ }

	/**
	 * Gets the command together with its reply as a plain MireVexResponse, so an override can
	 * treat replies generically instead of overriding each typed callback.
	 */
	@Override
	public void responseReceived(MireVexCommand command, MireVexResponse response) { /*empty*/ }

	/**
	 * Takes a MireVexPacket rather than a parsed response, which is the rawest view these
	 * callbacks offer.
	 */
	@Override
	public void packetReceived(MireVexPacket packet) { /*empty*/ }

	/**
	 * Starts the success/failure pairs, one pair per command. This pair and the simple commands
	 * after it, up to enableChannel, pass a plain MireVexResponse on success, so no
	 * command-specific fields reach the override.
	 */
	@Override
	public void noOpResponse(MireVexCommand command, MireVexResponse response) { /*empty*/ }

	/**
	 * The failure half of a pair receives a NackResponse, so an override here sees the negative
	 * reply and not the success type.
	 */
	@Override
	public void noOpFailed(MireVexCommand command, NackResponse response) { /*empty*/ }

	/**
	 * The heartBeat pair has the same shape as noOp; overriding only the success method leaves
	 * failures ignored by this default.
	 */
	@Override
	public void heartBeatResponse(MireVexCommand command, MireVexResponse response) { /*empty*/ }

	@Override
	public void heartBeatFailed(MireVexCommand command, NackResponse response) { /*empty*/ }

	/**
	 * The begin and end commands each have their own pair, and each side inherits an empty body
	 * separately, so a subclass that reacts to both must override both.
	 */
	@Override
	public void beginCommandsResponse(MireVexCommand command, MireVexResponse response) { /*empty*/ }

	@Override
	public void beginCommandsFailed(MireVexCommand command, NackResponse response) { /*empty*/ }

	@Override
	public void endCommandsResponse(MireVexCommand command, MireVexResponse response) { /*empty*/ }

	@Override
	public void endCommandsFailed(MireVexCommand command, NackResponse response) { /*empty*/ }

	/**
	 * beep follows the same plain-response pattern; an override gets nothing beyond the base
	 * MireVexResponse.
	 */
	@Override
	public void beepResponse(MireVexCommand command, MireVexResponse response) { /*empty*/ }

	@Override
	public void beepFailed(MireVexCommand command, NackResponse response) { /*empty*/ }

	/**
	 * clearEntries also replies with a plain MireVexResponse; a subclass that keeps results from
	 * the getEntry callbacks below can override this pair to learn when the clear was
	 * acknowledged.
	 */
	@Override
	public void clearEntriesResponse(MireVexCommand command, MireVexResponse response) { /*empty*/ }

	@Override
	public void clearEntriesFailed(MireVexCommand command, NackResponse response) { /*empty*/ }

	/**
	 * Saving and loading properties each get a separate pair, both with a plain MireVexResponse on
	 * success.
	 */
	@Override
	public void savePropertiesResponse(MireVexCommand command, MireVexResponse response) { /*empty*/ }

	@Override
	public void savePropertiesFailed(MireVexCommand command, NackResponse response) { /*empty*/ }

	@Override
	public void loadPropertiesResponse(MireVexCommand command, MireVexResponse response) { /*empty*/ }

	@Override
	public void loadPropertiesFailed(MireVexCommand command, NackResponse response) { /*empty*/ }

	/**
	 * enableChannel is the last plain-response pair before the scanning callbacks.
	 */
	@Override
	public void enableChannelResponse(MireVexCommand command, MireVexResponse response) { /*empty*/ }

	@Override
	public void enableChannelFailed(MireVexCommand command, NackResponse response) { /*empty*/ }

	/**
	 * Scanning replies arrive as a plain MireVexResponse rather than a typed response class.
	 */
	@Override
	public void setScanningResponse(MireVexCommand command, MireVexResponse response) { /*empty*/ }

	/**
	 * Unlike the other failure callbacks, this one is given an MireVexResponse. Subclasses must not
	 * cast it to NackResponse without checking.
	 */
	@Override
	public void setScanningFailed(MireVexCommand command, MireVexResponse response) { /*empty*/ }

	/**
	 * From here on, successful reads receive typed response objects: GetEntryResponse here, then
	 * GetEntryCountResponse, GetStatusResponse and ReadTagIdResponse. Failures still get a
	 * NackResponse.
	 */
	@Override
	public void getEntryResponse(MireVexCommand command, GetEntryResponse response) { /*empty*/ }

	@Override
	public void getEntryFailed(MireVexCommand command, NackResponse response) { /*empty*/ }

	/**
	 * The count comes in its own GetEntryCountResponse type, separate from the per-entry
	 * GetEntryResponse above.
	 */
	@Override
	public void getEntryCountResponse(MireVexCommand command, GetEntryCountResponse response) { /*empty*/ }

	@Override
	public void getEntryCountFailed(MireVexCommand command, NackResponse response) { /*empty*/ }

	/**
	 * Returns the device name as a GetBluetoothNameResponse. The matching set callback below gets
	 * only a plain MireVexResponse.
	 */
	@Override
	public void getBluetoothNameResponse(MireVexCommand command, GetBluetoothNameResponse response) { /*empty*/ }

	@Override
	public void getBluetoothNameFailed(MireVexCommand command, NackResponse response) { /*empty*/ }

	/**
	 * GetStatusResponse is passed on success; the default discards it.
	 */
	@Override
	public void getStatusResponse(MireVexCommand command, GetStatusResponse response) { /*empty*/ }

	@Override
	public void getStatusFailed(MireVexCommand command, NackResponse response) { /*empty*/ }

	/**
	 * ReadTagIdResponse holds the reply to a tag-id read; a subclass must override this method to
	 * see its contents, since the default ignores it.
	 */
	@Override
	public void readTagIdResponse(MireVexCommand command, ReadTagIdResponse response) { /*empty*/ }

	@Override
	public void readTagIdFailed(MireVexCommand command, NackResponse response) { /*empty*/ }

	/**
	 * Setting the Bluetooth name or PIN acknowledges with a plain MireVexResponse, not a
	 * SetPropertyResponse.
	 */
	@Override
	public void setBluetoothNameResponse(MireVexCommand command, MireVexResponse response) { /*empty*/ }

	@Override
	public void setBluetoothNameFailed(MireVexCommand command, NackResponse response) { /*empty*/ }

	@Override
	public void setBluetoothPinResponse(MireVexCommand command, MireVexResponse response) { /*empty*/ }

	@Override
	public void setBluetoothPinFailed(MireVexCommand command, NackResponse response) { /*empty*/ }

	/**
	 * Property getters receive the property object itself as the response,
	 * ActionButtonEnabledProperty in this case. There are 17 getter pairs, two more than the 15
	 * setter pairs, because BootloaderVersion and VersionInfo have no set callbacks in this class.
	 */
	@Override
	public void getActionButtonEnabledResponse(MireVexCommand command, ActionButtonEnabledProperty response) { /*empty*/ }

	@Override
	public void getActionButtonEnabledFailed(MireVexCommand command, NackResponse response) { /*empty*/ }

	/**
	 * TimestampProperty is passed on success; its write counterpart, setTimestampResponse, gets a
	 * SetPropertyResponse instead.
	 */
	@Override
	public void getTimestampResponse(MireVexCommand command, TimestampProperty response) { /*empty*/ }

	@Override
	public void getTimestampFailed(MireVexCommand command, NackResponse response) { /*empty*/ }

	@Override
	public void getDuplicateEliminationResponse(MireVexCommand command, DuplicateEliminationProperty response) { /*empty*/ }

	@Override
	public void getDuplicateEliminationFailed(MireVexCommand command, NackResponse response) { /*empty*/ }

	/**
	 * Each of the four timeout getters (rfid, bluetooth, continuous scan and device) passes its
	 * own property class, so they cannot share one override signature.
	 */
	@Override
	public void getRfidTimeoutResponse(MireVexCommand command, RfidTimeoutProperty response) { /*empty*/ }

	@Override
	public void getRfidTimeoutFailed(MireVexCommand command, NackResponse response) { /*empty*/ }

	@Override
	public void getBluetoothTimeoutResponse(MireVexCommand command, BluetoothTimeoutProperty response) { /*empty*/ }

	@Override
	public void getBluetoothTimeoutFailed(MireVexCommand command, NackResponse response) { /*empty*/ }

	@Override
	public void getContinuousScanTimeoutResponse(MireVexCommand command, ContinuousScanTimeoutProperty response) { /*empty*/ }

	@Override
	public void getContinuousScanTimeoutFailed(MireVexCommand command, NackResponse response) { /*empty*/ }

	@Override
	public void getDeviceTimeoutResponse(MireVexCommand command, DeviceTimeoutProperty response) { /*empty*/ }

	@Override
	public void getDeviceTimeoutFailed(MireVexCommand command, NackResponse response) { /*empty*/ }

	/**
	 * getHoldToScanResponse receives a HoldToScanEnabledProperty; the method name leaves out the
	 * Enabled part that the property class name has.
	 */
	@Override
	public void getHoldToScanResponse(MireVexCommand command, HoldToScanEnabledProperty response) { /*empty*/ }

	@Override
	public void getHoldToScanFailed(MireVexCommand command, NackResponse response) { /*empty*/ }

	/**
	 * The buzzer and continuous-scan getters pass Enabled property types, each with its own pair.
	 */
	@Override
	public void getBuzzerEnabledResponse(MireVexCommand command, BuzzerEnabledProperty response) { /*empty*/ }

	@Override
	public void getBuzzerEnabledFailed(MireVexCommand command, NackResponse response) { /*empty*/ }

	@Override
	public void getContinuousScanEnabledResponse(MireVexCommand command, ContinuousScanEnabledProperty response) { /*empty*/ }

	@Override
	public void getContinuousScanEnabledFailed(MireVexCommand command, NackResponse response) { /*empty*/ }

	@Override
	public void getEnforceTimestampResponse(MireVexCommand command, EnforceTimestampProperty response) { /*empty*/ }

	@Override
	public void getEnforceTimestampFailed(MireVexCommand command, NackResponse response) { /*empty*/ }

	/**
	 * ConnectToHost, ConnectedMode and DisconnectedMode each have a separate getter pair with its
	 * own property type.
	 */
	@Override
	public void getConnectToHostResponse(MireVexCommand command, ConnectToHostProperty response) { /*empty*/ }

	@Override
	public void getConnectToHostFailed(MireVexCommand command, NackResponse response) { /*empty*/ }

	@Override
	public void getConnectedModeResponse(MireVexCommand command, ConnectedModeProperty response) { /*empty*/ }

	@Override
	public void getConnectedModeFailed(MireVexCommand command, NackResponse response) { /*empty*/ }

	@Override
	public void getDisconnectedModeResponse(MireVexCommand command, DisconnectedModeProperty response) { /*empty*/ }

	@Override
	public void getDisconnectedModeFailed(MireVexCommand command, NackResponse response) { /*empty*/ }

	/**
	 * RfidProtocolProperty is passed here; RfidProtocol in this package holds short constants
	 * ISO15693, TAGIT and EPC_GEN2.
	 */
	@Override
	public void getRfidProtocolResponse(MireVexCommand command, RfidProtocolProperty response) { /*empty*/ }

	@Override
	public void getRfidProtocolFailed(MireVexCommand command, NackResponse response) { /*empty*/ }

	/**
	 * Bootloader version and version info appear only as getters; this class has no set pair for
	 * either.
	 */
	@Override
	public void getBootloaderVersionResponse(MireVexCommand command, BootloaderVersionProperty response) { /*empty*/ }

	@Override
	public void getBootloaderVersionFailed(MireVexCommand command, NackResponse response) { /*empty*/ }

	@Override
	public void getVersionInfoResponse(MireVexCommand command, VersionInfoProperty response) { /*empty*/ }

	@Override
	public void getVersionInfoFailed(MireVexCommand command, NackResponse response) { /*empty*/ }

	/**
	 * Every property setter's success callback takes the same SetPropertyResponse type, so one
	 * helper in a subclass can handle all 15 write acknowledgements.
	 */
	@Override
	public void setActionButtonEnabledResponse(MireVexCommand command, SetPropertyResponse response) { /*empty*/ }

	@Override
	public void setActionButtonEnabledFailed(MireVexCommand command, NackResponse response) { /*empty*/ }

	/**
	 * The timestamp setter's success callback gets a SetPropertyResponse, not the
	 * TimestampProperty the getter above receives.
	 */
	@Override
	public void setTimestampResponse(MireVexCommand command, SetPropertyResponse response) { /*empty*/ }

	@Override
	public void setTimestampFailed(MireVexCommand command, NackResponse response) { /*empty*/ }

	@Override
	public void setDuplicateEliminationResponse(MireVexCommand command, SetPropertyResponse response) { /*empty*/ }

	@Override
	public void setDuplicateEliminationFailed(MireVexCommand command, NackResponse response) { /*empty*/ }

	@Override
	public void setRfidTimeoutResponse(MireVexCommand command, SetPropertyResponse response) { /*empty*/ }

	@Override
	public void setRfidTimeoutFailed(MireVexCommand command, NackResponse response) { /*empty*/ }

	@Override
	public void setBluetoothTimeoutResponse(MireVexCommand command, SetPropertyResponse response) { /*empty*/ }

	@Override
	public void setBluetoothTimeoutFailed(MireVexCommand command, NackResponse response) { /*empty*/ }

	/**
	 * The timeout setters come as four pairs, one for each of the four timeout getters.
	 */
	@Override
	public void setContinuousScanTimeoutResponse(MireVexCommand command, SetPropertyResponse response) { /*empty*/ }

	@Override
	public void setContinuousScanTimeoutFailed(MireVexCommand command, NackResponse response) { /*empty*/ }

	@Override
	public void setDeviceTimeoutResponse(MireVexCommand command, SetPropertyResponse response) { /*empty*/ }

	@Override
	public void setDeviceTimeoutFailed(MireVexCommand command, NackResponse response) { /*empty*/ }

	@Override
	public void setHoldToScanResponse(MireVexCommand command, SetPropertyResponse response) { /*empty*/ }

	@Override
	public void setHoldToScanFailed(MireVexCommand command, NackResponse response) { /*empty*/ }

	@Override
	public void setBuzzerEnabledResponse(MireVexCommand command, SetPropertyResponse response) { /*empty*/ }

	@Override
	public void setBuzzerEnabledFailed(MireVexCommand command, NackResponse response) { /*empty*/ }

	/**
	 * The enable-style setters, buzzer and continuous scan, acknowledge with a SetPropertyResponse
	 * just like the value setters.
	 */
	@Override
	public void setContinuousScanEnabledResponse(MireVexCommand command, SetPropertyResponse response) { /*empty*/ }

	@Override
	public void setContinuousScanEnabledFailed(MireVexCommand command, NackResponse response) { /*empty*/ }

	@Override
	public void setEnforceTimestampResponse(MireVexCommand command, SetPropertyResponse response) { /*empty*/ }

	@Override
	public void setEnforceTimestampFailed(MireVexCommand command, NackResponse response) { /*empty*/ }

	@Override
	public void setConnectToHostResponse(MireVexCommand command, SetPropertyResponse response) { /*empty*/ }

	@Override
	public void setConnectToHostFailed(MireVexCommand command, NackResponse response) { /*empty*/ }

	@Override
	public void setConnectedModeResponse(MireVexCommand command, SetPropertyResponse response) { /*empty*/ }

	@Override
	public void setConnectedModeFailed(MireVexCommand command, NackResponse response) { /*empty*/ }

	@Override
	public void setDisconnectedModeResponse(MireVexCommand command, SetPropertyResponse response) { /*empty*/ }

	@Override
	public void setDisconnectedModeFailed(MireVexCommand command, NackResponse response) { /*empty*/ }

	/**
	 * This is the last set pair; like every other failure callback here except setScanningFailed,
	 * its failure half receives a NackResponse.
	 */
	@Override
	public void setRfidProtocolResponse(MireVexCommand command, SetPropertyResponse response) { /*empty*/ }

	@Override
	public void setRfidProtocolFailed(MireVexCommand command, NackResponse response) { /*empty*/ }

}
