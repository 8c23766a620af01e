/*
 * Collects integer constants as public static fields that other code reads by name. The fields
 * fall into three blocks: fixed literals keyed by an uppercase letter and a suffix, fixed literals
 * keyed by a lowercase letter and a suffix, and a closing block that copies values from the
 * generated R.id class. There are no methods and no mutable state, so callers never depend on any
 * call order. The literals never repeat, because they rise strictly when read tier by tier, with
 * each lowercase tier just before the uppercase tier of the same suffix. Only the closing block
 * follows R when the generated identifiers change.
 */
package app.res;

import com.caldazo.floating.apps.assistive.touch.R;

/**
 * Every member is static and the class is final, so code reads the values through the class name,
 * as in ResourceIds2.resA, and no subclass can add members under this type.
 */
public final class ResourceIds2 {
    /**
     * Each literal field is a compile-time constant, so a class that uses it has the value copied
     * in when that class is compiled. A changed number here reaches those classes only after they
     * are rebuilt. Because the fields are constant expressions, they can also serve as switch case
     * labels.
     */
    public static final int resA = 2131230833;
    /**
     * The uppercase 0 tier runs from resA0 = 2131230943 to resZ0 = 2131230985. It starts one above
     * resLowerZ0 = 2131230942 and ends one below resLowerA1 = 2131230986, so any new 0-suffix
     * value must fit inside that span to keep the ordering free of collisions.
     */
    public static final int resA0 = 2131230943;
    /**
     * The uppercase 1 tier has no gaps. resA1 = 2131231170 through resZ1 = 2131231195 is exactly
     * 26 numbers, one per letter, so every value in that range already belongs to a field.
     */
    public static final int resA1 = 2131231170;
    public static final int resA2 = 2131231263;
    public static final int resA3 = 2131231444;
    public static final int resA4 = 2131231649;
    public static final int resA5 = 2131231803;

    /**
     * Inside one letter the values climb with the suffix: resB = 2131230834, resB0 = 2131230944,
     * resB1 = 2131231171, and on up to resB5 = 2131231805. Because the tiers do not overlap, the
     * same holds for every uppercase letter.
     */
    public static final int resB = 2131230834;
    public static final int resB0 = 2131230944;
    public static final int resB1 = 2131231171;
    public static final int resB2 = 2131231264;
    public static final int resB3 = 2131231454;
    public static final int resB4 = 2131231650;
    public static final int resB5 = 2131231805;

    public static final int resC = 2131230835;
    public static final int resC0 = 2131230945;
    public static final int resC1 = 2131231172;
    public static final int resC2 = 2131231265;
    /**
     * The steps between letters change from tier to tier. resB3 = 2131231454 is ten above resA3 =
     * 2131231444, while resC3 = 2131231456 is only two above resB3. One letter's value therefore
     * cannot be computed from another's and has to be read from its own field.
     */
    public static final int resC3 = 2131231456;
    public static final int resC4 = 2131231651;
    public static final int resC5 = 2131231807;

    public static final int resD = 2131230836;
    public static final int resD0 = 2131230946;
    public static final int resD1 = 2131231173;
    public static final int resD2 = 2131231266;
    public static final int resD3 = 2131231481;
    public static final int resD4 = 2131231652;
    public static final int resD5 = 2131231808;

    public static final int resE = 2131230837;
    public static final int resE0 = 2131230947;
    public static final int resE1 = 2131231174;
    public static final int resE2 = 2131231270;
    public static final int resE3 = 2131231504;
    public static final int resE4 = 2131231653;
    public static final int resE5 = 2131231816;

    /**
     * resF = 2131230852 is 15 above resE = 2131230837, yet it still comes right after E. Sorting
     * the fields of one tier by value keeps alphabetical order even where the numbers are not
     * consecutive.
     */
    public static final int resF = 2131230852;
    public static final int resF0 = 2131230948;
    public static final int resF1 = 2131231175;
    public static final int resF2 = 2131231271;
    public static final int resF3 = 2131231505;
    public static final int resF4 = 2131231654;
    public static final int resF5 = 2131231818;

