/*
 * Collects scanner reading settings into a flat list of string-keyed UpdateParam entries. Callers
 * pass whole settings groups to setParam(Object), which keeps the latest instance of each group
 * type, and single values to addParam, which writes them into the list at once. build() then turns
 * each non-null group into keyed entries in a fixed order and returns the list. Enum fields become
 * numbers through ordinal() or getValue(). Every write goes through one key lookup, so each key
 * has one entry and a later write replaces the earlier value.
 */
package com.fendelin.autoid.sdk.scan;

import android.text.TextUtils;

import com.fendelin.autoid.sdk.scan.scanparams.CodeType;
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
 * 読取設定をスキャナーに反映する為に必要なパラメータを設定します.<br>
 */
public class UpdateParamBuilder {
	/**
	 * Holds the values added by addParam, and build() adds the set groups to it. Each key appears
	 * at most once, because the private setters update an existing entry instead of adding a
	 * second one.
	 */
	private List<UpdateParam> mParams = new ArrayList<UpdateParam>();
	/**
	 * One slot per settings group. setParam(Object) fills these slots and build() reads them; a
	 * slot left null means build() adds no keys for that group.
	 */
	private CodabarNw7 mCodabarNw7;
	private Code39 mCode39;
	private Code93 mCode93;
	private Code128 mCode128;
	private CompositeGs1_128 mCompositeGs1_128;
	private Coop2Of5 mCoop2Of5;
	private Datamatrix mDatamatrix;
	private Gs1Databar mGs1Databar;
	private Industrial2Of5 mIndustrial2Of5;
	private Itf mItf;
	private Ocr mOcr;
	private Pdf417 mPdf417;
	private Postal mPostal;
	private QrCode mQrCode;
	private UpcEanJan mUpcEanJan;
	private ScanParams mScanParams;
	private UserFeedback mUserFeedback;
	private CodeType mCodeType;
	private DataFormat mDataFormat;
	private DataOutput mDataOutput;

	/**
	 * 読取設定を追加します.<br>
	 * @param param 読取設定のインスタンス
	 * @return UpdateParam追加後のBuilder
	 */
	public UpdateParamBuilder setParam(Object param) {
		// instanceof is false for null, so setParam(null) or an object of any type not listed here
		// changes nothing and still returns the builder. Passing a second object of the same type
		// replaces the first, so only the last one is used by build().
		if(param instanceof CodabarNw7) {
			mCodabarNw7 = (CodabarNw7)param;
		}else if(param instanceof Code39) {
			mCode39 = (Code39)param;
		}else if(param instanceof Code93) {
			mCode93 = (Code93)param;
		}else if(param instanceof Code128) {
			mCode128 = (Code128)param;
		}else if(param instanceof CompositeGs1_128) {
			mCompositeGs1_128 = (CompositeGs1_128)param;
		}else if(param instanceof Coop2Of5) {
			mCoop2Of5 = (Coop2Of5)param;
		}else if(param instanceof Datamatrix) {
			mDatamatrix = (Datamatrix)param;
		}else if(param instanceof Gs1Databar) {
			mGs1Databar = (Gs1Databar)param;
		}else if(param instanceof Industrial2Of5) {
			mIndustrial2Of5 = (Industrial2Of5)param;
		}else if(param instanceof Itf) {
			mItf = (Itf)param;
		}else if(param instanceof Ocr) {
			mOcr = (Ocr)param;
		}else if(param instanceof Pdf417) {
			mPdf417 = (Pdf417)param;
		}else if(param instanceof Postal) {
			mPostal = (Postal)param;
		}else if(param instanceof QrCode) {
			mQrCode = (QrCode)param;
		}else if(param instanceof UpcEanJan) {
			mUpcEanJan = (UpcEanJan)param;
		}else if(param instanceof ScanParams) {
			mScanParams = (ScanParams)param;
		}else if(param instanceof UserFeedback) {
			mUserFeedback = (UserFeedback)param;
		}else if(param instanceof CodeType) {
			mCodeType = (CodeType)param;
		}else if(param instanceof DataFormat) {
			mDataFormat = (DataFormat)param;
		}else if(param instanceof DataOutput) {
			mDataOutput = (DataOutput)param;
		}
		// Returning the builder lets calls be chained, for example new
		// UpdateParamBuilder().setParam(code39).setParam(qrCode).build().
		return this;
	}

