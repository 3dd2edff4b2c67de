/*
 * Turns messages from printer searches into list and lock updates, with kind picking the target.
 * Kinds 0, 1 and 2 rebuild the Wi-Fi, Bluetooth and USB lists of an ActivityDevices and notify
 * their observers. Any other kind merges every search of the ActivityCore into foundPrinters.
 * msg.what 1 marks a search start, 2 a change in found printers, 3 an error carrying a "message"
 * string and 4 an end, so each start should be followed by one 3 or 4 for locks and counters to
 * balance. Each search's printers list is copied under its own monitor, and the work is done on
 * the copy.
 */
package com.lanletra;

import android.database.DataSetObserver;
import android.os.Message;
import android.view.View;

import com.lanletra.core.Printer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public final class PrinterListHandler extends android.support.v4.media.session.b_2
{
    public final ActivityCore activity;
    /**
     * Selects the branch in handleOnUi and postToUi: 0 is Wi-Fi, 1 is Bluetooth, 2 is USB, and any
     * other value runs the combined search handling, which needs only an ActivityCore.
     */
    public final byte kind;

    public PrinterListHandler(ActivityCore activity, byte kind)
    {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void handleOnUi(Message msg)
    {
        switch(kind)
        {
        case 0:
            updatePrinterList(msg);
            break;
        case 1:
            updateBluetoothList(msg);
            break;
        case 2:
            updateUsbList(msg);
            break;
        default:
        {
            ActivityCore activity = this.activity;
            // A start takes the multicast and Wi-Fi locks only when neither a USB nor a Bluetooth
            // search exists, and takes the wake lock whenever no USB search exists. A 2 does
            // nothing in this branch.
            if(msg.what==1)
            {
                if(activity.usbSearch==null&&activity.btSearch==null)
                {
                    activity.acquireMulticastLock();
                    activity.acquireWifiLock();
                }
                if(activity.usbSearch==null)
                    activity.acquireWakeLock();
            }
            else if(msg.what==3||msg.what==4)
            {
                // Errors and ends are handled alike here. foundPrinters is cleared first so
                // repeated messages don't pile up copies, but a printer found by two searches
                // still appears once per search.
                activity.foundPrinters.clear();
                
                if(activity.usbSearch!=null)
                    synchronized(activity.usbSearch.printers)
                    {
                        // Copying under the list's monitor keeps the copy from interleaving with
                        // other code that locks the same list.
                        activity.foundPrinters.addAll(activity.usbSearch.printers);
                    }
                
                if(activity.btSearch!=null)
                    synchronized(activity.btSearch.printers)
                    {
                        activity.foundPrinters.addAll(activity.btSearch.printers);
                    }
                
                if(activity.wifiProbeSearch!=null)
                    synchronized(activity.wifiProbeSearch.printers)
                    {
                        activity.foundPrinters.addAll(activity.wifiProbeSearch.printers);
                    }
                
                if(activity.wifiSnmpSearch!=null)
                    synchronized(activity.wifiSnmpSearch.printers)
                    {
                        activity.foundPrinters.addAll(activity.wifiSnmpSearch.printers);
                    }
                
                if(activity.wifiBroadcastSearch!=null)
                    synchronized(activity.wifiBroadcastSearch.printers)
                    {
                        activity.foundPrinters.addAll(activity.wifiBroadcastSearch.printers);
                    }
                
                if(activity.wifiPortSearch!=null)
                    synchronized(activity.wifiPortSearch.printers)
                    {
                        activity.foundPrinters.addAll(activity.wifiPortSearch.printers);
                    }
                
                if(activity.wifiUdpSearch!=null)
                    synchronized(activity.wifiUdpSearch.printers)
                    {
                        activity.foundPrinters.addAll(activity.wifiUdpSearch.printers);
                    }
                
                // All searches are done: release the locks and continue in the background
                if((activity.usbSearch==null||activity.usbSearch.isDone())&&
                   (activity.btSearch==null||activity.btSearch.isDone())&&
                   (activity.wifiProbeSearch==null||activity.wifiProbeSearch.isDone())&&
                   (activity.wifiSnmpSearch==null||activity.wifiSnmpSearch.isDone())&&
                   (activity.wifiBroadcastSearch==null||activity.wifiBroadcastSearch.isDone())&&
                   (activity.wifiPortSearch==null||activity.wifiPortSearch.isDone())&&
                   (activity.wifiUdpSearch==null||activity.wifiUdpSearch.isDone()))
                {
                    // These tests match the ones used on a start, so while the search fields keep
                    // their values, each lock released here is one that was taken.
                    if(activity.usbSearch==null&&activity.btSearch==null)
                    {
                        activity.releaseMulticastLock();
                        activity.releaseWifiLock();
                    }
                    if(activity.usbSearch==null)
                        activity.releaseWakeLock();
                    new androidx.media3.decoder.JobThread((byte)3, this, false).start();
                    // Leaving the switch here skips the saved-printer check, which matters only
                    // while some search is still running.
                    break;
                }
                
                // The saved "printer" preference holds '|'-separated fields, and only the first,
                // compared with Printer.id, is kept: "p1|x|y" gives "p1". With no saved value,
                // printer stays null, no id equals it and nothing is cancelled.
                String printer = activity.prefs.getString("printer", null);
                if(printer!=null)
                    printer = printer.split("\\|")[0];
                
                // The saved printer was found: stop the searches still running
                for(int i=0; i<activity.foundPrinters.size(); i++)
                {
                    if(((Printer)activity.foundPrinters.get(i)).id.equals(printer))
                    {
                        // Only searches still running are cancelled, and the break stops after the
                        // first matching entry.
                        if(activity.usbSearch!=null&&!activity.usbSearch.isDone())
                            activity.usbSearch.cancel();
                        if(activity.btSearch!=null&&!activity.btSearch.isDone())
                            activity.btSearch.cancel();
                        if(activity.wifiProbeSearch!=null&&!activity.wifiProbeSearch.isDone())
                            activity.wifiProbeSearch.cancel();
                        if(activity.wifiSnmpSearch!=null&&!activity.wifiSnmpSearch.isDone())
                            activity.wifiSnmpSearch.cancel();
                        if(activity.wifiBroadcastSearch!=null&&!activity.wifiBroadcastSearch.isDone())
                            activity.wifiBroadcastSearch.cancel();
                        if(activity.wifiPortSearch!=null&&!activity.wifiPortSearch.isDone())
                            activity.wifiPortSearch.cancel();
                        if(activity.wifiUdpSearch!=null&&!activity.wifiUdpSearch.isDone())
                            activity.wifiUdpSearch.cancel();
                        break;
                    }
                }
            }
        }
        }
    }

    /**
     * Kinds 0 to 2 hand the message to runOnUiThread because their handlers change views. Other
     * kinds go to super.postToUi.
     */
    @Override
    public final void postToUi(Message msg)
    {
        // Kinds 0 to 2 cast activity to ActivityDevices, so building them with any other
        // ActivityCore fails here with a ClassCastException.
        switch(kind)
        {
        case 0:
            ((ActivityDevices)activity).runOnUiThread(new com.google.android.play.core.hsdp.service.s(this, msg, false, (byte)12));
            break;
        case 1:
            ((ActivityDevices)activity).runOnUiThread(new com.google.android.play.core.hsdp.service.t(this, msg, false, (byte)10));
            break;
        case 2:
            ((ActivityDevices)activity).runOnUiThread(new com.google.android.play.core.hsdp.service.s(this, msg, false, (byte)13));
            break;
        default:
            super.postToUi(msg);
        }
    }

    /**
     * runningWifiSearches counts running Wi-Fi searches. The locks are taken on the first start and
     * released when the count falls back to 0. An error (3) arriving after the scan stopped is
     * ignored and does not decrement the count; an end (4) always decrements it.
     */
    private void updatePrinterList(Message msg)
    {
        ActivityDevices activity = (ActivityDevices)this.activity;
        // Cleared on every message so that the showError check at the end fires only for an error
        // carried by this message.
        activity.errorMessage = null;
        
        switch(msg.what)
        {
        case 1:
            if(activity.runningWifiSearches==0)
            {
                // Locks are taken in the order wake, Wi-Fi, multicast, and they are released in
                // the reverse order when the count reaches 0.
                activity.acquireWakeLock();
                activity.acquireWifiLock();
                activity.acquireMulticastLock();
            }
            activity.runningWifiSearches++;
            break;
        case 2:
            // Change messages are ignored once wifiScanStarted is false, so late results cannot
            // refill the list after the scan has ended.
            if(activity.wifiScanStarted)
            {
                // list collects the final entries, and list2 is a working copy that is refilled
                // for each stage.
                Vector<Printer> list = new Vector<>();
                Vector<Printer> list2 = new Vector<>();
                if(activity.wifiNetUsb!=null)
                {    
                    synchronized(activity.wifiNetUsb.printers)
                    {
                        list2.addAll(activity.wifiNetUsb.printers);
                    }
                    
                    for(int i=list2.size()-1; i>=0; i--)
                    {
                        Printer pi = list2.get(i);
                        if(pi.direct_address.startsWith("tpl://"))
                        {
                            pi.otherServices = null;
                            list.add(pi);
                            list2.remove(i);
                        }
                    }
                    
                    for(int i=list2.size()-1; i>=0; i--)
                    {
                        Printer pi = list2.get(i);
                        for(Printer pi2: list)
                        {
                            // The host key is the id text before its first '.', so "office.local"
                            // gives "office"; each id here must contain a '.'. A matching entry
                            // joins the first primary with that key and leaves list2.
                            if(pi2.id.substring(0, pi2.id.indexOf(".")).equals(pi.id.substring(0, pi.id.indexOf("."))))
                            {
                                if(pi2.otherServices==null)
                                    pi2.otherServices = new Vector<>();
                                pi2.otherServices.add(pi);
                                list2.remove(i);
                                break;
                            }
                        }
                    }
                    
                    list.addAll(list2);
                    list2.clear();
                }
                
                // Results of the other four Wi-Fi searches are pooled so they can be grouped by
                // host.
                if(activity.wifiMdns!=null)
                    synchronized(activity.wifiMdns.printers)
                    {
                        list2.addAll(activity.wifiMdns.printers);
                    }
                
                if(activity.wifiBjnp!=null)
                    synchronized(activity.wifiBjnp.printers)
                    {
                        list2.addAll(activity.wifiBjnp.printers);
                    }
                
                if(activity.wifiSnmp!=null)
                    synchronized(activity.wifiSnmp.printers)
                    {
                        list2.addAll(activity.wifiSnmp.printers);
                    }

                if(activity.wifiWsd!=null)
                    synchronized(activity.wifiWsd.printers)
                    {
                        list2.addAll(activity.wifiWsd.printers);
                    }
                
                // Groups the pooled entries by the same host key. An id without a '.' throws, is
                // logged, and is left out of every group.
                Hashtable<String, Vector<Printer>> hash = new Hashtable<>();
                for(int i=0; i<list2.size(); i++)
                {
                    try
                    {
                        Printer pi = list2.get(i);
                        String host = pi.id.substring(0, pi.id.indexOf("."));
                        Vector<Printer> vlist = hash.get(host);
                        if(vlist==null)
                        {
                            vlist = new Vector<>();
                            hash.put(host, vlist);
                        }
                        vlist.add(pi);
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                        App.logException(null, e);
                    }
                }
                
                // Hashtable enumeration order is unspecified, so the group order, and which group
                // absorbs a duplicate below, can change between passes.
                Vector<Vector<Printer>> vlist = new Vector<>();
                for(Enumeration<String> e = hash.keys(); e.hasMoreElements();)
                    vlist.add(hash.get(e.nextElement()));
                
                // Borrar vectores duplicados
                for(int i=vlist.size()-1; i>=0; i--)
                {
                    // Group i is compared with each earlier group j. Because only index i is
                    // removed while i counts down, every j stays valid.
                    Vector<Printer> v1 = vlist.get(i);
                    for(int j=0; j<i; j++)
                    {
                        Vector<Printer> v2 = vlist.get(j);
                        boolean removeAll = false;
                        boolean sameScheme = false;
                        boolean hasOnePrinterWithSameUrl = false;
                        
                        for(int k=0; k<v2.size(); k++)
                        {
                            Printer p2 = v2.get(k);
                            
                            for(int l=0; l<v1.size(); l++)
                            {
                                Printer p1 = v1.get(l);
                                
                                if(p2.direct_address.equals(p1.direct_address))
                                {
                                    hasOnePrinterWithSameUrl = true;
                                    break;
                                }
                                else if(!removeAll&&!sameScheme)
                                {
                                    // Any exception from a malformed address is logged, and the
                                    // pair is left unmatched.
                                    try
                                    {
                                        String host1 = p1.direct_address.substring(p1.direct_address.indexOf("://")+3, p1.direct_address.indexOf("]", p1.direct_address.indexOf("://")+3)>=0? p1.direct_address.indexOf("]", p1.direct_address.indexOf("://")+3): p1.direct_address.indexOf(":", p1.direct_address.indexOf("://")+3)>=0? p1.direct_address.indexOf(":", p1.direct_address.indexOf("://")+3): p1.direct_address.indexOf("/", p1.direct_address.indexOf("://")+3)>=0? p1.direct_address.indexOf("/", p1.direct_address.indexOf("://")+3): p1.direct_address.length());
                                        String host2 = p2.direct_address.substring(p2.direct_address.indexOf("://")+3, p2.direct_address.indexOf("]", p2.direct_address.indexOf("://")+3)>=0? p2.direct_address.indexOf("]", p2.direct_address.indexOf("://")+3): p2.direct_address.indexOf(":", p2.direct_address.indexOf("://")+3)>=0? p2.direct_address.indexOf(":", p2.direct_address.indexOf("://")+3): p2.direct_address.indexOf("/", p2.direct_address.indexOf("://")+3)>=0? p2.direct_address.indexOf("/", p2.direct_address.indexOf("://")+3): p2.direct_address.length());
                                        
                                        if(host1.equals(host2))
                                        {
                                            if(p1.direct_address.substring(0, p1.direct_address.indexOf("://")).equals(p2.direct_address.substring(0, p2.direct_address.indexOf("://"))))
                                                sameScheme = true;
                                            else
                                                removeAll = true;
                                        }
                                    }
                                    catch(Exception e)
                                    {
                                        e.printStackTrace();
                                        App.logException(null, e);
                                    }
                                }
                            }
                            // An exact address match ends the scan of v2 as well.
                            if(hasOnePrinterWithSameUrl)
                                break;
                        }
                        
                        if(hasOnePrinterWithSameUrl || removeAll)
                        {
                            // The later group's printers move into the earlier group and group i
                            // is dropped. The break stops any further comparison of the removed
                            // group.
                            v2.addAll(v1);
                            vlist.remove(i);
                            break;
                        }
                    }
                }
                
                for(int i=0; i<vlist.size(); i++)
                {
                    Vector<Printer> v = vlist.get(i);
                    // Sorts by Printer's natural ordering. The first printer becomes the list
                    // entry and the rest, if any, become its otherServices. Every group holds at
                    // least one printer, so remove(0) always succeeds.
                    Collections.sort(v);
                    Printer pi = v.remove(0);
                    if(v.size()>0)
                        pi.otherServices = v;
                    
                    list.add(pi);
                }
                
                // Contents are replaced in place, so every holder of this wifiPrinters object sees
                // the new entries before the observers are told.
                activity.wifiPrinters.clear();
                activity.wifiPrinters.addAll(list);
                activity.wifiAdapter.notifyObservers();
            }
            break;
        case 3:
        case 4:
            if(msg.what==3)
            {
                if(!activity.wifiScanStarted)
                    break;
                
                // The error text comes from the message bundle under the "message" key.
                activity.errorMessage = msg.getData().getString("message");
            }
            
            activity.runningWifiSearches--;
            if(activity.runningWifiSearches==0)
            {
                activity.releaseMulticastLock();
                activity.releaseWifiLock();
                activity.releaseWakeLock();
                activity.wifiScanStarted = false;
                // The wifi_text hint shows only when there are no Wi-Fi printers, folder entries
                // or file entries.
                activity.findViewById(R.id.wifi_text).setVisibility(activity.wifiPrinters.size()>0||activity.folderEntries.size()>0||activity.fileEntries.size()>0? View.GONE: View.VISIBLE);
                // Progress is hidden here only in mode 1; the Bluetooth and USB handlers check
                // modes 2 and 3.
                if(activity.mode==1)
                    activity.findViewById(R.id.progress).setVisibility(View.GONE);
                // Asks the system to rebuild the options menu so that it reflects the stopped
                // scan.
                activity.invalidateOptionsMenu();
            }
        }
        
        // An error is reported only when this message set one and the activity is not finishing.
        if(activity.errorMessage!=null&&!activity.finishing)
            activity.showError(null);
    }

    /**
     * Bluetooth uses a single scanner and no counter: every start takes the wake lock, and each
     * end, or error while scanning, releases it once.
     */
    private void updateBluetoothList(Message msg)
    {
        ActivityDevices activity = (ActivityDevices)this.activity;
        activity.errorMessage = null;
        
        switch(msg.what)
        {
        case 1:
            activity.acquireWakeLock();
            break;
        case 2:
            if(activity.btScanStarted)
            {
                activity.btPrinters.clear();
                    
                synchronized(activity.btScanner.printers)
                {
                    activity.btPrinters.addAll(activity.btScanner.printers);
                }
                
                // Observers are called directly from btAdapter.observers, and a null list means
                // nothing is notified. The size is read once before the loop.
                ArrayList observers = activity.btAdapter.observers;
                if(observers!=null)
                {
                    int size = observers.size();
                    for(int i=0; i<size; i++)
                        ((DataSetObserver)observers.get(i)).onChanged();
                }
            }
            break;
        case 3:
        case 4:
            if(msg.what==3)
            {
                if(!activity.btScanStarted)
                    break;
                
                activity.errorMessage = msg.getData().getString("message");
            }
            
            activity.releaseWakeLock();
            activity.btScanStarted = false;
            // The bt_text hint shows only when no Bluetooth printer was found.
            activity.findViewById(R.id.bt_text).setVisibility(activity.btPrinters.size()==0? View.VISIBLE: View.GONE);
            if(activity.mode==2)
                activity.findViewById(R.id.progress).setVisibility(View.GONE);
            activity.invalidateOptionsMenu();
        }
        
        if(activity.errorMessage!=null&&!activity.finishing)
            activity.showError(null);
    }

    private void updateUsbList(Message msg)
    {
        ActivityDevices activity = (ActivityDevices)this.activity;
        activity.errorMessage = null;
        
        switch(msg.what)
        {
        case 2:
            if(activity.usbScanStarted)
            {
                Vector<Printer> list = new Vector<>();
                Vector<Printer> list2 = new Vector<>();
                    
                synchronized(activity.usbScanner.printers)
                {
                    list2.addAll(activity.usbScanner.printers);
                }
                
                for(int i=list2.size()-1; i>=0; i--)
                {
                    Printer pi = list2.get(i);
                    if(pi.direct_address.startsWith("usb://"))
                    {
                        pi.otherServices = null;
                        list.add(pi);
                        list2.remove(i);
                    }
                }
                
                for(int i=list2.size()-1; i>=0; i--)
                {
                    Printer pi = list2.get(i);
                    for(Printer pi2: list)
                    {
                        // Each id must contain a '.' for the host key. A matching entry joins the
                        // first primary that has the same key.
                        if(pi2.id.substring(0, pi2.id.indexOf(".")).equals(pi.id.substring(0, pi.id.indexOf("."))))
                        {
                            if(pi2.otherServices==null)
                                pi2.otherServices = new Vector<>();
                            pi2.otherServices.add(pi);
                            list2.remove(i);
                            break;
                        }
                    }
                }
                
                list.addAll(list2);
                
                activity.usbPrinters.clear();
                activity.usbPrinters.addAll(list);
                
                ArrayList observers = activity.usbAdapter.observers;
                if(observers!=null)
                {
                    int size = observers.size();
                    for(int i=0; i<size; i++)
                        ((DataSetObserver)observers.get(i)).onChanged();
                }
            }
            break;
        case 3:
        case 4:
            if(msg.what==3)
            {
                if(!activity.usbScanStarted)
                    break;
                
                activity.errorMessage = msg.getData().getString("message");
            }
            
            // Unlike the Wi-Fi and Bluetooth lists, ending a USB scan releases no lock.
            activity.usbScanStarted = false;
            activity.findViewById(R.id.usb_text).setVisibility(activity.usbPrinters.size()==0? View.VISIBLE: View.GONE);
            if(activity.mode==3)
                activity.findViewById(R.id.progress).setVisibility(View.GONE);
            activity.invalidateOptionsMenu();
        }
        
        if(activity.errorMessage!=null&&!activity.finishing)
            activity.showError(null);
    }
}
