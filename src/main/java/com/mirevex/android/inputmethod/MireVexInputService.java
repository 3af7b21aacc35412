/*
 * Turns a paired RFID reader into a keyboard: each tag ID the reader reports is typed into the
 * focused field. onCreate registers the session and response handlers on the application's SDK.
 * onStartInputView connects to the device chosen in preferences and reloads the pre and post text.
 * The session callbacks then configure the reader and update the status label, and each tag-ID
 * response is committed through sendText, but only while the input view is showing. While a
 * session is open, a handler asks for status once a minute, and each reply sets a battery icon
 * from the average of the last five readings, which flashes at 40 or below.
 */
package com.mirevex.android.inputmethod;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mirevex.commands.MireVexCommand;
import com.mirevex.core.ConnectedMode;
import com.mirevex.core.MireVexSession;
import com.mirevex.core.IResponseHandler;
import com.mirevex.core.ISessionHandler;
import com.mirevex.core.ResponseHandler;
import com.mirevex.core.RfidTag;
import com.mirevex.responses.GetStatusResponse;
import com.mirevex.responses.NackResponse;
import com.mirevex.responses.ReadTagIdResponse;

import java.util.Vector;

/**
 * Input method that connects to the paired MIREVEX reader chosen in settings and types each scanned
 * tag ID into the focused field, wrapped in the configured pre and post text.
 */
public class MireVexInputService extends InputMethodService {
	
	private static final String TAG = "MireVexInputService";

	/**
	 * Taken from the application in onCreate; the two handlers registered on it there are removed
	 * again in onDestroy.
	 */
	private MireVexSdk sdk;
	private Handler mHandler = new Handler();
	
	private SharedPreferences prefs;
	
	//UI members
	private boolean isAttemptingConnection = false;
	private TextView deviceTextView;
	private TextView statusTextView;
	private ImageView batteryImageView;
	private View view;
	/**
	 * Set when the averaged battery level falls to 40 or below, and cleared when it rises above 40
	 * or the session closes; batteryFlasher reschedules itself only while this is true.
	 */
	private boolean isBatteryFlashing = false;
	
	/**
	 * Re-read on every onStartInputView with [n] and [t] turned into newline and tab; sendText
	 * wraps every tag ID between them.
	 */
	private String preTextPref = "";
	private String postTextPref = "";

	/**
	 * Reset on the worker thread just before each connection attempt, so readings from an earlier
	 * session do not weigh on the new one.
	 */
	private IntegerAverage batteryLevelAverage = new IntegerAverage();
	
	/**
	 * Kept so that a freshly inflated input view can show the last known battery icon straight
	 * away.
	 */
	private Drawable currentBatteryDrawable;
	
	/**
	 * The font-tagged strings must go through Html.fromHtml; setting them directly would show the
	 * tags as literal text.
	 */
	static private final String STRING_CONNECTED = "<font color=\"lime\">Connected</font>";
	static private final String STRING_NOT_CONNECTED = "Not Connected";
	static private final String STRING_CONNECTING = "Connecting...";
	static private final String STRING_CONNECTION_FAILED = "<font color=\"red\">Connect Failed</font>";
	
	static private final String STRING_MIREVEX_NOT_SELECTED = "MIREVEX Device Not Selected";
	static private final CharSequence STRING_BLUETOOTH_DISABLED = "Bluetooth Disabled";
	
	/**
	 * One minute between status polls while a session is open; BATTERY_FLASH_DELAY is half of one
	 * blink, so a full on/off cycle takes 1.5 seconds.
	 */
	private static final long BATTERY_CHECK_INTERVAL = 60000;
	protected static final long BATTERY_FLASH_DELAY = 750;

	
	private boolean isViewShowing = false;

	@Override
	public void onCreate() {

		Log.i(TAG, "MireVexInputService created");
		super.onCreate();

		sdk = ((MireVexInputServiceApplication) getApplication()).getMireVexSdk();

		sdk.addSessionHandler(sessionHandler);
		sdk.addResponseHandler(responseHandler);

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		
		// Polling starts here and again with each opened session. The checker stops rescheduling
		// itself when it finds no open session.
		mHandler.postDelayed(batteryStatusChecker, BATTERY_CHECK_INTERVAL);
		
		isViewShowing = false;
	}