    public static final int resG = 2131230853;
    public static final int resG0 = 2131230949;
    public static final int resG1 = 2131231176;
    public static final int resG2 = 2131231272;
    public static final int resG3 = 2131231511;
    public static final int resG4 = 2131231656;
    public static final int resG5 = 2131231820;

    public static final int resH = 2131230856;
    public static final int resH0 = 2131230950;
    public static final int resH1 = 2131231177;
    public static final int resH2 = 2131231273;
    public static final int resH3 = 2131231524;
    public static final int resH4 = 2131231657;
    public static final int resH5 = 2131231822;

    public static final int resI = 2131230857;
    public static final int resI0 = 2131230951;
    public static final int resI1 = 2131231178;
    public static final int resI2 = 2131231276;
    public static final int resI3 = 2131231531;
    public static final int resI4 = 2131231664;
    public static final int resI5 = 2131231824;

    public static final int resJ = 2131230858;
    public static final int resJ0 = 2131230952;
    public static final int resJ1 = 2131231179;
    public static final int resJ2 = 2131231278;
    public static final int resJ3 = 2131231549;
    /**
     * resJ4 = 2131231694 is 30 above resI4 = 2131231664, the widest step in the uppercase 4 tier.
     * Every other step in that tier is seven or less.
     */
    public static final int resJ4 = 2131231694;
    public static final int resJ5 = 2131231826;

    public static final int resK = 2131230863;
    public static final int resK0 = 2131230953;
    public static final int resK1 = 2131231180;
    public static final int resK2 = 2131231279;
    public static final int resK3 = 2131231562;
    public static final int resK4 = 2131231696;
    public static final int resK5 = 2131231828;

    public static final int resL = 2131230864;
    public static final int resL0 = 2131230954;
    public static final int resL1 = 2131231181;
    public static final int resL2 = 2131231283;
    public static final int resL3 = 2131231565;
    public static final int resL4 = 2131231697;
    public static final int resL5 = 2131231830;

    public static final int resM = 2131230865;
    public static final int resM0 = 2131230955;
    public static final int resM1 = 2131231182;
    public static final int resM2 = 2131231289;
    public static final int resM3 = 2131231570;
    public static final int resM4 = 2131231698;
    public static final int resM5 = 2131231832;

    public static final int resN = 2131230866;
    public static final int resN0 = 2131230956;
    public static final int resN1 = 2131231183;
    public static final int resN2 = 2131231290;
    public static final int resN3 = 2131231571;
    public static final int resN4 = 2131231699;
    public static final int resN5 = 2131231834;

    public static final int resO = 2131230867;
    /**
     * resO0 = 2131230968 is 12 above resN0 = 2131230956, and no field here uses the numbers
     * between them. A new constant still has to keep the strict tier order, so that no two fields
     * in this class share a value.
     */
    public static final int resO0 = 2131230968;
    public static final int resO1 = 2131231184;
    public static final int resO2 = 2131231301;
    public static final int resO3 = 2131231572;
    public static final int resO4 = 2131231700;
    public static final int resO5 = 2131231836;

    public static final int resP = 2131230868;
    public static final int resP0 = 2131230972;
    public static final int resP1 = 2131231185;
    public static final int resP2 = 2131231308;
    public static final int resP3 = 2131231573;
    public static final int resP4 = 2131231701;
    public static final int resP5 = 2131231838;

    public static final int resQ = 2131230869;
    public static final int resQ0 = 2131230973;
    public static final int resQ1 = 2131231186;
    public static final int resQ2 = 2131231309;
    public static final int resQ3 = 2131231575;
    public static final int resQ4 = 2131231702;
    public static final int resQ5 = 2131231839;

    public static final int resR = 2131230870;
    public static final int resR0 = 2131230976;
    public static final int resR1 = 2131231187;
    public static final int resR2 = 2131231311;
    public static final int resR3 = 2131231576;
    public static final int resR4 = 2131231703;
    public static final int resR5 = 2131231840;

