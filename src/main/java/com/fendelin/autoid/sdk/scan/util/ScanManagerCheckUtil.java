/*
 * Validates groups of scanner settings before they are applied, and returns for each group the
 * setting keys whose values were rejected. Every public method builds a new list and passes each
 * field through one of the private check overloads, which add the key when the value fails. The
 * compiler picks the overload from each field's declared type. Enum fields are only tested for
 * null, locally, while int and String fields are sent one at a time to the service given by
 * setService. checkParams instead validates a whole UpdateParam list in a single service call, and
 * setService must be called before any method that reaches the service.
 */
package com.fendelin.autoid.sdk.scan.util;

import android.os.RemoteException;

import com.fendelin.autoid.sdk.scan.IScanManagerService;
import com.fendelin.autoid.sdk.scan.scanparams.DataFormat;
import com.fendelin.autoid.sdk.scan.scanparams.DataOutput;
import com.fendelin.autoid.sdk.scan.scanparams.ScanParams;
import com.fendelin.autoid.sdk.scan.scanparams.UpdateParam;
import com.fendelin.autoid.sdk.scan.scanparams.UserFeedback;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Checks parameter values and returns the keys of the values that fail. An empty list means every
 * checked value passed. A key whose service call failed with a RemoteException counts as failed.
 */
public class ScanManagerCheckUtil {
    private static final String TAG = "ScanManagerCheckUtil";

    /**
     * Remote service used by the int, String and list checks; only setService assigns it, so it
     * stays as given until the next setService call.
     */
    private IScanManagerService mService;

    /**
     * IScanManagerServiceのセット
     *
     * @param service IScanManagerService
     */
    public void setService(IScanManagerService service) {
        // The service is stored as given; if it is null, the next service-backed check throws a
        // NullPointerException, which none of the check methods catch.
        mService = service;
    }


    /**
     * Enum overload: no service call is made, and the value fails only when it is null, so any
     * non-null constant passes here.
     */
    private <E extends Enum<E>> void check(String key, E value, ArrayList<String> ret) {
        if (!isValidEnumMember(value)) {
            ret.add(key);
        }
    }

    /**
     * Int overload: adds the key once whether the service answers false or the call throws, so a
     * rejected value and a broken connection look the same in the returned list.
     */
    private void check(String key, int value, ArrayList<String> ret) {
        try {
            if (!mService.checkIntParam(key, value)) {
                ret.add(key);
            }
        } catch (RemoteException e) {
            // A value the service could not check is reported as failed.
            e.printStackTrace();
            ret.add(key);
        }
    }

