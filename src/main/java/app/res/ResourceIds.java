/*
 * Holds int constants used as Android resource identifiers: groups keyed by letter, given as fixed
 * literals, plus two drawable ids read from the generated R class. The class is final, has only
 * static fields and no methods, so callers read the values directly.
 */
package app.res;

import com.caldazo.floating.apps.assistive.touch.R;

/**
 * Compile time resource identifiers.
 */
public final class ResourceIds {

	/**
	 * Upper-case group: each letter A to Z has a plain constant and a 0 variant, and only A
	 * through D also have a 1 variant. Within each suffix family the values rise as the letter
	 * advances, but not by a fixed step, so an id cannot be computed from a letter by adding an
	 * offset; for example idUpperL is 2131165373 while idUpperM is 2131165375.
	 */
	public static final int idUpperA = 2131165362;
	/**
	 * The 0 family also jumps unevenly: from E0 to F0 the value grows by 3, from F0 to G0 by 59,
	 * so any letter-to-id lookup has to go through these fields one by one.
	 */
	public static final int idUpperA0 = 2131165447;
	/**
	 * The 1 family stops at D1, so code that walks the upper-case letters expecting a 1 variant
	 * for each one will find no field after idUpperD1.
	 */
	public static final int idUpperA1 = 2131165601;
	public static final int idUpperB = 2131165363;
	public static final int idUpperB0 = 2131165449;
	public static final int idUpperB1 = 2131165602;
	public static final int idUpperC = 2131165364;
	public static final int idUpperC0 = 2131165458;
	public static final int idUpperC1 = 2131165605;
	public static final int idUpperD = 2131165365;
	public static final int idUpperD0 = 2131165461;
	public static final int idUpperD1 = 2131165606;
	public static final int idUpperE = 2131165366;
	public static final int idUpperE0 = 2131165462;
	public static final int idUpperF = 2131165367;
	public static final int idUpperF0 = 2131165465;
	public static final int idUpperG = 2131165368;
	public static final int idUpperG0 = 2131165524;
	public static final int idUpperH = 2131165369;
	public static final int idUpperH0 = 2131165525;
	public static final int idUpperI = 2131165370;
	public static final int idUpperI0 = 2131165526;
	public static final int idUpperJ = 2131165371;
	public static final int idUpperJ0 = 2131165527;
	public static final int idUpperK = 2131165372;
	public static final int idUpperK0 = 2131165528;
	public static final int idUpperL = 2131165373;
	public static final int idUpperL0 = 2131165529;
	public static final int idUpperM = 2131165375;
	public static final int idUpperM0 = 2131165530;
	public static final int idUpperN = 2131165376;
	public static final int idUpperN0 = 2131165531;
	public static final int idUpperO = 2131165378;
	public static final int idUpperO0 = 2131165532;
	public static final int idUpperP = 2131165380;
	public static final int idUpperP0 = 2131165533;
	public static final int idUpperQ = 2131165381;
	public static final int idUpperQ0 = 2131165534;
	public static final int idUpperR = 2131165390;
	public static final int idUpperR0 = 2131165535;
	public static final int idUpperS = 2131165391;
	public static final int idUpperS0 = 2131165536;
	public static final int idUpperT = 2131165392;
	public static final int idUpperT0 = 2131165537;
	public static final int idUpperU = 2131165393;
	public static final int idUpperU0 = 2131165538;
	public static final int idUpperV = 2131165394;
	public static final int idUpperV0 = 2131165539;
	public static final int idUpperW = 2131165396;
	public static final int idUpperW0 = 2131165540;
	public static final int idUpperX = 2131165397;
	public static final int idUpperX0 = 2131165541;
	public static final int idUpperY = 2131165398;
	public static final int idUpperY0 = 2131165542;
	public static final int idUpperZ = 2131165399;
	public static final int idUpperZ0 = 2131165543;