    public static final int resS = 2131230871;
    public static final int resS0 = 2131230978;
    public static final int resS1 = 2131231188;
    public static final int resS2 = 2131231312;
    public static final int resS3 = 2131231584;
    public static final int resS4 = 2131231704;
    public static final int resS5 = 2131231841;

    public static final int resT = 2131230872;
    public static final int resT0 = 2131230979;
    public static final int resT1 = 2131231189;
    public static final int resT2 = 2131231313;
    public static final int resT3 = 2131231593;
    public static final int resT4 = 2131231705;
    public static final int resT5 = 2131231843;

    public static final int resU = 2131230877;
    public static final int resU0 = 2131230980;
    public static final int resU1 = 2131231190;
    public static final int resU2 = 2131231314;
    public static final int resU3 = 2131231605;
    public static final int resU4 = 2131231707;
    public static final int resU5 = 2131231845;

    public static final int resV = 2131230878;
    public static final int resV0 = 2131230981;
    public static final int resV1 = 2131231191;
    public static final int resV2 = 2131231321;
    public static final int resV3 = 2131231606;
    public static final int resV4 = 2131231708;
    public static final int resV5 = 2131231848;

    public static final int resW = 2131230885;
    public static final int resW0 = 2131230982;
    public static final int resW1 = 2131231192;
    public static final int resW2 = 2131231322;
    public static final int resW3 = 2131231607;
    public static final int resW4 = 2131231709;
    /**
     * resW5 = 2131231870 is 22 above resV5 = 2131231848, the largest step between neighbouring
     * letters in the uppercase 5 tier.
     */
    public static final int resW5 = 2131231870;

    public static final int resX = 2131230886;
    public static final int resX0 = 2131230983;
    public static final int resX1 = 2131231193;
    public static final int resX2 = 2131231334;
    public static final int resX3 = 2131231608;
    public static final int resX4 = 2131231710;
    public static final int resX5 = 2131231871;

    public static final int resY = 2131230887;
    public static final int resY0 = 2131230984;
    public static final int resY1 = 2131231194;
    public static final int resY2 = 2131231342;
    public static final int resY3 = 2131231609;
    public static final int resY4 = 2131231711;
    public static final int resY5 = 2131231872;

    public static final int resZ = 2131230888;
    public static final int resZ0 = 2131230985;
    public static final int resZ1 = 2131231195;
    public static final int resZ2 = 2131231343;
    public static final int resZ3 = 2131231610;
    public static final int resZ4 = 2131231712;
    /**
     * resZ5 = 2131231881 is the largest uppercase value. resLowerA6 = 2131231882 follows it
     * directly, which makes the lowercase 6 tier the highest tier in the class.
     */
    public static final int resZ5 = 2131231881;

    /* Lower case letters */
    public static final int resLowerA = 2131230780;
    /**
     * The lowercase block begins the whole ordering. resLowerA = 2131230780 is the smallest
     * literal in the class, and resLowerZ = 2131230832 sits one below resA. resLowerA0 =
     * 2131230890 then opens the lowercase 0 tier, two above resZ = 2131230888.
     */
    public static final int resLowerA0 = 2131230890;
    public static final int resLowerA1 = 2131230986;
    public static final int resLowerA2 = 2131231196;
    public static final int resLowerA3 = 2131231344;
    public static final int resLowerA4 = 2131231612;
    public static final int resLowerA5 = 2131231713;
    /**
     * Only the letters a through l have a 6 field, from resLowerA6 = 2131231882 to resLowerL6 =
     * 2131231919. Code that expects a 6 field for every lowercase letter will find none from m
     * onward.
     */
    public static final int resLowerA6 = 2131231882;

    public static final int resLowerB = 2131230782;
    public static final int resLowerB0 = 2131230891;
    public static final int resLowerB1 = 2131230987;
    public static final int resLowerB2 = 2131231197;
    public static final int resLowerB3 = 2131231345;
    public static final int resLowerB4 = 2131231613;
    public static final int resLowerB5 = 2131231714;
    public static final int resLowerB6 = 2131231883;

