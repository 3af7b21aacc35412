package com.mirevex.android.inputmethod;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirevex.core.IHfResponseHandler;
import com.mirevex.core.IUhfResponseHandler;
import com.mirevex.core.MireVexCoreApi;
import com.mirevex.core.RfidTag;
import com.mirevex.stubs.ShadowInputMethodPicker;
import com.mirevex.stubs.StandInReader;
import com.mirevex.utilities.CByteArray;
import com.mirevex.utilities.HexConverter;
import com.mirevex.utilities.MireVexTimestamp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.Optional;

/**
 * The start: brings the keyboard up under Robolectric, its host here, with stand-in readers, and
 * plays the phone and the person from commands read one a line from the file named by
 * -Dcommands (standard input when none is named), printing what the app shows. See README.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	/**
	 * Printed for any line that is unknown, has the wrong word count, or fails with an exception.
	 */
	static final String USAGE = "commands: pair NAME ADDRESS | bluetooth on|off | settings | choose NAME | set continuous|duplicate|pre|post [VALUE]"
			+ " | focus [INPUTTYPE] | scan TAGHEX | button | battery LEVEL | drop | reader on|off | raw HEX | tap status|logo|switch"
			+ " | wait SECONDS | show | api METHOD ARGS... | mode hf|uhf | tag TAGHEX hf|uhf | tag none | store TAGHEX";

	MireVexInputServiceApplication app;
	MireVexSdk sdk;
	StandInReader reader;
	MireVexInputService service;
	Activity host;
	EditText field;
	View keyboard;
	MireVexInputSettings settings;
	/**
	 * Short class name of the last activity a tap started; it stays until a later tap starts
	 * another.
	 */
	String lastActivity = "none";
	/**
	 * Null until run() makes the proxy, which the mode command checks before adding it again.
	 */
	Object printer;

	@Test
	public void run() throws Exception {
		begin();
		MireVexCoreApi.setLog(null);
		// One proxy stands in for both the HF and UHF handler interfaces, so every callback lands
		// in the same lambda.
		printer = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IHfResponseHandler.class, IUhfResponseHandler.class },
				(proxy, method, args) -> {
					// Object's methods are answered here with identity equals, a fixed hash and a
					// fixed name; hashCode and toString have null args and would fail below.
					if (method.getDeclaringClass() == Object.class)
						return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? 0 : "printer";
					// The per-packet, per-response and sent callbacks are left out, and every
					// other callback prints its name and the values of its last argument.
					if (!method.getName().equals("packetReceived") && !method.getName().equals("responseReceived") && !method.getName().equals("commandSent"))
						System.out.println("  " + method.getName() + values(args[args.length - 1]));
					return null;
				});
		// The cast is needed because the proxy's static type is Object; it picks the HF handler
		// overload.
		sdk.addResponseHandler((IHfResponseHandler) printer);
		// With no -Dcommands, lines come from standardInput().
		String file = System.getProperty("commands", "");
		BufferedReader in = new BufferedReader(file.isEmpty() ? new InputStreamReader(standardInput()) : new FileReader(file));
		for (String line; (line = in.readLine()) != null;) {
			line = line.trim();
			// Blank lines and lines starting with # are skipped without being echoed.
			if (line.isEmpty() || line.startsWith("#"))
				continue;
			System.out.println("> " + line);
			try {
				// Words are split on any run of whitespace.
				if (!command(line.split("\\s+")))
					System.out.println(USAGE);
			} catch (RuntimeException | ReflectiveOperationException e) {
				System.out.println(USAGE);
			}
			// Runs after every line, whether it worked or not.
			settle();
		}
	}

	/** The app as its manifest joins it. */
	void begin() {
		app = (MireVexInputServiceApplication) RuntimeEnvironment.getApplication();
		sdk = app.getMireVexSdk();
	}

	/**
	 * Surefire runs the start in a JVM of its own, away from Maven's standard input, so the
	 * commands are read from Maven's standard input where Linux shows it (/proc/PID/fd/0).
	 */
	static InputStream standardInput() throws IOException {
		// Walks up from the parent through each ancestor and takes the first whose command line
		// mentions plexus.classworlds and whose fd 0 exists.
		for (Optional<ProcessHandle> h = ProcessHandle.current().parent(); h.isPresent(); h = h.get().parent()) {
			File stdin = new File("/proc/" + h.get().pid() + "/fd/0");
			if (h.get().info().commandLine().orElse("").contains("plexus.classworlds") && stdin.exists())
				return new FileInputStream(stdin);
		}
		// When no such ancestor is found, the JVM's own standard input is used.
		return System.in;
	}

	/** Lets the app's threads run: the main looper is idled while the reader and the session answer. */
	static void settle() throws InterruptedException {
		// 60 rounds of idling and a 5 ms sleep give other threads at least 300 ms, with the main
		// looper drained after each round.
		for (int i = 0; i < 60; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
	}

	boolean command(String... w) throws Exception {
		// The key joins the first word and the word count, so the count picks the case: "set
		// duplicate 500" is set/3, while "set duplicate" is set/2 and passes an empty value.
		switch (w[0] + "/" + w.length) {
		case "pair/3":
			reader = StandInReader.pair(w[1], w[2]);
			return true;
		case "bluetooth/2":
			shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(onOff(w[1]));
			return true;
		case "settings/1":
			openSettings();
			// Prints every leaf preference in screen order, then the reader list's entries.
			for (Preference p : preferences(settings.getPreferenceScreen()))
				System.out.println("  " + p.getTitle() + ": " + value(p));
			ListPreference devices = (ListPreference) settings.findPreference(MireVexInputSettings.KEY_SELECT_DEVICE_PREF);
			System.out.println("  readers: " + Arrays.toString(devices.getEntries()));
			return true;
		case "choose/2":
			openSettings();
			ListPreference list = (ListPreference) settings.findPreference(MireVexInputSettings.KEY_SELECT_DEVICE_PREF);
			// The reader is chosen by its shown name, and an unknown name returns false.
			int index = Arrays.asList(list.getEntries()).indexOf(w[1]);
			if (index < 0)
				return false;
			String chosen = list.getEntryValues()[index].toString();
			list.setValue(chosen);
			reader = StandInReader.at(chosen.split("\n")[1]);
			return true;
		case "set/2":
		case "set/3":
			return set(w[1], w.length > 2 ? w[2] : "");
		case "focus/1":
		case "focus/2":
			// With no type given, plain text is used; a given type is read by Integer.parseInt, so
			// decimal only.
			focus(w.length > 1 ? Integer.parseInt(w[1]) : EditorInfo.TYPE_CLASS_TEXT);
			return true;
		case "scan/2":
			reader.scan(HexConverter.fromHexString(w[1]));
			return true;
		case "button/1":
			reader.pressButton();
			return true;
		case "battery/2":
			reader.setBattery(Integer.parseInt(w[1]));
			return true;
		case "drop/1":
			reader.dropLink();
			return true;
		case "reader/2":
			reader.switchOn(onOff(w[1]));
			return true;
		case "raw/2":
			reader.sendRaw(HexConverter.fromHexString(w[1]));
			return true;
		case "tap/2":
			// Other names are refused before any view is looked up.
			if (!w[1].matches("status|logo|switch"))
				return false;
			View v = keyboard.findViewById(w[1].equals("status") ? R.id.statusTextView : w[1].equals("logo") ? R.id.mirevexLogo : R.id.switch_keyboard);
			v.performClick();
			// Only a tap that started an activity changes lastActivity.
			Intent started = shadowOf(app).getNextStartedActivity();
			if (started != null)
				lastActivity = started.getComponent().getShortClassName();
			return true;
		case "wait/2":
			// Advances the main looper's clock by the given seconds, running anything posted to
			// run within that time.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(w[1])));
			return true;
		case "show/1":
			show();
			return true;
		case "mode/2":
			// Anything but hf or uhf returns false before the handler is added again.
			if (w[1].equals("uhf"))
				sdk.enableUhfMode();
			else if (w[1].equals("hf"))
				sdk.enableHfMode();
			else
				return false;
			// The printer is added again after each mode change, as run() added it only once at
			// the start.
			if (printer != null)
				sdk.addResponseHandler((IHfResponseHandler) printer);
			return true;
		case "tag/2":
			if (!w[1].equals("none"))
				return false;
			reader.setTag(null);
			return true;
		case "tag/3":
			reader.setTag(new StandInReader.Tag(HexConverter.fromHexString(w[1]), w[2].equals("uhf")));
			return w[2].matches("hf|uhf");
		case "store/2":
			reader.store(HexConverter.fromHexString(w[1]));
			return true;
		default:
			// Any other first word is an SDK call only when it is api; "api" alone fails on w[1]
			// and ends as the usage text.
			return w[0].equals("api") && api(w[1], Arrays.copyOfRange(w, 2, w.length));
		}
	}

	/**
	 * Anything but on or off throws, which run() turns into the usage text.
	 */
	static boolean onOff(String s) {
		if (!s.matches("on|off"))
			throw new IllegalArgumentException(s);
		return s.equals("on");
	}

	/**
	 * One settings activity is built on first use and shared by settings, choose and set.
	 */
	void openSettings() {
		if (settings == null)
			settings = Robolectric.buildActivity(MireVexInputSettings.class).setup().get();
	}

	/**
	 * Flattens nested groups recursively into their leaf preferences, keeping screen order.
	 */
	static java.util.List<Preference> preferences(PreferenceGroup group) {
		java.util.List<Preference> all = new java.util.ArrayList<>();
		for (int i = 0; i < group.getPreferenceCount(); i++) {
			Preference p = group.getPreference(i);
			if (p instanceof PreferenceGroup)
				all.addAll(preferences((PreferenceGroup) p));
			else
				all.add(p);
		}
		return all;
	}

	/**
	 * Checkboxes show true or false, lists their chosen entry, and the rest their text in quotes.
	 */
	static Object value(Preference p) {
		if (p instanceof CheckBoxPreference)
			return ((CheckBoxPreference) p).isChecked();
		if (p instanceof ListPreference)
			return ((ListPreference) p).getEntry();
		return "\"" + ((EditTextPreference) p).getText() + "\"";
	}

	/** Edits a setting on the screen as a person would: the preference keeps it, and the screen's listener hears it. */
	boolean set(String which, String value) {
		openSettings();
		// Only the four words shown map to keys, and anything else returns false.
		String key = which.equals("continuous") ? MireVexInputSettings.KEY_CONTINUOUS_SCAN_PREF
				: which.equals("duplicate") ? MireVexInputSettings.KEY_DUPLICATE_SCAN_TIMEOUT
				: which.equals("pre") ? MireVexInputSettings.KEY_SCAN_PRE_TEXT
				: which.equals("post") ? MireVexInputSettings.KEY_SCAN_POST_TEXT : null;
		if (key == null)
			return false;
		Preference p = settings.findPreference(key);
		// A checkbox takes on or off; a text preference takes the value as given, empty when none
		// was typed.
		if (p instanceof CheckBoxPreference)
			((CheckBoxPreference) p).setChecked(onOff(value));
		else
			((EditTextPreference) p).setText(value);
		return true;
	}

	/** A text field gains focus: the keyboard's view is made and shown, and input starts on the field. */
	void focus(int inputType) {
		// The service and host are made on the first focus only; later calls reuse them and just
		// restart input with the new type.
		if (service == null)
			service = Robolectric.buildService(MireVexInputService.class).create().get();
		if (host == null) {
			host = Robolectric.buildActivity(Activity.class).setup().get();
			LinearLayout layout = new LinearLayout(host);
			layout.setOrientation(LinearLayout.VERTICAL);
			field = new EditText(host);
			layout.addView(field);
			// The service's keyboard view sits under the field in the host's layout, so show() and
			// tap find its views there.
			keyboard = service.onCreateInputView();
			layout.addView(keyboard);
			host.setContentView(layout);
		}
		field.setInputType(inputType);
		field.requestFocus();
		EditorInfo info = new EditorInfo();
		info.inputType = inputType;
		// startInput hands the service the field's connection, then onStartInputView is told this
		// is a fresh start, not a restart.
		service.onCreateInputMethodInterface().startInput(field.onCreateInputConnection(info), info);
		service.onStartInputView(info, false);
	}

	void show() {
		// Keyboard lines print only once a focus has made the view; the rest always print.
		if (keyboard != null) {
			System.out.println("  device: " + ((TextView) keyboard.findViewById(R.id.deviceTextView)).getText());
			System.out.println("  status: " + ((TextView) keyboard.findViewById(R.id.statusTextView)).getText());
			ImageView battery = keyboard.findViewById(R.id.batteryImageView);
			Drawable d = battery.getDrawable();
			// The battery icon is named by the resource its drawable was made from, or none when
			// no drawable is set.
			String icon = d == null ? "none" : app.getResources().getResourceEntryName(shadowOf(d).getCreatedFromResId());
			String shown = battery.getVisibility() == View.VISIBLE ? "shown" : battery.getVisibility() == View.INVISIBLE ? "invisible" : "hidden";
			System.out.println("  battery: " + icon + " (" + shown + ")");
			// Newlines and tabs in the field are escaped so the field prints on one line.
			System.out.println("  field: \"" + field.getText().toString().replace("\n", "\\n").replace("\t", "\\t") + "\"");
		}
		System.out.println("  activity started: " + lastActivity);
		System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
		System.out.println("  input method picker: " + (ShadowInputMethodPicker.shown ? "shown" : "not shown"));
	}

	/** Calls an SDK API method by name with arguments read from text, and prints its SendStatus. */
	boolean api(String name, String[] args) throws Exception {
		Object api = sdk.getApi();
		// Each public method with that name and argument count is tried in turn; one whose
		// arguments don't parse is skipped, so overloads are told apart by the argument text.
		for (Method m : api.getClass().getMethods()) {
			if (!m.getName().equals(name) || m.getParameterCount() != args.length)
				continue;
			Object[] values = new Object[args.length];
			try {
				for (int i = 0; i < args.length; i++)
					values[i] = parse(m.getParameterTypes()[i], args[i]);
			} catch (IllegalArgumentException e) {
				continue;
			}
			// The first method whose arguments parse is called, and anything it throws reaches
			// run() and prints the usage text.
			Object result = m.invoke(api, values);
			// A SendStatus prints its message, and any other result prints as it is.
			System.out.println("  " + (result instanceof com.mirevex.core.SendStatus ? ((com.mirevex.core.SendStatus) result).message() : result));
			return true;
		}
		return false;
	}

	static Object parse(Class<?> type, String s) {
		// Integer.decode takes decimal, 0x or # hex and leading-zero octal; the short keeps only
		// the low 16 bits, so 70000 becomes 4464.
		if (type == short.class)
			return (short) (int) Integer.decode(s);
		if (type == int.class)
			return Integer.decode(s);
		// Only exactly true or false parse, and other text makes api() try the next overload.
		if (type == boolean.class && s.matches("true|false"))
			return Boolean.parseBoolean(s);
		if (type == String.class)
			return s;
		// A tag or byte array is taken only when the text converts from hex.
		if (type == RfidTag.class && HexConverter.fromHexString(s) != null)
			return RfidTag.fromString(s, 0);
		// "now" uses the clock; anything else must be six comma-separated fields, in the order the
		// MireVexTimestamp constructor takes them.
		if (type == MireVexTimestamp.class) {
			if (s.equals("now"))
				return new MireVexTimestamp(new Date());
			String[] f = s.split(",");
			return new MireVexTimestamp(Short.parseShort(f[0]), Short.parseShort(f[1]), Short.parseShort(f[2]), Short.parseShort(f[3]),
					Short.parseShort(f[4]), Short.parseShort(f[5]));
		}
		if (type == CByteArray.class && HexConverter.fromHexString(s) != null)
			return new CByteArray(s);
		// This exception makes api() move on to the next method.
		throw new IllegalArgumentException(s);
	}

	/** A reply's values: its public getters from the responses and properties packages. */
	static String values(Object reply) {
		if (reply == null)
			return "";
		StringBuilder sb = new StringBuilder();
		Method[] methods = reply.getClass().getMethods();
		// Sorted by name because getMethods gives no fixed order, so the values print the same
		// each run.
		Arrays.sort(methods, (a, b) -> a.getName().compareTo(b.getName()));
		for (Method m : methods) {
			String pkg = m.getDeclaringClass().getPackage().getName();
			// Only no-argument getters declared in the responses and properties packages print,
			// and the listed names are left out even when declared there.
			if (m.getParameterCount() == 0 && m.getReturnType() != void.class && !m.getName().matches("packet|getValue|info|async|getClass|hashCode|toString")
					&& (pkg.endsWith(".responses") || pkg.endsWith(".properties"))) {
				try {
					sb.append(" ").append(m.getName()).append("=").append(m.invoke(reply));
				} catch (Exception e) {
					// A getter that throws prints =? instead of stopping the line.
					sb.append(" ").append(m.getName()).append("=?");
				}
			}
		}
		return sb.toString();
	}
}
