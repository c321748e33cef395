package com.fendelin.autoid.sdk.scan.scanparams.codeParams;

/**
 * OCR parameters. A new instance already holds each nested part, so a read fills them in place.
 * OCR reading needs its licence; see DeviceInfo.getLicenceInfo.
 */
public class Ocr {
    /**
     * Every part is created here. DateInput and DetectionParams also create their own nested
     * parts, so the whole tree starts non-null.
     */
    public SubstringAndIndexTarget ocrTarget = new SubstringAndIndexTarget();
    public SubstringAndIndexMultiTarget ocrMultiTarget = new SubstringAndIndexMultiTarget();
    public StringFormat ocrStringFormat = new StringFormat();
    public DateInput ocrDateInput = new DateInput();
    public StringOutput ocrStringOutput = new StringOutput();
    public DateOutput ocrDateOutput = new DateOutput();
    public DetectionParams ocrDetection = new DetectionParams();

    /**
     * Substrings (up to four) that one reading looks for
     */
    public static class SubstringAndIndexTarget {
        /**
         * Gives how many of substring1Type to substring4Type are in use. There are four type
         * fields, so the count goes no higher than four.
         */
        public int substringCounts;
        public SubstringType substring1Type;
        public SubstringType substring2Type;
        public SubstringType substring3Type;
        public SubstringType substring4Type;
    }

    /**
     * Arrangement and output of several substrings
     */
    public static class SubstringAndIndexMultiTarget {
        public SubstringArrangement substringArrangement;
        public boolean separatorEnable;
        /**
         * This is a character code held as an int, like Code128.separatorCode, and is paired with
         * separatorEnable.
         */
        public int separator;
    }

    /**
     * Format that a read string must match
     */
    public static class StringFormat {
        public String format;
    }

    /**
     * How dates are read
     */
    public static class DateInput {
        /**
         * Range of dates that are accepted
         */
        public String dateFrom;
        /**
         * Both ends are held as text. This class neither parses them nor checks that dateFrom
         * comes before dateTo.
         */
        public String dateTo;
        public YearMonthDateInputOrder yearMonthDateOrder;
        public Separator separator = new Separator();
        public OneDigitMonthDate one_digit_month_date;
        public Year year = new Year();
        public Month month = new Month();
        public Date date = new Date();

        /**
         * Separators that are accepted between year, month and date
         */
        public static class Separator {
            public boolean slash;
            public boolean period;
            public boolean hyphen;
            public boolean space;
            public boolean no_separator;
            /**
             * Each flag accepts one separator on its own, so several may be true at once.
             */
            public boolean nen_getsu;
        }

        public static class Year {
            public YearFormat format;
            /**
             * Chooses whether two digit years are read through jpnCalendar1 and jpnCalendar2.
             */
            public YearJPN_Calendar treatYYasJPNCalendar;
            public JpnCalendar jpnCalendar1 = new JpnCalendar();
            public JpnCalendar jpnCalendar2 = new JpnCalendar();
        }

        /**
         * A Japanese era: the two digit years it covers and its first year
         */
        public static class JpnCalendar {
            public int rangeFrom;
            public int rangeTo;
            public int startYear;
        }

        public static class Month {
            public MonthInEnglish monthInEnglish;
        }

        public static class Date {
            public DateFormat format;
            public Jochuge jochuge = new Jochuge();
        }

        /**
         * Dates that stand for 上旬, 中旬 and 下旬
         */
        public static class Jochuge {
            /**
             * The three dates are plain ints. Nothing here keeps them within a month or in order.
             */
            public boolean enable;
            public int jo_date;
            public int chu_date;
            public int ge_date;
        }
    }

    /**
     * How a read string is output
     */
    public static class StringOutput {
        public boolean removeSpaces;
        public boolean removeMarks;
        public String trimmingWordLists;
    }

    /**
     * How a read date is output
     */
    public static class DateOutput {
        public YearMonthDateOutputOrder yearMonthDateOutputOrder;
        public DateOutputSeparator separator;
    }

    /**
     * Detection of the characters
     */
    public static class DetectionParams {
        public ConfidenceLevel confidenceLevel = new ConfidenceLevel();
        public StringRotation stringRotation;
        public boolean heightVariation;
        public BackgroundIrregularLevel backgroundIrregularLevel;
        public boolean noMarginAtTopOrBottom;
        public boolean charactersCrossingOverLines;
        public boolean horizontallyContactingCharacters;
        public boolean verticallyContactingCharacters;

        /**
         * Confidence levels that part success from alert and alert from failure
         */
        public static class ConfidenceLevel {
            /**
             * Both boundaries are ints. Nothing here checks how the two compare.
             */
            public int successAlertBoundary;
            public int alertFailureBoundary;
        }
    }

    // The enums below are sent as their ordinals.

    public enum SubstringType {
        /**
         * NONE is 0, NUMERIC 1, ALPHABET 2, ALPHANUMERIC 3 and DATE 4.
         */
        NONE, NUMERIC, ALPHABET, ALPHANUMERIC, DATE
    }

    public enum SubstringArrangement {
        /**
         * HORIZONTAL is 0 and VERTICAL is 1.
         */
        HORIZONTAL, VERTICAL
    }

    /**
     * RESERVED is not a valid setting.
     */
    public enum YearMonthDateInputOrder {
        /**
         * RESERVED holds ordinal 3, so YMD, MDY and DMY keep 0, 1 and 2. Removing it would not
         * shift those, but inserting before it would.
         */
        YMD, MDY, DMY, RESERVED
    }

    public enum OneDigitMonthDate {
        /**
         * These are enums rather than booleans, so DISABLE is sent as 0 and ENABLE as 1. The same
         * holds for YearJPN_Calendar and MonthInEnglish.
         */
        DISABLE, ENABLE
    }

    public enum YearFormat {
        /**
         * YYYY is 0, YY 1 and AUTO 2.
         */
        YYYY, YY, AUTO
    }

    public enum YearJPN_Calendar {
        DISABLE, ENABLE
    }

    public enum MonthInEnglish {
        DISABLE, ENABLE
    }

    public enum DateFormat {
        /**
         * NUMBER is 0 and JOCHUGE 1. JOCHUGE pairs with the Jochuge settings in Date.
         */
        NUMBER, JOCHUGE
    }

    public enum YearMonthDateOutputOrder {
        /**
         * Unlike YearMonthDateInputOrder, this has no RESERVED entry, but the first three ordinals
         * are the same in both.
         */
        YMD, MDY, DMY
    }

    public enum DateOutputSeparator {
        /**
         * NONE is 0, and SLASH, PERIOD and HYPHEN are 1 to 3. Space is accepted on input but is
         * not offered here.
         */
        NONE, SLASH, PERIOD, HYPHEN
    }

    public enum StringRotation {
        /**
         * The ordinal times 90 gives the angle, so DEGREE_270 has ordinal 3.
         */
        DEGREE_0, DEGREE_90, DEGREE_180, DEGREE_270
    }

    public enum BackgroundIrregularLevel {
        /**
         * This has the same constants and order as ClassMarginCheck, but it is a separate type.
         */
        LOW, NORMAL, HIGH
    }
}