    /**
     * Lowercase base values are spaced unevenly at the start of the alphabet. resLowerC =
     * 2131230792 is ten above resLowerB, and resLowerD = 2131230806 is 14 above resLowerC. From
     * resLowerE to resLowerH the steps fall to one or two, and from resLowerI to resLowerZ every
     * step is exactly one.
     */
    public static final int resLowerC = 2131230792;
    public static final int resLowerC0 = 2131230900;
    public static final int resLowerC1 = 2131230988;
    public static final int resLowerC2 = 2131231201;
    public static final int resLowerC3 = 2131231347;
    public static final int resLowerC4 = 2131231614;
    public static final int resLowerC5 = 2131231715;
    public static final int resLowerC6 = 2131231884;

    public static final int resLowerD = 2131230806;
    public static final int resLowerD0 = 2131230903;
    public static final int resLowerD1 = 2131230989;
    public static final int resLowerD2 = 2131231202;
    public static final int resLowerD3 = 2131231349;
    public static final int resLowerD4 = 2131231615;
    public static final int resLowerD5 = 2131231716;
    public static final int resLowerD6 = 2131231885;

    public static final int resLowerE = 2131230808;
    public static final int resLowerE0 = 2131230906;
    public static final int resLowerE1 = 2131230990;
    public static final int resLowerE2 = 2131231203;
    public static final int resLowerE3 = 2131231350;
    public static final int resLowerE4 = 2131231617;
    public static final int resLowerE5 = 2131231717;
    public static final int resLowerE6 = 2131231886;

    public static final int resLowerF = 2131230809;
    public static final int resLowerF0 = 2131230912;
    public static final int resLowerF1 = 2131230991;
    public static final int resLowerF2 = 2131231204;
    public static final int resLowerF3 = 2131231352;
    public static final int resLowerF4 = 2131231621;
    public static final int resLowerF5 = 2131231718;
    public static final int resLowerF6 = 2131231887;

    public static final int resLowerG = 2131230810;
    public static final int resLowerG0 = 2131230913;
    public static final int resLowerG1 = 2131230992;
    public static final int resLowerG2 = 2131231205;
    public static final int resLowerG3 = 2131231358;
    public static final int resLowerG4 = 2131231622;
    public static final int resLowerG5 = 2131231719;
    public static final int resLowerG6 = 2131231888;

    public static final int resLowerH = 2131230812;
    public static final int resLowerH0 = 2131230914;
    public static final int resLowerH1 = 2131230994;
    public static final int resLowerH2 = 2131231206;
    public static final int resLowerH3 = 2131231361;
    public static final int resLowerH4 = 2131231623;
    public static final int resLowerH5 = 2131231720;
    public static final int resLowerH6 = 2131231890;

    public static final int resLowerI = 2131230815;
    public static final int resLowerI0 = 2131230925;
    public static final int resLowerI1 = 2131231000;
    public static final int resLowerI2 = 2131231207;
    public static final int resLowerI3 = 2131231364;
    public static final int resLowerI4 = 2131231625;
    public static final int resLowerI5 = 2131231721;
    public static final int resLowerI6 = 2131231900;

    public static final int resLowerJ = 2131230816;
    public static final int resLowerJ0 = 2131230926;
    public static final int resLowerJ1 = 2131231008;
    public static final int resLowerJ2 = 2131231208;
    public static final int resLowerJ3 = 2131231378;
    public static final int resLowerJ4 = 2131231626;
    public static final int resLowerJ5 = 2131231722;
    public static final int resLowerJ6 = 2131231907;

    public static final int resLowerK = 2131230817;
    public static final int resLowerK0 = 2131230927;
    public static final int resLowerK1 = 2131231009;
    public static final int resLowerK2 = 2131231210;
    public static final int resLowerK3 = 2131231379;
    public static final int resLowerK4 = 2131231627;
    public static final int resLowerK5 = 2131231723;
    public static final int resLowerK6 = 2131231918;

