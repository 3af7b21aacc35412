/*
 * Base for tests run under Robolectric. Before each test it pairs a reader, takes the SDK from the
 * application and registers a proxy handler that logs command names and callbacks. Tests drive the
 * SDK and wait through until or reply, which pump the main looper while background threads answer.
 * The session is closed after every test.
 */
package com.mirevex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mirevex.android.inputmethod.MireVexInputServiceApplication;
import com.mirevex.android.inputmethod.MireVexSdk;
import com.mirevex.commands.MireVexCommand;
import com.mirevex.core.IHfResponseHandler;
import com.mirevex.core.IUhfResponseHandler;
import com.mirevex.stubs.StandInReader;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The app as its manifest joins it, with a paired stand-in reader and a handler that records each
 * callback it hears.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ReaderTest {
	protected static final String ADDRESS = "00:11:22:33:44:55";
	protected StandInReader reader;
	protected MireVexInputServiceApplication app;
	protected MireVexSdk sdk;
	/** The callbacks heard, in order, and the last reply each carried. */
	protected final List<String> heard = Collections.synchronizedList(new ArrayList<>());
	protected final List<String> sent = Collections.synchronizedList(new ArrayList<>());
	/**
	 * Holds the last argument of each callback, keyed by callback name, so a later call overwrites
	 * an earlier one. reply removes the entry, so the next read of that callback waits for a fresh
	 * call.
	 */
	protected final Map<String, Object> replies = Collections.synchronizedMap(new HashMap<>());
	protected Object recorder;

	@Before
	public void pairReader() {
		reader = StandInReader.pair("Reader 1", ADDRESS);
		app = (MireVexInputServiceApplication) RuntimeEnvironment.getApplication();
		sdk = app.getMireVexSdk();
		// One proxy implements both handler interfaces, so callbacks from either interface are
		// caught without writing each method.
		recorder = Proxy.newProxyInstance(IHfResponseHandler.class.getClassLoader(),
				new Class<?>[] { IHfResponseHandler.class, IUhfResponseHandler.class }, (proxy, method, args) -> {
					String name = method.getName();
					// Object methods are answered here: equality is identity and the hash is
					// fixed, so the SDK can store and compare the recorder like any handler.
					if (method.getDeclaringClass() == Object.class)
						return name.equals("equals") ? proxy == args[0] : name.equals("hashCode") ? 1 : "recorder";
					if (name.equals("commandSent"))
						sent.add(((MireVexCommand) args[0]).name);
					else if (!name.equals("packetReceived") && !name.equals("responseReceived")) {
						replies.put(name, args[args.length - 1]);
						heard.add(name);
					}
					return null;
				});
		sdk.addResponseHandler(recorder());
	}

	@After
	public void closeSession() {
		sdk.close();
	}

	protected IHfResponseHandler recorder() {
		return (IHfResponseHandler) recorder;
	}

	/** Lets the app's threads run until done holds: the main looper is idled while the reader answers. */
	public static void until(BooleanSupplier done) {
		// Runs up to 1000 rounds of idling plus a 5 ms sleep, about five seconds of sleeping,
		// before the final assert fails.
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		assertTrue(done.getAsBoolean());
	}

	/** The reply of the callback, once it is heard. */
	@SuppressWarnings("unchecked")
	protected <T> T reply(String callback) {
		until(() -> replies.containsKey(callback));
		return (T) replies.remove(callback);
	}

	protected void connect() {
		assertTrue(sdk.connectToDevice(ADDRESS));
		assertTrue(sdk.isSessionOpen());
	}
}