    /**
     * String overload with the same rule as the int overload, routed to checkStringParam instead
     * of checkIntParam.
     */
    private void check(String key, String value, ArrayList<String> ret) {
        try {
            if (!mService.checkStringParam(key, value)) {
                ret.add(key);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            ret.add(key);
        }
    }

    /**
     * Sends the whole list to the service in one call, and the service's rejected keys are copied
     * into a fresh list. A RemoteException reports every key of the list as failed.
     */
    public ArrayList<String> checkParams(List<UpdateParam> params) {
        ArrayList<String> ret = new ArrayList<>();

        try {
            ret.addAll(mService.checkParams(params));
        } catch (RemoteException e) {
            e.printStackTrace();
            // Keys are added in list order, so a key that appears twice in params also appears
            // twice in the result.
            for (UpdateParam param : params) {
                ret.add(param.key);
            }
        }
        return ret;
    }

    /**
     * Checks the trigger, target, collection and decoder groups in that fixed order, and the
     * returned keys follow the same order. Each field adds at most one key, so a ScanParams with
     * every field rejected yields 15 keys. Each nested group is read directly, so a null group
     * throws instead of being reported.
     */
    public ArrayList<String> checkScanParams(ScanParams params) {
        ArrayList<String> ret = new ArrayList<>();

        // trigger
        check("scan_params_trigger_trigger_mode", params.trigger.triggerMode, ret);
        check("scan_params_trigger_scanning_timeout", params.trigger.scannerTimeout, ret);

        // target
        check("scan_params_target_aimer_target", params.target.aimerTarget, ret);
        check("scan_params_target_decode_area", params.target.decodeArea, ret);
        check("scan_params_target_scanning_format", params.target.scanningFormat, ret);

        // collection
        check("scan_params_collection_method", params.collection.method, ret);
        check("scan_params_collection_code_count_accumulate", params.collection.codeCountAccumulate, ret);
        check("scan_params_collection_code_count_read_at_once", params.collection.codeCountReadAtOnce, ret);
        check("scan_params_collection_search_timeout", params.collection.searchTimeout, ret);

        // decoder
        check("scan_params_decoder_color_inversion", params.decoder.colorInversion, ret);
        check("scan_params_decoder_mirror", params.decoder.mirrorInversion, ret);

        check("scan_params_decoder_scanning_level", params.decoder.scanningLevel, ret);
        check("scan_params_decoder_filter_setting", params.decoder.filterSetting, ret);
        check("scan_params_decoder_check_count", params.decoder.checkCount, ret);
        check("scan_params_decoder_illumination_led", params.decoder.illuminationLed, ret);

        return ret;
    }

    /**
     * The code-params methods from here on share one pattern: a new list, one check per field, and
     * keys in call order, so a symbology whose fields all pass gives an empty list.
     */
    public ArrayList<String> checkCodeParamsUpcEanJan(UpcEanJan params) {
        ArrayList<String> ret = new ArrayList<>();

        check("code_params_upc_ean_jan_decode_match_count", params.decodeMatchCount, ret);
        check("code_params_upc_ean_jan_margin_check", params.marginCheck, ret);

        return ret;
    }

    /**
     * Minimum and maximum length are sent to the service separately, and nothing here compares
     * them with each other. Example: if the service rejects maxLength and the type check throws a
     * RemoteException, the result is [code_params_code128_max_length, code_params_code128_type].
     */
    public ArrayList<String> checkCodeParamsCode128(Code128 params) {
        ArrayList<String> ret = new ArrayList<>();

        check("code_params_code128_min_length", params.minLength, ret);
        check("code_params_code128_max_length", params.maxLength, ret);
        check("code_params_code128_separator_code", params.separatorCode, ret);
        check("code_params_code128_type", params.type, ret);
        check("code_params_code128_margin_check", params.marginCheck, ret);
        check("code_params_code128_decode_match_count", params.decodeMatchCount, ret);

        return ret;
    }

    /**
     * Four keys at most: the two length bounds, match count and margin check.
     */
    public ArrayList<String> checkCodeParamsCode39(Code39 params) {
        ArrayList<String> ret = new ArrayList<>();

        check("code_params_code39_min_length", params.minLength, ret);
        check("code_params_code39_max_length", params.maxLength, ret);
        check("code_params_code39_decode_match_count", params.decodeMatchCount, ret);
        check("code_params_code39_margin_check", params.marginCheck, ret);

        return ret;
    }

    /**
     * Same four-field shape as the Code39 check, under itf keys.
     */
    public ArrayList<String> checkCodeParamsItf(Itf params) {
        ArrayList<String> ret = new ArrayList<>();

        check("code_params_itf_min_length", params.minLength, ret);
        check("code_params_itf_max_length", params.maxLength, ret);
        check("code_params_itf_decode_match_count", params.decodeMatchCount, ret);
        check("code_params_itf_margin_check", params.marginCheck, ret);

        return ret;
    }

    /**
     * The row-count minimum and maximum are also checked one by one, like the length bounds, so a
     * minimum above the maximum is caught here only if the service rejects one of the values
     * alone.
     */
    public ArrayList<String> checkCodeParamsGs1Databar(Gs1Databar params) {
        ArrayList<String> ret = new ArrayList<>();

        check("code_params_gs1_databar_min_length", params.minLength, ret);
        check("code_params_gs1_databar_max_length", params.maxLength, ret);
        check("code_params_gs1_databar_gs1_databar_expand_stacked_min_number_of_rows", params.gs1DatabarExpandStackedMinNumberOfRows, ret);
        check("code_params_gs1_databar_gs1_databar_expand_stacked_max_number_of_rows", params.gs1DatabarExpandStackedMaxNumberOfRows, ret);
        check("code_params_gs1_databar_decode_match_count", params.decodeMatchCount, ret);

        return ret;
    }

    /**
     * Datamatrix and the QR code check below both test the same three fields: two lengths and the
     * GS1 type.
     */
    public ArrayList<String> checkCodeParamsDatamatrix(Datamatrix params) {
        ArrayList<String> ret = new ArrayList<>();

        check("code_params_datamatrix_min_length", params.minLength, ret);
        check("code_params_datamatrix_max_length", params.maxLength, ret);
        check("code_params_datamatrix_gs1_type", params.gs1type, ret);

        return ret;
    }

    public ArrayList<String> checkCodeParamsQrCode(QrCode params) {
        ArrayList<String> ret = new ArrayList<>();

        check("code_params_qrcode_min_length", params.minLength, ret);
        check("code_params_qrcode_max_length", params.maxLength, ret);
        check("code_params_qrcode_gs1_type", params.gs1type, ret);

        return ret;
    }

    public ArrayList<String> checkCodeParamsPdf417(Pdf417 params) {
        ArrayList<String> ret = new ArrayList<>();

        check("code_params_pdf417_min_length", params.minLength, ret);
        check("code_params_pdf417_max_length", params.maxLength, ret);
        check("code_params_pdf417_type", params.type, ret);

        return ret;
    }

    /**
     * Same four-field shape as the Code39 and ITF checks.
     */
    public ArrayList<String> checkCodeParamsIndustrial2Of5(Industrial2Of5 params) {
        ArrayList<String> ret = new ArrayList<>();

        check("code_params_industrial2of5_min_length", params.minLength, ret);
        check("code_params_industrial2of5_max_length", params.maxLength, ret);
        check("code_params_industrial2of5_decode_match_count", params.decodeMatchCount, ret);
        check("code_params_industrial2of5_margin_check", params.marginCheck, ret);

        return ret;
    }

    /**
     * The longest symbology check here, with six keys at most, adding check digit type and
     * start/stop reporting to the usual fields.
     */
    public ArrayList<String> checkCodeParamsCodabarNw7(CodabarNw7 params) {
        ArrayList<String> ret = new ArrayList<>();

        check("code_params_codabar_nw7_min_length", params.minLength, ret);
        check("code_params_codabar_nw7_max_length", params.maxLength, ret);
        check("code_params_codabar_nw7_check_digit_type", params.checkDigitType, ret);
        check("code_params_codabar_nw7_report_start_stop_code", params.reportStartStopCode, ret);
        check("code_params_codabar_nw7_margin_check", params.marginCheck, ret);
        check("code_params_codabar_nw7_decode_match_count", params.decodeMatchCount, ret);

        return ret;
    }

    /**
     * Same four-field shape as the other 2-of-5 check above.
     */
    public ArrayList<String> checkCodeParamsCoop2Of5(Coop2Of5 params) {
        ArrayList<String> ret = new ArrayList<>();

        check("code_params_coop2of5_min_length", params.minLength, ret);
        check("code_params_coop2of5_max_length", params.maxLength, ret);
        check("code_params_coop2of5_decode_match_count", params.decodeMatchCount, ret);
        check("code_params_coop2of5_margin_check", params.marginCheck, ret);

        return ret;
    }

    /**
     * Same four-field shape as the Code39 check, under code93 keys.
     */
    public ArrayList<String> checkCodeParamsCode93(Code93 params) {
        ArrayList<String> ret = new ArrayList<>();

        check("code_params_code93_min_length", params.minLength, ret);
        check("code_params_code93_max_length", params.maxLength, ret);
        check("code_params_code93_decode_match_count", params.decodeMatchCount, ret);
        check("code_params_code93_margin_check", params.marginCheck, ret);

        return ret;
    }

    /**
     * A single field, so the result is either empty or holds only the comp_type key.
     */
    public ArrayList<String> checkCodeParamsCompositeGs1_128(CompositeGs1_128 params) {
        ArrayList<String> ret = new ArrayList<>();

        check("code_params_cc_abc_gs1_128_comp_type", params.type, ret);

        return ret;
    }

    /**
     * Only the length bounds are checked for postal codes.
     */
    public ArrayList<String> checkCodeParamsPostal(Postal params) {
        ArrayList<String> ret = new ArrayList<>();

        check("code_params_postal_min_length", params.minLength, ret);
        check("code_params_postal_max_length", params.maxLength, ret);

        return ret;
    }

    /**
     * Walks the OCR sub-objects in order: target, multi-target, string format, date input, string
     * output, date output and detection. Every nested object on each path is dereferenced
     * directly, so none of them may be null.
     */
    public ArrayList<String> checkCodeParamsOcr(Ocr params) {
        ArrayList<String> ret = new ArrayList<>();

        // SubstringAndIndexTarget
        check("code_params_ocr_substring_counts", params.ocrTarget.substringCounts, ret);
        check("code_params_ocr_substring_string_1_type", params.ocrTarget.substring1Type, ret);
        check("code_params_ocr_substring_string_2_type", params.ocrTarget.substring2Type, ret);
        check("code_params_ocr_substring_string_3_type", params.ocrTarget.substring3Type, ret);
        check("code_params_ocr_substring_string_4_type", params.ocrTarget.substring4Type, ret);

        // SubstringAndIndexMultiTarget
        check("code_params_ocr_multitarget_arrangement", params.ocrMultiTarget.substringArrangement, ret);
        check("code_params_ocr_multitarget_output_format_separator", params.ocrMultiTarget.separator, ret);

        // StringFormat
        check("code_params_ocr_string_format", params.ocrStringFormat.format, ret);

        // DateInput
        check("code_params_ocr_date_input_date_from", params.ocrDateInput.dateFrom, ret);
        check("code_params_ocr_date_input_date_to", params.ocrDateInput.dateTo, ret);

        // RESERVED is refused here without calling anything, because the enum check passes any
        // non-null constant. Every other value, null included, goes to the enum check, where only
        // null fails, so exactly one key or none is added either way.
        if (params.ocrDateInput.yearMonthDateOrder == Ocr.YearMonthDateInputOrder.RESERVED) {
            ret.add("code_params_ocr_date_input_year_month_date_order");
        } else {
            check("code_params_ocr_date_input_year_month_date_order", params.ocrDateInput.yearMonthDateOrder, ret);
        }

        check("code_params_ocr_date_input_year_format", params.ocrDateInput.year.format, ret);
        check("code_params_ocr_date_input_treat_yy_as_jpn_calendar", params.ocrDateInput.year.treatYYasJPNCalendar, ret);
        check("code_params_ocr_date_input_jpn_calendar_1_range_from", params.ocrDateInput.year.jpnCalendar1.rangeFrom, ret);
        check("code_params_ocr_date_input_jpn_calendar_1_range_to", params.ocrDateInput.year.jpnCalendar1.rangeTo, ret);
        check("code_params_ocr_date_input_jpn_calendar_1_start_year", params.ocrDateInput.year.jpnCalendar1.startYear, ret);
        check("code_params_ocr_date_input_jpn_calendar_2_range_from", params.ocrDateInput.year.jpnCalendar2.rangeFrom, ret);
        check("code_params_ocr_date_input_jpn_calendar_2_range_to", params.ocrDateInput.year.jpnCalendar2.rangeTo, ret);
        check("code_params_ocr_date_input_jpn_calendar_2_start_year", params.ocrDateInput.year.jpnCalendar2.startYear, ret);

        check("code_params_ocr_date_input_month_in_english", params.ocrDateInput.month.monthInEnglish, ret);

        check("code_params_ocr_date_input_date_format", params.ocrDateInput.date.format, ret);
        check("code_params_ocr_date_input_date_jo_date", params.ocrDateInput.date.jochuge.jo_date, ret);
        check("code_params_ocr_date_input_date_chu_date", params.ocrDateInput.date.jochuge.chu_date, ret);
        check("code_params_ocr_date_input_date_ge_date", params.ocrDateInput.date.jochuge.ge_date, ret);

        // StringOutput
        check("code_params_ocr_string_output_trimming_word_lists", params.ocrStringOutput.trimmingWordLists, ret);

        // DateOutput
        check("code_params_ocr_date_output_year_month_date_order", params.ocrDateOutput.yearMonthDateOutputOrder, ret);
        check("code_params_ocr_date_output_separator", params.ocrDateOutput.separator, ret);

        // DetectionParams
        check("code_params_ocr_detection_success_alert_boundary", params.ocrDetection.confidenceLevel.successAlertBoundary, ret);
        check("code_params_ocr_detection_alert_failure_boundary", params.ocrDetection.confidenceLevel.alertFailureBoundary, ret);

        check("code_params_ocr_detection_string_rotation", params.ocrDetection.stringRotation, ret);
        check("code_params_ocr_detection_background_irregular_level", params.ocrDetection.backgroundIrregularLevel, ret);

        // Checked after the detection fields, so this date-input key comes last in the list rather
        // than next to the other date-input keys.
        check("code_params_ocr_date_input_1_digit_month_date", params.ocrDateInput.one_digit_month_date, ret);

        return ret;
    }

    /**
     * Trim mode, start position and length are each checked alone; nothing here checks that start
     * plus length fits within the data.
     */
    public ArrayList<String> checkDataFormat(DataFormat dataFormat) {
        ArrayList<String> ret = new ArrayList<>();

        check("data_format_trim_mode", dataFormat.trim.trimMode, ret);
        check("data_format_trim_start_position", dataFormat.trim.startPosition, ret);
        check("data_format_trim_length", dataFormat.trim.length, ret);
        check("data_format_prefix", dataFormat.prefix, ret);
        check("data_format_suffix", dataFormat.suffix, ret);
        check("data_format_character_set_encoding", dataFormat.characterSetEncoding, ret);

        return ret;
    }

    /**
     * Checks keystroke output, then the multi-code collection settings, then intent output, and
     * keys come back in that order.
     */
    public ArrayList<String> checkDataOutput(DataOutput dataOutput) {
        ArrayList<String> ret = new ArrayList<>();

        check("data_output_keystroke_terminator", dataOutput.keyStrokeOutput.terminator, ret);
        check("data_output_keystroke_key_event_delay", dataOutput.keyStrokeOutput.keyEventDelay, ret);

        check("data_output_keystroke_delivery_type", dataOutput.keyStrokeOutput.deliveryType, ret);

        check("data_output_code_order", dataOutput.collection.order, ret);
        check("data_output_code_sub_order", dataOutput.collection.subOrder, ret);
        check("data_output_code_separator", dataOutput.collection.separator, ret);
        check("data_output_code_inter_delay", dataOutput.collection.interDelay, ret);
        check("data_format_code_separator", dataOutput.collection.anyCharacter, ret);

        check("data_output_intent_action", dataOutput.intentOutput.action, ret);
        check("data_output_intent_category", dataOutput.intentOutput.category, ret);
        check("data_output_intent_component", dataOutput.intentOutput.component, ret);
        check("data_output_intent_class", dataOutput.intentOutput.className, ret);

        check("data_output_intent_delivery_type", dataOutput.intentOutput.deliveryType, ret);

        return ret;
    }

    /**
     * Checks four feedback cases in order: success, alert, error and data send, up to 25 keys in
     * all. Only the success case carries the image fields, and the data-send case has no on/off
     * pattern.
     */
    public ArrayList<String> checkUserFeedback(UserFeedback feedback) {
        ArrayList<String> ret = new ArrayList<>();

        // 正常
        check("user_feedback_success_sound", feedback.success.sound, ret);
        check("user_feedback_success_sound_tone", feedback.success.soundTone, ret);
        check("user_feedback_success_led", feedback.success.led, ret);
        check("user_feedback_success_on_period", feedback.success.pattern.onPeriod, ret);
        check("user_feedback_success_off_period", feedback.success.pattern.offPeriod, ret);
        check("user_feedback_success_repeat_count", feedback.success.pattern.repeatCount, ret);
        check("data_output_image_save", feedback.success.image.save, ret);
        check("data_output_image_quality", feedback.success.image.quality, ret);
        check("data_output_image_capture_distance", feedback.success.image.distance, ret);

        // 異常
        check("user_feedback_alert_sound", feedback.ocrAlert.sound, ret);
        check("user_feedback_alert_sound_tone", feedback.ocrAlert.soundTone, ret);
        check("user_feedback_alert_led", feedback.ocrAlert.led, ret);
        check("user_feedback_alert_on_period", feedback.ocrAlert.pattern.onPeriod, ret);
        check("user_feedback_alert_off_period", feedback.ocrAlert.pattern.offPeriod, ret);
        check("user_feedback_alert_repeat_count", feedback.ocrAlert.pattern.repeatCount, ret);
        check("user_feedback_alert_ocr_result_check_display", feedback.ocrAlert.resultMode, ret);

        // エラー
        check("user_feedback_error_sound", feedback.error.sound, ret);
        check("user_feedback_error_sound_tone", feedback.error.soundTone, ret);
        check("user_feedback_error_led", feedback.error.led, ret);
        check("user_feedback_error_on_period", feedback.error.pattern.onPeriod, ret);
        check("user_feedback_error_off_period", feedback.error.pattern.offPeriod, ret);
        check("user_feedback_error_repeat_count", feedback.error.pattern.repeatCount, ret);

        // データ送信時
        check("user_feedback_data_send_sound", feedback.dataSend.sound, ret);
        check("user_feedback_data_send_sound_tone", feedback.dataSend.soundTone, ret);
        check("user_feedback_data_send_led", feedback.dataSend.led, ret);

        return ret;
    }

    /**
     * Wraps one group id in the same list form as the other checks, so the result is either empty
     * or exactly [scan_setting_config_group_id].
     */
    public ArrayList<String> checkConfigGroupId(int groupId) {
        ArrayList<String> ret = new ArrayList<>();

        check("scan_setting_config_group_id", groupId, ret);

        return ret;
    }

    /**
     * Enumクラスの値が正常かどうか確認する
     *
     * @param t   Enum値
     * @param <T> Enumインスタンス
     * @return 正常であればtrue、不正な値ならfalse
     */
    public static <T extends Enum<T>> boolean isValidEnumMember(T t) {
        // Only null counts as invalid; any constant, including the OCR RESERVED value, passes,
        // which is why checkCodeParamsOcr tests RESERVED on its own.
        return t != null;
    }
}