	/**
	 * 読取設定を追加します.<br>
	 * @param key 読取設定値のキー
	 * @param value 読取設定値
	 * @return UpdateParam追加後のBuilder
	 */
	public UpdateParamBuilder addParam(String key, boolean value) {
		// The value is written into the list now, not at build(). If a group passed to
		// setParam(Object) also sets this key, build() overwrites it. For example,
		// addParam("code_params_code39_min_length", 3) followed by a Code39 group whose minLength
		// is 5 leaves 5 in the entry after build().
		setParam(key, value);
		return this;
	}
	
	/**
	 * 読取設定を追加します.<br>
	 * @param key 読取設定値のキー
	 * @param value 読取設定値
	 * @return UpdateParam追加後のBuilder
	 */
	public UpdateParamBuilder addParam(String key, int value) {
		// Java picks the overload from the static type of the argument: addParam(key, 5) lands
		// here and fills intValue, while addParam(key, 5f) lands in the float version and fills
		// floatValue.
		setParam(key, value);
		return this;
	}
	
	/**
	 * 読取設定を追加します.<br>
	 * @param key 読取設定値のキー
	 * @param value 読取設定値
	 * @return UpdateParam追加後のBuilder
	 */
	public UpdateParamBuilder addParam(String key, float value) {
		// Fills only floatValue. If the key already exists from an int or boolean write, the other
		// value fields of that entry keep their old contents.
		setParam(key, value);
		return this;
	}
	
	/**
	 * 読取設定を追加します.<br>
	 * @param key 読取設定値のキー
	 * @param value 読取設定値
	 * @return UpdateParam追加後のBuilder
	 */
	public UpdateParamBuilder addParam(String key, String value) {
		// A null value is passed on unchanged to the entry, either in a new entry or as the
		// stringValue of an existing one.
		setParam(key, value);
		return this;
	}
	
	/**
	 * 読取設定値から、スキャナーに反映する為に必要なパラメータのリストを構築します.
	 * @return アップデートパラメータリスト
	 */
	public List<UpdateParam> build(){
		// Groups are flattened in this fixed order. The keys written by different groups do not
		// overlap, so the order only decides where new entries are appended in the list. Keys
		// added earlier by addParam stay in front of them.
		try {
			// Each call returns at once when its slot is null, so unset groups add nothing.
			setParam(mCodabarNw7);
			setParam(mCode39);
			setParam(mCode93);
			setParam(mCode128);
			setParam(mCompositeGs1_128);
			setParam(mCoop2Of5);
			setParam(mDatamatrix);
			setParam(mGs1Databar);
			setParam(mIndustrial2Of5);
			setParam(mItf);
			setParam(mOcr);
			setParam(mPdf417);
			setParam(mPostal);
			setParam(mQrCode);
			setParam(mUpcEanJan);
			setParam(mScanParams);
			setParam(mUserFeedback);
			setParam(mCodeType);
			setParam(mDataFormat);
			setParam(mDataOutput);
		} catch (NullPointerException e) {
			// A NullPointerException comes from a null nested object or enum field inside a group
			// that was set, for example a Code39 whose marginCheck is null. The result is then
			// null instead of a list. Entries written before the failure stay in mParams, so a
			// later build() on the same builder starts from them.
			return null;
		}
		// The same list object is returned on every call. Later addParam or build() calls on this
		// builder change the list the caller already holds.
		return mParams;
	}

	/**
	 * Finds the entry by key and either appends a new one or updates the existing one. This keeps
	 * keys unique, which getParam relies on when it stops at the first match.
	 */
	private void setParam(String key, boolean boolValue) {
		UpdateParam param = getParam(key);
		if(param == null) {
			mParams.add(new UpdateParam(key, boolValue));
		}else {
			// Only boolValue is changed. After addParam("k", 1) then addParam("k", true), the
			// single "k" entry holds intValue 1 and boolValue true.
			param.boolValue = boolValue;
		}
	}
	
	/**
	 * Same update-or-append rule as the boolean version, applied to floatValue.
	 */
	private void setParam(String key, float floatValue) {
		UpdateParam param = getParam(key);
		if(param == null) {
			mParams.add(new UpdateParam(key, floatValue));
		}else {
			param.floatValue = floatValue;
		}
	}

	/**
	 * Same update-or-append rule, applied to intValue. Every enum position from ordinal() arrives
	 * here.
	 */
	private void setParam(String key, int intValue) {
		UpdateParam param = getParam(key);
		if(param == null) {
			mParams.add(new UpdateParam(key, intValue));
		}else {
			param.intValue = intValue;
		}
	}
	
	/**
	 * Same update-or-append rule, applied to stringValue.
	 */
	private void setParam(String key, String stringValue) {
		UpdateParam param = getParam(key);
		if(param == null) {
			mParams.add(new UpdateParam(key, stringValue));
		}else {
			param.stringValue = stringValue;
		}
	}

