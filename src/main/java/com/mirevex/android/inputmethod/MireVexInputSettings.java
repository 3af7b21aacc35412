/*
 * Preference screen, built in code, that sets up the input method: which paired reader to use,
 * continuous scanning, the duplicate-scan timeout, and the text placed before and after each scan.
 * The service reads these same keys when a view starts and when a session opens. While this
 * activity is open, a change listener sends the continuous-scan and timeout settings straight to
 * an open session and saves them on the reader. Changes made while no session is open reach the
 * reader when the service opens the next session.
 */
package com.mirevex.android.inputmethod;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;

import com.mirevex.core.BluetoothDevice;

import java.util.ArrayList;
import java.util.List;

public class MireVexInputSettings extends PreferenceActivity {

	/**
	 * These key strings are shared with MireVexInputService; renaming one would orphan values that
	 * are already stored.
	 */
	protected static final String KEY_SELECT_DEVICE_PREF = "select_device_preference";
	protected static final String KEY_CONTINUOUS_SCAN_PREF = "select_continuous_scan";
	protected static final String KEY_DUPLICATE_SCAN_TIMEOUT = "duplicate_scan_timeout_preference";
	protected static final String KEY_SCAN_PRE_TEXT = "scan_pre_text_preference";
	protected static final String KEY_SCAN_POST_TEXT = "scan_post_text_preference";

	private MireVexSdk sdk;
	
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		sdk = ((MireVexInputServiceApplication) getApplication()).getMireVexSdk();
		
		// The listener is registered for the activity's lifetime and removed in onDestroy, so
		// edits are sent to the reader only while this screen exists.
		getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(mSharedPreferenceChangeListener);
		