	@Override
	public void onDestroy() {

		Log.i(TAG, "MireVexInputService destroyed");
		super.onDestroy();
		
		sdk.getApi().removeResponseHandler(responseHandler);
		sdk.removeSessionHandler(sessionHandler);
		// Stops the poll chain so the handler does not run the checker after the service is gone.
		mHandler.removeCallbacks(batteryStatusChecker);
		
		isViewShowing = false;
	}

	/**
	 * Returns true only when a connection attempt has been handed to the worker thread, and false
	 * when Bluetooth is off or no device is selected. The result of the attempt arrives later
	 * through sessionHandler, which clears isAttemptingConnection on success or failure.
	 */
	private boolean connectToDevice() {
		
		isAttemptingConnection = true;
		
		//bluetooth must be enabled
		if (!BluetoothAdapter.getDefaultAdapter().isEnabled())
		{
			statusTextView.setText(STRING_BLUETOOTH_DISABLED);
			isAttemptingConnection = false;
			return isAttemptingConnection;
		}
		
		String selectedDevicePref = prefs.getString(MireVexInputSettings.KEY_SELECT_DEVICE_PREF, null);
		
		if (selectedDevicePref != null) {
			// The stored value is "name\naddress", as built in the settings list: split[0] is the
			// name shown to the user and split[1] is the address passed to the SDK.
			final String[] split = selectedDevicePref.split("\n");	
			
			deviceTextView.setText(split[0]);

			((MireVexInputServiceApplication) getApplication()).postOnWorkerThread(new Runnable() {
					@Override
					public void run() {
						batteryLevelAverage.reset();
						sdk.connectToDevice(split[1]);
					}
				});
		}
		else {
			isAttemptingConnection = false;
		}
		
		return isAttemptingConnection;
	}

	@Override
	public void onStartInput(EditorInfo attribute, boolean restarting) {
	
		Log.i(TAG, "onStartInput called. Restarting = " + restarting);

		super.onStartInput(attribute, restarting);
	}

	@Override
	public void onFinishInput() {
		
		Log.i(TAG, "onFinishInput called.");
		super.onFinishInput();
	}
	
	@Override
	public void onStartInputView(EditorInfo info, boolean restarting) {
	
		Log.i(TAG, "onStartInputView called.  Restarting = " + restarting);

		// Connects only when there is no session, no attempt already under way and the editor
		// declares an input type other than 0. Otherwise it asks for status, which refreshes the
		// battery icon. If no attempt could start, the early return leaves isViewShowing
		// unchanged, so scans are not typed.
		if (!sdk.isSessionOpen() && !isAttemptingConnection && info.inputType > 0) {
			if (!connectToDevice()) {
				return;
			}
		}
		else {
			sdk.getApi().getStatus();
		}
		
		preTextPref = prefs.getString(MireVexInputSettings.KEY_SCAN_PRE_TEXT, "");
		postTextPref = prefs.getString(MireVexInputSettings.KEY_SCAN_POST_TEXT, "");
		
		if (!preTextPref.isEmpty()) {
			// replaceAll takes a regex, so the brackets are escaped; for example a pre text of
			// "ID:[t]" becomes "ID:" followed by a tab.
			preTextPref = preTextPref.replaceAll("\\[n\\]", "\n");
			preTextPref = preTextPref.replaceAll("\\[t\\]", "\t");
		}
		
		if (!postTextPref.isEmpty()) {
			postTextPref = postTextPref.replaceAll("\\[n\\]", "\n");
			postTextPref = postTextPref.replaceAll("\\[t\\]", "\t");
		}
		
		// statusTextView stays null until onCreateInputView has run.
		if (statusTextView != null) {
			String s = STRING_CONNECTING;
			if (sdk.isSessionOpen()) {
				s = STRING_CONNECTED;
			}
			
			statusTextView.setText(Html.fromHtml(s));
		}

		// readTagIdResponse checks this flag, so tags are typed only between here and
		// onFinishInputView.
		isViewShowing = true;
	}
	