	/**
	 * Writes the eight Codabar/NW7 keys. Every enum field here must be non-null, or build()
	 * returns null.
	 */
	private void setParam(CodabarNw7 codabarNw7) {
		if(codabarNw7 == null) {
		return;
		}
		setParam("code_params_codabar_nw7_min_length", codabarNw7.minLength);
		setParam("code_params_codabar_nw7_max_length", codabarNw7.maxLength);
		// ordinal() is the constant's position in its enum declaration. Inserting or reordering
		// constants in that enum changes the number sent for this key.
		setParam("code_params_codabar_nw7_check_digit_type", codabarNw7.checkDigitType.ordinal());
		setParam("code_params_codabar_nw7_report_check_digit", codabarNw7.reportCheckDigit);
		setParam("code_params_codabar_nw7_report_start_stop_code", codabarNw7.reportStartStopCode.ordinal());
		setParam("code_params_codabar_nw7_clsi_conversion", codabarNw7.clsiConversion);
		setParam("code_params_codabar_nw7_margin_check", codabarNw7.marginCheck.ordinal());
		setParam("code_params_codabar_nw7_decode_match_count", codabarNw7.decodeMatchCount);
	}

	/**
	 * Writes the eight Code39 keys. Only marginCheck is sent as an enum position; the other fields
	 * are passed as they are.
	 */
	private void setParam(Code39 code39) {
		if(code39 == null) {
			return;
		}
		setParam("code_params_code39_min_length", code39.minLength);
		setParam("code_params_code39_max_length", code39.maxLength);
		setParam("code_params_code39_verify_check_digit", code39.verifyCheckDigit);
		setParam("code_params_code39_report_check_digit", code39.reportCheckDigit);
		setParam("code_params_code39_report_start_stop_code", code39.reportStartStopCode);
		setParam("code_params_code39_full_ascii_conversion", code39.fullAsciiConversion);
		setParam("code_params_code39_margin_check", code39.marginCheck.ordinal());
		setParam("code_params_code39_decode_match_count", code39.decodeMatchCount);
	}

	/**
	 * Writes the four Code93 keys; marginCheck must be non-null.
	 */
	private void setParam(Code93 code93) {
		if(code93 == null) {
			return;
		}
		setParam("code_params_code93_min_length", code93.minLength);
		setParam("code_params_code93_max_length", code93.maxLength);
		setParam("code_params_code93_margin_check", code93.marginCheck.ordinal());
		setParam("code_params_code93_decode_match_count", code93.decodeMatchCount);
	}

	/**
	 * Writes the six Code128 keys. Both type and marginCheck are sent as enum positions, so both
	 * must be non-null.
	 */
	private void setParam(Code128 code128) {
		if(code128 == null) {
			return;
		}
		setParam("code_params_code128_min_length", code128.minLength);
		setParam("code_params_code128_max_length", code128.maxLength);
		setParam("code_params_code128_separator_code", code128.separatorCode);
		setParam("code_params_code128_type", code128.type.ordinal());
		setParam("code_params_code128_margin_check", code128.marginCheck.ordinal());
		setParam("code_params_code128_decode_match_count", code128.decodeMatchCount);
	}

	/**
	 * The composite GS1-128 group contributes one key, the position of its type enum.
	 */
	private void setParam(CompositeGs1_128 compositeGs1_128) {
		if(compositeGs1_128 == null) {
			return;
		}
		setParam("code_params_cc_abc_gs1_128_comp_type", compositeGs1_128.type.ordinal());
	}

	/**
	 * Writes the four Coop 2 of 5 keys, in the same pattern as Code93.
	 */
	private void setParam(Coop2Of5 coop2Of5) {
		if(coop2Of5 == null) {
			return;
		}
		setParam("code_params_coop2of5_min_length", coop2Of5.minLength);
		setParam("code_params_coop2of5_max_length", coop2Of5.maxLength);
		setParam("code_params_coop2of5_margin_check", coop2Of5.marginCheck.ordinal());
		setParam("code_params_coop2of5_decode_match_count", coop2Of5.decodeMatchCount);
	}

	/**
	 * Writes four Datamatrix keys. gs1type must be non-null.
	 */
	private void setParam(Datamatrix datamatrix) {
		if(datamatrix == null) {
			return;
		}
		setParam("code_params_datamatrix_min_length", datamatrix.minLength);
		setParam("code_params_datamatrix_max_length", datamatrix.maxLength);
		setParam("code_params_datamatrix_rectangular", datamatrix.rectangular);
		// This field is sent through getValue() rather than ordinal(), so its number comes from
		// the enum's own method and not from its declaration order.
		setParam("code_params_datamatrix_gs1_type", datamatrix.gs1type.getValue());
	}

