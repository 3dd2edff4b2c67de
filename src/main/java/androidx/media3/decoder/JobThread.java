package androidx.media3.decoder;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.lanletra.ActivityCore;
import com.lanletra.ActivityPrintPhotos;
import com.lanletra.ImageSource;
import com.lanletra.ActivityDevices;
import com.lanletra.ActivityDrivers;
import com.lanletra.App;
import com.lanletra.DeviceTask;
import com.lanletra.FileEntry;
import com.lanletra.PrinterListHandler;
import com.lanletra.core.Printer;
import com.lanletra.discovery.AddressProbeThread;
import com.lanletra.discovery.BroadcastListener;
import com.lanletra.discovery.PrinterDiscovery;
import com.lanletra.discovery.SnmpDiscovery;
import com.lanletra.discovery.UdpPortThread;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.util.Vector;

/**
 * Worker thread whose job the kind picks; owner is the object it works for. Kind 6 loads the photos
 * given to ActivityPrintPhotos. Kind 3: after a combined
 * search (PrinterListHandler), takes the saved printer's new address if a search found it
 * elsewhere. Kind 4: lists one SMB level (the top of ActivityDevices.pathStack): workgroups,
 * servers and printer shares. Kind 5: builds ActivityDrivers' tree of driver models, one folder
 * per maker. Kinds 11 to 13 are the
 * senders of the network searches: 11 the SNMP broadcast GET (SnmpDiscovery), 12 the
 * WS-Discovery probe (PrinterDiscovery mode 0), 13 the NetUSB "WHERE ARE YOU" broadcast
 * (PrinterDiscovery mode 1). Each sends three rounds, 1 s apart, and stops with its search.
 */
public final class JobThread extends Thread {
	public final byte kind;
	public final Object owner;

	public JobThread(byte kind, Object owner, boolean unused) {
		this.kind = kind;
		this.owner = owner;
	}

	private static boolean stopped(boolean[] flag) {
		synchronized (flag) {
			return flag[0];
		}
	}