	@Override
	public void onFinishInputView(boolean finishingInput) {
		
		super.onFinishInputView(finishingInput);
		isViewShowing = false;
	}
	
	public View onCreateInputView() {

		Log.i(TAG, "onCreateInputView called");

		// A new view is inflated on each call, and the fields below are rebound to it, so the
		// callbacks always update the newest view.
		view = getLayoutInflater().inflate(R.layout.inputview, null);
		
		deviceTextView = (TextView) view.findViewById(R.id.deviceTextView);
		statusTextView = (TextView) view.findViewById(R.id.statusTextView);
		batteryImageView = (ImageView) view.findViewById(R.id.batteryImageView);
				
		statusTextView.setOnClickListener(statusTextClickListener);
		view.findViewById(R.id.mirevexLogo).setOnClickListener(logoSettingsClickListener);
		view.findViewById(R.id.switch_keyboard).setOnClickListener(switchKeyboardClickListener);
		
		String selectedDevicePref = prefs.getString(MireVexInputSettings.KEY_SELECT_DEVICE_PREF, null);
		
		if (selectedDevicePref == null) {
			deviceTextView.setText(STRING_MIREVEX_NOT_SELECTED);
		}
		else {
			final String[] split = selectedDevicePref.split("\n");	
			
			deviceTextView.setText(split[0]);
		}	
		
		// If a session is already open, the view starts as Connected with the last battery icon;
		// otherwise the icon keeps the visibility set in the layout.
		String s = STRING_NOT_CONNECTED;
		if (sdk.isSessionOpen()) {
			s = STRING_CONNECTED;
			if (currentBatteryDrawable != null) {
				batteryImageView.setImageDrawable(currentBatteryDrawable);
			}
			batteryImageView.setVisibility(View.VISIBLE);
		}
		
		statusTextView.setText(Html.fromHtml(s));

		return view;
	}
	
	public void sendText(CharSequence text)
	{	
	    InputConnection ic = getCurrentInputConnection();
	    
	    if (ic != null) {
	        // The batch edit groups the commit into one change for the editor.
	        ic.beginBatchEdit();
	        
	        // 1 leaves the cursor after the text, so the next scan follows this one.
	        ic.commitText(preTextPref + text + postTextPref, 1);
	        ic.endBatchEdit();
	    }
	}
	
    /**
     * Asks for status and reschedules itself only while a session is open. Once the session is
     * gone, the chain ends until onSessionOpened starts it again.
     */
    Runnable batteryStatusChecker = new Runnable() {
            @Override 
            public void run() {
                if (sdk.isSessionOpen())  {
                    sdk.getApi().getStatus();
                    mHandler.postDelayed(this, BATTERY_CHECK_INTERVAL);
                }
            }
        };
	