	/**
	 * Lower-case group: every letter A to Z has a plain, a 0 and a 1 constant. The name idLowerA
	 * also exists in ExtraResourceIds in this same package with the different value 2131099759, so
	 * a reference must name its class to get the intended one.
	 */
	public static final int idLowerA = 2131165296;
	public static final int idLowerA0 = 2131165400;
	/**
	 * The lower 1 family rises with gaps, for example P1 is 2131165570 and Q1 is 2131165572, and
	 * T1 jumps to 2131165583 after S1 at 2131165574, so neighbouring letters are not one apart.
	 */
	public static final int idLowerA1 = 2131165551;
	public static final int idLowerB = 2131165321;
	public static final int idLowerB0 = 2131165401;
	public static final int idLowerB1 = 2131165556;
	public static final int idLowerC = 2131165322;
	public static final int idLowerC0 = 2131165408;
	public static final int idLowerC1 = 2131165557;
	public static final int idLowerD = 2131165323;
	public static final int idLowerD0 = 2131165411;
	public static final int idLowerD1 = 2131165558;
	public static final int idLowerE = 2131165324;
	public static final int idLowerE0 = 2131165415;
	public static final int idLowerE1 = 2131165559;
	public static final int idLowerF = 2131165326;
	public static final int idLowerF0 = 2131165419;
	public static final int idLowerF1 = 2131165560;
	public static final int idLowerG = 2131165327;
	public static final int idLowerG0 = 2131165421;
	public static final int idLowerG1 = 2131165561;
	public static final int idLowerH = 2131165328;
	public static final int idLowerH0 = 2131165428;
	public static final int idLowerH1 = 2131165562;
	public static final int idLowerI = 2131165329;
	public static final int idLowerI0 = 2131165429;
	public static final int idLowerI1 = 2131165563;
	public static final int idLowerJ = 2131165330;
	public static final int idLowerJ0 = 2131165430;
	public static final int idLowerJ1 = 2131165564;
	public static final int idLowerK = 2131165331;
	public static final int idLowerK0 = 2131165431;
	public static final int idLowerK1 = 2131165565;
	public static final int idLowerL = 2131165332;
	public static final int idLowerL0 = 2131165432;
	public static final int idLowerL1 = 2131165566;
	public static final int idLowerM = 2131165334;
	public static final int idLowerM0 = 2131165433;
	public static final int idLowerM1 = 2131165567;
	public static final int idLowerN = 2131165335;
	public static final int idLowerN0 = 2131165434;
	public static final int idLowerN1 = 2131165568;
	public static final int idLowerO = 2131165336;
	public static final int idLowerO0 = 2131165435;
	public static final int idLowerO1 = 2131165569;
	public static final int idLowerP = 2131165337;
	public static final int idLowerP0 = 2131165436;
	public static final int idLowerP1 = 2131165570;
	public static final int idLowerQ = 2131165338;
	public static final int idLowerQ0 = 2131165437;
	public static final int idLowerQ1 = 2131165572;
	public static final int idLowerR = 2131165339;
	public static final int idLowerR0 = 2131165438;
	public static final int idLowerR1 = 2131165573;
	public static final int idLowerS = 2131165340;
	public static final int idLowerS0 = 2131165439;
	public static final int idLowerS1 = 2131165574;
	public static final int idLowerT = 2131165343;
	public static final int idLowerT0 = 2131165440;
	public static final int idLowerT1 = 2131165583;
	public static final int idLowerU = 2131165344;
	public static final int idLowerU0 = 2131165441;
	public static final int idLowerU1 = 2131165586;
	public static final int idLowerV = 2131165345;
	public static final int idLowerV0 = 2131165442;
	public static final int idLowerV1 = 2131165594;
	public static final int idLowerW = 2131165346;
	public static final int idLowerW0 = 2131165443;
	public static final int idLowerW1 = 2131165595;
	public static final int idLowerX = 2131165349;
	public static final int idLowerX0 = 2131165444;
	public static final int idLowerX1 = 2131165596;
	public static final int idLowerY = 2131165359;
	public static final int idLowerY0 = 2131165445;
	public static final int idLowerY1 = 2131165597;
	/**
	 * idLowerZ, idLowerZ0 and idLowerZ1 hold the largest value of their respective lower-case
	 * families.
	 */
	public static final int idLowerZ = 2131165361;
	public static final int idLowerZ0 = 2131165446;
	public static final int idLowerZ1 = 2131165598;


	/**
	 * Unlike the literals above, these two take their values from the generated R drawable fields,
	 * so they follow whatever id the build assigns to those drawables.
	 */
	public static final int icDeviceSwitch = R.drawable.ic_device_switch;
	public static final int icUpgrade = R.drawable.ic_upgrade;

}
