/*
 * Reads the scanner's current settings from a bound IScanManagerService and copies them into
 * parameter objects that the caller supplies, with one public getter per settings group. Each
 * getter fills its object field by field through the private helpers getInt, getBoolean, getString
 * and getEnum. Each helper makes one service call per key and substitutes a default value when the
 * call throws RemoteException. getEnum turns a stored value into an enum constant in one of three
 * ways: directly by ordinal, through the sValues lookup table, or by matching a stored string.
 * setService must be called before any getter, because every helper dereferences mService, and
 * isEnabledOcrLicence wraps its read in an edit session.
 */
package com.fendelin.autoid.sdk.scan.util;

import android.os.RemoteException;
import android.util.Log;

import com.fendelin.autoid.sdk.scan.IScanManagerService;
import com.fendelin.autoid.sdk.scan.scanparams.CodeType;
import com.fendelin.autoid.sdk.scan.scanparams.DataFormat;
import com.fendelin.autoid.sdk.scan.scanparams.DataOutput;
import com.fendelin.autoid.sdk.scan.scanparams.ScanParams;
import com.fendelin.autoid.sdk.scan.scanparams.UserFeedback;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.ClassMarginCheck;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.CodabarNw7;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Code128;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Code39;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Code93;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.CompositeGs1_128;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Coop2Of5;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Datamatrix;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Gs1Databar;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Industrial2Of5;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Itf;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Ocr;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Pdf417;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Postal;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.QrCode;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.UpcEanJan;
import com.fendelin.autoid.sdk.scan.scanparams.dataformat.Trim;
import com.fendelin.autoid.sdk.scan.scanparams.dataoutput.Collection;
import com.fendelin.autoid.sdk.scan.scanparams.dataoutput.IntentOutput;
import com.fendelin.autoid.sdk.scan.scanparams.dataoutput.KeyStrokeOutput;
import com.fendelin.autoid.sdk.scan.scanparams.scanParams.Decoder;
import com.fendelin.autoid.sdk.scan.scanparams.scanParams.Target;
import com.fendelin.autoid.sdk.scan.scanparams.scanParams.Trigger;
import com.fendelin.autoid.sdk.scan.scanparams.userfeedback.FeedbackParams;
import com.fendelin.autoid.sdk.scan.scanparams.userfeedback.ImageOutput;
import com.fendelin.autoid.sdk.scan.scanparams.userfeedback.OcrAlert;

import java.util.ArrayList;
import java.util.HashMap;

public class ScanManagerGetUtil {

    /**
     * Tag for the log message that intToEnum writes when it receives an out-of-range ordinal.
     */
    private static final String TAG = "ScanManagerGetUtil";
    private static final int DEFAULT_SETTING_SET_INDEX = 0;
    /**
     * Maps an enum class name to a row that converts the integer stored by the service into that
     * enum's ordinal: the stored value is the index and the element is the ordinal. For
     * Target.AimerTarget the row {0, 1, 2, 2} sends stored 0 to ordinal 0, and sends both 2 and 3
     * to ordinal 2. The keys must match the names listed in isNeedOrdinal2ValueEnum, otherwise
     * getEnum falls back to ordinal 0.
     */
    private static final HashMap<String, int[]> sValues = new HashMap<String, int[]>() {
        {
            // Stored values 0 and 1 both give ordinal 0 and stored 2 gives ordinal 1, so this
            // enum's first constant covers two stored settings.
            put(Datamatrix.GS1Type.class.getName(), new int[]{0, 0, 1});
            put(QrCode.GS1Type.class.getName(), new int[]{0, 0, 1});
            put(Target.AimerTarget.class.getName(), new int[]{0, 1, 2, 2});
            put(Decoder.IlluminationLed.class.getName(), new int[]{0, 0, 1});
            put(ImageOutput.Distance.class.getName(), new int[]{0, 0, 1, 2});
        }
    };

    /**
     * Remote settings service shared by every helper; it stays null until setService is called, so
     * the getters need that call first.
     */
    private IScanManagerService mService;

    /**
     * Every helper reads mService at call time, so replacing the service changes where all later
     * reads go.
     */
    public void setService(IScanManagerService service) {
        mService = service;
    }

    /**
     * Returns the constant at position value in declaration order, and falls back to the first
     * constant instead of throwing. For an enum with three constants, value 1 gives the second
     * constant, while -1 or 3 logs the value and gives the first. getEnum relies on this to absorb
     * the -1 that getOrdinalFromString returns for unknown strings.
     */
    static public <E extends Enum<E>> E intToEnum(Class<E> cls, int value) {
        E list[] = cls.getEnumConstants();
        if (value < 0 || list.length <= value) {
            Log.d(TAG, "invalid ordinal = " + value + ".");
            return list[0];
        }
        return list[value];
    }

