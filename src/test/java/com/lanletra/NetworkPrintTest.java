package com.lanletra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.lanletra.core.Printer;
import com.lanletra.core.PrintTaskTest;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.printer.MdnsResponder;
import standin.printer.StandinPrinter;

/** Print jobs from the documents screen to printers found on the devices screen: LPD, BJNP (by mDNS and by broadcast), a PDF file, and a refusal. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NetworkPrintTest {
	@Before
	public void setUp() throws Exception {
		new PrintTaskTest().setUp();
	}

	@After
	public void tearDown() {
		StandinPrinter.stop();
		System.clearProperty("standin.mdns.services");
		System.clearProperty("standin.refuse");
	}

	static Printer find(Vector list, String id) {
		for (Object o : list) {
			Printer p = (Printer) o;
			if (id.equals(p.id))
				return p;
			for (int i = 0; p.otherServices != null && i < p.otherServices.size(); i++)
				if (id.equals(p.otherServices.get(i).id))
					return p.otherServices.get(i);
		}
		return null;
	}

	/** The Wi-Fi search lists the stand-in printer's service announced over mDNS. */
	static Printer found(String service, String type) throws Exception {
		System.setProperty("standin.mdns.services", service);
		MdnsResponder.start();
		final ActivityDevices a = DevicesScreenTest.open("WIFI");
		final Printer[] p = new Printer[1];
		DevicesScreenTest.waitUntil(() -> (p[0] = find(a.wifiPrinters, "Stand-in Printer." + type)) != null);
		a.stopScans();
		return p[0];
	}

	/** Prints a two-page PDF, two copies, from the documents screen; returns the screen once the job ends. */
	static ActivityPrintDocs print(Printer p, Uri output) throws Exception {
		if (p.drv_name == null)
			p.drv_name = PrintTaskTest.printer(null).drv_name;
		Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(PrintScreensTest.pdf(2), "application/pdf");
		ActivityPrintDocs a = Robolectric.buildActivity(ActivityPrintDocs.class, intent).setup().get();
		PrintScreensTest.waitFor(() -> a.sheetPages.size() == 2);
		a.savePrinter(p);
		shadowOf(Looper.getMainLooper()).idle();
		a.prefs.edit().putLong("last_ask_purchase_time", System.currentTimeMillis()).apply();
		a.copies = 2;
		a.outputMode.resolution = "30";
		a.findViewById(R.id.print_button).performClick();
		if (output != null) // the file to save to, chosen in the system's document picker
			shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(output));
		a.printJob.join(60000);
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	static void assertPrinted(File job) throws Exception {
		String text = new String(Files.readAllBytes(job.toPath()), StandardCharsets.ISO_8859_1);
		assertTrue(text.contains("%PAGE 4 255x330 30x30\n")); // Letter at 30 dpi
		assertTrue(text.endsWith("%EOJ 4\n"));
	}

	@Test
	public void printsOverLpdToThePrinterFoundByMdns() throws Exception {
		Printer p = found("lpd", "_printer._tcp.local.");
		assertEquals("lpd://127.0.0.1:" + StandinPrinter.port("lpd", 515) + "/queue", p.direct_address);
		print(p, null);
		assertPrinted(PrintTaskTest.job("lpd"));
	}

	@Test
	public void printsOverBjnpToThePrinterFoundByMdns() throws Exception {
		print(found("bjnp", "_canon-bjnp1._tcp.local."), null);
		assertPrinted(PrintTaskTest.job("bjnp"));
	}

	@Test
	public void printsOverBjnpToThePrinterFoundByBroadcast() throws Exception {
		// the broadcast goes to BJNP's port; the other services take new free ports
		StandinPrinter.stop();
		for (String service : new String[]{"ipp", "ipps", "raw", "lpd"})
			System.setProperty("standin." + service + ".port", "0");
		System.setProperty("standin.bjnp.port", "8611");
		StandinPrinter.start();
		final ActivityDevices a = DevicesScreenTest.open("WIFI");
		final Printer[] p = new Printer[1];
		DevicesScreenTest.waitUntil(() -> (p[0] = find(a.wifiPrinters, "bjnp_127-0-0-1._canon-bjnp1._tcp.local.")) != null);
		a.stopScans();
		assertEquals("Samsung CLP-300", p[0].title); // the model of its IEEE-1284 id
		assertEquals("bjnp://127.0.0.1:8611", p[0].direct_address);
		print(p[0], null);
		assertPrinted(PrintTaskTest.job("bjnp"));
	}

	@Test
	public void savesToThePdfFileChosen() throws Exception {
		File out = new File(StandinPrinter.folder(), "saved.pdf");
		Printer p = DevicesScreenTest.open("WIFI").pdfPrinter;
		p.drv_name = com.google.android.gms.internal.measurement.AddPrinterThread.internalDriver(p);
		print(p, Uri.fromFile(out));
		String pdf = new String(Files.readAllBytes(out.toPath()), StandardCharsets.ISO_8859_1);
		assertTrue(pdf.startsWith("%PDF-1.4"));
		assertTrue(pdf.contains("/Count 4"));
	}

	@Test
	public void aRefusedJobShowsTheErrorInThePrintDialog() throws Exception {
		System.setProperty("standin.refuse", "true");
		print(found("ipp", MdnsResponder.SERVICE), null);
		assertEquals("Can't connect to printer. HTTP error 503. Service Unavailable",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