	/**
	 * Writes ten GS1 DataBar keys. None of them is converted from an enum, so this group cannot
	 * fail on an enum call.
	 */
	private void setParam(Gs1Databar gs1Databar) {
		if(gs1Databar == null) {
			return;
		}
		setParam("code_params_gs1_databar_min_length", gs1Databar.minLength);
		setParam("code_params_gs1_databar_max_length", gs1Databar.maxLength);
		setParam("code_params_gs1_databar_gs1_databar_expanded", gs1Databar.gs1DatabarExpanded);
		setParam("code_params_gs1_databar_gs1_databar_expand_stacked", gs1Databar.gs1DatabarExpandStacked);
		setParam("code_params_gs1_databar_gs1_databar_expand_stacked_min_number_of_rows", gs1Databar.gs1DatabarExpandStackedMinNumberOfRows);
		setParam("code_params_gs1_databar_gs1_databar_expand_stacked_max_number_of_rows", gs1Databar.gs1DatabarExpandStackedMaxNumberOfRows);
		setParam("code_params_gs1_databar_gs1_databar_limited", gs1Databar.gs1DatabarLimited);
		setParam("code_params_gs1_databar_gs1_databar", gs1Databar.gs1Databar);
		setParam("code_params_gs1_databar_gs1_databar_stacked", gs1Databar.gs1DatabarStacked);
		setParam("code_params_gs1_databar_decode_match_count", gs1Databar.decodeMatchCount);
	}

	/**
	 * Writes the six Industrial 2 of 5 keys; marginCheck must be non-null.
	 */
	private void setParam(Industrial2Of5 industrial2Of5) {
		if(industrial2Of5 == null) {
			return;
		}
		setParam("code_params_industrial2of5_min_length", industrial2Of5.minLength);
		setParam("code_params_industrial2of5_max_length", industrial2Of5.maxLength);
		setParam("code_params_industrial2of5_margin_check", industrial2Of5.marginCheck.ordinal());
		setParam("code_params_industrial2of5_verify_check_digit", industrial2Of5.verifyCheckDigit);
		setParam("code_params_industrial2of5_report_check_digit", industrial2Of5.reportCheckDigit);
		setParam("code_params_industrial2of5_decode_match_count", industrial2Of5.decodeMatchCount);
	}

	/**
	 * Writes the six ITF keys, the same set of fields as Industrial 2 of 5 but in a different key
	 * order.
	 */
	private void setParam(Itf itf) {
		if(itf == null) {
			return;
		}
		setParam("code_params_itf_min_length", itf.minLength);
		setParam("code_params_itf_max_length", itf.maxLength);
		setParam("code_params_itf_verify_check_digit", itf.verifyCheckDigit);
		setParam("code_params_itf_report_check_digit", itf.reportCheckDigit);
		setParam("code_params_itf_margin_check", itf.marginCheck.ordinal());
		setParam("code_params_itf_decode_match_count", itf.decodeMatchCount);
	}