	/**
	 * UI changes are posted to statusTextView so they run on the view's thread, and they are
	 * skipped while no view exists yet.
	 */
	final ISessionHandler sessionHandler = new ISessionHandler() {
		
		public void onSessionClosed(MireVexSession session) {
			
			Log.i(TAG, "MireVexSdk onSessionClosed");

			if (statusTextView != null) {
				statusTextView.post(new Runnable() {
					
					public void run() {
						statusTextView.setText(STRING_NOT_CONNECTED);
						// The pending flasher is removed as well as the flag cleared; otherwise a
						// flasher already queued would show the hidden icon again.
						isBatteryFlashing = false;
						batteryImageView.removeCallbacks(batteryFlasher);
						batteryImageView.setVisibility(View.GONE);
					}
				});
			}
		}
		
		public void onSessionClosing(MireVexSession session) {
			
			Log.i(TAG, "MireVexSdk onSessionClosing");
		}
		
		public void onSessionOpenFailed(MireVexSession session) {

			// Clearing the flag lets the next tap or onStartInputView try to connect again.
			isAttemptingConnection = false;

			if (statusTextView != null) {
				statusTextView.post(new Runnable() {
					public void run() {
						statusTextView.setText(Html.fromHtml(STRING_CONNECTION_FAILED));
						batteryImageView.setVisibility(View.GONE);
					}
				});
			}
		}
		
		public void onSessionOpened(MireVexSession session) {
			
			Log.i(TAG, "MireVexSdk onSessionOpened");

			isAttemptingConnection = false;

			if (statusTextView != null) {
				
				String s = STRING_CONNECTION_FAILED;
				
				//check again that the session is really open
				if (sdk.isSessionOpen()) {
					s = STRING_CONNECTED;
					
					//turn on connected mode and apply the continuous scan preference
					sdk.getApi().setConnectedMode(ConnectedMode.TAGID);

					boolean isContinuousScanOn = prefs.getBoolean(MireVexInputSettings.KEY_CONTINUOUS_SCAN_PREF, false);
					
					sdk.getApi().setContinuousScanEnabled(isContinuousScanOn);
					
					sdk.getApi().setDuplicateElimination(MireVexInputSettings.duplicateTimeoutMillis(
							prefs.getString(MireVexInputSettings.KEY_DUPLICATE_SCAN_TIMEOUT, "0")));
					
					// Removing first keeps a single poll chain when sessions open repeatedly.
					mHandler.removeCallbacks(batteryStatusChecker);
					mHandler.postDelayed(batteryStatusChecker, BATTERY_CHECK_INTERVAL);
				}
				
				final Spanned finalText = Html.fromHtml(s);
				
				statusTextView.post(new Runnable() {
					public void run() {
						statusTextView.setText(finalText);						
						// INVISIBLE hides the icon but keeps its space until the first status
						// reply makes it VISIBLE.
						batteryImageView.setVisibility(View.INVISIBLE);
					}
				});
				
				// Requests status at once, so the battery icon does not wait for the one-minute
				// poll. Asked after the post above, so the reply that shows the icon comes after it.
				if (sdk.isSessionOpen()) {
					sdk.getApi().getStatus();
				}
			}			
		}
		
		public void onSessionOpening(MireVexSession session) {
			
			Log.i(TAG, "MireVexSdk onSessionOpening");
		}
		
		public void onSessionCloseFailed(MireVexSession session) {
			
		}
	};
	
	final IResponseHandler responseHandler = new ResponseHandler() {

		public void readTagIdResponse(MireVexCommand command, ReadTagIdResponse response) {

			Log.i(TAG, "ReadTagId");
			//only send the scan while the input view is showing
			if (isViewShowing) {
				RfidTag tag = response.rfidTag();

				sendText(tag.toString());
			}
		}

		public void readTagIdFailed(MireVexCommand command, NackResponse response) {

			System.out.println("MIREVEX could not find an RFID tag");
		}
		
		@Override
		public void getStatusResponse(MireVexCommand command, GetStatusResponse response) {
			
			// Readings of 0 or below are ignored and are not added to the average.
			if (sdk.isSessionOpen() && batteryImageView != null) {

				if (response.batteryLevel() > 0) {
					
					// Example: readings 90, 90, 90, 40 and 30 sum to 340, and 340 / 5 gives 68, so
					// the 75 icon is shown; a sixth reading pushes out the oldest.
					int avg = batteryLevelAverage.getAverage(response.batteryLevel());
					Log.i(TAG, "Battery Level updated: " + response.batteryLevel() + " average: " + avg);
					
					// While the icon is flashing, the flasher owns its visibility.
					if (!isBatteryFlashing) {
						batteryImageView.setVisibility(View.VISIBLE);
					}
					
					// Bands: above 80 full, 61 to 80 three quarters, 41 to 60 half. Above 40 the
					// flag is cleared, so a running flasher shows the icon on its next run and
					// stops.
					if (avg > 80) {
						currentBatteryDrawable = getResources().getDrawable(R.drawable.battery_100);
						batteryImageView.setImageDrawable(currentBatteryDrawable);
						isBatteryFlashing = false;
					}
					else if (avg > 60) {
						currentBatteryDrawable = getResources().getDrawable(R.drawable.battery_75);
						batteryImageView.setImageDrawable(currentBatteryDrawable);
						isBatteryFlashing = false;
					}
					else if (avg > 40) {
						currentBatteryDrawable = getResources().getDrawable(R.drawable.battery_50);
						batteryImageView.setImageDrawable(currentBatteryDrawable);
						isBatteryFlashing = false;
					}
					else if (avg > 20) {				
						currentBatteryDrawable = getResources().getDrawable(R.drawable.battery_25);
						batteryImageView.setImageDrawable(currentBatteryDrawable);
						// The flag check makes sure only one flasher chain runs at a time.
						if (!isBatteryFlashing) {
							isBatteryFlashing = true;
							batteryImageView.postDelayed(batteryFlasher, BATTERY_FLASH_DELAY);
						}
					}
					else {
						currentBatteryDrawable = getResources().getDrawable(R.drawable.battery_0);
						batteryImageView.setImageDrawable(currentBatteryDrawable);	
						if (!isBatteryFlashing) {
							isBatteryFlashing = true;
							batteryImageView.postDelayed(batteryFlasher, BATTERY_FLASH_DELAY);
						}
					}					
				}
			}
		}		
	};
	
