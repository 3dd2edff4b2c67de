/*
 * Holds the static description table for the drv_splix driver as one public string array of
 * "|"-joined records. The array is split into sections by empty strings: a driver header, the
 * printer models, a row naming six options, and then one value section for each option, in the
 * same order as that row. Each model record gives, for each option in turn, an index spec into
 * that option's section. No code here reads or checks the table, so whatever parses it relies on
 * this section order and on the positions of the records.
 */
package com.lanletra.core;

/**
 * Holds data only, with no methods or instances. Every record is built by concatenating FIELD_SEP
 * at compile time, so changing that constant changes every record at once. No name, label or value
 * may contain "|", because it would split into an extra field. Empty fields are written as two
 * separators in a row, as in the model records, so that every later field keeps its position.
 */
public class DrvData_splix {
	// Separator between the fields of one entry
	private static final String FIELD_SEP = "|";

	/**
	 * Model records have nine fields: names, six "spec;n" values, an empty field and a .ppd file
	 * name. When a model has several names, they are joined by ";*". In each spec, the part before
	 * ";" lists positions in the matching option section, as single numbers, ranges or both mixed,
	 * for example "0,2-3". The ranges fit the section sizes: "46-58" and "71" index the third
	 * page-size block, which starts at position 46. An empty Duplex spec is an empty field.
	 * Page-size rows keep repeated keys, such as Letter three times, so rows are found by
	 * position. Their last field is the size less the first two values: 612.00 − 10.75 = 601.25.
	 */
	public static final String[] data = {
			"drv_splix" + FIELD_SEP + "2.0.0s" + FIELD_SEP + "libdrvsplixJNI.so",
			
			"",
			
			"Dell 1100" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0-1;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "1100.ppd",
			"Dell 1110" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0-1;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "1110.ppd",
			"Samsung CLP-200" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0;0" + FIELD_SEP + "0-1;1" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "clp200.ppd",
			"Samsung CLP-300" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0,2,1;0" + FIELD_SEP + "0-1;1" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "clp300.ppd",
			"Samsung CLP-310" + FIELD_SEP +  "23-45;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0,3,2;0" + FIELD_SEP + "0-1;1" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "clp310.ppd",
			"Samsung CLP-310N" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0,2,1;0" + FIELD_SEP + "0-1;1" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "clp310n.ppd",
			"Samsung CLP-315" + FIELD_SEP +  "23-45;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0,3,2;0" + FIELD_SEP + "0-1;1" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "clp315.ppd",
			"Samsung CLP-500" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-4;0" + 
				FIELD_SEP + "0,3,2;0" + FIELD_SEP + "0-1;1" + FIELD_SEP + "0-2;0" + FIELD_SEP + FIELD_SEP +"clp500.ppd",
			"Samsung CLP-510" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-4;0" + 
				FIELD_SEP + "0,3,2;0" + FIELD_SEP + "0-1;1" + FIELD_SEP + "0-2;0" + FIELD_SEP + FIELD_SEP +"clp510.ppd",
			"Samsung CLP-550" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-4;0" + 
				FIELD_SEP + "0,3,2;0" + FIELD_SEP + "0-1;1" + FIELD_SEP + "0-2;0" + FIELD_SEP + FIELD_SEP +"clp550.ppd",
			"Samsung CLP-600" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0,3,2;0" + FIELD_SEP + "0-1;1" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "clp600.ppd",
			"Samsung CLX-216X" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0,2-3;0" + FIELD_SEP + "0-1;1" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "clx216x.ppd",
			"Samsung CLX-2170" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0;0" + FIELD_SEP + "0-1;1" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "clx2170.ppd",
			"Samsung CLX-3160" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0,2-3;0" + FIELD_SEP + "0-1;1" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "clx3160.ppd",
			"Toshiba eSTUDIO180S" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0-1;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "es180s.ppd",
			"Samsung M2020;*M2022" + FIELD_SEP +  "46-58;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0,2;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "m2020.ppd",
			"Samsung M2070" + FIELD_SEP +  "46-58;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0,2;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "m2070.ppd",
			"Samsung M267x 287x;*M2670;*M2870" + FIELD_SEP +  "46-58;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0,2;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "m267x.ppd",
			"Samsung ML-1510" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0-1;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "ml1510.ppd",
			"Samsung ML-1520" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0-1;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "ml1520.ppd",
			"Samsung ML-1610" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0-1;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "ml1610.ppd",
			"Samsung ML-1630" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0,3;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "ml1630.ppd",
			"Samsung ML-1640" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0,3;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "ml1640.ppd",
			"Samsung ML-1660" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0,3;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "ml1660.ppd",
			"Samsung ML-1670;*ML-1671;*ML-1676" + FIELD_SEP +  "46-58;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0,2;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "ml1670.ppd",
			"Samsung ML-1710" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0-1;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "ml1710.ppd",
			"Samsung ML-1740" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0-1;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "ml1740.ppd",
			"Samsung ML-1750" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0-1;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "ml1750.ppd",
			"Samsung ML-1860;*ML-1861" + FIELD_SEP +  "46-58;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0,2;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "ml1860.ppd",
			"Samsung ML-1865W;*ML-1866W" + FIELD_SEP +  "46-58;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0,2;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "ml1865w.ppd",
			"Samsung ML-1910" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0,3;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "ml1910.ppd",
			"Samsung ML-1915" + FIELD_SEP +  "46-49,59-60,53-54,56,55,61,51,62-64,52,65-71;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0,3;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "ml1915.ppd",
			"Samsung ML-191x 252x;*ML-1910;*ML-1911;*ML-1915;*ML-1916;*ML-2520;*ML-2525;*ML-2526" + FIELD_SEP +  "46-58;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0,2;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "ml191x.ppd",
			"Samsung ML-2010" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0,3;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "ml2010.ppd",
			"Samsung ML-2015" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0,3;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "ml2015.ppd",
			"Samsung ML-2150" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-6;0" + 
				FIELD_SEP + "0,2,1;0" + FIELD_SEP + "0;0" + FIELD_SEP + "0-2;0" + FIELD_SEP + FIELD_SEP +"ml2150.ppd",
			"Samsung ML-2160" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0,2;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "ml2160.ppd",
			"Samsung ML-2165" + FIELD_SEP +  "46-49,59-60,53-54,56,55,61,51,62-64,52,65-71;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0,2;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "ml2165.ppd",
			"Samsung ML-2240" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0,3;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "ml2240.ppd",
			"Samsung ML-2250" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-6;0" + 
				FIELD_SEP + "0,2;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "ml2250.ppd",
			"Samsung ML-2251" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-6;0" + 
				FIELD_SEP + "0,2;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "ml2251.ppd",
			"Samsung ML-2510" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0,3;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "ml2510.ppd",
			"Samsung ML-2525" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0,3;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "ml2525.ppd",
			"Samsung ML-2525W" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0,3;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "ml2525w.ppd",
			"Samsung ML-2550" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-6;0" + 
				FIELD_SEP + "0,2,1;0" + FIELD_SEP + "0;0" + FIELD_SEP + "0-2;0" + FIELD_SEP + FIELD_SEP +"ml2550.ppd",
			"Samsung ML-2571" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0-1;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "ml2571.ppd",
			"Samsung ML-2580" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0,2;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "ml2580.ppd",
			"Samsung ML-2580N" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0,2;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "ml2580n.ppd",
			"Samsung ML-3050" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0,2;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "ml3050.ppd",
			"Samsung ML-3051" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0,2;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "ml3051.ppd",
			"Samsung ML-3051ND" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0,2;0" + FIELD_SEP + "0;0" + FIELD_SEP + "0-2;0" + FIELD_SEP + FIELD_SEP +"ml3051nd.ppd",
			"Samsung ML-3310" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0,2;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "ml3310.ppd",
			"Samsung ML-3310ND" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0,2;0" + FIELD_SEP + "0;0" + FIELD_SEP + "0-2;0" + FIELD_SEP + FIELD_SEP + "ml3310nd.ppd",
			"Samsung ML-331x;*ML-3310" + FIELD_SEP +  "46-58;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0,2;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "ml331x.ppd",
			"Samsung ML-3471ND" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-6;0" + 
				FIELD_SEP + "0,2;0" + FIELD_SEP + "0;0" + FIELD_SEP + "0-2;0" + FIELD_SEP + FIELD_SEP + "ml3471nd.ppd",
			"Samsung ML-3560" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-6;0" + 
				FIELD_SEP + "0,2;0" + FIELD_SEP + "0;0" + FIELD_SEP + "0-2;0" + FIELD_SEP + FIELD_SEP + "ml3560.ppd",
			"Xerox Phaser 3115" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0-1;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "ph3115.ppd",
			"Xerox Phaser 3116" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0-1;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "ph3116.ppd",
			"Xerox Phaser 3117" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "ph3117.ppd",
			"Xerox Phaser 3120" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0-1;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "ph3120.ppd",
			"Xerox Phaser 3121" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0-1;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "ph3121.ppd",
			"Xerox Phaser 3122" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0,3;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "ph3122.ppd",
			"Xerox Phaser 3124" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0,3;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "ph3124.ppd",
			"Xerox Phaser 3130" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0-1;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "ph3130.ppd",
			"Xerox Phaser 3140" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0,3;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "ph3140.ppd",
			"Xerox Phaser 3150" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-4;0" + 
				FIELD_SEP + "0;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "ph3150.ppd",
			"Xerox Phaser 3155" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0,3;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "ph3155.ppd",
			"Xerox Phaser 3160" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-4;0" + 
				FIELD_SEP + "0;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "ph3160.ppd",
			"Xerox Phaser 3420" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-4;0" + 
				FIELD_SEP + "0-1;0" + FIELD_SEP + "0;0" + FIELD_SEP + "0-2;0" + FIELD_SEP + FIELD_SEP +"ph3420.ppd",
			"Xerox Phaser 3425" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-4;0" + 
				FIELD_SEP + "0-1;0" + FIELD_SEP + "0;0" + FIELD_SEP + "0-2;0" + FIELD_SEP + FIELD_SEP +"ph3425.ppd",
			"Xerox Phaser 5500" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-4;0" + 
				FIELD_SEP + "0-1;0" + FIELD_SEP + "0;0" + FIELD_SEP + "0-2;0" + FIELD_SEP + FIELD_SEP +"ph5500.ppd",
			"Xerox Phaser 6100" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-4;0" + 
				FIELD_SEP + "0,3,2;0" + FIELD_SEP + "0-1;1" + FIELD_SEP + "0-2;0" + FIELD_SEP + FIELD_SEP +"ph6100.ppd",
			"Xerox Phaser 6110" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0,2-3;0" + FIELD_SEP + "0-1;1" + FIELD_SEP + "0-2;0" + FIELD_SEP + FIELD_SEP +"ph6110.ppd",
			"Samsung SCX-3200" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0,2;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "scx3200.ppd",
			"Samsung SCX-3400;*SCX-3405" + FIELD_SEP +  "46-58;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0,2;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "scx3400.ppd",
			"Samsung SCX-4100" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0-1;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "scx4100.ppd",
			"Samsung SCX-4200" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0-1;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "scx4200.ppd",
			"Samsung SCX-4216F" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0-1;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "scx4216f.ppd",
			"Samsung SCX-4300" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0-1;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "scx4300.ppd",
			"Samsung SCX-4500" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "scx4500.ppd",
			"Samsung SCX-4521F" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "scx4521f.ppd",
			"Samsung SCX-4600" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0,2;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "scx4600.ppd",
			"Samsung SCX-4623" + FIELD_SEP +  "46-58;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0,2;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "scx4623.ppd",
			"Samsung SCX-4623f" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0,2;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "scx4623f.ppd",
			"Samsung SCX-4623fw" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0,2;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "scx4623fw.ppd",
			"Samsung SCX-4650 4x21S;*SCX-4021;*SCX-4321;*SCX-4521;*SCX-4650;*SCX-4655" + FIELD_SEP +  "46-58;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0,2;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "scx4650.ppd",
			"Samsung SCX-4x21;*SCX-4321;*SCX-4521" + FIELD_SEP +  "46-58;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0-1;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "scx4x21.ppd",
			"Samsung SCX-5330N" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0,2;0" + FIELD_SEP + "0;0" + FIELD_SEP + "0-2;0" + FIELD_SEP + FIELD_SEP + "scx5330n.ppd",
			"Samsung SCX-5530FN" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0,2;0" + FIELD_SEP + "0;0" + FIELD_SEP + "0-2;0" + FIELD_SEP + FIELD_SEP + "scx5530fn.ppd",
			"Samsung SF-565P" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0-1;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "sf565p.ppd",
			"Xerox WorkCentre 3119" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0-1;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "wc3119.ppd",
			"Xerox WorkCentre PE114e" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0-1;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "wcpe114e.ppd",
			"Xerox WorkCentre PE16" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0-1;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "wcpe16.ppd",
			"Lexmark X215 MFP" + FIELD_SEP +  "0-22;0" + FIELD_SEP + "0-13;0" + FIELD_SEP + "0-1;0" + 
				FIELD_SEP + "0-1;0" + FIELD_SEP + "0;0" + FIELD_SEP + FIELD_SEP + FIELD_SEP + "x215mfp.ppd",
			
			"",
			
			"PageSize" + FIELD_SEP + "MediaType" + FIELD_SEP + "InputSlot" + FIELD_SEP + "Resolution" + FIELD_SEP + 
					"ColorModel" + FIELD_SEP + "Duplex",
			
			"",
			
			"Letter" + FIELD_SEP + "US Letter" + FIELD_SEP + "612.00 792.00" + FIELD_SEP + "10.75 15.00 601.25 777.00",
			"Legal" + FIELD_SEP + "US Legal" + FIELD_SEP + "612.00 1008.00" + FIELD_SEP + "10.75 15.00 601.25 993.00",
			"A4" + FIELD_SEP + "A4" + FIELD_SEP + "595.00 842.00" + FIELD_SEP + "10.75 15.00 584.25 827.00",
			"Executive" + FIELD_SEP + "Executive" + FIELD_SEP + "522.00 756.00" + FIELD_SEP + "10.75 15.00 511.25 741.00",
			"Ledger" + FIELD_SEP + "US Ledger" + FIELD_SEP + "1224.00 792.00" + FIELD_SEP + "10.75 15.00 1213.25 777.00",
			"A3" + FIELD_SEP + "A3" + FIELD_SEP + "842.00 1191.00" + FIELD_SEP + "10.75 15.00 831.25 1176.00",
			"Env10" + FIELD_SEP + "Envelope #10" + FIELD_SEP + "297.00 684.00" + FIELD_SEP + "10.75 15.00 286.25 669.00",
			"Monarch" + FIELD_SEP + "Envelope Monarch" + FIELD_SEP + "279.00 540.00" + FIELD_SEP + "10.75 15.00 268.25 525.00",
			"C5" + FIELD_SEP + "Envelope C5" + FIELD_SEP + "459.00 649.00" + FIELD_SEP + "10.75 15.00 448.25 634.00",
			"DL" + FIELD_SEP + "Envelope DL" + FIELD_SEP + "312.00 624.00" + FIELD_SEP + "10.75 15.00 301.25 609.00",
			"B4" + FIELD_SEP + "JIS B4" + FIELD_SEP + "729.00 1032.00" + FIELD_SEP + "10.75 15.00 718.25 1017.00",
			"B5" + FIELD_SEP + "JIS B5" + FIELD_SEP + "516.00 729.00" + FIELD_SEP + "10.75 15.00 505.25 714.00",
			"EnvISOB5" + FIELD_SEP + "Envelope B5" + FIELD_SEP + "499.00 709.00" + FIELD_SEP + "10.75 15.00 488.25 694.00",
			"Postcard" + FIELD_SEP + "Postcard" + FIELD_SEP + "284.00 419.00" + FIELD_SEP + "10.75 15.00 273.25 404.00",
			"DoublePostcardRotated" + FIELD_SEP + "Postcard Double Long Edge" + FIELD_SEP + "420.00 567.00" + FIELD_SEP + "10.75 15.00 409.25 552.00",
			"A5" + FIELD_SEP + "A5" + FIELD_SEP + "420.00 595.00" + FIELD_SEP + "10.75 15.00 409.25 580.00",
			"A6" + FIELD_SEP + "A6" + FIELD_SEP + "297.00 420.00" + FIELD_SEP + "10.75 15.00 286.25 405.00",
			"B6" + FIELD_SEP + "JIS B6" + FIELD_SEP + "363.00 516.00" + FIELD_SEP + "10.75 15.00 352.25 501.00",
			"C6" + FIELD_SEP + "Envelope C6" + FIELD_SEP + "323.00 459.00" + FIELD_SEP + "10.75 15.00 312.25 444.00",
			"Folio" + FIELD_SEP + "Folio" + FIELD_SEP + "595.00 935.00" + FIELD_SEP + "10.75 15.00 584.25 920.00",
			"EnvPersonal" + FIELD_SEP + "Envelope Personal" + FIELD_SEP + "261.00 468.00" + FIELD_SEP + "10.75 15.00 250.25 453.00",
			"Env9" + FIELD_SEP + "Envelope #9" + FIELD_SEP + "279.00 639.00" + FIELD_SEP + "10.75 15.00 268.25 624.00",
			"Oficio" + FIELD_SEP + "Oficio - 216x340mm" + FIELD_SEP + "612.00 972.00" + FIELD_SEP + "10.75 15.00 601.25 957.00",
			"Letter" + FIELD_SEP + "US Letter" + FIELD_SEP + "612.00 792.00" + FIELD_SEP + "12.00 12.00 600.00 780.00",
			"Legal" + FIELD_SEP + "US Legal" + FIELD_SEP + "612.00 1008.00" + FIELD_SEP + "12.00 12.00 600.00 996.00",
			"A4" + FIELD_SEP + "A4" + FIELD_SEP + "595.00 842.00" + FIELD_SEP + "12.00 12.00 583.00 830.00",
			"Executive" + FIELD_SEP + "Executive" + FIELD_SEP + "522.00 756.00" + FIELD_SEP + "12.00 12.00 510.00 744.00",
			"Ledger" + FIELD_SEP + "US Ledger" + FIELD_SEP + "1224.00 792.00" + FIELD_SEP + "12.00 12.00 1212.00 780.00",
			"A3" + FIELD_SEP + "A3" + FIELD_SEP + "842.00 1191.00" + FIELD_SEP + "12.00 12.00 830.00 1179.00",
			"Env10" + FIELD_SEP + "Envelope #10" + FIELD_SEP + "297.00 684.00" + FIELD_SEP + "12.00 12.00 285.00 672.00",
			"Monarch" + FIELD_SEP + "Envelope Monarch" + FIELD_SEP + "279.00 540.00" + FIELD_SEP + "12.00 12.00 267.00 528.00",
			"C5" + FIELD_SEP + "Envelope C5" + FIELD_SEP + "459.00 649.00" + FIELD_SEP + "12.00 12.00 447.00 637.00",
			"DL" + FIELD_SEP + "Envelope DL" + FIELD_SEP + "312.00 624.00" + FIELD_SEP + "12.00 12.00 300.00 612.00",
			"B4" + FIELD_SEP + "JIS B4" + FIELD_SEP + "729.00 1032.00" + FIELD_SEP + "12.00 12.00 717.00 1020.00",
			"B5" + FIELD_SEP + "JIS B5" + FIELD_SEP + "516.00 729.00" + FIELD_SEP + "12.00 12.00 504.00 717.00",
			"EnvISOB5" + FIELD_SEP + "Envelope B5" + FIELD_SEP + "499.00 709.00" + FIELD_SEP + "12.00 12.00 487.00 697.00",
			"Postcard" + FIELD_SEP + "Postcard" + FIELD_SEP + "284.00 419.00" + FIELD_SEP + "12.00 12.00 272.00 407.00",
			"DoublePostcardRotated" + FIELD_SEP + "Postcard Double Long Edge" + FIELD_SEP + "420.00 567.00" + FIELD_SEP + "12.00 12.00 408.00 555.00",
			"A5" + FIELD_SEP + "A5" + FIELD_SEP + "420.00 595.00" + FIELD_SEP + "12.00 12.00 408.00 583.00",
			"A6" + FIELD_SEP + "A6" + FIELD_SEP + "297.00 420.00" + FIELD_SEP + "12.00 12.00 285.00 408.00",
			"B6" + FIELD_SEP + "JIS B6" + FIELD_SEP + "363.00 516.00" + FIELD_SEP + "12.00 12.00 351.00 504.00",
			"C6" + FIELD_SEP + "Envelope C6" + FIELD_SEP + "323.00 459.00" + FIELD_SEP + "12.00 12.00 311.00 447.00",
			"Folio" + FIELD_SEP + "Folio" + FIELD_SEP + "595.00 935.00" + FIELD_SEP + "12.00 12.00 583.00 923.00",
			"EnvPersonal" + FIELD_SEP + "Envelope Personal" + FIELD_SEP + "261.00 468.00" + FIELD_SEP + "12.00 12.00 249.00 456.00",
			"Env9" + FIELD_SEP + "Envelope #9" + FIELD_SEP + "279.00 639.00" + FIELD_SEP + "12.00 12.00 267.00 627.00",
			"Oficio" + FIELD_SEP + "Oficio - 216x340mm" + FIELD_SEP + "612.00 972.00" + FIELD_SEP + "12.00 12.00 600.00 960.00",
			"Letter" + FIELD_SEP + "US Letter" + FIELD_SEP + "612.00 792.00" + FIELD_SEP + "12.50 12.50 599.50 779.50",
			"Legal" + FIELD_SEP + "US Legal" + FIELD_SEP + "612.00 1008.00" + FIELD_SEP + "12.50 12.50 599.50 995.50",
			"A4" + FIELD_SEP + "A4" + FIELD_SEP + "595.00 842.00" + FIELD_SEP + "12.50 12.50 582.50 829.50",
			"Executive" + FIELD_SEP + "Executive" + FIELD_SEP + "522.00 756.00" + FIELD_SEP + "12.50 12.50 509.50 743.50",
			"Folio" + FIELD_SEP + "Folio" + FIELD_SEP + "612.00 936.00" + FIELD_SEP + "12.50 12.50 599.50 923.50",
			"B5" + FIELD_SEP + "JIS B5" + FIELD_SEP + "516.00 729.00" + FIELD_SEP + "12.50 12.50 503.50 716.50",
			"A5" + FIELD_SEP + "A5" + FIELD_SEP + "420.00 595.00" + FIELD_SEP + "12.50 12.50 407.50 582.50",
			"Env10" + FIELD_SEP + "Envelope #10" + FIELD_SEP + "297.00 684.00" + FIELD_SEP + "12.50 12.50 284.50 671.50",
			"Monarch" + FIELD_SEP + "Envelope Monarch" + FIELD_SEP + "279.00 540.00" + FIELD_SEP + "12.50 12.50 266.50 527.50",
			"DL" + FIELD_SEP + "Envelope DL" + FIELD_SEP + "312.00 624.00" + FIELD_SEP + "12.50 12.50 299.50 611.50",
			"C5" + FIELD_SEP + "Envelope C5" + FIELD_SEP + "459.00 649.00" + FIELD_SEP + "12.50 12.50 446.50 636.50",
			"Oficio" + FIELD_SEP + "Oficio" + FIELD_SEP + "612.00 972.00" + FIELD_SEP + "12.50 12.50 599.50 959.50",
			"Postcard" + FIELD_SEP + "Post Card 4x6" + FIELD_SEP + "288.00 432.00" + FIELD_SEP + "12.50 12.50 275.50 419.50",
			"Ledger" + FIELD_SEP + "US Ledger" + FIELD_SEP + "1224.00 792.00" + FIELD_SEP + "12.50 12.50 1211.50 779.50",
			"A3" + FIELD_SEP + "A3" + FIELD_SEP + "842.00 1191.00" + FIELD_SEP + "12.50 12.50 829.50 1178.50",
			"B4" + FIELD_SEP + "JIS B4" + FIELD_SEP + "729.00 1032.00" + FIELD_SEP + "12.50 12.50 716.50 1019.50",
			"EnvISOB5" + FIELD_SEP + "Envelope B5" + FIELD_SEP + "499.00 709.00" + FIELD_SEP + "12.50 12.50 486.50 696.50",
			"Postcard" + FIELD_SEP + "Postcard" + FIELD_SEP + "284.00 419.00" + FIELD_SEP + "12.50 12.50 271.50 406.50",
			"DoublePostcardRotated" + FIELD_SEP + "Postcard Double Long Edge" + FIELD_SEP + "420.00 567.00" + FIELD_SEP + "12.50 12.50 407.50 554.50",
			"A6" + FIELD_SEP + "A6" + FIELD_SEP + "297.00 420.00" + FIELD_SEP + "12.50 12.50 284.50 407.50",
			"B6" + FIELD_SEP + "JIS B6" + FIELD_SEP + "363.00 516.00" + FIELD_SEP + "12.50 12.50 350.50 503.50",
			"C6" + FIELD_SEP + "Envelope C6" + FIELD_SEP + "323.00 459.00" + FIELD_SEP + "12.50 12.50 310.50 446.50",
			"Folio" + FIELD_SEP + "Folio" + FIELD_SEP + "595.00 935.00" + FIELD_SEP + "12.50 12.50 582.50 922.50",
			"EnvPersonal" + FIELD_SEP + "Envelope Personal" + FIELD_SEP + "261.00 468.00" + FIELD_SEP + "12.50 12.50 248.50 455.50",
			"Env9" + FIELD_SEP + "Envelope #9" + FIELD_SEP + "279.00 639.00" + FIELD_SEP + "12.50 12.50 266.50 626.50",
			"Oficio" + FIELD_SEP + "Oficio - 216x340mm" + FIELD_SEP + "612.00 972.00" + FIELD_SEP + "12.50 12.50 599.50 959.50",
			
			"",
			
			"OFF" + FIELD_SEP + "Use Printer Default",
			"NORMAL" + FIELD_SEP + "Plain Paper",
			"THICK" + FIELD_SEP + "Thick Paper",
			"THIN" + FIELD_SEP + "Thin Paper",
			"BOND" + FIELD_SEP + "Bond",
			"OHP" + FIELD_SEP + "Transparency",
			"CARD" + FIELD_SEP + "Card Stock",
			"LABEL" + FIELD_SEP + "Label",
			"USED" + FIELD_SEP + "Preprinted",
			"COLOR" + FIELD_SEP + "Colored Paper",
			"ENV" + FIELD_SEP + "Envelope",
			"COTTON" + FIELD_SEP + "Cotton",
			"RECYCLED" + FIELD_SEP + "Recycled",
			"ARCHIVE" + FIELD_SEP + "Archive",
			
			"",
			
			"Auto" + FIELD_SEP + "Automatic Selection",
			"Manual" + FIELD_SEP + "Manual Feed",
			"Multi" + FIELD_SEP + "Multi-Purpose Tray",
			"Upper" + FIELD_SEP + "Tray 1",
			"Lower" + FIELD_SEP + "Tray 2",
			"Envelope" + FIELD_SEP + "Envelope Tray",
			"Tray3" + FIELD_SEP + "Tray 3",
			
			"",
			
			"600dpi" + FIELD_SEP + "600 DPI" + FIELD_SEP + "600x600",
			"300dpi" + FIELD_SEP + "300 DPI" + FIELD_SEP + "300x300",
			"1200dpi" + FIELD_SEP + "1200 DPI" + FIELD_SEP + "1200x1200",
			"1200x600dpi" + FIELD_SEP + "1200x600 DPI" + FIELD_SEP + "1200x600",
			
			"",
			
			"Gray" + FIELD_SEP + "Grayscale",
			"CMYK" + FIELD_SEP + "Color",
			
			"",
			
			"None" + FIELD_SEP + "Off (1-Sided)" + FIELD_SEP,
			"DuplexNoTumble" + FIELD_SEP + "Long-Edge (Portrait)" + FIELD_SEP,
			"DuplexTumble" + FIELD_SEP + "Short-Edge (Landscape)" + FIELD_SEP
	};
}