	/**
	 * The largest group, and it reads through nested objects. ocrTarget, ocrMultiTarget,
	 * ocrStringFormat, ocrDateInput with its separator, year, jpnCalendar1, jpnCalendar2, month,
	 * date and jochuge parts, ocrStringOutput, ocrDateOutput and ocrDetection with confidenceLevel
	 * must all be non-null. So must the enum fields read through them. Any null makes build()
	 * return null.
	 */
	private void setParam(Ocr ocr) {
		if(ocr == null) {
			return;
		}
		setParam("code_params_ocr_substring_counts", ocr.ocrTarget.substringCounts);
		setParam("code_params_ocr_substring_string_1_type", ocr.ocrTarget.substring1Type.ordinal());
		setParam("code_params_ocr_substring_string_2_type", ocr.ocrTarget.substring2Type.ordinal());
		setParam("code_params_ocr_substring_string_3_type", ocr.ocrTarget.substring3Type.ordinal());
		setParam("code_params_ocr_substring_string_4_type", ocr.ocrTarget.substring4Type.ordinal());
		// The arrangement key is read from ocrMultiTarget, so that object must be set even when
		// only one target is used.
		setParam("code_params_ocr_multitarget_arrangement", ocr.ocrMultiTarget.substringArrangement.ordinal());
		setParam("code_params_ocr_multitarget_output_format_separator_enable", ocr.ocrMultiTarget.separatorEnable);
		setParam("code_params_ocr_multitarget_output_format_separator", ocr.ocrMultiTarget.separator);
		setParam("code_params_ocr_string_format", ocr.ocrStringFormat.format);
		setParam("code_params_ocr_date_input_date_from", ocr.ocrDateInput.dateFrom);
		setParam("code_params_ocr_date_input_date_to", ocr.ocrDateInput.dateTo);
		setParam("code_params_ocr_date_input_year_month_date_order", ocr.ocrDateInput.yearMonthDateOrder.ordinal());
		setParam("code_params_ocr_date_input_separator_slash", ocr.ocrDateInput.separator.slash);
		setParam("code_params_ocr_date_input_separator_period", ocr.ocrDateInput.separator.period);
		setParam("code_params_ocr_date_input_separator_hyphen", ocr.ocrDateInput.separator.hyphen);
		setParam("code_params_ocr_date_input_separator_space", ocr.ocrDateInput.separator.space);
		setParam("code_params_ocr_date_input_separator_no_separator", ocr.ocrDateInput.separator.no_separator);
		setParam("code_params_ocr_date_input_separator_nen_getsu", ocr.ocrDateInput.separator.nen_getsu);
		setParam("code_params_ocr_date_input_1_digit_month_date", ocr.ocrDateInput.one_digit_month_date.ordinal());
		// Year settings come from ocrDateInput.year. Its format and treatYYasJPNCalendar enums are
		// sent as positions, and both calendar ranges below need their own non-null objects.
		setParam("code_params_ocr_date_input_year_format", ocr.ocrDateInput.year.format.ordinal());
		setParam("code_params_ocr_date_input_treat_yy_as_jpn_calendar", ocr.ocrDateInput.year.treatYYasJPNCalendar.ordinal());
		setParam("code_params_ocr_date_input_jpn_calendar_1_range_from", ocr.ocrDateInput.year.jpnCalendar1.rangeFrom);
		setParam("code_params_ocr_date_input_jpn_calendar_1_range_to", ocr.ocrDateInput.year.jpnCalendar1.rangeTo);
		setParam("code_params_ocr_date_input_jpn_calendar_1_start_year", ocr.ocrDateInput.year.jpnCalendar1.startYear);
		setParam("code_params_ocr_date_input_jpn_calendar_2_range_from", ocr.ocrDateInput.year.jpnCalendar2.rangeFrom);
		setParam("code_params_ocr_date_input_jpn_calendar_2_range_to", ocr.ocrDateInput.year.jpnCalendar2.rangeTo);
		setParam("code_params_ocr_date_input_jpn_calendar_2_start_year", ocr.ocrDateInput.year.jpnCalendar2.startYear);
		setParam("code_params_ocr_date_input_month_in_english", ocr.ocrDateInput.month.monthInEnglish.ordinal());
		setParam("code_params_ocr_date_input_date_format", ocr.ocrDateInput.date.format.ordinal());
		// The enable flag and the three dates of ocrDateInput.date.jochuge are sent as four
		// separate keys.
		setParam("code_params_ocr_date_input_date_jochuge_enable", ocr.ocrDateInput.date.jochuge.enable);
		setParam("code_params_ocr_date_input_date_jo_date", ocr.ocrDateInput.date.jochuge.jo_date);
		setParam("code_params_ocr_date_input_date_chu_date", ocr.ocrDateInput.date.jochuge.chu_date);
		setParam("code_params_ocr_date_input_date_ge_date", ocr.ocrDateInput.date.jochuge.ge_date);
		setParam("code_params_ocr_string_output_remove_spaces", ocr.ocrStringOutput.removeSpaces);
		setParam("code_params_ocr_string_output_remove_marks", ocr.ocrStringOutput.removeMarks);
		setParam("code_params_ocr_string_output_trimming_word_lists", ocr.ocrStringOutput.trimmingWordLists);
		setParam("code_params_ocr_date_output_year_month_date_order", ocr.ocrDateOutput.yearMonthDateOutputOrder.ordinal());
		setParam("code_params_ocr_date_output_separator", ocr.ocrDateOutput.separator.ordinal());
		// The two confidence boundaries come from ocrDetection.confidenceLevel, the only part of
		// the detection settings one level deeper.
		setParam("code_params_ocr_detection_success_alert_boundary", ocr.ocrDetection.confidenceLevel.successAlertBoundary);
		setParam("code_params_ocr_detection_alert_failure_boundary", ocr.ocrDetection.confidenceLevel.alertFailureBoundary);
		setParam("code_params_ocr_detection_string_rotation", ocr.ocrDetection.stringRotation.ordinal());
		setParam("code_params_ocr_detection_height_variation", ocr.ocrDetection.heightVariation);
		setParam("code_params_ocr_detection_background_irregular_level", ocr.ocrDetection.backgroundIrregularLevel.ordinal());
		setParam("code_params_ocr_detection_no_margin_at_top_or_bottom", ocr.ocrDetection.noMarginAtTopOrBottom);
		setParam("code_params_ocr_detection_characters_crossing_over_lines", ocr.ocrDetection.charactersCrossingOverLines);
		setParam("code_params_ocr_detection_horizontally_contacting_characters", ocr.ocrDetection.horizontallyContactingCharacters);
		setParam("code_params_ocr_detection_vertically_contacting_characters", ocr.ocrDetection.verticallyContactingCharacters);
	}