	/**
	 * Toggles the icon every 750 ms while isBatteryFlashing is set. Once the flag is cleared, the
	 * next run leaves the icon visible and does not reschedule. The visible field persists from
	 * one chain to the next.
	 */
	Runnable batteryFlasher = new Runnable() {
		boolean visible = true;

		public void run() {
			
			if (!isBatteryFlashing) {
				batteryImageView.setVisibility(View.VISIBLE);
			}
			else {
				if (visible) {
					batteryImageView.setVisibility(View.INVISIBLE);
				}
				else {
					batteryImageView.setVisibility(View.VISIBLE);
				}

				visible = !visible;

				batteryImageView.postDelayed(batteryFlasher, BATTERY_FLASH_DELAY);
			}
		}		
	};

	
	/**
	 * A tap closes an open session, does nothing while an attempt is already under way, and
	 * otherwise starts a connection.
	 */
	final OnClickListener statusTextClickListener = new OnClickListener() {
		
		public void onClick(View v) {
			
			if (sdk.isSessionOpen() || isAttemptingConnection)
			{
				if (!isAttemptingConnection) {
					sdk.close();
					((TextView)v).setText(STRING_NOT_CONNECTED);
				}
			}
			else {
				((TextView)v).setText(STRING_CONNECTING);
				connectToDevice();
			}
		}
		
	};
	
	final OnClickListener logoSettingsClickListener = new OnClickListener() {
		
		public void onClick(View v) {
			
			Intent settingsPage = new Intent(MireVexInputService.this, MireVexInputSettings.class);
			// NEW_TASK is needed because the activity is started from a service, not from an
			// activity.
			settingsPage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(settingsPage);
		}
		
	};
	
	final OnClickListener switchKeyboardClickListener = new OnClickListener() {

		public void onClick(View v) {

			InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);

			if (imm != null) {
				imm.showInputMethodPicker();
			}
			else {
				Toast.makeText(MireVexInputService.this, R.string.not_possible_im_picker, Toast.LENGTH_LONG).show();
			}

		}

	};
		
	/**
	 * Moving average of the last MAX_VALUES readings, truncated toward zero; for example 50 and 51
	 * give 50.5, returned as 50.
	 */
	class IntegerAverage {
		
		private static final int MAX_VALUES = 5;
		private Vector<Integer> values = new Vector<Integer>();
		
		public int getAverage(int newvalue) {
			
			this.values.add(newvalue);
							
			if (this.values.size() > MAX_VALUES) {
				this.values.remove(0);
			}

			float average = 0;
			
			for (Integer i : this.values) {
				average += i;
			}
			
			// The new value is added first, so the size is at least 1 and the division is never by
			// zero.
			average = average / this.values.size(); 
			
			return (int)average;
		}
		
		public void reset() {
			this.values.clear();
		}
	}
}
