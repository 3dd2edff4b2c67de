/*
 * ListAdapter over device lists held by an ActivityDevices, with one of three layouts chosen by
 * mode. Mode 0 lists btPrinters, mode 1 lists usbPrinters, and any other value lists one SMB
 * browse level. getCount, getItem, getItemViewType and getView must agree on the same row layout,
 * so a change to one needs the same change in the others. It keeps its own observer list, and
 * notifyObservers must be called after the activity's lists change.
 */
package com.lanletra;

import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.lanletra.core.Printer;

import jcifs.smb.SmbFile;

import java.util.ArrayList;
import java.util.Vector;

public final class DeviceListAdapter implements ListAdapter {

	/**
	 * Fixed at construction. Every method switches on it, and values other than 0 and 1 are
	 * treated as the SMB layout.
	 */
	public final byte mode;

	/**
	 * Created on the first registration; until then it is null, which notifyObservers and
	 * unregisterDataSetObserver both tolerate.
	 */
	public ArrayList observers;

	/**
	 * context is only used to inflate rows, while devices supplies the data. The constructor
	 * stores its first argument in devices and its second in context.
	 */
	public final ActivityDevices context;
	public final ActivityDevices devices;

	public DeviceListAdapter(ActivityDevices devices, ActivityDevices context, byte mode) {
		this.mode = mode;
		this.devices = devices;
		observers = null;
		this.context = context;
	}

	@Override
	public final boolean areAllItemsEnabled() {
		return true;
	}

	@Override
	public final int getCount() {
		int count = 0;
		Vector printers;
		switch (mode) {
			case 0:
				printers = devices.btPrinters;
				if (printers != null) count = printers.size();
				break;
			case 1:
				printers = devices.usbPrinters;
				if (printers != null) count = printers.size();
				break;
			default:
				// A pathStack longer than one element means a level below the root, with an extra
				// ".." row at 0. At the root the extra row is pdfPrinter, placed between the
				// entries and wifiPrinters.
				if (devices.pathStack.size() > 1) {
					count = 1 + devices.folderEntries.size() + devices.fileEntries.size();
				} else
					count = 1 + devices.folderEntries.size() + devices.wifiPrinters.size();
		}
		return count;
	}