	/**
	 * Writes three PDF417 keys; type is sent as an enum position.
	 */
	private void setParam(Pdf417 pdf417) {
		if(pdf417 == null) {
			return;
		}
		setParam("code_params_pdf417_min_length", pdf417.minLength);
		setParam("code_params_pdf417_max_length", pdf417.maxLength);
		setParam("code_params_pdf417_type", pdf417.type.ordinal());
	}

	/**
	 * Writes four postal keys, passed without conversion.
	 */
	private void setParam(Postal postal) {
		if(postal == null) {
			return;
		}
		setParam("code_params_postal_min_length", postal.minLength);
		setParam("code_params_postal_max_length", postal.maxLength);
		setParam("code_params_postal_intelligent_mail_barcodes", postal.intelligentMailBarcodes);
		setParam("code_params_postal_japan_post_codes", postal.japanPostCodes);
	}

	/**
	 * Writes four QR Code keys. gs1type goes through getValue() as in the Datamatrix group.
	 */
	private void setParam(QrCode qrCode) {
		if(qrCode == null) {
			return;
		}
		setParam("code_params_qrcode_min_length", qrCode.minLength);
		setParam("code_params_qrcode_max_length", qrCode.maxLength);
		setParam("code_params_qrcode_gs1_type", qrCode.gs1type.getValue());
		setParam("code_params_qrcode_micro_qr", qrCode.microQr);
	}

	/**
	 * Writes the fourteen UPC/EAN/JAN keys. Only marginCheck is an enum position.
	 */
	private void setParam(UpcEanJan upcEanJan) {
		if(upcEanJan == null) {
			return;
		}
		setParam("code_params_upc_ean_jan_ean_jan_13_support", upcEanJan.eanJan13Support);
		setParam("code_params_upc_ean_jan_ean_jan_8_support", upcEanJan.eanJan8Support);
		setParam("code_params_upc_ean_jan_upc_e0_support", upcEanJan.upcE0Support);
		// The UPC-E1 key reads the field enableUpcE1, which is named differently from the other
		// support flags.
		setParam("code_params_upc_ean_jan_upc_e1_support", upcEanJan.enableUpcE1);
		setParam("code_params_upc_ean_jan_add_number_system_to_upc_e", upcEanJan.addNumberSystemToUpcE);
		setParam("code_params_upc_ean_jan_two_digit_supplemental", upcEanJan.supplemental2);
		setParam("code_params_upc_ean_jan_five_digit_supplemental", upcEanJan.supplemental5);
		setParam("code_params_upc_ean_jan_ignore_upc_without_supplemental", upcEanJan.ignoreUpcWithoutSupplemental);
		setParam("code_params_upc_ean_jan_gtin_14_digits_output", upcEanJan.gtin14DigitsOutput);
		setParam("code_params_upc_ean_jan_convert_upc_a_to_ean13", upcEanJan.convertUpcAToEan13);
		setParam("code_params_upc_ean_jan_convert_upc_e_to_upc_a", upcEanJan.convertUpcEToUpcA);
		setParam("code_params_upc_ean_jan_convert_ean8_to_ean13", upcEanJan.convertEan8ToEan13);
		setParam("code_params_upc_ean_jan_margin_check", upcEanJan.marginCheck.ordinal());
		setParam("code_params_upc_ean_jan_decode_match_count", upcEanJan.decodeMatchCount);
	}