	@Override
	public void run() {
		switch (kind) {
			case 3: {
				final ActivityCore a = ((PrinterListHandler) owner).activity;
				try {
					final Printer current = ActivityCore.currentPrinter;
					if (current == null || current.direct_address == null)
						return;
					synchronized (a.foundPrinters) {
						for (int i = 0; i < a.foundPrinters.size(); i++) {
							final Printer p = (Printer) a.foundPrinters.get(i);
							if (current.id.equals(p.id) && p.direct_address != null && !p.direct_address.equals(current.direct_address)) {
								current.direct_address = p.direct_address;
								a.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										a.savePrinter(current);
									}
								});
								return;
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					App.reportError(null, e);
				}
				return;
			}
			case 4: {
				final ActivityDevices a = (ActivityDevices) owner;
				jcifs.smb.SmbFile dir = null;
				try {
					dir = (jcifs.smb.SmbFile) a.pathStack.lastElement();
					// NetBIOS name queries go to the broadcast address the app's network gives.
					Vector b = App.getBroadcastAddresses();
					if (b != null && !b.isEmpty())
						jcifs.Config.setProperty("jcifs.netbios.baddr", ((InetAddress) b.get(0)).getHostAddress());
					jcifs.smb.SmbFile[] list = dir.listFiles();
					for (int i = 0; i < list.length; i++) {
						synchronized (a) {
							if (a.browseThread != this)
								return;
						}
						final jcifs.smb.SmbFile f = list[i];
						int type = f.getType();
						if (type == jcifs.smb.SmbFile.TYPE_PRINTER) {
							final Printer p = new Printer();
							String name = f.getName();
							if (name.endsWith("/"))
								name = name.substring(0, name.length() - 1);
							p.id = f.getPath();
							p.direct_address = f.getPath();
							p.title = name;
							p.host = f.getServer();
							p.model = "";
							jcifs.smb.NtlmPasswordAuthentication auth = (jcifs.smb.NtlmPasswordAuthentication) f.getPrincipal();
							if (auth != null && auth != jcifs.smb.NtlmPasswordAuthentication.ANONYMOUS) {
								p.login = auth.getUsername();
								p.password = auth.getPassword();
							}
							a.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									a.fileEntries.add(p);
									a.wifiAdapter.notifyObservers();
								}
							});
						} else if (type == jcifs.smb.SmbFile.TYPE_WORKGROUP || type == jcifs.smb.SmbFile.TYPE_SERVER)
							a.runOnUiThread(new DeviceTask(this, f, (byte) 0));
					}
				} catch (jcifs.smb.SmbAuthException e) {
					a.runOnUiThread(new DeviceTask(this, dir, (byte) 1));
				} catch (Exception e) {
					e.printStackTrace();
					App.reportError(null, e);
				}
				return;
			}
			case 5: {
				final ActivityDrivers a = (ActivityDrivers) owner;
				final Vector items = new Vector();
				try {
					java.util.TreeMap makers = new java.util.TreeMap(String.CASE_INSENSITIVE_ORDER);
					for (int t = 0; t < com.google.android.gms.internal.measurement.AddPrinterThread.DRIVER_TABLES.length; t++) {
						String[] table = com.google.android.gms.internal.measurement.AddPrinterThread.DRIVER_TABLES[t];
						for (int i = 2; i < table.length && table[i].length() > 0; i++) {
							String model = table[i].substring(0, table[i].indexOf('|'));
							int sp = model.indexOf(' ');
							String maker = sp > 0 ? model.substring(0, sp) : model;
							FileEntry folder = (FileEntry) makers.get(maker);
							if (folder == null) {
								// The first two characters of a name are not shown.
								folder = new FileEntry("0 " + maker, true);
								makers.put(maker, folder);
							}
							folder.children.add(new FileEntry("1 " + model, false));
						}
					}
					items.addAll(makers.values());
				} catch (Exception e) {
					e.printStackTrace();
					App.reportError(null, e);
				}
				a.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						a.items = items;
						a.adapter.navigateTo(null);
						a.hideProgress();
					}
				});
				return;
			}
			case 6: {
				// ActivityPrintPhotos: makes each pending image readable (a temp copy of content
				// that is no plain file), reads its size and its EXIF turn, then moves it to the
				// photos to print and lays the pages out again.
				ActivityPrintPhotos photos = (ActivityPrintPhotos) owner;
				while (photos.pendingSources.size() > 0) {
					ImageSource source = (ImageSource) photos.pendingSources.remove(0);
					try {
						if ("file".equals(source.uri.getScheme()) && source.uri.getPath() != null) {
							source.file = new File(source.uri.getPath());
						} else {
							source.file = new File(App.getTempDir(), "lanletra_temp_" + Integer.toHexString(photos.hashCode()) + "_" + Integer.toHexString(source.uri.hashCode()));
							InputStream in = photos.getContentResolver().openInputStream(source.uri);
							FileOutputStream out = new FileOutputStream(source.file);
							byte[] buffer = new byte[8192];
							for (int n; (n = in.read(buffer)) != -1; )
								out.write(buffer, 0, n);
							out.close();
							in.close();
						}
						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inJustDecodeBounds = true;
						BitmapFactory.decodeFile(source.file.getAbsolutePath(), options);
						if (options.outWidth <= 0 || options.outHeight <= 0)
							continue;
						int turn = 0;
						try {
							int o = new ExifInterface(source.file.getAbsolutePath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
							turn = o == ExifInterface.ORIENTATION_ROTATE_90 ? 90 : o == ExifInterface.ORIENTATION_ROTATE_180 ? 180 : o == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
						} catch (Exception e) {
						}
						source.rotation = turn;
						source.matrix = new Matrix();
						source.matrix.postRotate(turn);
						if (turn == 90 || turn == 270) {
							source.width = options.outHeight;
							source.height = options.outWidth;
						} else {
							source.width = options.outWidth;
							source.height = options.outHeight;
						}
						// The turned image is moved back to start at the origin.
						source.matrix.postTranslate(turn == 90 || turn == 180 ? source.width : 0, turn == 180 || turn == 270 ? source.height : 0);
						photos.photoSources.add(source);
					} catch (Exception e) {
						e.printStackTrace();
						App.reportError(null, e);
					}
				}
				photos.runOnUiThread(() -> {
					photos.hideProgress();
					photos.needsRebuild = true;
					photos.refreshUi();
				});
				return;
			}
			case 11: {
				SnmpDiscovery d = (SnmpDiscovery) owner;
				try {
					Vector targets = d.address != null ? new Vector(java.util.Collections.singletonList(d.address)) : App.getBroadcastAddresses();
					for (int n = 0; n < 3; n++) {
						for (int i = 0; i < d.threads.size(); i++) {
							BroadcastListener l = (BroadcastListener) d.threads.get(i);
							for (int k = 0; k < targets.size(); k++) {
								if (stopped(d.stopped)) return;
								l.send(SnmpDiscovery.buildRequest("1.3.6.1.2.1.1.1.0", d.nextRequestId(), (InetAddress) targets.get(k), d.community));
							}
						}
						Thread.sleep(1000);
					}
				} catch (InterruptedException e) {
				} catch (Exception e) {
					e.printStackTrace();
					App.reportError(null, e);
				}
				return;
			}
			case 12: {
				PrinterDiscovery d = (PrinterDiscovery) owner;
				try {
					for (int n = 0; n < 3; n++) {
						for (int i = 0; i < d.socketThreads.size(); i++) {
							if (stopped(d.stopped)) return;
							AddressProbeThread t = (AddressProbeThread) d.socketThreads.get(i);
							byte[] probe = PrinterDiscovery.wsdProbe(n).getBytes("UTF-8");
							// A socket of an interface probes the group; the socket without an
							// address probes the host asked for, or the broadcast addresses.
							Vector targets = new Vector();
							if (d.address != null)
								targets.add(d.address);
							else if (t.address != null)
								targets.add(PrinterDiscovery.wsdGroup(t.address.getAddress().length != 4));
							else
								targets = App.getBroadcastAddresses();
							for (int k = 0; targets != null && k < targets.size(); k++)
								t.sendPacket(new DatagramPacket(probe, probe.length, (InetAddress) targets.get(k), 3702));
						}
						Thread.sleep(1000);
					}
				} catch (InterruptedException e) {
				} catch (Exception e) {
					e.printStackTrace();
					App.reportError(null, e);
				}
				return;
			}
			case 13: {
				PrinterDiscovery d = (PrinterDiscovery) owner;
				try {
					Vector bcast = App.getBroadcastAddresses();
					for (int j = 0; j < 3; j++) {
						for (int i = 0; i < d.socketThreads.size(); i++) {
							UdpPortThread t = (UdpPortThread) d.socketThreads.get(i);
							for (int k = 0; k < bcast.size(); k++) {
								if (stopped(d.stopped)) return;
								byte[] data = new byte[53];
								byte[] scan = "WHERE ARE YOU KC300".getBytes();
								System.arraycopy(scan, 0, data, 0, scan.length);
								data[50] = 1;
								t.sendPacket(new DatagramPacket(data, data.length, (InetAddress) bcast.get(k), t.port));
							}
						}
						Thread.sleep(1000);
					}
				} catch (InterruptedException e) {
				} catch (Exception e) {
					e.printStackTrace();
					App.reportError(null, e);
				}
				return;
			}
		}
	}
}