    /**
     * Reads one integer setting; if the remote call throws, the stack trace is printed and 0 is
     * returned, so callers cannot tell a failed read from a stored 0.
     */
    private int getInt(String param) {
        int value = 0;
        try {
            value = mService.getIntParam(param);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 文字列値から ordinal に変換する enum かを判定する。
     */
    private <E extends Enum<E>> boolean isNeedOrdinal2StringValueEnum(Class<E> cls) {
        // The list is rebuilt on each call; an enum added here also needs a matching branch in
        // getOrdinalFromString, or every value of that enum resolves to -1 and then to its first
        // constant.
        ArrayList<String> names = new ArrayList<String>() {
            {
                add(Collection.CodeSubOrder.class.getName());
            }
        };
        // Matches by fully qualified class name, so only the exact nested enum type qualifies.
        for (String name : names) {
            if (name.contentEquals(cls.getName()))
                return true;
        }
        return false;
    }

    /**
     * Only Collection.CodeSubOrder is recognized: "01" gives ordinal 0 and "10" gives ordinal 1.
     * Any other string, including the empty string left by a failed read, and any other class give
     * -1, which intToEnum turns into the first constant.
     */
    private <E extends Enum<E>> int getOrdinalFromString(Class<E> cls, String data) {
        if (Collection.CodeSubOrder.class.getName().equals(cls.getName())) {
            if ("01".equals(data))
                return 0;
            if ("10".equals(data))
                return 1;
        }
        return -1;
    }

    /**
     * 取得した値を sValues の表で ordinal に変換する enum かを判定する。
     */
    private <E extends Enum<E>> boolean isNeedOrdinal2ValueEnum(Class<E> cls) {
        // Must list exactly the classes that have a row in sValues; the two lists are kept
        // separately, so a class added to only one of them is either read as a raw ordinal or
        // converted through a missing row to ordinal 0.
        ArrayList<String> names = new ArrayList<String>() {
            {
                add(Datamatrix.GS1Type.class.getName());
                add(QrCode.GS1Type.class.getName());
                add(Target.AimerTarget.class.getName());
                add(Decoder.IlluminationLed.class.getName());
                add(ImageOutput.Distance.class.getName());
            }
        };
        for (String name : names) {
            if (name.contentEquals(cls.getName()))
                return true;
        }
        return false;
    }

    /**
     * Chooses one of three conversion paths by class name. String-coded enums are read with
     * getStringParam and matched by getOrdinalFromString. Table-coded enums are read as integers
     * and translated through sValues. Every other enum uses the stored integer directly as its
     * ordinal. The result always goes through intToEnum, so an unknown value yields the first
     * constant rather than an exception.
     */
    private <E extends Enum<E>> E getEnum(Class<E> cls, String param) {
        int ordinal = 0;
        if (isNeedOrdinal2StringValueEnum(cls)) {
            // Starts empty so that a failed remote call leads to -1 and thus to the first
            // constant.
            String stringValue = "";
            try {
                stringValue = mService.getStringParam(param);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            ordinal = getOrdinalFromString(cls, stringValue);
        } else {
            try {
                // On RemoteException the ordinal stays 0, and the table step below still
                // translates it; for ImageOutput.Distance that is row element 0, which is ordinal
                // 0.
                ordinal = mService.getIntParam(param);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            if (isNeedOrdinal2ValueEnum(cls)) {
                // The stored integer is used directly as the row index, so it must lie between 0
                // and the row length minus one; for Decoder.IlluminationLed, stored 2 gives
                // ordinal 1.
                int[] values = sValues.get(cls.getName());
                // A null row can only appear when a class is in the name list but not in sValues;
                // ordinal 0 is then used.
                ordinal = values != null ? values[ordinal] : 0;
            }
        }
        return intToEnum(cls, ordinal);
    }

    /**
     * Reads one flag; a RemoteException yields false.
     */
    private boolean getBoolean(String param) {
        boolean value = false;
        try {
            value = mService.getBooleanParam(param);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Reads one text setting; a RemoteException yields the empty string.
     */
    private String getString(String param) {
        String str = "";
        try {
            str = mService.getStringParam(param);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Fills the trigger, target, collection and decoder settings into the given object, whose
     * nested groups must already exist. Returns false only for a null argument; when remote reads
     * fail it still returns true, with default values in the affected fields.
     */
    public boolean getScanParams(ScanParams scanParams) {
        if (scanParams == null) {
            return false;
        }
        scanParams.trigger.triggerMode = getEnum(Trigger.TriggerMode.class, "scan_params_trigger_trigger_mode");
        scanParams.trigger.scannerTimeout = getInt("scan_params_trigger_scanning_timeout");

        // AimerTarget and IlluminationLed are table-coded enums, so their stored integers pass
        // through sValues before becoming ordinals.
        scanParams.target.aimerTarget = getEnum(Target.AimerTarget.class, "scan_params_target_aimer_target");
        scanParams.target.decodeArea = getEnum(Target.DecodeArea.class, "scan_params_target_decode_area");
        scanParams.target.scanningFormat = getString("scan_params_target_scanning_format");

        // Written with its full name because the imported Collection refers to the data-output
        // class that has the same simple name.
        scanParams.collection.method = getEnum(com.fendelin.autoid.sdk.scan.scanparams.scanParams.Collection.Method.class, "scan_params_collection_method");
        scanParams.collection.rejectSameCode = getBoolean("scan_params_collection_reject_same_code");
        scanParams.collection.codeCountAccumulate = getInt("scan_params_collection_code_count_accumulate");
        scanParams.collection.codeCountReadAtOnce = getInt("scan_params_collection_code_count_read_at_once");
        scanParams.collection.searchTimeout = getInt("scan_params_collection_search_timeout");

        scanParams.decoder.colorInversion = getEnum(Decoder.ColorInversion.class, "scan_params_decoder_color_inversion");
        scanParams.decoder.mirrorInversion = getEnum(Decoder.MirrorInversion.class, "scan_params_decoder_mirror");
        scanParams.decoder.illuminationLed = getEnum(Decoder.IlluminationLed.class, "scan_params_decoder_illumination_led");
        scanParams.decoder.scanningLevel = getEnum(Decoder.ScanningLevel.class, "scan_params_decoder_scanning_level");
        scanParams.decoder.filterSetting = getEnum(Decoder.FilterSetting.class, "scan_params_decoder_filter_setting");
        scanParams.decoder.checkCount = getInt("scan_params_decoder_check_count");

        return true;
    }

    /**
     * Copies the enable flag of each symbology; a flag whose read fails is set to false, which is
     * the same as a disabled code type.
     */
    public boolean getCodeType(CodeType codeType) {
        if (codeType == null)
            return false;

        codeType.upcEanJan = getBoolean("code_type_upc_ean_jan");
        codeType.code128 = getBoolean("code_type_code128");
        codeType.code39 = getBoolean("code_type_code39");
        codeType.itf = getBoolean("code_type_itf");
        codeType.gs1DataBar = getBoolean("code_type_gs1_databar");
        codeType.datamatrix = getBoolean("code_type_datamatrix");
        codeType.qrCode = getBoolean("code_type_qrcode");
        codeType.pdf417 = getBoolean("code_type_pdf417");
        codeType.industrial2Of5 = getBoolean("code_type_industrial_2of5");
        codeType.codabarNw7 = getBoolean("code_type_codabar_nw7");
        codeType.coop2Of5 = getBoolean("code_type_coop2of5");
        codeType.code93 = getBoolean("code_type_code93");
        codeType.compositeAb_Gs1Databar = getBoolean("code_type_composite_ab_gs1_databar");
        codeType.compositeAb_EanUpc = getBoolean("code_type_composite_ab_ean_upc");
        codeType.composite_Gs1_128 = getBoolean("code_type_composite_gs1_128");
        codeType.postal = getBoolean("code_type_postal");
        codeType.ocr = getBoolean("code_type_ocr");

        return true;
    }

    /**
     * Like the other code-parameter getters, overwrites every listed field of the given object and
     * leaves its other fields untouched; returns false only when the object is null.
     */
    public boolean getCodeParamsUpcEanJan(UpcEanJan upcEanJan) {
        if (upcEanJan == null)
            return false;

        upcEanJan.eanJan13Support = getBoolean("code_params_upc_ean_jan_ean_jan_13_support");
        upcEanJan.eanJan8Support = getBoolean("code_params_upc_ean_jan_ean_jan_8_support");
        upcEanJan.upcE0Support = getBoolean("code_params_upc_ean_jan_upc_e0_support");
        upcEanJan.enableUpcE1 = getBoolean("code_params_upc_ean_jan_upc_e1_support");
        upcEanJan.addNumberSystemToUpcE = getBoolean("code_params_upc_ean_jan_add_number_system_to_upc_e");
        upcEanJan.supplemental2 = getBoolean("code_params_upc_ean_jan_two_digit_supplemental");
        upcEanJan.supplemental5 = getBoolean("code_params_upc_ean_jan_five_digit_supplemental");
        upcEanJan.ignoreUpcWithoutSupplemental = getBoolean("code_params_upc_ean_jan_ignore_upc_without_supplemental");
        upcEanJan.gtin14DigitsOutput = getBoolean("code_params_upc_ean_jan_gtin_14_digits_output");
        upcEanJan.convertUpcAToEan13 = getBoolean("code_params_upc_ean_jan_convert_upc_a_to_ean13");
        upcEanJan.convertUpcEToUpcA = getBoolean("code_params_upc_ean_jan_convert_upc_e_to_upc_a");
        upcEanJan.convertEan8ToEan13 = getBoolean("code_params_upc_ean_jan_convert_ean8_to_ean13");
        // ClassMarginCheck is in neither conversion list, so its stored integer is taken directly
        // as the ordinal.
        upcEanJan.marginCheck = getEnum(ClassMarginCheck.class, "code_params_upc_ean_jan_margin_check");

        upcEanJan.decodeMatchCount = getInt("code_params_upc_ean_jan_decode_match_count");

        return true;
    }

    public boolean getCodeParamsCode128(Code128 code128) {
        if (code128 == null)
            return false;

        code128.minLength = getInt("code_params_code128_min_length");
        code128.maxLength = getInt("code_params_code128_max_length");
        // Read as a plain integer rather than an enum or string.
        code128.separatorCode = getInt("code_params_code128_separator_code");
        code128.type = getEnum(Code128.DecodeType.class, "code_params_code128_type");
        code128.marginCheck = getEnum(ClassMarginCheck.class, "code_params_code128_margin_check");

        code128.decodeMatchCount = getInt("code_params_code128_decode_match_count");

        return true;
    }

    public boolean getCodeParamsCode39(Code39 code39) {
        if (code39 == null)
            return false;

        code39.minLength = getInt("code_params_code39_min_length");
        code39.maxLength = getInt("code_params_code39_max_length");
        code39.verifyCheckDigit = getBoolean("code_params_code39_verify_check_digit");
        code39.reportCheckDigit = getBoolean("code_params_code39_report_check_digit");
        code39.reportStartStopCode = getBoolean("code_params_code39_report_start_stop_code");
        code39.fullAsciiConversion = getBoolean("code_params_code39_full_ascii_conversion");
        code39.marginCheck = getEnum(ClassMarginCheck.class, "code_params_code39_margin_check");

        code39.decodeMatchCount = getInt("code_params_code39_decode_match_count");

        return true;
    }

    public boolean getCodeParamsItf(Itf itf) {
        if (itf == null)
            return false;

        itf.minLength = getInt("code_params_itf_min_length");
        itf.maxLength = getInt("code_params_itf_max_length");
        itf.verifyCheckDigit = getBoolean("code_params_itf_verify_check_digit");
        itf.reportCheckDigit = getBoolean("code_params_itf_report_check_digit");
        itf.marginCheck = getEnum(ClassMarginCheck.class, "code_params_itf_margin_check");

        itf.decodeMatchCount = getInt("code_params_itf_decode_match_count");

        return true;
    }

    /**
     * Both expanded-stacked row limits, like every minLength and maxLength pair, are copied as
     * stored, without comparing one against the other.
     */
    public boolean getCodeParamsGs1Databar(Gs1Databar gs1Databar) {
        if (gs1Databar == null)
            return false;

        gs1Databar.minLength = getInt("code_params_gs1_databar_min_length");
        gs1Databar.maxLength = getInt("code_params_gs1_databar_max_length");

        gs1Databar.gs1DatabarExpanded = getBoolean("code_params_gs1_databar_gs1_databar_expanded");
        gs1Databar.gs1DatabarExpandStacked = getBoolean("code_params_gs1_databar_gs1_databar_expand_stacked");
        gs1Databar.gs1DatabarExpandStackedMinNumberOfRows = getInt("code_params_gs1_databar_gs1_databar_expand_stacked_min_number_of_rows");
        gs1Databar.gs1DatabarExpandStackedMaxNumberOfRows = getInt("code_params_gs1_databar_gs1_databar_expand_stacked_max_number_of_rows");

        gs1Databar.gs1DatabarLimited = getBoolean("code_params_gs1_databar_gs1_databar_limited");
        gs1Databar.gs1Databar = getBoolean("code_params_gs1_databar_gs1_databar");
        gs1Databar.gs1DatabarStacked = getBoolean("code_params_gs1_databar_gs1_databar_stacked");

        gs1Databar.decodeMatchCount = getInt("code_params_gs1_databar_decode_match_count");

        return true;
    }

    /**
     * Reads no margin-check or decode-match-count values, unlike the linear symbology getters.
     */
    public boolean getCodeParamsDatamatrix(Datamatrix datamatrix) {
        if (datamatrix == null)
            return false;

        datamatrix.minLength = getInt("code_params_datamatrix_min_length");
        datamatrix.maxLength = getInt("code_params_datamatrix_max_length");
        // Goes through the sValues row for Datamatrix.GS1Type, so stored 2 becomes ordinal 1.
        datamatrix.gs1type = getEnum(Datamatrix.GS1Type.class, "code_params_datamatrix_gs1_type");
        datamatrix.rectangular = getBoolean("code_params_datamatrix_rectangular");

        return true;
    }

    public boolean getCodeParamsQrCode(QrCode qrCode) {
        if (qrCode == null)
            return false;

        qrCode.minLength = getInt("code_params_qrcode_min_length");
        qrCode.maxLength = getInt("code_params_qrcode_max_length");
        // Same table conversion as Datamatrix, using the QrCode.GS1Type row.
        qrCode.gs1type = getEnum(QrCode.GS1Type.class, "code_params_qrcode_gs1_type");
        qrCode.microQr = getBoolean("code_params_qrcode_micro_qr");

        return true;
    }

    public boolean getCodeParamsPdf417(Pdf417 pdf417) {
        if (pdf417 == null)
            return false;

        pdf417.minLength = getInt("code_params_pdf417_min_length");
        pdf417.maxLength = getInt("code_params_pdf417_max_length");
        pdf417.type = getEnum(Pdf417.DecodeType.class, "code_params_pdf417_type");

        return true;
    }

    public boolean getCodeParamsIndustrial2Of5(Industrial2Of5 industrial2Of5) {
        if (industrial2Of5 == null)
            return false;

        industrial2Of5.minLength = getInt("code_params_industrial2of5_min_length");
        industrial2Of5.maxLength = getInt("code_params_industrial2of5_max_length");
        industrial2Of5.verifyCheckDigit = getBoolean("code_params_industrial2of5_verify_check_digit");
        industrial2Of5.reportCheckDigit = getBoolean("code_params_industrial2of5_report_check_digit");
        industrial2Of5.marginCheck = getEnum(ClassMarginCheck.class, "code_params_industrial2of5_margin_check");

        industrial2Of5.decodeMatchCount = getInt("code_params_industrial2of5_decode_match_count");

        return true;
    }

    public boolean getCodeParamsCodabarNw7(CodabarNw7 codabarNw7) {
        if (codabarNw7 == null)
            return false;

        codabarNw7.minLength = getInt("code_params_codabar_nw7_min_length");
        codabarNw7.maxLength = getInt("code_params_codabar_nw7_max_length");
        codabarNw7.checkDigitType = getEnum(CodabarNw7.CheckDigitType.class, "code_params_codabar_nw7_check_digit_type");
        codabarNw7.reportCheckDigit = getBoolean("code_params_codabar_nw7_report_check_digit");
        // Read as an enum here, while Code39 reads a boolean of the same name.
        codabarNw7.reportStartStopCode = getEnum(CodabarNw7.ReportStartStopCode.class, "code_params_codabar_nw7_report_start_stop_code");
        codabarNw7.clsiConversion = getBoolean("code_params_codabar_nw7_clsi_conversion");
        codabarNw7.marginCheck = getEnum(ClassMarginCheck.class, "code_params_codabar_nw7_margin_check");
        codabarNw7.decodeMatchCount = getInt("code_params_codabar_nw7_decode_match_count");

        return true;
    }

    public boolean getCodeParamsCoop2Of5(Coop2Of5 coop2Of5) {
        if (coop2Of5 == null)
            return false;

        coop2Of5.minLength = getInt("code_params_coop2of5_min_length");
        coop2Of5.maxLength = getInt("code_params_coop2of5_max_length");
        coop2Of5.marginCheck = getEnum(ClassMarginCheck.class, "code_params_coop2of5_margin_check");

        coop2Of5.decodeMatchCount = getInt("code_params_coop2of5_decode_match_count");

        return true;
    }

    public boolean getCodeParamsCode93(Code93 code93) {
        if (code93 == null)
            return false;

        code93.minLength = getInt("code_params_code93_min_length");
        code93.maxLength = getInt("code_params_code93_max_length");
        code93.marginCheck = getEnum(ClassMarginCheck.class, "code_params_code93_margin_check");

        code93.decodeMatchCount = getInt("code_params_code93_decode_match_count");

        return true;
    }

    public boolean getCodeParamsCompositeGs1_128(CompositeGs1_128 compositeGs1_128) {
        if (compositeGs1_128 == null)
            return false;

        // The only field read for this symbology.
        compositeGs1_128.type = getEnum(CompositeGs1_128.DecodeType.class, "code_params_cc_abc_gs1_128_comp_type");

        return true;
    }

    public boolean getCodeParamsPostal(Postal postal) {
        if (postal == null)
            return false;

        postal.minLength = getInt("code_params_postal_min_length");
        postal.maxLength = getInt("code_params_postal_max_length");
        postal.intelligentMailBarcodes = getBoolean("code_params_postal_intelligent_mail_barcodes");
        postal.japanPostCodes = getBoolean("code_params_postal_japan_post_codes");

        return true;
    }

    /**
     * Fills the OCR settings group by group: target substrings, multi-target output, string
     * format, date input, string output, date output and detection. The nested objects, down to
     * jpnCalendar1, jpnCalendar2 and jochuge, must already exist, because each assignment
     * dereferences them. Every enum here uses the direct-ordinal path of getEnum.
     */
    public boolean getCodeParamsOcr(Ocr ocr) {
        if (ocr == null)
            return false;

        // All four substring type slots are read, whatever value substringCounts holds.
        ocr.ocrTarget.substringCounts = getInt("code_params_ocr_substring_counts");
        ocr.ocrTarget.substring1Type = getEnum(Ocr.SubstringType.class, "code_params_ocr_substring_string_1_type");
        ocr.ocrTarget.substring2Type = getEnum(Ocr.SubstringType.class, "code_params_ocr_substring_string_2_type");
        ocr.ocrTarget.substring3Type = getEnum(Ocr.SubstringType.class, "code_params_ocr_substring_string_3_type");
        ocr.ocrTarget.substring4Type = getEnum(Ocr.SubstringType.class, "code_params_ocr_substring_string_4_type");

        ocr.ocrMultiTarget.substringArrangement = getEnum(Ocr.SubstringArrangement.class, "code_params_ocr_multitarget_arrangement");
        ocr.ocrMultiTarget.separatorEnable = getBoolean("code_params_ocr_multitarget_output_format_separator_enable");
        // Read as an integer and independently of separatorEnable.
        ocr.ocrMultiTarget.separator = getInt("code_params_ocr_multitarget_output_format_separator");

        ocr.ocrStringFormat.format = getString("code_params_ocr_string_format");

        // The date bounds are kept as the strings stored by the service and are not parsed here.
        ocr.ocrDateInput.dateFrom = getString("code_params_ocr_date_input_date_from");
        ocr.ocrDateInput.dateTo = getString("code_params_ocr_date_input_date_to");
        ocr.ocrDateInput.yearMonthDateOrder = getEnum(Ocr.YearMonthDateInputOrder.class, "code_params_ocr_date_input_year_month_date_order");
        ocr.ocrDateInput.separator.slash = getBoolean("code_params_ocr_date_input_separator_slash");
        ocr.ocrDateInput.separator.period = getBoolean("code_params_ocr_date_input_separator_period");
        ocr.ocrDateInput.separator.hyphen = getBoolean("code_params_ocr_date_input_separator_hyphen");
        ocr.ocrDateInput.separator.space = getBoolean("code_params_ocr_date_input_separator_space");
        ocr.ocrDateInput.separator.no_separator = getBoolean("code_params_ocr_date_input_separator_no_separator");
        ocr.ocrDateInput.separator.nen_getsu = getBoolean("code_params_ocr_date_input_separator_nen_getsu");
        ocr.ocrDateInput.one_digit_month_date = getEnum(Ocr.OneDigitMonthDate.class, "code_params_ocr_date_input_1_digit_month_date");
        ocr.ocrDateInput.year.format = getEnum(Ocr.YearFormat.class, "code_params_ocr_date_input_year_format");
        ocr.ocrDateInput.year.treatYYasJPNCalendar = getEnum(Ocr.YearJPN_Calendar.class, "code_params_ocr_date_input_treat_yy_as_jpn_calendar");
        // Each of the two calendar slots holds three integers read independently: range start,
        // range end and start year.
        ocr.ocrDateInput.year.jpnCalendar1.rangeFrom = getInt("code_params_ocr_date_input_jpn_calendar_1_range_from");
        ocr.ocrDateInput.year.jpnCalendar1.rangeTo = getInt("code_params_ocr_date_input_jpn_calendar_1_range_to");
        ocr.ocrDateInput.year.jpnCalendar1.startYear = getInt("code_params_ocr_date_input_jpn_calendar_1_start_year");
        ocr.ocrDateInput.year.jpnCalendar2.rangeFrom = getInt("code_params_ocr_date_input_jpn_calendar_2_range_from");
        ocr.ocrDateInput.year.jpnCalendar2.rangeTo = getInt("code_params_ocr_date_input_jpn_calendar_2_range_to");
        ocr.ocrDateInput.year.jpnCalendar2.startYear = getInt("code_params_ocr_date_input_jpn_calendar_2_start_year");
        ocr.ocrDateInput.month.monthInEnglish = getEnum(Ocr.MonthInEnglish.class, "code_params_ocr_date_input_month_in_english");
        ocr.ocrDateInput.date.format = getEnum(Ocr.DateFormat.class, "code_params_ocr_date_input_date_format");
        ocr.ocrDateInput.date.jochuge.enable = getBoolean("code_params_ocr_date_input_date_jochuge_enable");
        ocr.ocrDateInput.date.jochuge.jo_date = getInt("code_params_ocr_date_input_date_jo_date");
        ocr.ocrDateInput.date.jochuge.chu_date = getInt("code_params_ocr_date_input_date_chu_date");
        ocr.ocrDateInput.date.jochuge.ge_date = getInt("code_params_ocr_date_input_date_ge_date");

        ocr.ocrStringOutput.removeSpaces = getBoolean("code_params_ocr_string_output_remove_spaces");
        ocr.ocrStringOutput.removeMarks = getBoolean("code_params_ocr_string_output_remove_marks");
        ocr.ocrStringOutput.trimmingWordLists = getString("code_params_ocr_string_output_trimming_word_lists");

        ocr.ocrDateOutput.yearMonthDateOutputOrder = getEnum(Ocr.YearMonthDateOutputOrder.class, "code_params_ocr_date_output_year_month_date_order");
        ocr.ocrDateOutput.separator = getEnum(Ocr.DateOutputSeparator.class, "code_params_ocr_date_output_separator");

        // The two confidence boundaries are read separately, and no ordering between them is
        // enforced here.
        ocr.ocrDetection.confidenceLevel.successAlertBoundary = getInt("code_params_ocr_detection_success_alert_boundary");
        ocr.ocrDetection.confidenceLevel.alertFailureBoundary = getInt("code_params_ocr_detection_alert_failure_boundary");
        ocr.ocrDetection.stringRotation = getEnum(Ocr.StringRotation.class, "code_params_ocr_detection_string_rotation");
        ocr.ocrDetection.heightVariation = getBoolean("code_params_ocr_detection_height_variation");
        ocr.ocrDetection.backgroundIrregularLevel = getEnum(Ocr.BackgroundIrregularLevel.class, "code_params_ocr_detection_background_irregular_level");
        ocr.ocrDetection.noMarginAtTopOrBottom = getBoolean("code_params_ocr_detection_no_margin_at_top_or_bottom");
        ocr.ocrDetection.charactersCrossingOverLines = getBoolean("code_params_ocr_detection_characters_crossing_over_lines");
        ocr.ocrDetection.horizontallyContactingCharacters = getBoolean("code_params_ocr_detection_horizontally_contacting_characters");
        ocr.ocrDetection.verticallyContactingCharacters = getBoolean("code_params_ocr_detection_vertically_contacting_characters");

        return true;
    }

    /**
     * Fills the trim, hex conversion, prefix, suffix and character set settings; prefix and suffix
     * become the empty string when their reads fail.
     */
    public boolean getDataFormat(DataFormat dataFormat) {
        if (dataFormat == null) {
            return false;
        }
        dataFormat.trim.trimMode = getEnum(Trim.TrimMode.class, "data_format_trim_mode");
        dataFormat.trim.startPosition = getInt("data_format_trim_start_position");
        dataFormat.trim.length = getInt("data_format_trim_length");

        dataFormat.hexConversion = getBoolean("data_format_hex_conversion");

        dataFormat.prefixAimId = getBoolean("data_format_prefix_aim_id");
        dataFormat.prefix = getString("data_format_prefix");
        dataFormat.suffix = getString("data_format_suffix");

        dataFormat.characterSetEncoding = getEnum(DataFormat.Encoding.class, "data_format_character_set_encoding");

        return true;
    }

    /**
     * Fills the keystroke, multi-code collection and intent output settings; returns false only
     * for a null argument.
     */
    public boolean getDataOutput(DataOutput dataOutput) {
        if (dataOutput == null)
            return false;

        dataOutput.keyStrokeOutput.enabled = getBoolean("data_output_keystroke_enabled");
        dataOutput.keyStrokeOutput.terminator = getEnum(KeyStrokeOutput.Terminator.class, "data_output_keystroke_terminator");
        dataOutput.keyStrokeOutput.keyEventDelay = getInt("data_output_keystroke_key_event_delay");
        dataOutput.keyStrokeOutput.deliveryType = getEnum(KeyStrokeOutput.DeliveryType.class, "data_output_keystroke_delivery_type");

        dataOutput.collection.order = getString("data_output_code_order");
        // CodeSubOrder is the one string-coded enum: the service stores "01" or "10", and any
        // other text yields the first constant.
        dataOutput.collection.subOrder = getEnum(Collection.CodeSubOrder.class, "data_output_code_sub_order");
        dataOutput.collection.separator = getEnum(Collection.CodeSeparator.class, "data_output_code_separator");
        dataOutput.collection.anyCharacter = getString("data_format_code_separator");
        dataOutput.collection.interDelay = getInt("data_output_code_inter_delay");

        dataOutput.intentOutput.enabled = getBoolean("data_output_intent_enabled");
        dataOutput.intentOutput.action = getString("data_output_intent_action");
        dataOutput.intentOutput.category = getString("data_output_intent_category");
        dataOutput.intentOutput.component = getString("data_output_intent_component");
        dataOutput.intentOutput.className = getString("data_output_intent_class");
        dataOutput.intentOutput.deliveryType = getEnum(IntentOutput.DeliveryType.class, "data_output_intent_delivery_type");

        return true;
    }

    /**
     * Fills the feedback for success, OCR alert, error and data-send events. The first three also
     * get an on, off and repeat pattern, while the data-send group gets only sound, tone, vibrator
     * and LED.
     */
    public boolean getUserFeedback(UserFeedback userFeedback) {
        if (userFeedback == null)
            return false;

        userFeedback.success.sound = getEnum(FeedbackParams.SoundType.class, "user_feedback_success_sound");
        userFeedback.success.soundTone = getInt("user_feedback_success_sound_tone");
        userFeedback.success.vibrator = getBoolean("user_feedback_success_vibrator");
        userFeedback.success.led = getEnum(FeedbackParams.Led.class, "user_feedback_success_led");
        userFeedback.success.pattern.onPeriod = getInt("user_feedback_success_on_period");
        userFeedback.success.pattern.offPeriod = getInt("user_feedback_success_off_period");
        userFeedback.success.pattern.repeatCount = getInt("user_feedback_success_repeat_count");

        // The success image settings come from keys with the data_output_image prefix; the capture
        // distance is table-coded and passes through the ImageOutput.Distance row, where stored 3
        // gives ordinal 2.
        userFeedback.success.image.save = getEnum(ImageOutput.Save.class, "data_output_image_save");
        userFeedback.success.image.quality = getInt("data_output_image_quality");
        userFeedback.success.image.distance = getEnum(ImageOutput.Distance.class, "data_output_image_capture_distance");
        userFeedback.success.image.illumination = getBoolean("data_output_image_capture_illumination");

        userFeedback.ocrAlert.sound = getEnum(FeedbackParams.SoundType.class, "user_feedback_alert_sound");
        userFeedback.ocrAlert.soundTone = getInt("user_feedback_alert_sound_tone");
        userFeedback.ocrAlert.vibrator = getBoolean("user_feedback_alert_vibrator");
        userFeedback.ocrAlert.led = getEnum(FeedbackParams.Led.class, "user_feedback_alert_led");
        userFeedback.ocrAlert.pattern.onPeriod = getInt("user_feedback_alert_on_period");
        userFeedback.ocrAlert.pattern.offPeriod = getInt("user_feedback_alert_off_period");
        userFeedback.ocrAlert.pattern.repeatCount = getInt("user_feedback_alert_repeat_count");
        userFeedback.ocrAlert.resultMode = getEnum(OcrAlert.ResultMode.class, "user_feedback_alert_ocr_result_check_display");

        userFeedback.error.sound = getEnum(FeedbackParams.SoundType.class, "user_feedback_error_sound");
        userFeedback.error.soundTone = getInt("user_feedback_error_sound_tone");
        userFeedback.error.vibrator = getBoolean("user_feedback_error_vibrator");
        userFeedback.error.led = getEnum(FeedbackParams.Led.class, "user_feedback_error_led");
        userFeedback.error.pattern.onPeriod = getInt("user_feedback_error_on_period");
        userFeedback.error.pattern.offPeriod = getInt("user_feedback_error_off_period");
        userFeedback.error.pattern.repeatCount = getInt("user_feedback_error_repeat_count");

        userFeedback.dataSend.sound = getEnum(FeedbackParams.SoundType.class, "user_feedback_data_send_sound");
        userFeedback.dataSend.soundTone = getInt("user_feedback_data_send_sound_tone");
        userFeedback.dataSend.vibrator = getBoolean("user_feedback_data_send_vibrator");
        userFeedback.dataSend.led = getEnum(FeedbackParams.Led.class, "user_feedback_data_send_led");

        return true;
    }

    /**
     * Reports whether the OCR licence is active by reading its flag inside an edit session. If
     * beginEdit returns false, an Exception is thrown, and a RemoteException from beginEdit itself
     * reaches the caller. A failed flag read gives false.
     */
    public boolean isEnabledOcrLicence() throws Exception {
        boolean isEnabled = false;
        // 編集モードに入る
        if (mService.beginEdit()) {
            // OCRライセンスの有効を確認する
            isEnabled = getBoolean("ocr.activated");
            // 編集モードを終了する
            try {
                // Runs only after a successful beginEdit, so the session opened above is closed
                // even when the flag read failed; a failure here is only printed.
                mService.endEdit();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            // A checked Exception, rather than false, tells a refused session apart from an
            // inactive licence.
            throw new Exception("Fail begin edit");
        }
        return isEnabled;
    }
}