	/**
	 * Writes sixteen scanning keys read from four nested objects: trigger, target, collection and
	 * decoder. Each of them must be non-null.
	 */
	private void setParam(ScanParams scanParams) {
		if(scanParams == null) {
			return;
		}
		setParam("scan_params_trigger_trigger_mode", scanParams.trigger.triggerMode.ordinal());
		// The key says scanning_timeout but the value comes from trigger.scannerTimeout.
		setParam("scan_params_trigger_scanning_timeout", scanParams.trigger.scannerTimeout);
		// aimerTarget and, below, illuminationLed are sent through getValue(); the other enums in
		// this group are sent as ordinal() positions.
		setParam("scan_params_target_aimer_target", scanParams.target.aimerTarget.getValue());
		setParam("scan_params_target_decode_area", scanParams.target.decodeArea.ordinal());
		setParam("scan_params_target_scanning_format", scanParams.target.scanningFormat);
		setParam("scan_params_collection_method", scanParams.collection.method.ordinal());
		setParam("scan_params_collection_reject_same_code", scanParams.collection.rejectSameCode);
		setParam("scan_params_collection_code_count_accumulate", scanParams.collection.codeCountAccumulate);
		setParam("scan_params_collection_code_count_read_at_once", scanParams.collection.codeCountReadAtOnce);
		setParam("scan_params_collection_search_timeout", scanParams.collection.searchTimeout);
		setParam("scan_params_decoder_color_inversion", scanParams.decoder.colorInversion.ordinal());
		setParam("scan_params_decoder_mirror", scanParams.decoder.mirrorInversion.ordinal());
		setParam("scan_params_decoder_illumination_led", scanParams.decoder.illuminationLed.getValue());
		setParam("scan_params_decoder_scanning_level", scanParams.decoder.scanningLevel.ordinal());
		setParam("scan_params_decoder_filter_setting", scanParams.decoder.filterSetting.ordinal());
		setParam("scan_params_decoder_check_count", scanParams.decoder.checkCount);
	}

	/**
	 * Writes four feedback blocks: success, ocrAlert, error and dataSend. The success, ocrAlert
	 * and error blocks each need a non-null pattern object. The success block also needs its image
	 * object.
	 */
	private void setParam(UserFeedback userFeedback) {
		if(userFeedback == null) {
			return;
		}
		setParam("user_feedback_success_sound", userFeedback.success.sound.ordinal());
		setParam("user_feedback_success_sound_tone", userFeedback.success.soundTone);
		setParam("user_feedback_success_vibrator", userFeedback.success.vibrator);
		setParam("user_feedback_success_led", userFeedback.success.led.ordinal());
		setParam("user_feedback_success_on_period", userFeedback.success.pattern.onPeriod);
		setParam("user_feedback_success_off_period", userFeedback.success.pattern.offPeriod);
		setParam("user_feedback_success_repeat_count", userFeedback.success.pattern.repeatCount);
		// These four keys start with data_output_ but are filled from userFeedback.success.image.
		// They are set only when a UserFeedback group is present, not by the DataOutput group.
		setParam("data_output_image_save", userFeedback.success.image.save.ordinal());
		setParam("data_output_image_quality", userFeedback.success.image.quality);
		setParam("data_output_image_capture_distance", userFeedback.success.image.distance.getValue());
		setParam("data_output_image_capture_illumination", userFeedback.success.image.illumination);
		// The alert keys are read from the ocrAlert block, and only this block adds the
		// result-display setting.
		setParam("user_feedback_alert_sound", userFeedback.ocrAlert.sound.ordinal());
		setParam("user_feedback_alert_sound_tone", userFeedback.ocrAlert.soundTone);
		setParam("user_feedback_alert_vibrator", userFeedback.ocrAlert.vibrator);
		setParam("user_feedback_alert_led", userFeedback.ocrAlert.led.ordinal());
		setParam("user_feedback_alert_on_period", userFeedback.ocrAlert.pattern.onPeriod);
		setParam("user_feedback_alert_off_period", userFeedback.ocrAlert.pattern.offPeriod);
		setParam("user_feedback_alert_repeat_count", userFeedback.ocrAlert.pattern.repeatCount);
		setParam("user_feedback_alert_ocr_result_check_display", userFeedback.ocrAlert.resultMode.ordinal());
		// The error block writes the same seven keys as success, without image or result-display
		// settings.
		setParam("user_feedback_error_sound", userFeedback.error.sound.ordinal());
		setParam("user_feedback_error_sound_tone", userFeedback.error.soundTone);
		setParam("user_feedback_error_vibrator", userFeedback.error.vibrator);
		setParam("user_feedback_error_led", userFeedback.error.led.ordinal());
		setParam("user_feedback_error_on_period", userFeedback.error.pattern.onPeriod);
		setParam("user_feedback_error_off_period", userFeedback.error.pattern.offPeriod);
		setParam("user_feedback_error_repeat_count", userFeedback.error.pattern.repeatCount);
		// The data-send block writes only sound, tone, vibrator and LED, so it needs no pattern
		// object.
		setParam("user_feedback_data_send_sound", userFeedback.dataSend.sound.ordinal());
		setParam("user_feedback_data_send_sound_tone", userFeedback.dataSend.soundTone);
		setParam("user_feedback_data_send_vibrator", userFeedback.dataSend.vibrator);
		setParam("user_feedback_data_send_led", userFeedback.dataSend.led.ordinal());
	}