    public static final int resLowerL = 2131230818;
    public static final int resLowerL0 = 2131230928;
    public static final int resLowerL1 = 2131231011;
    public static final int resLowerL2 = 2131231211;
    public static final int resLowerL3 = 2131231380;
    public static final int resLowerL4 = 2131231628;
    public static final int resLowerL5 = 2131231724;
    public static final int resLowerL6 = 2131231919;

    public static final int resLowerM = 2131230819;
    public static final int resLowerM0 = 2131230929;
    public static final int resLowerM1 = 2131231012;
    public static final int resLowerM2 = 2131231214;
    public static final int resLowerM3 = 2131231402;
    public static final int resLowerM4 = 2131231629;
    /**
     * From m on, each lowercase letter has seven fields, the base and suffixes 0 to 5, the same
     * shape as the uppercase groups. resLowerM5 = 2131231725 is one above resLowerL5 = 2131231724.
     */
    public static final int resLowerM5 = 2131231725;

    public static final int resLowerN = 2131230820;
    public static final int resLowerN0 = 2131230930;
    public static final int resLowerN1 = 2131231013;
    public static final int resLowerN2 = 2131231215;
    public static final int resLowerN3 = 2131231404;
    public static final int resLowerN4 = 2131231630;
    public static final int resLowerN5 = 2131231726;

    public static final int resLowerO = 2131230821;
    public static final int resLowerO0 = 2131230931;
    public static final int resLowerO1 = 2131231015;
    public static final int resLowerO2 = 2131231224;
    public static final int resLowerO3 = 2131231405;
    public static final int resLowerO4 = 2131231631;
    public static final int resLowerO5 = 2131231729;

    public static final int resLowerP = 2131230822;
    public static final int resLowerP0 = 2131230932;
    public static final int resLowerP1 = 2131231016;
    public static final int resLowerP2 = 2131231225;
    public static final int resLowerP3 = 2131231406;
    public static final int resLowerP4 = 2131231632;
    public static final int resLowerP5 = 2131231730;

    public static final int resLowerQ = 2131230823;
    public static final int resLowerQ0 = 2131230933;
    public static final int resLowerQ1 = 2131231017;
    /**
     * resLowerQ2 = 2131231245 is 20 above resLowerP2 = 2131231225. The lowercase 2 tier therefore
     * spans 2131231196 to 2131231262, wider than its 26 fields need.
     */
    public static final int resLowerQ2 = 2131231245;
    public static final int resLowerQ3 = 2131231407;
    public static final int resLowerQ4 = 2131231633;
    public static final int resLowerQ5 = 2131231734;

    public static final int resLowerR = 2131230824;
    public static final int resLowerR0 = 2131230934;
    public static final int resLowerR1 = 2131231018;
    public static final int resLowerR2 = 2131231246;
    public static final int resLowerR3 = 2131231409;
    public static final int resLowerR4 = 2131231634;
    public static final int resLowerR5 = 2131231735;

    public static final int resLowerS = 2131230825;
    public static final int resLowerS0 = 2131230935;
    public static final int resLowerS1 = 2131231020;
    public static final int resLowerS2 = 2131231247;
    public static final int resLowerS3 = 2131231411;
    public static final int resLowerS4 = 2131231641;
    public static final int resLowerS5 = 2131231767;

    public static final int resLowerT = 2131230826;
    public static final int resLowerT0 = 2131230936;
    /**
     * resLowerT1 = 2131231123 is 103 above resLowerS1 = 2131231020. This is why the lowercase 1
     * tier stretches from 2131230986 to 2131231169 while the uppercase 1 tier above it fits in 26
     * numbers.
     */
    public static final int resLowerT1 = 2131231123;
    public static final int resLowerT2 = 2131231252;
    public static final int resLowerT3 = 2131231413;
    public static final int resLowerT4 = 2131231642;
    public static final int resLowerT5 = 2131231768;

