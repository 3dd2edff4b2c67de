/*
 * Describes one discovered printer, the driver chosen for it and the option lists that driver
 * offers. clearDriver drops the driver name, model, environment, parameters and every option list
 * and default, while identity, address, credentials and device info stay. addEventParams flattens
 * identity, connection kind, driver and device info into a Bundle. compareTo orders printers by a
 * priority built from the id and the address.
 */
package com.lanletra.core;

import android.net.Uri;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Vector;

/**
 * A printer: how it is found (id), reached (direct_address) and driven (drv_*), with what it offers.
 * The other names of this class map to these members: PrinterInfo, PrinterInfo2 and DriverConfig;
 * url, address, uri = direct_address; name, hostName = host; driver = drv_name; alternates,
 * subPrinters, relatedPrinters = otherServices; paperSizes = paper_list; defaultPaper =
 * paper_default; duplexModes = outputDuplex_list; manufacturer, deviceModel, commandSet,
 * extraInfo = info_MFG, info_MDL, info_CMD, info_URF; getName(), getDisplayName() =
 * getInfoTitle(); getOwner(), getDescription() = getInfoHost(); fillBundle = addEventParams.
 */
public class Printer implements Comparable<Printer>{
    public String id;
    public String host;
    public String title;
    public String model;
    public String direct_address;
    public String drv_name;
    public String drv_model;
    public String drv_params;
    public String paper_default;
    public Vector<PaperSize> paper_list;
    public String paperType_default;
    public Vector<PaperType> paperType_list;
    public String paperSource_default;
    public Vector<PaperSource> paperSource_list;
    public String outputMode_default;
    public Vector<OutputMode> outputMode_list;
    public String outputColor_default;
    public Vector<OutputColor> outputColor_list;
    public String outputDuplex_default;
    public Vector<OutputDuplex> outputDuplex_list;
    public HashSet<String> constraint_list;
    public Vector<Printer> otherServices;
    public String model_manual;
    public String[] drv_envp;
    public String login;
    public String password;
    public String info_MFG;
    public String info_MDL;
    public String info_CMD;
    public String info_PDL;
    public String info_URF;
    public String info_COLOR;


    public Uri drv_outfile;

	/**
	 * After this, addEventParams leaves out printer_driver because drv_name is null.
	 */
	public void clearDriver() {
		drv_name=null;
		drv_model=null;
		drv_envp=null;
		drv_params=null;
		paper_default=null;
		paper_list=null;
		paperType_default=null;
		paperType_list=null;
		paperSource_default=null;
		paperSource_list=null;
		outputMode_default=null;
		outputMode_list=null;
		outputColor_default=null;
		outputColor_list=null;
		outputDuplex_default=null;
		outputDuplex_list=null;
		constraint_list=null;
	}
    
    /**
     * id must be non-null; a null host, title or model is stored as null.
     */
    public void addEventParams(Bundle bundle) {
        bundle.putString("printer_id", id);
        bundle.putString("printer_host", host);
        bundle.putString("printer_title", title);
        bundle.putString("printer_model", model);
        String conn;
        // The kind starts as bonjour, and each later match overrides the earlier ones. For
        // example, an id like "snmp_x_usb.y" gives usb, and "pdf_printer" gives file.
        conn="bonjour";
        if (id.startsWith("snmp_"))
                conn="snmp";
        if (id.startsWith("bjnp_"))
            conn="bjnp";
        if (id.startsWith("smb:"))
            conn="smb";
        if (id.indexOf("_wprt.")>0)
            conn="wsd";
        if (id.indexOf("_tpl.")>0)
            conn="tpl";
        if (id.indexOf("_bluetooth.")>0)
            conn="bluetooth";
        if (id.indexOf("_usb.")>0)
            conn="usb";
        if ("pdf_printer".equals(id))
            conn="file";
        if (direct_address!=null&&direct_address.length()>0) {
        	int p=direct_address.indexOf("://");
        	if (p>0)
                conn=conn+"|"+direct_address.substring(0, p);
        	if (!conn.contains("bluetooth")&&!conn.contains("usb"))
                conn=conn+"|"+(direct_address.contains("://[")?"ipv6":"ipv4");
        }

        bundle.putString("printer_connection", conn);

        // driver name is a "|"-separated list of fields
        if (drv_name!=null) {
            // An "internal" name reports its fourth field and needs at least four fields; any
            // other name reports its first field.
            String[] drv=drv_name.split("\\|");
            bundle.putString("printer_driver", "internal".equals(drv[0])?drv[3]:drv[0]);
        }
        // Null info fields appear as the text "null" through string concatenation.
        bundle.putString("printer_info_MFG_MDL_CMD", info_MFG+"|"+info_MDL+"|"+info_CMD);
        bundle.putString("printer_info_PDL_URF_COLOR", info_PDL+"|"+info_URF+"|"+info_COLOR);
    }

    private int getPriority() {
        int priority=0;
        if (id.startsWith("snmp_")||id.startsWith("bjnp_")) priority=1;
        if (direct_address.indexOf("://[")>0) priority+=100;
        if (id.endsWith("_pdl-datastream._tcp.local.")) {
        } else if (id.endsWith("_canon-bjnp1._tcp.local.")) {
            priority+=2;
        } else if (id.endsWith("_ipps._tcp.local.")) {
            priority+=4;
        } else if (id.endsWith("_ipp._tcp.local.")) {
            priority+=6;
        } else if (id.endsWith("_printer._tcp.local.")) {
            priority+=8;
        } else {
            priority+=10;
        }
        return priority;
    }

    @Override
    public int compareTo(Printer another) {
        // Priorities range from 0 to 111, so the subtraction cannot overflow.
        return this.getPriority()-another.getPriority();
    }

    /**
     * Never returns null.
     */
    public String getInfoHost() {
        return (host==null?"":host);
    }
    public String getInfoTitle() {
        return (title==null?"":title);
    }

}