		setPreferenceScreen(createPreferenceHierarchy());
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		
		getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(mSharedPreferenceChangeListener);
	}
	
	/**
	 * The duplicate scan timeout holds seconds and the reader takes milliseconds, so "3" becomes
	 * 3000. An empty field means 0.
	 */
	static int duplicateTimeoutMillis(String seconds) {
		// The cast truncates toward zero. Text that does not parse as a float makes parseFloat
		// throw, which is why the preference field asks for numeric input.
		float duplicateTimeoutSeconds = seconds.isEmpty() ? 0 : Float.parseFloat(seconds);
		return (int)(duplicateTimeoutSeconds * 1000);
	}
	
	private PreferenceScreen createPreferenceHierarchy() {
		
		PreferenceScreen root = getPreferenceManager().createPreferenceScreen(this);
		
		PreferenceCategory devicePrefCat = new PreferenceCategory(this);
		devicePrefCat.setTitle(R.string.device_pref_category);
		root.addPreference(devicePrefCat);
		
		ListPreference selectDevicePref = new ListPreference(this);
		
		// Each entry shows the device name, while the stored value adds the address after a
		// newline. Two devices with the same name therefore look alike in the list but are stored
		// differently.
		BluetoothDevice[] devices = sdk.getPairedDevices();
		
		List<String> entries = new ArrayList<String>();
		List<String> entryValues = new ArrayList<String>();
		
		for (BluetoothDevice device : devices)
		{
			entries.add(device.Name);
			entryValues.add(device.Name + "\n" + device.Address);
		}
		
		selectDevicePref.setEntries(entries.toArray(new String[0]));
		selectDevicePref.setEntryValues(entryValues.toArray(new String[0]));
		
		selectDevicePref.setDialogTitle(R.string.select_device_dialog_title);
		selectDevicePref.setKey(KEY_SELECT_DEVICE_PREF);
		selectDevicePref.setTitle(R.string.select_device_title);
		selectDevicePref.setSummary(R.string.select_device_summary);
		devicePrefCat.addPreference(selectDevicePref);
		
		
		PreferenceCategory scanningBehaviourCat = new PreferenceCategory(this);
		scanningBehaviourCat.setTitle(R.string.scanning_pref_category);
		root.addPreference(scanningBehaviourCat);
		
		CheckBoxPreference continuousScanCheckBoxPref = new CheckBoxPreference(this);
		continuousScanCheckBoxPref.setTitle(R.string.continuous_scan_title);
		continuousScanCheckBoxPref.setSummary(R.string.continuous_scan_summary);
		continuousScanCheckBoxPref.setKey(KEY_CONTINUOUS_SCAN_PREF);
		// The default matches the false that both the service and the listener use when the key is
		// missing.
		continuousScanCheckBoxPref.setDefaultValue(false);
		scanningBehaviourCat.addPreference(continuousScanCheckBoxPref);
		
		MyEditTextPreference duplicateScanTimeoutPref = new MyEditTextPreference(this);
		duplicateScanTimeoutPref.setDefaultValue("0");
		duplicateScanTimeoutPref.setTitle(R.string.duplicate_scan_timeout_title);
		duplicateScanTimeoutPref.setSummary(R.string.duplicate_scan_timeout_summary);
		duplicateScanTimeoutPref.setKey(KEY_DUPLICATE_SCAN_TIMEOUT);
		// A number class without the decimal flag asks the keyboard for digits only, so the
		// timeout is normally entered in whole seconds.
		duplicateScanTimeoutPref.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
		scanningBehaviourCat.addPreference(duplicateScanTimeoutPref);
		
		MyEditTextPreference scanPreTextPref = new MyEditTextPreference(this);
		scanPreTextPref.setDefaultValue("");
		scanPreTextPref.setTitle(R.string.scan_pre_text_title);
		scanPreTextPref.setSummary(R.string.scan_pre_text_summary);
		scanPreTextPref.setKey(KEY_SCAN_PRE_TEXT);
		// The user can type [n] or [t] here; the service expands them to a newline or a tab.
		scanPreTextPref.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
		scanningBehaviourCat.addPreference(scanPreTextPref);
		
		MyEditTextPreference scanPostTextPref = new MyEditTextPreference(this);
		scanPostTextPref.setDefaultValue("");
		scanPostTextPref.setTitle(R.string.scan_post_text_title);
		scanPostTextPref.setSummary(R.string.scan_post_text_summary);
		scanPostTextPref.setKey(KEY_SCAN_POST_TEXT);
		scanPostTextPref.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
		scanningBehaviourCat.addPreference(scanPostTextPref);
		
		return root;
	}
	
	SharedPreferences.OnSharedPreferenceChangeListener mSharedPreferenceChangeListener = 
			new SharedPreferences.OnSharedPreferenceChangeListener() {
        // Any change while a session is open, to any key including the pre text, post text or
        // device, ends in saveProperties on the reader. Only the timeout and continuous-scan keys
        // send a new setting.
        public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences,
                final String key) {
        	
            if (sdk.isSessionOpen()) {
            	
            	if (key.equals(KEY_DUPLICATE_SCAN_TIMEOUT)) {
            		sdk.getApi().setDuplicateElimination(duplicateTimeoutMillis(sharedPreferences.getString(key,"0")));
            	}
            	else if (key.equals(KEY_CONTINUOUS_SCAN_PREF)) {
            		boolean isContinuousScan = sharedPreferences.getBoolean(key, false);
            		sdk.getApi().setContinuousScanEnabled(isContinuousScan);
            	}
            	
            	sdk.getApi().saveProperties();
            }
        }
	};
	
	/**
	 * Turns off the full-screen extract editor for its field, so the keyboard's extract view does
	 * not cover the dialog.
	 */
	class MyEditTextPreference extends EditTextPreference {

		public MyEditTextPreference(Context context) {
			
			super(context);
			
			getEditText().setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);			
		}
		
		protected void showDialog(Bundle state) {

			super.showDialog(state);
				
			//place the text cursor at the end of the text box
			getEditText().setSelection(getEditText().getText().length());
		}
	}

}