	/**
	 * Writes one key per symbology, seventeen in all. The field values are passed as they are,
	 * with no enum conversion.
	 */
	private void setParam(CodeType codeType) {
		if(codeType == null) {
			return;
		}
		setParam("code_type_upc_ean_jan", codeType.upcEanJan);
		setParam("code_type_code128", codeType.code128);
		setParam("code_type_code39", codeType.code39);
		setParam("code_type_itf", codeType.itf);
		setParam("code_type_gs1_databar", codeType.gs1DataBar);
		setParam("code_type_datamatrix", codeType.datamatrix);
		setParam("code_type_qrcode", codeType.qrCode);
		setParam("code_type_pdf417", codeType.pdf417);
		setParam("code_type_industrial_2of5", codeType.industrial2Of5);
		setParam("code_type_codabar_nw7", codeType.codabarNw7);
		setParam("code_type_coop2of5", codeType.coop2Of5);
		setParam("code_type_code93", codeType.code93);
		setParam("code_type_composite_ab_gs1_databar", codeType.compositeAb_Gs1Databar);
		setParam("code_type_composite_ab_ean_upc", codeType.compositeAb_EanUpc);
		setParam("code_type_composite_gs1_128", codeType.composite_Gs1_128);
		setParam("code_type_postal", codeType.postal);
		setParam("code_type_ocr", codeType.ocr);
	}

	/**
	 * Writes eight data format keys. trim must be non-null, and trimMode and characterSetEncoding
	 * are sent as enum positions.
	 */
	private void setParam(DataFormat dataFormat) {
		if(dataFormat == null) {
			return;
		}
		setParam("data_format_trim_mode", dataFormat.trim.trimMode.ordinal());
		setParam("data_format_trim_start_position", dataFormat.trim.startPosition);
		setParam("data_format_trim_length", dataFormat.trim.length);
		setParam("data_format_hex_conversion", dataFormat.hexConversion);
		setParam("data_format_prefix_aim_id", dataFormat.prefixAimId);
		setParam("data_format_prefix", dataFormat.prefix);
		setParam("data_format_suffix", dataFormat.suffix);
		setParam("data_format_character_set_encoding", dataFormat.characterSetEncoding.ordinal());
	}

	/**
	 * Writes fifteen output keys from keyStrokeOutput, collection and intentOutput, which must all
	 * be non-null.
	 */
	private void setParam(DataOutput dataOutput) {
		if(dataOutput == null) {
			return;
		}
		setParam("data_output_keystroke_enabled", dataOutput.keyStrokeOutput.enabled);
		setParam("data_output_keystroke_terminator", dataOutput.keyStrokeOutput.terminator.ordinal());
		setParam("data_output_keystroke_key_event_delay", dataOutput.keyStrokeOutput.keyEventDelay);
		setParam("data_output_keystroke_delivery_type", dataOutput.keyStrokeOutput.deliveryType.ordinal());
		// subOrder goes through getValue(), while order is passed as it is and separator as an
		// ordinal() position.
		setParam("data_output_code_sub_order", dataOutput.collection.subOrder.getValue());
		setParam("data_output_code_order", dataOutput.collection.order);
		setParam("data_output_code_separator", dataOutput.collection.separator.ordinal());
		setParam("data_output_code_inter_delay", dataOutput.collection.interDelay);
		// This key starts with data_format_ but is filled here from collection.anyCharacter, so it
		// is set only when a DataOutput group is present.
		setParam("data_format_code_separator", dataOutput.collection.anyCharacter);
		setParam("data_output_intent_enabled", dataOutput.intentOutput.enabled);
		setParam("data_output_intent_action", dataOutput.intentOutput.action);
		setParam("data_output_intent_category", dataOutput.intentOutput.category);
		setParam("data_output_intent_component", dataOutput.intentOutput.component);
		setParam("data_output_intent_class", dataOutput.intentOutput.className);
		setParam("data_output_intent_delivery_type", dataOutput.intentOutput.deliveryType.ordinal());
	}

	/**
	 * A linear scan, so each write costs time in proportion to the list size. TextUtils.equals
	 * treats two null keys as equal. Because every writer updates existing entries, at most one
	 * entry can match and the first match is returned.
	 */
	private UpdateParam getParam(String key) {
		for(UpdateParam param : mParams) {
			if(TextUtils.equals(param.key, key)) {
				return param;
			}
		}
		// null tells the caller to append a new entry.
		return null;
	}
}