	@Override
	public final Object getItem(int row) {
		switch (mode) {
			case 0:
				return devices.btPrinters.elementAt(row);
			case 1:
				return devices.usbPrinters.elementAt(row);
			default:
				// Example below the root, with 2 entries and 3 printers: count is 6, row 0 is null
				// for "..", rows 1-2 are entries 0-1, and rows 3-5 are fileEntries 0-2. At the
				// root with 2 entries: rows 0-1 are entries, row 2 is pdfPrinter, and row 3 is
				// wifiPrinters 0.
				int position = row;
				if (devices.pathStack.size() > 1) {
					if (position == 0) {
						return null;
					}
					// Stepping past the ".." row lets entry and printer indexes start at zero.
					--position;
				}
				if (position < devices.folderEntries.size()) {
					return devices.folderEntries.elementAt(position);
				}
				position -= devices.folderEntries.size();
				if (devices.pathStack.size() > 1) {
					return devices.fileEntries.elementAt(position);
				}
				if (position == 0) {
					return devices.pdfPrinter;
				}
				return devices.wifiPrinters.elementAt(position - 1);
		}
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final int getItemViewType(int position) {
		switch (mode) {
			case 0:
				return 0;
			case 1:
				return 0;
			default:
				// SMB entries (and the ".." row) come first, printers follow
				if (position < devices.folderEntries.size() + (devices.pathStack.size() > 1 ? 1 : 0)) {
					// getView draws type 1 rows as SMB entries and type 0 rows as Printer
					// printers; at the root, pdfPrinter falls in type 0.
					return 1;
				}
				return 0;
		}
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		String str;
		Printer printer;
		TextView textView;
		View current;
		int cont;
		switch (mode) {
			case 0:
				View view = convertView;
				if (view == null) {
					// Rows are inflated without a parent and reused as convertView. All modes
					// share list_item_printer, so a recycled row can carry earlier content, and
					// each field is set again below.
					view = LayoutInflater.from(context).inflate(R.layout.list_item_printer, null);
				}
				printer = (Printer) getItem(position);
				((ImageView) view.findViewById(R.id.printer_status)).setBackgroundResource(R.drawable.printer);
				((TextView) view.findViewById(R.id.printer_name)).setText(printer.getInfoTitle());
				textView = (TextView) view.findViewById(R.id.printer_owner);
				str = printer.getInfoHost();
				textView.setText(str);
				// The owner line is hidden when the owner string is empty.
				textView.setVisibility(str.length() > 0 ? View.VISIBLE : View.GONE);
				current = view.findViewById(R.id.printer_current);
				// The current-printer marker shows when the row's id matches
				// ActivityCore.currentPrinter.id, or when any sub-printer's id does; otherwise it
				// is hidden.
				if (ActivityCore.currentPrinter == null) {
					current.setVisibility(View.GONE);
				} else if (ActivityCore.currentPrinter.id != null &&
						ActivityCore.currentPrinter.id.equals(printer.id)) {
					current.setVisibility(View.VISIBLE);
				} else if (printer.otherServices != null) {
					for (cont = 0; cont < printer.otherServices.size(); ++cont) {
						str = printer.otherServices.get(cont).id;
						// The early return still sets the tag, so the tag holds the row's
						// Printer on every exit.
						if ((str != null) && (str.equals(ActivityCore.currentPrinter.id))) {
							current.setVisibility(View.VISIBLE);
							view.setTag(printer);
							return view;
						}
					}
					current.setVisibility(View.GONE);
				} else {
					current.setVisibility(View.GONE);
				}
				view.setTag(printer);
				return view;
			case 1:
				View view3 = convertView;
				if (view3 == null) {
					view3 = LayoutInflater.from(context).inflate(R.layout.list_item_printer, null);
				}
				printer = (Printer) getItem(position);
				((ImageView) view3.findViewById(R.id.printer_status)).setBackgroundResource(R.drawable.printer);
				((TextView) view3.findViewById(R.id.printer_name)).setText(printer.getInfoTitle());
				textView = (TextView) view3.findViewById(R.id.printer_owner);
				str = printer.getInfoHost();
				textView.setText(str);
				textView.setVisibility(str.length() > 0 ? View.VISIBLE : View.GONE);
				current = view3.findViewById(R.id.printer_current);
				if (ActivityCore.currentPrinter == null) {
					current.setVisibility(View.GONE);
				} else if (ActivityCore.currentPrinter.id != null &&
						ActivityCore.currentPrinter.id.equals(printer.id)) {
					current.setVisibility(View.VISIBLE);
				} else if (printer.otherServices != null) {
					for (cont = 0; cont < printer.otherServices.size(); ++cont) {
						str = printer.otherServices.get(cont).id;
						if ((str != null) && (str.equals(ActivityCore.currentPrinter.id))) {
							current.setVisibility(View.VISIBLE);
							view3.setTag(printer);
							return view3;
						}
					}
					current.setVisibility(View.GONE);
				} else {
					current.setVisibility(View.GONE);
				}
				view3.setTag(printer);
				return view3;
			default:
				View view2 = convertView;
				if (view2 == null) {
					view2 = LayoutInflater.from(context).inflate(R.layout.list_item_printer, null);
				}
				if (getItemViewType(position) == 0) {
					printer = (Printer) getItem(position);
					((ImageView) view2.findViewById(R.id.printer_status)).setBackgroundResource(R.drawable.printer);
					((TextView) view2.findViewById(R.id.printer_name)).setText(printer.getInfoTitle());
					textView = (TextView) view2.findViewById(R.id.printer_owner);
					str = printer.getInfoHost();
					textView.setText(str);
					textView.setVisibility(str.length() > 0 ? View.VISIBLE : View.GONE);
					current = view2.findViewById(R.id.printer_current);
					if (ActivityCore.currentPrinter == null) {
						current.setVisibility(View.GONE);
					} else if (ActivityCore.currentPrinter.id != null && ActivityCore.currentPrinter.id
							.equals(printer.id)) {
						current.setVisibility(View.VISIBLE);
					} else if (printer.otherServices != null) {
						// Here the search breaks instead of returning, so the single setTag after
						// it covers both outcomes.
						int visibility = View.GONE;
						for (cont = 0; cont < printer.otherServices.size(); ++cont) {
							str = printer.otherServices.get(cont).id;
							if ((str != null) && (str.equals(ActivityCore.currentPrinter.id))) {
								visibility = View.VISIBLE;
								break;
							}
						}
						current.setVisibility(visibility);
					} else {
						current.setVisibility(View.GONE);
					}
					view2.setTag(printer);
				} else {
					SmbFile entry = (SmbFile) getItem(position);
					ImageView imageView = (ImageView) view2.findViewById(R.id.printer_status);
					TextView printerName = (TextView) view2.findViewById(R.id.printer_name);
					cont = 0;
					try {
						// entry is null for the ".." row. A getType failure leaves cont at 0 and
						// is only reported.
						if (entry != null) cont = entry.getType();
					} catch (Exception ex) {
						ex.printStackTrace();
						App.reportError(null, ex);
					}
					// The ".." row is recognised by its position, because getItem returns null for
					// it.
					if ((devices.pathStack.size() > 1) && (position == 0)) {
						imageView.setBackgroundResource(R.drawable.up);
						printerName.setText("..");
					} else {
						// A getType value of 4 selects the computer icon; any other value,
						// including the 0 default, selects the workgroup icon.
						imageView.setBackgroundResource(cont == 4 ? R.drawable.computer : R.drawable.workgroup);
						if (entry != null) {
							str = entry.getName();
							// Names ending in "/" are passed through androidx.compose.runtime.l1.g
							// with 1 and 0 before display.
							if (str.endsWith("/")) {
								str = androidx.compose.runtime.l1.cutEnds(1, 0, str);
							}
							printerName.setText(str);
						} else {
							printerName.setText("");
						}
					}
					// SMB rows never show the owner line or the current marker; hiding them clears
					// state left by a recycled printer row.
					view2.findViewById(R.id.printer_owner).setVisibility(View.GONE);
					view2.findViewById(R.id.printer_current).setVisibility(View.GONE);
					view2.setTag(entry);
				}
				return view2;
		}
	}

	@Override
	public final int getViewTypeCount() {
		switch (mode) {
			case 0:
				return 1;
			case 1:
				return 1;
			default:
				// Two view types let the ListView recycle SMB rows and printer rows separately,
				// matching getItemViewType.
				return 2;
		}
	}

	@Override
	public final boolean hasStableIds() {
		return false;
	}

	@Override
	public final boolean isEmpty() {
		switch (mode) {
			case 0:
				return getCount() == 0;
			case 1:
				return getCount() == 0;
			default:
				return getCount() == 0;
		}
	}

	@Override
	public final boolean isEnabled(int position) {
		return true;
	}

	@Override
	public final void registerDataSetObserver(DataSetObserver dataSetObserver) {
		switch (mode) {
			case 0:
				if (observers == null) {
					observers = new ArrayList();
				}
				// A duplicate registration is ignored, so each observer is notified once per
				// change.
				if (!observers.contains(dataSetObserver)) {
					observers.add(dataSetObserver);
				}
				return;
			case 1:
				if (observers == null) {
					observers = new ArrayList();
				}
				if (!observers.contains(dataSetObserver)) {
					observers.add(dataSetObserver);
				}
				return;
			default:
				if (observers == null) {
					observers = new ArrayList();
				}
				if (!observers.contains(dataSetObserver)) {
					observers.add(dataSetObserver);
				}
		}
	}

	@Override
	public final void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
		switch (mode) {
			case 0:
				ArrayList observer = observers;
				if (observer != null) {
					observer.remove(dataSetObserver);
				}
				return;
			case 1:
				observer = observers;
				if (observer != null) {
					observer.remove(dataSetObserver);
				}
				return;
			default:
				observer = observers;
				if (observer != null) {
					observer.remove(dataSetObserver);
				}
		}
	}

	public final void notifyObservers() {
		if (observers != null) {
			// Calls onChanged on each registered observer in registration order; before the first
			// registration it does nothing.
			for (int i = 0, j = observers.size(); i < j; ++i) {
				((DataSetObserver) observers.get(i)).onChanged();
			}
		}
	}
}