    public static final int resLowerU = 2131230827;
    public static final int resLowerU0 = 2131230937;
    public static final int resLowerU1 = 2131231124;
    public static final int resLowerU2 = 2131231253;
    public static final int resLowerU3 = 2131231414;
    public static final int resLowerU4 = 2131231643;
    public static final int resLowerU5 = 2131231769;

    public static final int resLowerV = 2131230828;
    public static final int resLowerV0 = 2131230938;
    public static final int resLowerV1 = 2131231143;
    public static final int resLowerV2 = 2131231254;
    public static final int resLowerV3 = 2131231416;
    public static final int resLowerV4 = 2131231644;
    public static final int resLowerV5 = 2131231783;

    public static final int resLowerW = 2131230829;
    public static final int resLowerW0 = 2131230939;
    public static final int resLowerW1 = 2131231166;
    public static final int resLowerW2 = 2131231255;
    public static final int resLowerW3 = 2131231425;
    public static final int resLowerW4 = 2131231645;
    public static final int resLowerW5 = 2131231785;

    public static final int resLowerX = 2131230830;
    public static final int resLowerX0 = 2131230940;
    public static final int resLowerX1 = 2131231167;
    public static final int resLowerX2 = 2131231256;
    public static final int resLowerX3 = 2131231439;
    public static final int resLowerX4 = 2131231646;
    public static final int resLowerX5 = 2131231789;

    public static final int resLowerY = 2131230831;
    public static final int resLowerY0 = 2131230941;
    public static final int resLowerY1 = 2131231168;
    public static final int resLowerY2 = 2131231258;
    public static final int resLowerY3 = 2131231441;
    public static final int resLowerY4 = 2131231647;
    public static final int resLowerY5 = 2131231800;

    public static final int resLowerZ = 2131230832;
    public static final int resLowerZ0 = 2131230942;
    public static final int resLowerZ1 = 2131231169;
    public static final int resLowerZ2 = 2131231262;
    public static final int resLowerZ3 = 2131231442;
    public static final int resLowerZ4 = 2131231648;
    /**
     * resLowerZ5 = 2131231801 tops the lowercase 5 tier. resA5 = 2131231803 begins the uppercase 5
     * tier two above it, so this boundary, like the others between tiers, keeps both blocks free
     * of shared values.
     */
    public static final int resLowerZ5 = 2131231801;

    /**
     * The remaining fields hold no literals. Each copies the R.id field of the matching name, so
     * they follow the generated R class whenever it changes. Whether they count as compile-time
     * constants depends on how R.id declares those fields.
     */
    public static final int leftSide = R.id.left_side;
    public static final int rightSide = R.id.right_side;
    /**
     * These identifiers come in pairs that share a digit, entryIconN followed by entryN. There is
     * no array over them, so code that wants the slot for a given digit must name both fields
     * directly.
     */
    public static final int entryIcon1 = R.id.entry_icon_1;
    public static final int entry1 = R.id.entry_1;
    public static final int entryIcon2 = R.id.entry_icon_2;
    public static final int entry2 = R.id.entry_2;
    public static final int entryIcon3 = R.id.entry_icon_3;
    public static final int entry3 = R.id.entry_3;
    public static final int entryIcon4 = R.id.entry_icon_4;
    public static final int entry4 = R.id.entry_4;
    public static final int entryIcon6 = R.id.entry_icon_6;
    public static final int entry6 = R.id.entry_6;
    public static final int entryIcon7 = R.id.entry_icon_7;
    public static final int entry7 = R.id.entry_7;
    public static final int entryIcon8 = R.id.entry_icon_8;
    public static final int entry8 = R.id.entry_8;
    public static final int entryIcon9 = R.id.entry_icon_9;
    public static final int entry9 = R.id.entry_9;
    /**
     * The last three identifiers stand alone rather than in numbered pairs. Each is a plain alias
     * of its R.id field, so if that field is renamed or removed, the reference here fails to
     * compile and must be changed with it.
     */
    public static final int entryButton = R.id.entry_button;
    public static final int closeButton = R.id.close_button;
    public static final int entryPanel = R.id.entry_panel;

}
