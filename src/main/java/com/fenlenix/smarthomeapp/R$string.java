/*
 * Holds the integer keys that Android resource lookups such as Context.getString or
 * TextView.setText take to pick a localized text entry; the class carries the keys only, no text.
 * Every constant is a public static final int set from a literal, so javac copies the value into
 * each class that reads it, and a class compiled against one set of values keeps them until it is
 * recompiled. The 1640 values run upward one apart from 0x7f120000 to 0x7f120667, in the
 * code-point order of the constant names. Because of that order, a constant's value gives its
 * position in the sorted name list, not any relation to a neighbour's meaning.
 */
package com.fenlenix.smarthomeapp;

/**
 * Final and holding only static fields, so R$string.Cancel is the only way in; nothing is
 * inherited or instantiated. Every value is a constant expression, so it may serve as a switch
 * case label. Worked example: AP_config_NetWork_tip is position 0 and equals 0x7f120000, which is
 * 2131886080 in decimal; yuv_data_to_bmp is position 1639 (0x667) and equals 2131887719, the
 * figure a log that prints these ints in decimal would show.
 */
public final class R$string {

    /**
     * Private and empty so no instance can be made; callers pass the int keys themselves, never an
     * R$string object.
     */
    private R$string() {
    }

    
    /**
     * The sorted run starts with names whose first letter is a capital, because 'A' to 'Z' (0x41
     * to 0x5A) sort before every lowercase letter; that capital block covers 0x7f120000 through
     * Wifi_list at 0x7f120157, 344 constants.
     */
    public static final int AP_config_NetWork_tip = 0x7f120000;
    
    public static final int AP_model_Back_tip = 0x7f120001;
    
    public static final int AP_model_tip = 0x7f120002;
    
    /**
     * Ap_model (0x003) follows AP_model_tip (0x002) because the second character 'P' (0x50) sorts
     * before 'p' (0x70); case, not the letter, decides the order here.
     */
    public static final int Ap_model = 0x7f120003;
    
    /**
     * Cancel (0x004) is a separate key from xpopup_cancel (0x663), pickerview_cancel (0x4e5) and
     * mtrl_picker_cancel (0x4b4); switching one for another selects a different resource entry,
     * whatever text each holds.
     */
    public static final int Cancel = 0x7f120004;
    
    /**
     * The three Cate_ keys take 0x005 to 0x007 in the order A1R, BS, sensitivity, since 'A' < 'B'
     * < 's' at the first differing character.
     */
    public static final int Cate_A1R = 0x7f120005;
    
    public static final int Cate_BS = 0x7f120006;
    
    public static final int Cate_sensitivity = 0x7f120007;
    
    /**
     * Connect_Failed (0x008), Consumption_Warning (0x009) and the two Current_link_model_ keys
     * (0x00a, 0x00b) are ordered by their second and third letters, 'on' before 'ur'.
     */
    public static final int Connect_Failed = 0x7f120008;
    
    public static final int Consumption_Warning = 0x7f120009;
    
    public static final int Current_link_model_ap = 0x7f12000a;
    
    public static final int Current_link_model_router = 0x7f12000b;
    
    public static final int Detail_Info = 0x7f12000c;
    
    public static final int Detect_Track = 0x7f12000d;
    
    public static final int Detect_Track_Switch = 0x7f12000e;
    
    /**
     * DialogTitleText (0x00f) follows Detect_Track_Switch because 'i' sorts after 'e'; it is the
     * last D name, and the E block starts at the next value, 0x010.
     */
    public static final int DialogTitleText = 0x7f12000f;
    
    /**
     * The EE_ block spans 0x010 to EE_WRITE_FILE at 0x12c, 285 keys; its EE_ACCOUNT_ part comes
     * first and fills 0x010 to 0x035, 38 keys.
     */
    public static final int EE_ACCOUNT_CERTIFICATE_FAILURE = 0x7f120010;
    
    public static final int EE_ACCOUNT_CERTIFICATE_NOT_EXIST = 0x7f120011;
    
    /**
     * COMFIRMPWD_FORMAT (0x012) sorts before COMFIRMPWD_IS_EMPTY (0x013) because 'F' < 'I'; names
     * of this kind pair up only when nothing sorts between them.
     */
    public static final int EE_ACCOUNT_COMFIRMPWD_FORMAT_NOT_CORRECT = 0x7f120012;
    
    public static final int EE_ACCOUNT_COMFIRMPWD_IS_EMPTY = 0x7f120013;
    
    public static final int EE_ACCOUNT_DEVICE_ALREADY_EXSIT = 0x7f120014;
    
    public static final int EE_ACCOUNT_DEVICE_CHANGE_IFNO_FAIL = 0x7f120015;
    
    public static final int EE_ACCOUNT_DEVICE_ILLEGAL_NOT_ADD = 0x7f120016;
    
    public static final int EE_ACCOUNT_EMAIL_FORMATE_NOT_CORRECT = 0x7f120017;
    
    public static final int EE_ACCOUNT_EMAIL_IS_EMPTY = 0x7f120018;
    
    public static final int EE_ACCOUNT_EMAIL_IS_EXIST = 0x7f120019;
    
    public static final int EE_ACCOUNT_EMAIL_NOT_EXIST = 0x7f12001a;
    
    public static final int EE_ACCOUNT_ENCRYPT_CHECK_FAILURE = 0x7f12001b;
    
    public static final int EE_ACCOUNT_HTTP_HEADER_ERROR = 0x7f12001c;
    
    public static final int EE_ACCOUNT_HTTP_SERVER_ERROR = 0x7f12001d;
    
    public static final int EE_ACCOUNT_HTTP_USERNAME_PWD_ERROR = 0x7f12001e;
    
    /**
     * The three EE_ACCOUNT_MESSAGE_INTERFACE_ / SEND keys plus TIME_MORE_THAN_THREE take 0x01f to
     * 0x023; INTERFACE sorts before SEND and TIME because 'I' < 'S' < 'T'.
     */
    public static final int EE_ACCOUNT_MESSAGE_INTERFACE_CHECK_ERROR = 0x7f12001f;
    
    public static final int EE_ACCOUNT_MESSAGE_INTERFACE_PARM_ERROR = 0x7f120020;
    
    public static final int EE_ACCOUNT_MESSAGE_SEND_ERROR = 0x7f120021;
    
    public static final int EE_ACCOUNT_MESSAGE_SEND_OFTEN = 0x7f120022;
    
    public static final int EE_ACCOUNT_MESSAGE_TIME_MORE_THAN_THREE = 0x7f120023;
    
    public static final int EE_ACCOUNT_MODIFY_PASSWORD_ERROR = 0x7f120024;
    
    public static final int EE_ACCOUNT_OLD_PASSWORD_ERROR = 0x7f120025;
    
    public static final int EE_ACCOUNT_PARMA_ABNORMAL = 0x7f120026;
    
    public static final int EE_ACCOUNT_PASSWORD_FORMAT_NOT_CORRECT = 0x7f120027;
    
    public static final int EE_ACCOUNT_PASSWORD_IS_EMPTY = 0x7f120028;
    
    public static final int EE_ACCOUNT_PASSWORD_NOT_SAME = 0x7f120029;
    
    /**
     * The EE_ACCOUNT_PHONE_ keys take 0x02a to 0x02d, FORMAT, IS_EMPTY, IS_EXIST, NOT_EXSIT, with
     * IS_EMPTY before IS_EXIST because 'M' < 'X'.
     */
    public static final int EE_ACCOUNT_PHONE_FORMAT_NOT_CORRECT = 0x7f12002a;
    
    public static final int EE_ACCOUNT_PHONE_IS_EMPTY = 0x7f12002b;
    
    public static final int EE_ACCOUNT_PHONE_IS_EXIST = 0x7f12002c;
    
    public static final int EE_ACCOUNT_PHONE_NOT_EXSIT = 0x7f12002d;
    
    public static final int EE_ACCOUNT_SEND_CODE_FAIL = 0x7f12002e;
    
    public static final int EE_ACCOUNT_USERID_IS_EMPTY = 0x7f12002f;
    
    public static final int EE_ACCOUNT_USERNAME_FORMAT_NOT_CORRECT = 0x7f120030;
    
    public static final int EE_ACCOUNT_USERNAME_HAS_BEEN_REGISTERED = 0x7f120031;
    
    public static final int EE_ACCOUNT_USERNAME_IS_EMPTY = 0x7f120032;
    
    public static final int EE_ACCOUNT_USER_NOT_EXSIT = 0x7f120033;
    
    public static final int EE_ACCOUNT_VERIFICATION_CODE_ERROR = 0x7f120034;
    
    public static final int EE_ACCOUNT_VERIFICATION_CODE_IS_EMPTY = 0x7f120035;
    
    /**
     * EE_AS_ keys fill 0x036 to 0x0c5, 144 values; inside each numbered family the unnumbered name
     * comes first, e.g. EE_AS_CHECK_CODE_FOR_EMAIL at 0x038 then EMAIL1 at 0x039, because a
     * shorter string that is a prefix of a longer one sorts first.
     */
    public static final int EE_AS_CANCEL_DEV_PUBLIC_CODE = 0x7f120036;
    
    public static final int EE_AS_CANCEL_SHARE_VIDEO_CODE = 0x7f120037;
    
    public static final int EE_AS_CHECK_CODE_FOR_EMAIL = 0x7f120038;
    
    public static final int EE_AS_CHECK_CODE_FOR_EMAIL1 = 0x7f120039;
    
    public static final int EE_AS_CHECK_CODE_FOR_EMAIL2 = 0x7f12003a;
    
    public static final int EE_AS_CHECK_CODE_FOR_EMAIL3 = 0x7f12003b;
    
    public static final int EE_AS_CHECK_CODE_FOR_EMAIL4 = 0x7f12003c;
    
    /**
     * EE_AS_CHECK_PWD_CODE1 to CODE4 take 0x03d to 0x040; their unnumbered sibling does not exist,
     * so CODE1 is the family's first value and CODEn equals 0x03c + n, e.g. CODE3 is 0x03f.
     */
    public static final int EE_AS_CHECK_PWD_CODE1 = 0x7f12003d;
    
    public static final int EE_AS_CHECK_PWD_CODE2 = 0x7f12003e;
    
    public static final int EE_AS_CHECK_PWD_CODE3 = 0x7f12003f;
    
    public static final int EE_AS_CHECK_PWD_CODE4 = 0x7f120040;
    
    /**
     * EE_AS_CHECK_PWD_STRENGTH_CODE lands at 0x041, right after CHECK_PWD_CODE4, since after
     * "PWD_" the letter 'S' sorts after 'C'; its own numbered entries run 0x042 to 0x044.
     */
    public static final int EE_AS_CHECK_PWD_STRENGTH_CODE = 0x7f120041;
    
    public static final int EE_AS_CHECK_PWD_STRENGTH_CODE1 = 0x7f120042;
    
    public static final int EE_AS_CHECK_PWD_STRENGTH_CODE2 = 0x7f120043;
    
    public static final int EE_AS_CHECK_PWD_STRENGTH_CODE3 = 0x7f120044;
    
    /**
     * EE_AS_CHECK_USER_REGISTE_CODE and its three numbered siblings sit at 0x045 to 0x048, after
     * the PWD ones because 'U' follows 'P'.
     */
    public static final int EE_AS_CHECK_USER_REGISTE_CODE = 0x7f120045;
    
    public static final int EE_AS_CHECK_USER_REGISTE_CODE1 = 0x7f120046;
    
    public static final int EE_AS_CHECK_USER_REGISTE_CODE2 = 0x7f120047;
    
    public static final int EE_AS_CHECK_USER_REGISTE_CODE3 = 0x7f120048;
    
    public static final int EE_AS_CREATE_USER_PHOTOS_CODE = 0x7f120049;
    
    public static final int EE_AS_DELETE_PHOTOS_CODE = 0x7f12004a;
    
    public static final int EE_AS_DELETE_PHOTO_CODE = 0x7f12004b;
    
    public static final int EE_AS_DELETE_SHORT_VIDEO_CODE = 0x7f12004c;
    
    public static final int EE_AS_DEV_REGISTER_CODE = 0x7f12004d;
    
    public static final int EE_AS_EDIT_PHOTO_INFO_CODE = 0x7f12004e;
    
    public static final int EE_AS_EDIT_SHORT_VIDEO_INFO_CODE = 0x7f12004f;
    
    /**
     * EE_AS_EIDIT_PWD_CODE1 to CODE5 take 0x050 to 0x054, placed after EE_AS_EDIT_ names because
     * 'I' (0x49) follows 'D' (0x44) at the fourth letter of the word.
     */
    public static final int EE_AS_EIDIT_PWD_CODE1 = 0x7f120050;
    
    public static final int EE_AS_EIDIT_PWD_CODE2 = 0x7f120051;
    
    public static final int EE_AS_EIDIT_PWD_CODE3 = 0x7f120052;
    
    public static final int EE_AS_EIDIT_PWD_CODE4 = 0x7f120053;
    
    public static final int EE_AS_EIDIT_PWD_CODE5 = 0x7f120054;
    
    /**
     * EE_AS_FORGET_PWD_CODE1 to CODE5 occupy 0x055 to 0x059; with single-digit suffixes the value
     * is 0x054 + n, so CODE4 is 0x058.
     */
    public static final int EE_AS_FORGET_PWD_CODE1 = 0x7f120055;
    
    public static final int EE_AS_FORGET_PWD_CODE2 = 0x7f120056;
    
    public static final int EE_AS_FORGET_PWD_CODE3 = 0x7f120057;
    
    public static final int EE_AS_FORGET_PWD_CODE4 = 0x7f120058;
    
    public static final int EE_AS_FORGET_PWD_CODE5 = 0x7f120059;
    
    /**
     * The EE_AS_GET_ keys run 0x05a to 0x060 in the order COMMENT, PHOTO, PUBLIC, SHARE, SHORT,
     * USER, VIDEO; that is letter order, not the order of any request flow.
     */
    public static final int EE_AS_GET_COMMENT_LIST_CODE = 0x7f12005a;
    
    public static final int EE_AS_GET_PHOTO_LIST_CODE = 0x7f12005b;
    
    public static final int EE_AS_GET_PUBLIC_DEV_LIST_CODE = 0x7f12005c;
    
    public static final int EE_AS_GET_SHARE_DEV_LIST_CODE = 0x7f12005d;
    
    public static final int EE_AS_GET_SHORT_VIDEO_LIST_CODE = 0x7f12005e;
    
    public static final int EE_AS_GET_USER_PHOTOS_LIST_CODE = 0x7f12005f;
    
    public static final int EE_AS_GET_VIDEO_INFO_CODE = 0x7f120060;
    
    /**
     * EE_AS_LOGIN_CODE1 to CODE3 take 0x061 to 0x063, and the PHONE_CODE0 to CODE5 run after them
     * at 0x064 to 0x069, where CODEn is 0x064 + n.
     */
    public static final int EE_AS_LOGIN_CODE1 = 0x7f120061;
    
    public static final int EE_AS_LOGIN_CODE2 = 0x7f120062;
    
    public static final int EE_AS_LOGIN_CODE3 = 0x7f120063;
    
    public static final int EE_AS_PHONE_CODE0 = 0x7f120064;
    
    public static final int EE_AS_PHONE_CODE1 = 0x7f120065;
    
    public static final int EE_AS_PHONE_CODE2 = 0x7f120066;
    
    public static final int EE_AS_PHONE_CODE3 = 0x7f120067;
    
    public static final int EE_AS_PHONE_CODE4 = 0x7f120068;
    
    public static final int EE_AS_PHONE_CODE5 = 0x7f120069;
    
    /**
     * REGISTER_CODE0 to CODE5 (0x06a to 0x06f) and REGISTER_EXTEND_CODE0 to CODE5 (0x070 to 0x075)
     * come before REGISTE_BY_EMAIL at 0x076, because comparing "REGISTER" with "REGISTE_" puts 'R'
     * (0x52) before '_' (0x5F); the underscore sorts after every capital letter.
     */
    public static final int EE_AS_REGISTER_CODE0 = 0x7f12006a;
    
    public static final int EE_AS_REGISTER_CODE1 = 0x7f12006b;
    
    public static final int EE_AS_REGISTER_CODE2 = 0x7f12006c;
    
    public static final int EE_AS_REGISTER_CODE3 = 0x7f12006d;
    
    public static final int EE_AS_REGISTER_CODE4 = 0x7f12006e;
    
    public static final int EE_AS_REGISTER_CODE5 = 0x7f12006f;
    
    public static final int EE_AS_REGISTER_EXTEND_CODE0 = 0x7f120070;
    
    public static final int EE_AS_REGISTER_EXTEND_CODE1 = 0x7f120071;
    
    public static final int EE_AS_REGISTER_EXTEND_CODE2 = 0x7f120072;
    
    public static final int EE_AS_REGISTER_EXTEND_CODE3 = 0x7f120073;
    
    public static final int EE_AS_REGISTER_EXTEND_CODE4 = 0x7f120074;
    
    public static final int EE_AS_REGISTER_EXTEND_CODE5 = 0x7f120075;
    
    /**
     * The REGISTE_BY_EMAIL_CODE family is the bare name at 0x076 and CODE1 to CODE6 at 0x077 to
     * 0x07c; REGISTE_BY_EMAIL_EXTEND_CODE follows at 0x07d with its own CODE1 to CODE6 at 0x07e to
     * 0x083, because 'C' sorts before 'E' after "EMAIL_".
     */
    public static final int EE_AS_REGISTE_BY_EMAIL_CODE = 0x7f120076;
    
    public static final int EE_AS_REGISTE_BY_EMAIL_CODE1 = 0x7f120077;
    
    public static final int EE_AS_REGISTE_BY_EMAIL_CODE2 = 0x7f120078;
    
    public static final int EE_AS_REGISTE_BY_EMAIL_CODE3 = 0x7f120079;
    
    public static final int EE_AS_REGISTE_BY_EMAIL_CODE4 = 0x7f12007a;
    
    public static final int EE_AS_REGISTE_BY_EMAIL_CODE5 = 0x7f12007b;
    
    public static final int EE_AS_REGISTE_BY_EMAIL_CODE6 = 0x7f12007c;
    
    public static final int EE_AS_REGISTE_BY_EMAIL_EXTEND_CODE = 0x7f12007d;
    
    public static final int EE_AS_REGISTE_BY_EMAIL_EXTEND_CODE1 = 0x7f12007e;
    
    public static final int EE_AS_REGISTE_BY_EMAIL_EXTEND_CODE2 = 0x7f12007f;
    
    public static final int EE_AS_REGISTE_BY_EMAIL_EXTEND_CODE3 = 0x7f120080;
    
    public static final int EE_AS_REGISTE_BY_EMAIL_EXTEND_CODE4 = 0x7f120081;
    
    public static final int EE_AS_REGISTE_BY_EMAIL_EXTEND_CODE5 = 0x7f120082;
    
    public static final int EE_AS_REGISTE_BY_EMAIL_EXTEND_CODE6 = 0x7f120083;
    
    /**
     * EE_AS_RESET_PWD_BY_EMAIL and its four numbered siblings fill 0x084 to 0x088, ahead of
     * RESET_PWD_CODE1 at 0x089, because 'B' sorts before 'C'.
     */
    public static final int EE_AS_RESET_PWD_BY_EMAIL = 0x7f120084;
    
    public static final int EE_AS_RESET_PWD_BY_EMAIL1 = 0x7f120085;
    
    public static final int EE_AS_RESET_PWD_BY_EMAIL2 = 0x7f120086;
    
    public static final int EE_AS_RESET_PWD_BY_EMAIL3 = 0x7f120087;
    
    public static final int EE_AS_RESET_PWD_BY_EMAIL4 = 0x7f120088;
    
    public static final int EE_AS_RESET_PWD_CODE1 = 0x7f120089;
    
    public static final int EE_AS_RESET_PWD_CODE2 = 0x7f12008a;
    
    public static final int EE_AS_RESET_PWD_CODE3 = 0x7f12008b;
    
    public static final int EE_AS_RESET_PWD_CODE4 = 0x7f12008c;
    
    public static final int EE_AS_RESET_PWD_CODE5 = 0x7f12008d;
    
    /**
     * The two SELECT_AUTHCODE_CDOE keys (0x08e, 0x08f) and SEND_COMMNET_CODE (0x090) are placed by
     * their spelling as written, so a search by the expected spelling will not find them.
     */
    public static final int EE_AS_SELECT_AUTHCODE_CDOE = 0x7f12008e;
    
    public static final int EE_AS_SELECT_AUTHCODE_CDOE1 = 0x7f12008f;
    
    public static final int EE_AS_SEND_COMMNET_CODE = 0x7f120090;
    
    /**
     * EE_AS_SEND_EMAIL_CODE and its four numbered siblings take 0x091 to 0x095, then the
     * SEND_EMAIL_FOR_CODE family begins at 0x096, because 'C' sorts before 'F' after "EMAIL_".
     */
    public static final int EE_AS_SEND_EMAIL_CODE = 0x7f120091;
    
    public static final int EE_AS_SEND_EMAIL_CODE1 = 0x7f120092;
    
    public static final int EE_AS_SEND_EMAIL_CODE2 = 0x7f120093;
    
    public static final int EE_AS_SEND_EMAIL_CODE3 = 0x7f120094;
    
    public static final int EE_AS_SEND_EMAIL_CODE4 = 0x7f120095;
    
    public static final int EE_AS_SEND_EMAIL_FOR_CODE = 0x7f120096;
    
    public static final int EE_AS_SEND_EMAIL_FOR_CODE1 = 0x7f120097;
    
    public static final int EE_AS_SEND_EMAIL_FOR_CODE3 = 0x7f120098;
    
    public static final int EE_AS_SEND_EMAIL_FOR_CODE4 = 0x7f120099;
    
    public static final int EE_AS_SEND_EMAIL_FOR_CODE5 = 0x7f12009a;
    
    public static final int EE_AS_SEND_EMAIL_FOR_CODE6 = 0x7f12009b;
    
    /**
     * EE_AS_SET_DEV_PUBLIC_CODE (0x09c) and EE_AS_SHARE_DEV_VIDEO_CODE (0x09d) separate the SEND_
     * families from the SYS_ families; 'E' and 'H' both sort before 'Y' at the second letter.
     */
    public static final int EE_AS_SET_DEV_PUBLIC_CODE = 0x7f12009c;
    
    public static final int EE_AS_SHARE_DEV_VIDEO_CODE = 0x7f12009d;
    
    /**
     * EE_AS_SYS_BINDING_PHONE_CODE and CODE1 to CODE7 take 0x09e to 0x0a5, eight values, with
     * CODEn equal to 0x09e + n, e.g. CODE7 is 0x0a5.
     */
    public static final int EE_AS_SYS_BINDING_PHONE_CODE = 0x7f12009e;
    
    public static final int EE_AS_SYS_BINDING_PHONE_CODE1 = 0x7f12009f;
    
    public static final int EE_AS_SYS_BINDING_PHONE_CODE2 = 0x7f1200a0;
    
    public static final int EE_AS_SYS_BINDING_PHONE_CODE3 = 0x7f1200a1;
    
    public static final int EE_AS_SYS_BINDING_PHONE_CODE4 = 0x7f1200a2;
    
    public static final int EE_AS_SYS_BINDING_PHONE_CODE5 = 0x7f1200a3;
    
    public static final int EE_AS_SYS_BINDING_PHONE_CODE6 = 0x7f1200a4;
    
    public static final int EE_AS_SYS_BINDING_PHONE_CODE7 = 0x7f1200a5;
    
    /**
     * SYS_GET_USER_INFO_CODE and CODE1 to CODE5 hold 0x0a6 to 0x0ab; SYS_LOGOUT_CODE with two
     * numbered siblings holds 0x0ac to 0x0ae.
     */
    public static final int EE_AS_SYS_GET_USER_INFO_CODE = 0x7f1200a6;
    
    public static final int EE_AS_SYS_GET_USER_INFO_CODE1 = 0x7f1200a7;
    
    public static final int EE_AS_SYS_GET_USER_INFO_CODE2 = 0x7f1200a8;
    
    public static final int EE_AS_SYS_GET_USER_INFO_CODE3 = 0x7f1200a9;
    
    public static final int EE_AS_SYS_GET_USER_INFO_CODE4 = 0x7f1200aa;
    
    public static final int EE_AS_SYS_GET_USER_INFO_CODE5 = 0x7f1200ab;
    
    public static final int EE_AS_SYS_LOGOUT_CODE = 0x7f1200ac;
    
    public static final int EE_AS_SYS_LOGOUT_CODE1 = 0x7f1200ad;
    
    public static final int EE_AS_SYS_LOGOUT_CODE2 = 0x7f1200ae;
    
    /**
     * SYS_NO_VALIDATED_REGISTER_CODE with CODE1 to CODE4 holds 0x0af to 0x0b3, and the EXTEND_CODE
     * family with CODE1 to CODE4 follows at 0x0b4 to 0x0b8, for the same 'C' before 'E' reason as
     * the other EXTEND families.
     */
    public static final int EE_AS_SYS_NO_VALIDATED_REGISTER_CODE = 0x7f1200af;
    
    public static final int EE_AS_SYS_NO_VALIDATED_REGISTER_CODE1 = 0x7f1200b0;
    
    public static final int EE_AS_SYS_NO_VALIDATED_REGISTER_CODE2 = 0x7f1200b1;
    
    public static final int EE_AS_SYS_NO_VALIDATED_REGISTER_CODE3 = 0x7f1200b2;
    
    public static final int EE_AS_SYS_NO_VALIDATED_REGISTER_CODE4 = 0x7f1200b3;
    
    public static final int EE_AS_SYS_NO_VALIDATED_REGISTER_EXTEND_CODE = 0x7f1200b4;
    
    public static final int EE_AS_SYS_NO_VALIDATED_REGISTER_EXTEND_CODE1 = 0x7f1200b5;
    
    public static final int EE_AS_SYS_NO_VALIDATED_REGISTER_EXTEND_CODE2 = 0x7f1200b6;
    
    public static final int EE_AS_SYS_NO_VALIDATED_REGISTER_EXTEND_CODE3 = 0x7f1200b7;
    
    public static final int EE_AS_SYS_NO_VALIDATED_REGISTER_EXTEND_CODE4 = 0x7f1200b8;
    
    /**
     * SYS_SEND_BINDING_PHONE_CODE and CODE1 to CODE8 fill 0x0b9 to 0x0c1, nine keys, so CODEn is
     * 0x0b9 + n (CODE5 is 0x0be); that arithmetic holds only while no two-digit suffix exists,
     * since CODE10 would sort between CODE1 and CODE2.
     */
    public static final int EE_AS_SYS_SEND_BINDING_PHONE_CODE = 0x7f1200b9;
    
    public static final int EE_AS_SYS_SEND_BINDING_PHONE_CODE1 = 0x7f1200ba;
    
    public static final int EE_AS_SYS_SEND_BINDING_PHONE_CODE2 = 0x7f1200bb;
    
    public static final int EE_AS_SYS_SEND_BINDING_PHONE_CODE3 = 0x7f1200bc;
    
    public static final int EE_AS_SYS_SEND_BINDING_PHONE_CODE4 = 0x7f1200bd;
    
    public static final int EE_AS_SYS_SEND_BINDING_PHONE_CODE5 = 0x7f1200be;
    
    public static final int EE_AS_SYS_SEND_BINDING_PHONE_CODE6 = 0x7f1200bf;
    
    public static final int EE_AS_SYS_SEND_BINDING_PHONE_CODE7 = 0x7f1200c0;
    
    public static final int EE_AS_SYS_SEND_BINDING_PHONE_CODE8 = 0x7f1200c1;
    
    /**
     * The upload pairs, LOCAL_VIDEO at 0x0c2 and 0x0c3 and PHOTO at 0x0c4 and 0x0c5, close the
     * EE_AS_ range.
     */
    public static final int EE_AS_UPLOAD_LOCAL_VIDEO_CODE = 0x7f1200c2;
    
    public static final int EE_AS_UPLOAD_LOCAL_VIDEO_CODE1 = 0x7f1200c3;
    
    public static final int EE_AS_UPLOAD_PHOTO_CODE = 0x7f1200c4;
    
    public static final int EE_AS_UPLOAD_PHOTO_CODE1 = 0x7f1200c5;
    
    /**
     * EE_CLOUD_ keys fill 0x0c6 to 0x0da, 21 values; the DEV_MAC_ five sit at 0x0c8 to 0x0cc and
     * the UPGRADE_ six at 0x0d4 to 0x0d9.
     */
    public static final int EE_CLOUD_AUTHENTICATION_FAILURE = 0x7f1200c6;
    
    public static final int EE_CLOUD_CHANGEDEVINFO = 0x7f1200c7;
    
    public static final int EE_CLOUD_DEV_MAC_BACKLIST = 0x7f1200c8;
    
    public static final int EE_CLOUD_DEV_MAC_EMPTY = 0x7f1200c9;
    
    public static final int EE_CLOUD_DEV_MAC_EXSIT = 0x7f1200ca;
    
    public static final int EE_CLOUD_DEV_MAC_INVALID = 0x7f1200cb;
    
    public static final int EE_CLOUD_DEV_MAC_UNREDLIST = 0x7f1200cc;
    
    public static final int EE_CLOUD_DEV_NAME_EMPTY = 0x7f1200cd;
    
    public static final int EE_CLOUD_DEV_NAME_INVALID = 0x7f1200ce;
    
    public static final int EE_CLOUD_DEV_PASSWORD_INVALID = 0x7f1200cf;
    
    public static final int EE_CLOUD_DEV_USERNAME_INVALID = 0x7f1200d0;
    
    public static final int EE_CLOUD_PARAM_INVALID = 0x7f1200d1;
    
    public static final int EE_CLOUD_SERVICE_ACTIVATE = 0x7f1200d2;
    
    public static final int EE_CLOUD_SERVICE_UNAVAILABLE = 0x7f1200d3;
    
    public static final int EE_CLOUD_UPGRADE_INVALIDREQ = 0x7f1200d4;
    
    public static final int EE_CLOUD_UPGRADE_LASTEST = 0x7f1200d5;
    
    public static final int EE_CLOUD_UPGRADE_SERVER = 0x7f1200d6;
    
    public static final int EE_CLOUD_UPGRADE_SERVER_UNAVAIL = 0x7f1200d7;
    
    public static final int EE_CLOUD_UPGRADE_UNFINDRES = 0x7f1200d8;
    
    public static final int EE_CLOUD_UPGRADE_UPDATE = 0x7f1200d9;
    
    public static final int EE_CLOUD_USERNAME_NOTEXIST = 0x7f1200da;
    
    /**
     * EE_CREATE_FILE, EE_DEV_NOT_LOGIN and EE_DSS_NOT_SUP_MAIN (0x0db to 0x0dd) lie between
     * EE_CLOUD_ and EE_DVR_, because after "EE_" the pairs "CR", "DE", "DS" sort after "CL" and
     * before "DV".
     */
    public static final int EE_CREATE_FILE = 0x7f1200db;
    
    public static final int EE_DEV_NOT_LOGIN = 0x7f1200dc;
    
    public static final int EE_DSS_NOT_SUP_MAIN = 0x7f1200dd;
    
    /**
     * EE_DVR_ keys run 0x0de to 0x118, 59 values; the ACCOUNT_ nine take 0x0de to 0x0e6 and the
     * ARSP_ seven take 0x0e7 to 0x0ed.
     */
    public static final int EE_DVR_ACCOUNT_INPUT_NOT_VALID = 0x7f1200de;
    
    public static final int EE_DVR_ACCOUNT_OBJECT_IN_USE = 0x7f1200df;
    
    public static final int EE_DVR_ACCOUNT_OBJECT_NONE = 0x7f1200e0;
    
    public static final int EE_DVR_ACCOUNT_OBJECT_NOT_VALID = 0x7f1200e1;
    
    public static final int EE_DVR_ACCOUNT_OVERLAP = 0x7f1200e2;
    
    public static final int EE_DVR_ACCOUNT_PWD_NOT_MATCH = 0x7f1200e3;
    
    public static final int EE_DVR_ACCOUNT_PWD_NOT_VALID = 0x7f1200e4;
    
    public static final int EE_DVR_ACCOUNT_RESERVED = 0x7f1200e5;
    
    public static final int EE_DVR_ACCOUNT_SUBSET_OVERLAP = 0x7f1200e6;
    
    /**
     * EE_DVR_ARSP_BUSING (0x0e7) precedes BUSING_RECVICE (0x0e8) and BUSING_SELECT (0x0e9), since
     * the shorter prefix sorts first.
     */
    public static final int EE_DVR_ARSP_BUSING = 0x7f1200e7;
    
    public static final int EE_DVR_ARSP_BUSING_RECVICE = 0x7f1200e8;
    
    public static final int EE_DVR_ARSP_BUSING_SELECT = 0x7f1200e9;
    
    public static final int EE_DVR_ARSP_NO_DEVICE = 0x7f1200ea;
    
    public static final int EE_DVR_ARSP_PASSWORD_ERROR = 0x7f1200eb;
    
    public static final int EE_DVR_ARSP_QUERY_ERROR = 0x7f1200ec;
    
    public static final int EE_DVR_ARSP_USER_NOEXIST = 0x7f1200ed;
    
    public static final int EE_DVR_CFG_NOT_ENABLE = 0x7f1200ee;
    
    public static final int EE_DVR_CLOSE_CHANNEL_ERROR = 0x7f1200ef;
    
    public static final int EE_DVR_CONNECTSERVER_ERROR = 0x7f1200f0;
    
    public static final int EE_DVR_CONNECT_DEVICE_ERROR = 0x7f1200f1;
    
    public static final int EE_DVR_CONNECT_FULL = 0x7f1200f2;
    
    public static final int EE_DVR_CTRL_PAUSE_ERROR = 0x7f1200f3;
    
    public static final int EE_DVR_DECORD_FAIL = 0x7f1200f4;
    
    public static final int EE_DVR_DEV_VER_NOMATCH = 0x7f1200f5;
    
    public static final int EE_DVR_ILLEGAL_PARAM = 0x7f1200f6;
    
    public static final int EE_DVR_INVALID_HANDLE = 0x7f1200f7;
    
    public static final int EE_DVR_LOGIN_USER_NOEXIST = 0x7f1200f8;
    
    public static final int EE_DVR_NATCONNET_REACHED_MAX = 0x7f1200f9;
    
    public static final int EE_DVR_NOPOWER = 0x7f1200fa;
    
    public static final int EE_DVR_NO_INIT = 0x7f1200fb;
    
    public static final int EE_DVR_OPEN_CHANNEL_ERROR = 0x7f1200fc;
    
    /**
     * The EE_DVR_OPT_ keys take 0x0fd to 0x103 in the order CAPS, CONFIG_NOT_EXIST, CONFIG_PARSE,
     * FILE, REBOOT, RESTART, VALIDATE.
     */
    public static final int EE_DVR_OPT_CAPS_ERROR = 0x7f1200fd;
    
    public static final int EE_DVR_OPT_CONFIG_NOT_EXIST = 0x7f1200fe;
    
    public static final int EE_DVR_OPT_CONFIG_PARSE_ERROR = 0x7f1200ff;
    
    public static final int EE_DVR_OPT_FILE_ERROR = 0x7f120100;
    
    public static final int EE_DVR_OPT_REBOOT = 0x7f120101;
    
    public static final int EE_DVR_OPT_RESTART = 0x7f120102;
    
    public static final int EE_DVR_OPT_VALIDATE_ERROR = 0x7f120103;
    
    public static final int EE_DVR_PASSWORD_NOT_VALID = 0x7f120104;
    
    public static final int EE_DVR_PIRATESOFTWARE = 0x7f120105;
    
    /**
     * EE_DVR_SDK_ keys fill 0x106 to 0x10e, nine values, and EE_DVR_SOCKET_ keys the next four,
     * 0x10f to 0x112.
     */
    public static final int EE_DVR_SDK_MEMORY_ERROR = 0x7f120106;
    
    public static final int EE_DVR_SDK_NET_ERROR = 0x7f120107;
    
    public static final int EE_DVR_SDK_NOTFOUND = 0x7f120108;
    
    public static final int EE_DVR_SDK_NOTSUPPORT = 0x7f120109;
    
    public static final int EE_DVR_SDK_NOTVALID = 0x7f12010a;
    
    public static final int EE_DVR_SDK_OPEN_FILE_ERROR = 0x7f12010b;
    
    public static final int EE_DVR_SDK_TIMEOUT = 0x7f12010c;
    
    public static final int EE_DVR_SDK_UNINIT_ERROR = 0x7f12010d;
    
    public static final int EE_DVR_SDK_UNKNOWNERROR = 0x7f12010e;
    
    public static final int EE_DVR_SOCKET_CONNECT = 0x7f12010f;
    
    public static final int EE_DVR_SOCKET_DOMAIN = 0x7f120110;
    
    public static final int EE_DVR_SOCKET_ERROR = 0x7f120111;
    
    public static final int EE_DVR_SOCKET_SEND = 0x7f120112;
    
    public static final int EE_DVR_SUB_CONNECT_ERROR = 0x7f120113;
    
    public static final int EE_DVR_SUB_CONNECT_SEND_ERROR = 0x7f120114;
    
    /**
     * The three EE_DVR_USER_ keys and EE_DVR_USER_NOT_LOGIN take 0x115 to 0x118;
     * EE_DVR_LOGIN_USER_NOEXIST sits apart at 0x0f8, because the whole name, not a shared word,
     * sets the position.
     */
    public static final int EE_DVR_USER_HAS_USED = 0x7f120115;
    
    public static final int EE_DVR_USER_IN_BLACKLIST = 0x7f120116;
    
    public static final int EE_DVR_USER_LOCKED = 0x7f120117;
    
    public static final int EE_DVR_USER_NOT_LOGIN = 0x7f120118;
    
    /**
     * From EE_ERROR at 0x119 to EE_WRITE_FILE at 0x12c lie the last 20 EE_ keys; EE_OK falls
     * inside them at 0x122, so a numeric range test on these ids cannot tell one group of EE_
     * names from another, and the names themselves must be compared.
     */
    public static final int EE_ERROR = 0x7f120119;
    
    public static final int EE_HTTP_PWBYEMAIL_FAILURE = 0x7f12011a;
    
    public static final int EE_HTTP_PWBYEMAIL_UNFINDNAME = 0x7f12011b;
    
    public static final int EE_ILLEGAL_PARAM = 0x7f12011c;
    
    public static final int EE_LINK_SERVER_ERROR = 0x7f12011d;
    
    public static final int EE_MC_NOTFOUND = 0x7f12011e;
    
    public static final int EE_NET = 0x7f12011f;
    
    public static final int EE_NO_SUPPORTED = 0x7f120120;
    
    public static final int EE_OBJ_NOT_EXIST = 0x7f120121;
    
    /**
     * EE_OK takes 0x122 only because "OK" sorts between "OBJ_NOT_EXIST" and "OPEN_FILE"; its value
     * carries no meaning beyond its place in the list.
     */
    public static final int EE_OK = 0x7f120122;
    
    public static final int EE_OPEN_FILE = 0x7f120123;
    
    public static final int EE_PARAM_ERROR = 0x7f120124;
    
    public static final int EE_PASSWORD_NOT_VALID = 0x7f120125;
    
    public static final int EE_READ_FILE = 0x7f120126;
    
    public static final int EE_SQL_ERROR = 0x7f120127;
    
    public static final int EE_TPS_NOT_SUP_MAIN = 0x7f120128;
    
    public static final int EE_USER_DEV_MAC_EXSIT = 0x7f120129;
    
    public static final int EE_USER_NOEXIST = 0x7f12012a;
    
    public static final int EE_USER_NO_DEV = 0x7f12012b;
    
    public static final int EE_WRITE_FILE = 0x7f12012c;
    
    /**
     * Enter_Device_Port (0x12d) comes right after the whole EE_ block, because "EE" sorts before
     * "En" ('E' 0x45 < 'n' 0x6E).
     */
    public static final int Enter_Device_Port = 0x7f12012d;
    
    public static final int Enter_link_wifi = 0x7f12012e;
    
    public static final int Equipment_intercom = 0x7f12012f;
    
    /**
     * Error (0x130) and Error_Prompt (0x131) follow Equipment_intercom because 'r' sorts after
     * 'q'; lowercase error_icon_content_description is a separate key at 0x3f8.
     */
    public static final int Error = 0x7f120130;
    
    public static final int Error_Prompt = 0x7f120131;
    
    public static final int Frequency_support = 0x7f120132;
    
    public static final int Front_end_camera_intercom = 0x7f120133;
    
    /**
     * Hour (0x134) and hour (0x452) are separate keys 798 values apart (0x452 - 0x134 = 0x31e),
     * and Minute (0x13a) and minute (0x4a5) are the same kind of pair; choosing by case picks a
     * different entry.
     */
    public static final int Hour = 0x7f120134;
    
    /**
     * The Intelligent_level_ keys are High 0x135, Low 0x136, Middle 0x137, letter order, so the
     * values do not rank the levels: Middle has the largest id.
     */
    public static final int Intelligent_level_High = 0x7f120135;
    
    public static final int Intelligent_level_Low = 0x7f120136;
    
    public static final int Intelligent_level_Middle = 0x7f120137;
    
    public static final int Intelligent_sensitivity = 0x7f120138;
    
    public static final int Intercom_type = 0x7f120139;
    
    public static final int Minute = 0x7f12013a;
    
    public static final int Need_ap_config_network = 0x7f12013b;
    
    public static final int No_Video = 0x7f12013c;
    
    /**
     * Ok (0x13d), Sure (0x14d), key_ok (0x463) and xpopup_ok (0x664) are four distinct keys; none
     * stands in for another.
     */
    public static final int Ok = 0x7f12013d;
    
    public static final int One_Key_Mask_Video = 0x7f12013e;
    
    public static final int Only = 0x7f12013f;
    
    /**
     * Open_Shelter, Open_Timing_Sleep and Open_Timing_Sleep_Tips (0x140 to 0x142) cluster by their
     * first word, while Timing_Sleep and Timing_Sleep_Repeat sit far off at 0x153 and 0x154.
     */
    public static final int Open_Shelter = 0x7f120140;
    
    public static final int Open_Timing_Sleep = 0x7f120141;
    
    public static final int Open_Timing_Sleep_Tips = 0x7f120142;
    
    /**
     * PassWord_Too_Long_Prompt (0x143) sits among the capital names near 0x140, while the
     * lowercase password keys start at 0x4d7; the mixed case inside the name has no effect, only
     * the first differing character counts.
     */
    public static final int PassWord_Too_Long_Prompt = 0x7f120143;
    
    public static final int Play_Failed_Reconnet = 0x7f120144;
    
    public static final int Play_Opening = 0x7f120145;
    
    public static final int Router_model = 0x7f120146;
    
    /**
     * Save_Failed (0x147) sorts before Save_Success (0x148), then Select_switch_model and
     * Select_wifi (0x149, 0x14a) follow, since 'a' < 'e'.
     */
    public static final int Save_Failed = 0x7f120147;
    
    public static final int Save_Success = 0x7f120148;
    
    public static final int Select_switch_model = 0x7f120149;
    
    public static final int Select_wifi = 0x7f12014a;
    
    public static final int Sleep_Time = 0x7f12014b;
    
    public static final int State_Cannot_Play = 0x7f12014c;
    
    public static final int Sure = 0x7f12014d;
    
    /**
     * The TR_ keys take 0x14e to 0x152 as ESC_Click, Left_Click, Open_Remote_Video_F, Remote_Ctrl,
     * Right_Click; the two Click names that belong side by side are split by the letter order.
     */
    public static final int TR_ESC_Click = 0x7f12014e;
    
    public static final int TR_Left_Click = 0x7f12014f;
    
    public static final int TR_Open_Remote_Video_F = 0x7f120150;
    
    public static final int TR_Remote_Ctrl = 0x7f120151;
    
    public static final int TR_Right_Click = 0x7f120152;
    
    public static final int Timing_Sleep = 0x7f120153;
    
    public static final int Timing_Sleep_Repeat = 0x7f120154;
    
    /**
     * Video_Hint (0x155), Waiting (0x156) and Wifi_list (0x157) end the capital block; the next
     * value, 0x158, starts the lowercase names.
     */
    public static final int Video_Hint = 0x7f120155;
    
    public static final int Waiting = 0x7f120156;
    
    public static final int Wifi_list = 0x7f120157;
    
    /**
     * The abc_ keys fill 0x158 to 0x172, 27 values, the first lowercase prefix because 'b' is its
     * second letter and nothing else starts "aa".
     */
    public static final int abc_action_bar_home_description = 0x7f120158;
    
    public static final int abc_action_bar_up_description = 0x7f120159;
    
    public static final int abc_action_menu_overflow_description = 0x7f12015a;
    
    public static final int abc_action_mode_done = 0x7f12015b;
    
    public static final int abc_activity_chooser_view_see_all = 0x7f12015c;
    
    public static final int abc_activitychooserview_choose_application = 0x7f12015d;
    
    public static final int abc_capital_off = 0x7f12015e;
    
    public static final int abc_capital_on = 0x7f12015f;
    
    /**
     * The nine abc_menu_*_shortcut_label keys run 0x160 to 0x168 in modifier-name order alt, ctrl,
     * delete, enter, function, meta, shift, space, sym; abc_prepend_shortcut_label follows at
     * 0x169.
     */
    public static final int abc_menu_alt_shortcut_label = 0x7f120160;
    
    public static final int abc_menu_ctrl_shortcut_label = 0x7f120161;
    
    public static final int abc_menu_delete_shortcut_label = 0x7f120162;
    
    public static final int abc_menu_enter_shortcut_label = 0x7f120163;
    
    public static final int abc_menu_function_shortcut_label = 0x7f120164;
    
    public static final int abc_menu_meta_shortcut_label = 0x7f120165;
    
    public static final int abc_menu_shift_shortcut_label = 0x7f120166;
    
    public static final int abc_menu_space_shortcut_label = 0x7f120167;
    
    public static final int abc_menu_sym_shortcut_label = 0x7f120168;
    
    public static final int abc_prepend_shortcut_label = 0x7f120169;
    
    /**
     * abc_search_hint (0x16a) precedes the five abc_searchview_description_ keys (0x16b to 0x16f),
     * since "search_" ends with '_' (0x5F), which sorts before 'v' (0x76).
     */
    public static final int abc_search_hint = 0x7f12016a;
    
    public static final int abc_searchview_description_clear = 0x7f12016b;
    
    public static final int abc_searchview_description_query = 0x7f12016c;
    
    public static final int abc_searchview_description_search = 0x7f12016d;
    
    public static final int abc_searchview_description_submit = 0x7f12016e;
    
    public static final int abc_searchview_description_voice = 0x7f12016f;
    
    public static final int abc_shareactionprovider_share_with = 0x7f120170;
    
    public static final int abc_shareactionprovider_share_with_application = 0x7f120171;
    
    public static final int abc_toolbar_collapse_description = 0x7f120172;
    
    /**
     * about_ and accept_/access_ keys come next (0x173 to 0x179), with access_connect_success_tips
     * at 0x176 before access_connect_tips at 0x178, because 's' sorts before 't'.
     */
    public static final int about_current_version = 0x7f120173;
    
    public static final int about_title = 0x7f120174;
    
    public static final int accept_btn_text = 0x7f120175;
    
    public static final int access_connect_success_tips = 0x7f120176;
    
    public static final int access_connect_success_tips1 = 0x7f120177;
    
    public static final int access_connect_tips = 0x7f120178;
    
    public static final int access_connect_tips1 = 0x7f120179;
    
    /**
     * The add_device family runs 0x17a to 0x17f as bare, _f, _local_device, _local_device_find,
     * _s, _title; the _f and _s entries are three apart (0x17b and 0x17e), so neither can be found
     * from the other by adding one.
     */
    public static final int add_device = 0x7f12017a;
    
    public static final int add_device_f = 0x7f12017b;
    
    public static final int add_device_local_device = 0x7f12017c;
    
    public static final int add_device_local_device_find = 0x7f12017d;
    
    public static final int add_device_s = 0x7f12017e;
    
    public static final int add_device_title = 0x7f12017f;
    
    public static final int add_home_title = 0x7f120180;
    
    public static final int add_scene_title = 0x7f120181;
    
    /**
     * alarm_interval, alarm_time and alarm_time_set take 0x182 to 0x184, then all_permission and
     * already_open take 0x185 and 0x186.
     */
    public static final int alarm_interval = 0x7f120182;
    
    public static final int alarm_time = 0x7f120183;
    
    public static final int alarm_time_set = 0x7f120184;
    
    public static final int all_permission = 0x7f120185;
    
    public static final int already_open = 0x7f120186;
    
    /**
     * The lowercase ap_to_wifi pair (0x187, 0x188) is far from the capital AP_ and Ap_ keys at
     * 0x000 to 0x003; case alone moves a name by hundreds of positions.
     */
    public static final int ap_to_wifi = 0x7f120187;
    
    public static final int ap_to_wifi_f = 0x7f120188;
    
    public static final int app_copyright = 0x7f120189;
    
    /**
     * app_name equals 0x7f12018a, 2131886474 in decimal, the form in which a log or debugger shows
     * it.
     */
    public static final int app_name = 0x7f12018a;
    
    public static final int appbar_scrolling_view_behavior = 0x7f12018b;
    
    public static final int at_last_one = 0x7f12018c;
    
    public static final int battery_level = 0x7f12018d;
    
    public static final int bind_btn_text = 0x7f12018e;
    
    /**
     * The binding_device_ keys span 0x18f to 0x19c, 14 values; the seven _find_*_tips keys (0x190
     * to 0x196) follow binding_device_find at 0x18f because a prefix sorts before its extensions.
     */
    public static final int binding_device_find = 0x7f12018f;
    
    public static final int binding_device_find_audible_visual_tips = 0x7f120190;
    
    public static final int binding_device_find_casement_switch_tips = 0x7f120191;
    
    public static final int binding_device_find_central_air_conditioning_tips = 0x7f120192;
    
    public static final int binding_device_find_curtain_motor_tips = 0x7f120193;
    
    public static final int binding_device_find_floor_heating_tips = 0x7f120194;
    
    public static final int binding_device_find_light_switch_tips = 0x7f120195;
    
    public static final int binding_device_find_voice_assistant_tips = 0x7f120196;
    
    public static final int binding_device_hard_version = 0x7f120197;
    
    public static final int binding_device_mac = 0x7f120198;
    
    public static final int binding_device_name = 0x7f120199;
    
    public static final int binding_device_room = 0x7f12019a;
    
    public static final int binding_device_soft_version = 0x7f12019b;
    
    public static final int binding_device_title = 0x7f12019c;
    
    /**
     * bottom_sheet_behavior (0x19d) is a key like the rest; nothing here tells a caption from any
     * other string, so its use is decided only where it is read.
     */
    public static final int bottom_sheet_behavior = 0x7f12019d;
    
    public static final int broadcast = 0x7f12019e;
    
    public static final int buy_btn_text = 0x7f12019f;
    
    public static final int camera_setting = 0x7f1201a0;
    
    /**
     * The change_ keys fill 0x1a1 to 0x1a7; change_dev_name and change_status each form a trio of
     * bare, _f, _s with adjacent values, because nothing else sorts inside them.
     */
    public static final int change_alarm_status = 0x7f1201a1;
    
    public static final int change_dev_name = 0x7f1201a2;
    
    public static final int change_dev_name_f = 0x7f1201a3;
    
    public static final int change_dev_name_s = 0x7f1201a4;
    
    public static final int change_status = 0x7f1201a5;
    
    public static final int change_status_f = 0x7f1201a6;
    
    public static final int change_status_s = 0x7f1201a7;
    
    /**
     * The three character_counter_ keys take 0x1a8 to 0x1aa, content_description,
     * overflowed_content_description, pattern, in letter order.
     */
    public static final int character_counter_content_description = 0x7f1201a8;
    
    public static final int character_counter_overflowed_content_description = 0x7f1201a9;
    
    public static final int character_counter_pattern = 0x7f1201aa;
    
    public static final int check_btn_text = 0x7f1201ab;
    
    public static final int check_detail_btn_text = 0x7f1201ac;
    
    public static final int chip_text = 0x7f1201ad;
    
    public static final int choose_scene_action_type = 0x7f1201ae;
    
    public static final int choose_scene_type = 0x7f1201af;
    
    public static final int clear_text_end_icon_content_description = 0x7f1201b0;
    
    /**
     * cloud_ keys run 0x1b1 to 0x1b5 as expire, not_opend, unsupport, using, warning, and
     * common_correct follows at 0x1b6.
     */
    public static final int cloud_expire = 0x7f1201b1;
    
    public static final int cloud_not_opend = 0x7f1201b2;
    
    public static final int cloud_unsupport = 0x7f1201b3;
    
    public static final int cloud_using = 0x7f1201b4;
    
    public static final int cloud_warning = 0x7f1201b5;
    
    public static final int common_correct = 0x7f1201b6;
    
    /**
     * config_failure_ keys take 0x1b7 to 0x1b9, closetime_same before closetime_too_early before
     * opentime_same.
     */
    public static final int config_failure_closetime_same = 0x7f1201b7;
    
    public static final int config_failure_closetime_too_early = 0x7f1201b8;
    
    public static final int config_failure_opentime_same = 0x7f1201b9;
    
    /**
     * connect_wifi_failed, _success and _title take 0x1ba to 0x1bc; the failure and success keys
     * are adjacent only because 'f' and 's' have nothing between them in this family.
     */
    public static final int connect_wifi_failed = 0x7f1201ba;
    
    public static final int connect_wifi_success = 0x7f1201bb;
    
    public static final int connect_wifi_title = 0x7f1201bc;
    
    /**
     * day (0x1bd) differs from pickerview_day (0x4e6) and time_day (0x58c); the three keys are
     * independent.
     */
    public static final int day = 0x7f1201bd;
    
    /**
     * The delete family spans 0x1be to 0x1c3 as bare, _btn_text, _f, _preset, _s, _tour, so
     * delete_preset sits between delete_f and delete_s.
     */
    public static final int delete = 0x7f1201be;
    
    public static final int delete_btn_text = 0x7f1201bf;
    
    public static final int delete_f = 0x7f1201c0;
    
    public static final int delete_preset = 0x7f1201c1;
    
    public static final int delete_s = 0x7f1201c2;
    
    public static final int delete_tour = 0x7f1201c3;
    
    /**
     * Names starting "dev_" (0x1c4 to 0x1eb) all come before any "device_" name (from 0x1ec),
     * because '_' (0x5F) sorts before 'i' (0x69) at the fourth character.
     */
    public static final int dev_auto_sleep_after = 0x7f1201c4;
    
    public static final int dev_prompt_tone = 0x7f1201c5;
    
    public static final int dev_sleep_failed = 0x7f1201c6;
    
    public static final int dev_sleep_success = 0x7f1201c7;
    
    /**
     * dev_socket_data_ keys take ten values, 0x1c8 to 0x1d1; close (0x1cb) and closetime (0x1cc)
     * stand together, as do open (0x1ce) and opentime (0x1cf), because a prefix sorts directly
     * before its extension.
     */
    public static final int dev_socket_data_begin = 0x7f1201c8;
    
    public static final int dev_socket_data_choseone = 0x7f1201c9;
    
    public static final int dev_socket_data_choseweek = 0x7f1201ca;
    
    public static final int dev_socket_data_close = 0x7f1201cb;
    
    public static final int dev_socket_data_closetime = 0x7f1201cc;
    
    public static final int dev_socket_data_end = 0x7f1201cd;
    
    public static final int dev_socket_data_open = 0x7f1201ce;
    
    public static final int dev_socket_data_opentime = 0x7f1201cf;
    
    public static final int dev_socket_data_switch = 0x7f1201d0;
    
    public static final int dev_socket_data_week = 0x7f1201d1;
    
    /**
     * dev_type_ keys cover 0x1d2 to 0x1e9, 24 values in letter order, with dev_type_ufo (0x1e8)
     * just before dev_type_unknown (0x1e9) because 'f' < 'n'.
     */
    public static final int dev_type_bigeye = 0x7f1201d2;
    
    public static final int dev_type_boutiquerotot = 0x7f1201d3;
    
    public static final int dev_type_bullet = 0x7f1201d4;
    
    public static final int dev_type_camera = 0x7f1201d5;
    
    public static final int dev_type_carmate = 0x7f1201d6;
    
    public static final int dev_type_dash_camera = 0x7f1201d7;
    
    public static final int dev_type_drum = 0x7f1201d8;
    
    public static final int dev_type_fish_fun = 0x7f1201d9;
    
    public static final int dev_type_idr = 0x7f1201da;
    
    public static final int dev_type_intelligentsocket = 0x7f1201db;
    
    public static final int dev_type_lamp_fisheye = 0x7f1201dc;
    
    public static final int dev_type_lampholder = 0x7f1201dd;
    
    public static final int dev_type_linkcenter = 0x7f1201de;
    
    public static final int dev_type_minions = 0x7f1201df;
    
    public static final int dev_type_monitor = 0x7f1201e0;
    
    public static final int dev_type_musicbox = 0x7f1201e1;
    
    public static final int dev_type_powerstarip = 0x7f1201e2;
    
    public static final int dev_type_scenelamp = 0x7f1201e3;
    
    public static final int dev_type_smalleye = 0x7f1201e4;
    
    public static final int dev_type_smallraindrops_fisheye = 0x7f1201e5;
    
    public static final int dev_type_speaker = 0x7f1201e6;
    
    public static final int dev_type_sportcamera = 0x7f1201e7;
    
    public static final int dev_type_ufo = 0x7f1201e8;
    
    public static final int dev_type_unknown = 0x7f1201e9;
    
    /**
     * dev_wake_up_failed (0x1ea) and dev_wake_up_success (0x1eb) are the last "dev_" keys.
     */
    public static final int dev_wake_up_failed = 0x7f1201ea;
    
    public static final int dev_wake_up_success = 0x7f1201eb;
    
    /**
     * device_ keys are the largest group: device_afdd at 0x1ec through device_xm_camera_panoramic
     * at 0x3d6, 491 values.
     */
    public static final int device_afdd = 0x7f1201ec;
    
    /**
     * device_alarm_ keys span 0x1ed to 0x209, 29 values; the center_ six take 0x1ed to 0x1f2 and
     * the func_ twelve take 0x1f3 to 0x1fe.
     */
    public static final int device_alarm_center_alarm = 0x7f1201ed;
    
    public static final int device_alarm_center_enable = 0x7f1201ee;
    
    public static final int device_alarm_center_log = 0x7f1201ef;
    
    public static final int device_alarm_center_protocol = 0x7f1201f0;
    
    public static final int device_alarm_center_server_address = 0x7f1201f1;
    
    public static final int device_alarm_center_server_port = 0x7f1201f2;
    
    /**
     * Each device_alarm_func_ setting shares a prefix with its tip keys, e.g. capture at 0x1f4 and
     * capture_block_tip at 0x1f5, but the tips for a given setting sit together rather than beside
     * matching tips of other settings.
     */
    public static final int device_alarm_func_alarmout_tip = 0x7f1201f3;
    
    public static final int device_alarm_func_capture = 0x7f1201f4;
    
    public static final int device_alarm_func_capture_block_tip = 0x7f1201f5;
    
    public static final int device_alarm_func_capture_motion_tip = 0x7f1201f6;
    
    public static final int device_alarm_func_level = 0x7f1201f7;
    
    public static final int device_alarm_func_level_motion_tip = 0x7f1201f8;
    
    public static final int device_alarm_func_pushmsg = 0x7f1201f9;
    
    public static final int device_alarm_func_pushmsg_block_tip = 0x7f1201fa;
    
    public static final int device_alarm_func_pushmsg_motion_tip = 0x7f1201fb;
    
    public static final int device_alarm_func_record = 0x7f1201fc;
    
    public static final int device_alarm_func_record_block_tip = 0x7f1201fd;
    
    public static final int device_alarm_func_record_motion_tip = 0x7f1201fe;
    
    public static final int device_alarm_local_alarm = 0x7f1201ff;
    
    public static final int device_alarm_message_empty = 0x7f120200;
    
    public static final int device_alarm_motion_detection = 0x7f120201;
    
    public static final int device_alarm_motion_detection_tip = 0x7f120202;
    
    public static final int device_alarm_no_change = 0x7f120203;
    
    public static final int device_alarm_notification = 0x7f120204;
    
    public static final int device_alarm_output = 0x7f120205;
    
    public static final int device_alarm_output_status = 0x7f120206;
    
    public static final int device_alarm_output_tipe = 0x7f120207;
    
    public static final int device_alarm_video_block = 0x7f120208;
    
    public static final int device_alarm_video_block_tip = 0x7f120209;
    
    /**
     * device_ap_disconnect (0x20a) sits between device_alarm_ and device_audible_ keys because
     * "ap" sorts between "al" and "au".
     */
    public static final int device_ap_disconnect = 0x7f12020a;
    
    public static final int device_audible_visual = 0x7f12020b;
    
    /**
     * device_audible_visual_volume is at 0x20c and its _0 to _4 keys at 0x20d to 0x211; with
     * single-digit suffixes the key for level n is 0x20d + n, so _3 is 0x210.
     */
    public static final int device_audible_visual_volume = 0x7f12020c;
    
    public static final int device_audible_visual_volume_0 = 0x7f12020d;
    
    public static final int device_audible_visual_volume_1 = 0x7f12020e;
    
    public static final int device_audible_visual_volume_2 = 0x7f12020f;
    
    public static final int device_audible_visual_volume_3 = 0x7f120210;
    
    public static final int device_audible_visual_volume_4 = 0x7f120211;
    
    /**
     * device_camera_video_by_file, _by_time and _list_empty take 0x212 to 0x214;
     * device_can_not_wake_up follows at 0x215 since "cana" sorts after "came".
     */
    public static final int device_camera_video_by_file = 0x7f120212;
    
    public static final int device_camera_video_by_time = 0x7f120213;
    
    public static final int device_camera_video_list_empty = 0x7f120214;
    
    public static final int device_can_not_wake_up = 0x7f120215;
    
    public static final int device_casement_switch = 0x7f120216;
    
    /**
     * device_central_air_conditioning keys fill 0x217 to 0x233, 29 values; error_1 to error_5 are
     * contiguous at 0x218 to 0x21c, so error n is 0x217 + n.
     */
    public static final int device_central_air_conditioning = 0x7f120217;
    
    public static final int device_central_air_conditioning_error_1 = 0x7f120218;
    
    public static final int device_central_air_conditioning_error_2 = 0x7f120219;
    
    public static final int device_central_air_conditioning_error_3 = 0x7f12021a;
    
    public static final int device_central_air_conditioning_error_4 = 0x7f12021b;
    
    public static final int device_central_air_conditioning_error_5 = 0x7f12021c;
    
    /**
     * The mode_1 to mode_13 keys do not follow numeric order: mode_1 is 0x21d, mode_10 to mode_13
     * are 0x21e to 0x221, and mode_2 starts at 0x222 up to mode_9 at 0x229. Code that turns a mode
     * number into a key needs an explicit table of these constants; 0x21c + n gives mode_10 for n
     * = 2.
     */
    public static final int device_central_air_conditioning_mode_1 = 0x7f12021d;
    
    public static final int device_central_air_conditioning_mode_10 = 0x7f12021e;
    
    public static final int device_central_air_conditioning_mode_11 = 0x7f12021f;
    
    public static final int device_central_air_conditioning_mode_12 = 0x7f120220;
    
    public static final int device_central_air_conditioning_mode_13 = 0x7f120221;
    
    public static final int device_central_air_conditioning_mode_2 = 0x7f120222;
    
    public static final int device_central_air_conditioning_mode_3 = 0x7f120223;
    
    public static final int device_central_air_conditioning_mode_4 = 0x7f120224;
    
    public static final int device_central_air_conditioning_mode_5 = 0x7f120225;
    
    public static final int device_central_air_conditioning_mode_6 = 0x7f120226;
    
    public static final int device_central_air_conditioning_mode_7 = 0x7f120227;
    
    public static final int device_central_air_conditioning_mode_8 = 0x7f120228;
    
    public static final int device_central_air_conditioning_mode_9 = 0x7f120229;
    
    /**
     * mode_tips, set_temp, set_temp_tips and stop (0x22a to 0x22d) separate mode_9 from wind_0,
     * because "mode_t" sorts after "mode_9" and "s" before "w".
     */
    public static final int device_central_air_conditioning_mode_tips = 0x7f12022a;
    
    public static final int device_central_air_conditioning_set_temp = 0x7f12022b;
    
    public static final int device_central_air_conditioning_set_temp_tips = 0x7f12022c;
    
    public static final int device_central_air_conditioning_stop = 0x7f12022d;
    
    /**
     * wind_0 to wind_5 run contiguously at 0x22e to 0x233, so wind n is 0x22e + n; wind_4 is
     * 0x232.
     */
    public static final int device_central_air_conditioning_wind_0 = 0x7f12022e;
    
    public static final int device_central_air_conditioning_wind_1 = 0x7f12022f;
    
    public static final int device_central_air_conditioning_wind_2 = 0x7f120230;
    
    public static final int device_central_air_conditioning_wind_3 = 0x7f120231;
    
    public static final int device_central_air_conditioning_wind_4 = 0x7f120232;
    
    public static final int device_central_air_conditioning_wind_5 = 0x7f120233;
    
    /**
     * device_connect_network (0x234), then two device_curtain_ keys (0x235, 0x236), then
     * device_dimming_ and device_doorlock (0x237 to 0x239), in letter order.
     */
    public static final int device_connect_network = 0x7f120234;
    
    public static final int device_curtain_motor = 0x7f120235;
    
    public static final int device_curtain_switch = 0x7f120236;
    
    public static final int device_dimming_light = 0x7f120237;
    
    public static final int device_dimming_switch = 0x7f120238;
    
    public static final int device_doorlock = 0x7f120239;
    
    public static final int device_emergency_button = 0x7f12023a;
    
    public static final int device_fire_sensor = 0x7f12023b;
    
    /**
     * device_floor_heating keys fill 0x23c to 0x274, 57 values, with back_light and two error keys
     * right after the bare name.
     */
    public static final int device_floor_heating = 0x7f12023c;
    
    public static final int device_floor_heating_back_light = 0x7f12023d;
    
    public static final int device_floor_heating_error_1 = 0x7f12023e;
    
    public static final int device_floor_heating_error_2 = 0x7f12023f;
    
    /**
     * Schedule day keys are not evenly spaced: sch_daily_1 to _4 are 0x240 to 0x243,
     * sch_none_setting is 0x244, sch_saturday_1 to _4 are 0x245 to 0x248, four sch_setting keys
     * take 0x249 to 0x24c, and sch_sunday_1 to _4 are 0x24d to 0x250; daily_1 to saturday_1 is 5,
     * saturday_1 to sunday_1 is 8.
     */
    public static final int device_floor_heating_sch_daily_1 = 0x7f120240;
    
    public static final int device_floor_heating_sch_daily_2 = 0x7f120241;
    
    public static final int device_floor_heating_sch_daily_3 = 0x7f120242;
    
    public static final int device_floor_heating_sch_daily_4 = 0x7f120243;
    
    public static final int device_floor_heating_sch_none_setting = 0x7f120244;
    
    public static final int device_floor_heating_sch_saturday_1 = 0x7f120245;
    
    public static final int device_floor_heating_sch_saturday_2 = 0x7f120246;
    
    public static final int device_floor_heating_sch_saturday_3 = 0x7f120247;
    
    public static final int device_floor_heating_sch_saturday_4 = 0x7f120248;
    
    public static final int device_floor_heating_sch_setting = 0x7f120249;
    
    public static final int device_floor_heating_sch_setting_switch = 0x7f12024a;
    
    public static final int device_floor_heating_sch_setting_temp = 0x7f12024b;
    
    public static final int device_floor_heating_sch_setting_time = 0x7f12024c;
    
    public static final int device_floor_heating_sch_sunday_1 = 0x7f12024d;
    
    public static final int device_floor_heating_sch_sunday_2 = 0x7f12024e;
    
    public static final int device_floor_heating_sch_sunday_3 = 0x7f12024f;
    
    public static final int device_floor_heating_sch_sunday_4 = 0x7f120250;
    
    /**
     * sch_switch is at 0x251 and sch_switch_0 to _4 at 0x252 to 0x256, so option n is 0x252 + n;
     * device_floor_heating_schedule follows at 0x257 because "sch_" sorts before "sche".
     */
    public static final int device_floor_heating_sch_switch = 0x7f120251;
    
    public static final int device_floor_heating_sch_switch_0 = 0x7f120252;
    
    public static final int device_floor_heating_sch_switch_1 = 0x7f120253;
    
    public static final int device_floor_heating_sch_switch_2 = 0x7f120254;
    
    public static final int device_floor_heating_sch_switch_3 = 0x7f120255;
    
    public static final int device_floor_heating_sch_switch_4 = 0x7f120256;
    
    public static final int device_floor_heating_schedule = 0x7f120257;
    
    /**
     * set_temp (0x258), set_temp_tips (0x259) and sync_time (0x25a) lie between the schedule keys
     * and the timer keys.
     */
    public static final int device_floor_heating_set_temp = 0x7f120258;
    
    public static final int device_floor_heating_set_temp_tips = 0x7f120259;
    
    public static final int device_floor_heating_sync_time = 0x7f12025a;
    
    public static final int device_floor_heating_timer = 0x7f12025b;
    
    /**
     * The 25 timer keys take 0x25c to 0x274 in the order 0, 1, 10 to 19, 2, 20 to 24, 3 to 9:
     * timer_2 is 0x268, twelve past timer_0; timer_24 is 0x26d; timer_9 is 0x274. An index-to-key
     * mapping needs an explicit array listing them.
     */
    public static final int device_floor_heating_timer_0 = 0x7f12025c;
    
    public static final int device_floor_heating_timer_1 = 0x7f12025d;
    
    public static final int device_floor_heating_timer_10 = 0x7f12025e;
    
    public static final int device_floor_heating_timer_11 = 0x7f12025f;
    
    public static final int device_floor_heating_timer_12 = 0x7f120260;
    
    public static final int device_floor_heating_timer_13 = 0x7f120261;
    
    public static final int device_floor_heating_timer_14 = 0x7f120262;
    
    public static final int device_floor_heating_timer_15 = 0x7f120263;
    
    public static final int device_floor_heating_timer_16 = 0x7f120264;
    
    public static final int device_floor_heating_timer_17 = 0x7f120265;
    
    public static final int device_floor_heating_timer_18 = 0x7f120266;
    
    public static final int device_floor_heating_timer_19 = 0x7f120267;
    
    public static final int device_floor_heating_timer_2 = 0x7f120268;
    
    public static final int device_floor_heating_timer_20 = 0x7f120269;
    
    public static final int device_floor_heating_timer_21 = 0x7f12026a;
    
    public static final int device_floor_heating_timer_22 = 0x7f12026b;
    
    public static final int device_floor_heating_timer_23 = 0x7f12026c;
    
    public static final int device_floor_heating_timer_24 = 0x7f12026d;
    
    public static final int device_floor_heating_timer_3 = 0x7f12026e;
    
    public static final int device_floor_heating_timer_4 = 0x7f12026f;
    
    public static final int device_floor_heating_timer_5 = 0x7f120270;
    
    public static final int device_floor_heating_timer_6 = 0x7f120271;
    
    public static final int device_floor_heating_timer_7 = 0x7f120272;
    
    public static final int device_floor_heating_timer_8 = 0x7f120273;
    
    public static final int device_floor_heating_timer_9 = 0x7f120274;
    
    /**
     * The three device_gas_sensor keys, bare, _nb, _wifi, are 0x275 to 0x277; device_smoke_sensor
     * repeats the same shape at 0x373 to 0x375.
     */
    public static final int device_gas_sensor = 0x7f120275;
    
    public static final int device_gas_sensor_nb = 0x7f120276;
    
    public static final int device_gas_sensor_wifi = 0x7f120277;
    
    public static final int device_gate_magnetism = 0x7f120278;
    
    /**
     * device_gateway (0x279) comes before its access_connect trio (0x27a to 0x27c), where _close
     * precedes _open by letter order.
     */
    public static final int device_gateway = 0x7f120279;
    
    public static final int device_gateway_access_connect = 0x7f12027a;
    
    public static final int device_gateway_access_connect_close = 0x7f12027b;
    
    public static final int device_gateway_access_connect_open = 0x7f12027c;
    
    public static final int device_get_status_success = 0x7f12027d;
    
    /**
     * device_infrared_repeater keys fill 0x27e to 0x298, 27 values; add_remote_controller and the
     * appliance names sit between the bare key and the number keys in plain letter order.
     */
    public static final int device_infrared_repeater = 0x7f12027e;
    
    public static final int device_infrared_repeater_add_remote_controller = 0x7f12027f;
    
    public static final int device_infrared_repeater_air_conditioning = 0x7f120280;
    
    public static final int device_infrared_repeater_amplifier = 0x7f120281;
    
    public static final int device_infrared_repeater_box = 0x7f120282;
    
    public static final int device_infrared_repeater_custom = 0x7f120283;
    
    public static final int device_infrared_repeater_fan = 0x7f120284;
    
    public static final int device_infrared_repeater_function_learn = 0x7f120285;
    
    public static final int device_infrared_repeater_heater = 0x7f120286;
    
    public static final int device_infrared_repeater_learn = 0x7f120287;
    
    public static final int device_infrared_repeater_light = 0x7f120288;
    
    public static final int device_infrared_repeater_normal = 0x7f120289;
    
    /**
     * number_0 to number_9 are contiguous at 0x28a to 0x293, so digit n is 0x28a + n (number_7 is
     * 0x291); a number_10 key would sort between number_1 and number_2 and break that.
     */
    public static final int device_infrared_repeater_number_0 = 0x7f12028a;
    
    public static final int device_infrared_repeater_number_1 = 0x7f12028b;
    
    public static final int device_infrared_repeater_number_2 = 0x7f12028c;
    
    public static final int device_infrared_repeater_number_3 = 0x7f12028d;
    
    public static final int device_infrared_repeater_number_4 = 0x7f12028e;
    
    public static final int device_infrared_repeater_number_5 = 0x7f12028f;
    
    public static final int device_infrared_repeater_number_6 = 0x7f120290;
    
    public static final int device_infrared_repeater_number_7 = 0x7f120291;
    
    public static final int device_infrared_repeater_number_8 = 0x7f120292;
    
    public static final int device_infrared_repeater_number_9 = 0x7f120293;
    
    /**
     * projector (0x294) precedes projector_screen (0x295) as a prefix; remote_controller_type,
     * study and television then close the group at 0x298.
     */
    public static final int device_infrared_repeater_projector = 0x7f120294;
    
    public static final int device_infrared_repeater_projector_screen = 0x7f120295;
    
    public static final int device_infrared_repeater_remote_controller_type = 0x7f120296;
    
    public static final int device_infrared_repeater_study = 0x7f120297;
    
    public static final int device_infrared_repeater_television = 0x7f120298;
    
    /**
     * device_ip (0x299), device_login_ip (0x2a5) and setting_device_conn_ip (0x564) are three
     * independent keys.
     */
    public static final int device_ip = 0x7f120299;
    
    public static final int device_lan_alarm_test = 0x7f12029a;
    
    public static final int device_light_switch = 0x7f12029b;
    
    public static final int device_light_switch_relation = 0x7f12029c;
    
    public static final int device_light_switch_relation_setting = 0x7f12029d;
    
    public static final int device_list_for_user = 0x7f12029e;
    
    public static final int device_list_lan = 0x7f12029f;
    
    public static final int device_list_nearby = 0x7f1202a0;
    
    public static final int device_lock = 0x7f1202a1;
    
    /**
     * device_login and its seven extensions take 0x2a2 to 0x2a9, so the family's keys are
     * contiguous.
     */
    public static final int device_login = 0x7f1202a2;
    
    public static final int device_login_error_sn = 0x7f1202a3;
    
    public static final int device_login_input_password = 0x7f1202a4;
    
    public static final int device_login_ip = 0x7f1202a5;
    
    public static final int device_login_name = 0x7f1202a6;
    
    public static final int device_login_name_hint = 0x7f1202a7;
    
    public static final int device_login_password_hint = 0x7f1202a8;
    
    public static final int device_login_sn = 0x7f1202a9;
    
    public static final int device_mac = 0x7f1202aa;
    
    public static final int device_meter_jack = 0x7f1202ab;
    
    public static final int device_mute = 0x7f1202ac;
    
    /**
     * device_net_connect_type_ keys take 0x2ad to 0x2b1 as ip, p2p, rps, transmit, unknown; 'i' <
     * 'p' and "p2" sorts before "r".
     */
    public static final int device_net_connect_type_ip = 0x7f1202ad;
    
    public static final int device_net_connect_type_p2p = 0x7f1202ae;
    
    public static final int device_net_connect_type_rps = 0x7f1202af;
    
    public static final int device_net_connect_type_transmit = 0x7f1202b0;
    
    public static final int device_net_connect_type_unknown = 0x7f1202b1;
    
    public static final int device_normal_jack = 0x7f1202b2;
    
    /**
     * device_opt_ keys span 0x2b3 to 0x2e3, 49 values; device_opt_433 is first because digits
     * (0x30 to 0x39) sort before letters.
     */
    public static final int device_opt_433 = 0x7f1202b3;
    
    public static final int device_opt_433_setting = 0x7f1202b4;
    
    /**
     * device_opt_add, _add_success and _add_tip take 0x2b5 to 0x2b7, followed by four alarm keys
     * at 0x2b8 to 0x2bb.
     */
    public static final int device_opt_add = 0x7f1202b5;
    
    public static final int device_opt_add_success = 0x7f1202b6;
    
    public static final int device_opt_add_tip = 0x7f1202b7;
    
    public static final int device_opt_alarm = 0x7f1202b8;
    
    public static final int device_opt_alarm_config = 0x7f1202b9;
    
    public static final int device_opt_alarm_notify = 0x7f1202ba;
    
    public static final int device_opt_alarm_push = 0x7f1202bb;
    
    public static final int device_opt_auto = 0x7f1202bc;
    
    public static final int device_opt_capture = 0x7f1202bd;
    
    /**
     * device_opt_change_name (0x2be) and its two extensions precede device_opt_channel (0x2c1),
     * since after "chan" 'g' sorts before 'n'.
     */
    public static final int device_opt_change_name = 0x7f1202be;
    
    public static final int device_opt_change_name_success = 0x7f1202bf;
    
    public static final int device_opt_change_name_tip = 0x7f1202c0;
    
    public static final int device_opt_channel = 0x7f1202c1;
    
    public static final int device_opt_com_data_empty = 0x7f1202c2;
    
    public static final int device_opt_com_data_send = 0x7f1202c3;
    
    public static final int device_opt_connect = 0x7f1202c4;
    
    public static final int device_opt_control = 0x7f1202c5;
    
    public static final int device_opt_disconnect = 0x7f1202c6;
    
    public static final int device_opt_fisheye_info = 0x7f1202c7;
    
    public static final int device_opt_fullscreen = 0x7f1202c8;
    
    public static final int device_opt_get_preset = 0x7f1202c9;
    
    public static final int device_opt_off = 0x7f1202ca;
    
    public static final int device_opt_on = 0x7f1202cb;
    
    public static final int device_opt_picture_list = 0x7f1202cc;
    
    public static final int device_opt_play = 0x7f1202cd;
    
    public static final int device_opt_record = 0x7f1202ce;
    
    public static final int device_opt_record_list = 0x7f1202cf;
    
    public static final int device_opt_record_list_no_data = 0x7f1202d0;
    
    /**
     * device_opt_remove and its three extensions take 0x2d1 to 0x2d4, with rename at 0x2d5 after
     * them because "rem" sorts before "ren".
     */
    public static final int device_opt_remove = 0x7f1202d1;
    
    public static final int device_opt_remove_by_user = 0x7f1202d2;
    
    public static final int device_opt_remove_by_user_tip = 0x7f1202d3;
    
    public static final int device_opt_remove_success = 0x7f1202d4;
    
    public static final int device_opt_rename = 0x7f1202d5;
    
    public static final int device_opt_set_preset = 0x7f1202d6;
    
    /**
     * The six device_opt_set_wifi keys (0x2d7 to 0x2dc) come before device_opt_setwifi at 0x2dd,
     * because '_' sorts before 'w'; the two spellings are separate keys.
     */
    public static final int device_opt_set_wifi = 0x7f1202d7;
    
    public static final int device_opt_set_wifi_hint_passwd = 0x7f1202d8;
    
    public static final int device_opt_set_wifi_hint_ssid = 0x7f1202d9;
    
    public static final int device_opt_set_wifi_info_error = 0x7f1202da;
    
    public static final int device_opt_set_wifi_success = 0x7f1202db;
    
    public static final int device_opt_set_wifi_tip = 0x7f1202dc;
    
    public static final int device_opt_setwifi = 0x7f1202dd;
    
    public static final int device_opt_smallscreen = 0x7f1202de;
    
    public static final int device_opt_stop = 0x7f1202df;
    
    public static final int device_opt_timing = 0x7f1202e0;
    
    public static final int device_opt_tour = 0x7f1202e1;
    
    public static final int device_opt_transcom = 0x7f1202e2;
    
    public static final int device_opt_wake_up = 0x7f1202e3;
    
    /**
     * device_pic_list_empty (0x2e4) precedes the eight device_pic_type_ keys (0x2e5 to 0x2ec),
     * which run alarm, all, burst_shoot, detect, key, lapse, manual, regular.
     */
    public static final int device_pic_list_empty = 0x7f1202e4;
    
    public static final int device_pic_type_alarm = 0x7f1202e5;
    
    public static final int device_pic_type_all = 0x7f1202e6;
    
    public static final int device_pic_type_burst_shoot = 0x7f1202e7;
    
    public static final int device_pic_type_detect = 0x7f1202e8;
    
    public static final int device_pic_type_key = 0x7f1202e9;
    
    public static final int device_pic_type_lapse = 0x7f1202ea;
    
    public static final int device_pic_type_manual = 0x7f1202eb;
    
    public static final int device_pic_type_regular = 0x7f1202ec;
    
    /**
     * device_pir_sensor (0x2ed), the two device_request_ keys (0x2ee, 0x2ef) and the two
     * device_scene_ keys (0x2f0, 0x2f1) fill the gap before device_setup_.
     */
    public static final int device_pir_sensor = 0x7f1202ed;
    
    public static final int device_request_status = 0x7f1202ee;
    
    public static final int device_request_system_info = 0x7f1202ef;
    
    public static final int device_scene_switch = 0x7f1202f0;
    
    public static final int device_scene_type = 0x7f1202f1;
    
    public static final int device_set_timing_sleep = 0x7f1202f2;
    
    public static final int device_setting_title = 0x7f1202f3;
    
    /**
     * device_setup_ keys span 0x2f4 to 0x370, 125 values, the second largest family.
     */
    public static final int device_setup = 0x7f1202f4;
    
    public static final int device_setup_alarm_center = 0x7f1202f5;
    
    public static final int device_setup_auto_sense = 0x7f1202f6;
    
    public static final int device_setup_auto_sense_config_alarm = 0x7f1202f7;
    
    public static final int device_setup_btn_getconfig = 0x7f1202f8;
    
    public static final int device_setup_btn_setconfig = 0x7f1202f9;
    
    /**
     * device_setup_camera_ keys fill 0x2fa to 0x30e; most settings pair with a _prompt key one
     * higher, but definition (0x2fe) and metering (0x301) have none, so a setting may fall on an
     * odd value, e.g. flip 0x2ff and flip_prompt 0x300.
     */
    public static final int device_setup_camera_anti_shake = 0x7f1202fa;
    
    public static final int device_setup_camera_anti_shake_prompt = 0x7f1202fb;
    
    public static final int device_setup_camera_blcmode = 0x7f1202fc;
    
    public static final int device_setup_camera_blcmode_prompt = 0x7f1202fd;
    
    public static final int device_setup_camera_definition = 0x7f1202fe;
    
    public static final int device_setup_camera_flip = 0x7f1202ff;
    
    public static final int device_setup_camera_flip_prompt = 0x7f120300;
    
    public static final int device_setup_camera_metering = 0x7f120301;
    
    public static final int device_setup_camera_mirror = 0x7f120302;
    
    public static final int device_setup_camera_mirror_prompt = 0x7f120303;
    
    public static final int device_setup_camera_noise_reduction = 0x7f120304;
    
    public static final int device_setup_camera_noise_reduction_prompt = 0x7f120305;
    
    /**
     * device_setup_camera_osd (0x306) precedes osd_switch and osd_timeswitch with their prompts
     * (0x307 to 0x30a), since a prefix sorts first and "s" before "t".
     */
    public static final int device_setup_camera_osd = 0x7f120306;
    
    public static final int device_setup_camera_osd_switch = 0x7f120307;
    
    public static final int device_setup_camera_osd_switch_prompt = 0x7f120308;
    
    public static final int device_setup_camera_osd_timeswitch = 0x7f120309;
    
    public static final int device_setup_camera_osd_timeswitch_prompt = 0x7f12030a;
    
    public static final int device_setup_camera_white_balance = 0x7f12030b;
    
    public static final int device_setup_camera_white_balance_prompt = 0x7f12030c;
    
    public static final int device_setup_camera_wide_dynamic = 0x7f12030d;
    
    public static final int device_setup_camera_wide_dynamic_prompt = 0x7f12030e;
    
    /**
     * device_setup_camerafisheye (0x30f) lands after every device_setup_camera_ key, because '_'
     * (0x5F) sorts before 'f' (0x66).
     */
    public static final int device_setup_camerafisheye = 0x7f12030f;
    
    public static final int device_setup_change_password = 0x7f120310;
    
    public static final int device_setup_channelno = 0x7f120311;
    
    public static final int device_setup_color_mode = 0x7f120312;
    
    public static final int device_setup_defogging = 0x7f120313;
    
    public static final int device_setup_defogging_prompt = 0x7f120314;
    
    /**
     * The three device_setup_devcheckupdate_ keys (0x315 to 0x317) precede
     * device_setup_deviceupdate (0x318), since 'c' sorts before 'i' after "dev".
     */
    public static final int device_setup_devcheckupdate_clickupdate = 0x7f120315;
    
    public static final int device_setup_devcheckupdate_failed = 0x7f120316;
    
    public static final int device_setup_devcheckupdate_versionlast = 0x7f120317;
    
    public static final int device_setup_deviceupdate = 0x7f120318;
    
    public static final int device_setup_electronic_slow_shutter = 0x7f120319;
    
    public static final int device_setup_electronic_slow_shutter_prompt = 0x7f12031a;
    
    /**
     * device_setup_encode (0x31b) and its five extensions take 0x31b to 0x320 in letter order
     * audio, definition, frames, resolution, video.
     */
    public static final int device_setup_encode = 0x7f12031b;
    
    public static final int device_setup_encode_audio = 0x7f12031c;
    
    public static final int device_setup_encode_definition = 0x7f12031d;
    
    public static final int device_setup_encode_frames = 0x7f12031e;
    
    public static final int device_setup_encode_resolution = 0x7f12031f;
    
    public static final int device_setup_encode_video = 0x7f120320;
    
    public static final int device_setup_expert = 0x7f120321;
    
    public static final int device_setup_exposure_time = 0x7f120322;
    
    public static final int device_setup_frontctr = 0x7f120323;
    
    /**
     * device_setup_gb_config_ keys take 0x324 to 0x337, twenty values, with the six uialarmstate
     * keys at 0x332 to 0x337.
     */
    public static final int device_setup_gb_config_alarmid = 0x7f120324;
    
    public static final int device_setup_gb_config_alarmlevel = 0x7f120325;
    
    public static final int device_setup_gb_config_bcsenable = 0x7f120326;
    
    public static final int device_setup_gb_config_camreaid = 0x7f120327;
    
    public static final int device_setup_gb_config_camrealevel = 0x7f120328;
    
    public static final int device_setup_gb_config_ihsintervaltime = 0x7f120329;
    
    public static final int device_setup_gb_config_irsagedtime = 0x7f12032a;
    
    public static final int device_setup_gb_config_scsport = 0x7f12032b;
    
    public static final int device_setup_gb_config_sudpport = 0x7f12032c;
    
    public static final int device_setup_gb_config_szconnpass = 0x7f12032d;
    
    public static final int device_setup_gb_config_szcsip = 0x7f12032e;
    
    public static final int device_setup_gb_config_szdeviceno = 0x7f12032f;
    
    public static final int device_setup_gb_config_szserverdn = 0x7f120330;
    
    public static final int device_setup_gb_config_szserverno = 0x7f120331;
    
    public static final int device_setup_gb_config_uialarmstateblind = 0x7f120332;
    
    public static final int device_setup_gb_config_uialarmstateconnect = 0x7f120333;
    
    public static final int device_setup_gb_config_uialarmstateformance = 0x7f120334;
    
    public static final int device_setup_gb_config_uialarmstategpin = 0x7f120335;
    
    public static final int device_setup_gb_config_uialarmstatelose = 0x7f120336;
    
    public static final int device_setup_gb_config_uialarmstatemotion = 0x7f120337;
    
    /**
     * device_setup_hint_ keys fill 0x338 to 0x346, fifteen values; picture_config_alarm (0x341)
     * precedes picture_config_sport_alarm (0x342) as 'a' < 's'.
     */
    public static final int device_setup_hint_about_dev_alarm = 0x7f120338;
    
    public static final int device_setup_hint_alarm_config_alarm = 0x7f120339;
    
    public static final int device_setup_hint_camerafisheye = 0x7f12033a;
    
    public static final int device_setup_hint_dev_jsonset = 0x7f12033b;
    
    public static final int device_setup_hint_device_code_alarm = 0x7f12033c;
    
    public static final int device_setup_hint_devupdate = 0x7f12033d;
    
    public static final int device_setup_hint_encode_config_alarm = 0x7f12033e;
    
    public static final int device_setup_hint_expert_config_alarm = 0x7f12033f;
    
    public static final int device_setup_hint_harddisk_config_alarm = 0x7f120340;
    
    public static final int device_setup_hint_picture_config_alarm = 0x7f120341;
    
    public static final int device_setup_hint_picture_config_sport_alarm = 0x7f120342;
    
    public static final int device_setup_hint_pilot_light_config_alarm = 0x7f120343;
    
    public static final int device_setup_hint_pwd_modify_alarm = 0x7f120344;
    
    public static final int device_setup_hint_record_config_alarm = 0x7f120345;
    
    public static final int device_setup_hint_workrecord_alarm = 0x7f120346;
    
    public static final int device_setup_image = 0x7f120347;
    
    public static final int device_setup_jsonanddevcmd = 0x7f120348;
    
    public static final int device_setup_jsonsn = 0x7f120349;
    
    public static final int device_setup_nullconfigname = 0x7f12034a;
    
    public static final int device_setup_optno = 0x7f12034b;
    
    public static final int device_setup_optnohint = 0x7f12034c;
    
    public static final int device_setup_power = 0x7f12034d;
    
    public static final int device_setup_radio_bycmd = 0x7f12034e;
    
    public static final int device_setup_radio_byjson = 0x7f12034f;
    
    /**
     * device_setup_record and its extensions take 0x350 to 0x35b; the length, mode and prerecord
     * keys each pair with a _prompt one higher.
     */
    public static final int device_setup_record = 0x7f120350;
    
    public static final int device_setup_record_audio = 0x7f120351;
    
    public static final int device_setup_record_audio_prompt = 0x7f120352;
    
    public static final int device_setup_record_cloud = 0x7f120353;
    
    public static final int device_setup_record_length = 0x7f120354;
    
    public static final int device_setup_record_length_prompt = 0x7f120355;
    
    public static final int device_setup_record_minute = 0x7f120356;
    
    public static final int device_setup_record_mode = 0x7f120357;
    
    public static final int device_setup_record_mode_prompt = 0x7f120358;
    
    public static final int device_setup_record_prerecord = 0x7f120359;
    
    public static final int device_setup_record_prerecord_prompt = 0x7f12035a;
    
    public static final int device_setup_record_second = 0x7f12035b;
    
    public static final int device_setup_scene_mode = 0x7f12035c;
    
    public static final int device_setup_sdcard_format = 0x7f12035d;
    
    public static final int device_setup_setconfigsuccess = 0x7f12035e;
    
    public static final int device_setup_spvmn_cfg_json = 0x7f12035f;
    
    public static final int device_setup_status_indicator = 0x7f120360;
    
    public static final int device_setup_status_indicator_prompt = 0x7f120361;
    
    /**
     * device_setup_storage keys take 0x362 to 0x36e; the format four sit at 0x364 to 0x368, with
     * _f and _s split by _no_sdcard.
     */
    public static final int device_setup_storage = 0x7f120362;
    
    public static final int device_setup_storage_capacity = 0x7f120363;
    
    public static final int device_setup_storage_format = 0x7f120364;
    
    public static final int device_setup_storage_format_f = 0x7f120365;
    
    public static final int device_setup_storage_format_no_sdcard = 0x7f120366;
    
    public static final int device_setup_storage_format_s = 0x7f120367;
    
    public static final int device_setup_storage_format_tip = 0x7f120368;
    
    public static final int device_setup_storage_record = 0x7f120369;
    
    public static final int device_setup_storage_record_cycle = 0x7f12036a;
    
    public static final int device_setup_storage_record_full = 0x7f12036b;
    
    public static final int device_setup_storage_record_stop = 0x7f12036c;
    
    public static final int device_setup_storage_remain = 0x7f12036d;
    
    public static final int device_setup_storage_snapshot = 0x7f12036e;
    
    /**
     * device_setup_system_function (0x36f) precedes device_setup_systeminfo_devupdate (0x370),
     * because '_' sorts before 'i'; the latter is the family's last key.
     */
    public static final int device_setup_system_function = 0x7f12036f;
    
    public static final int device_setup_systeminfo_devupdate = 0x7f120370;
    
    public static final int device_smart = 0x7f120371;
    
    public static final int device_smart_device = 0x7f120372;
    
    public static final int device_smoke_sensor = 0x7f120373;
    
    public static final int device_smoke_sensor_nb = 0x7f120374;
    
    public static final int device_smoke_sensor_wifi = 0x7f120375;
    
    public static final int device_sn = 0x7f120376;
    
    /**
     * device_socket_capture_ keys take 0x377 to 0x37d, delete first and save_success last;
     * device_socket_modify_task and device_socket_new_task follow at 0x37e and 0x37f.
     */
    public static final int device_socket_capture_delete = 0x7f120377;
    
    public static final int device_socket_capture_delete_success = 0x7f120378;
    
    public static final int device_socket_capture_exist = 0x7f120379;
    
    public static final int device_socket_capture_preview = 0x7f12037a;
    
    public static final int device_socket_capture_save = 0x7f12037b;
    
    public static final int device_socket_capture_save_failed = 0x7f12037c;
    
    public static final int device_socket_capture_save_success = 0x7f12037d;
    
    public static final int device_socket_modify_task = 0x7f12037e;
    
    public static final int device_socket_new_task = 0x7f12037f;
    
    /**
     * device_sport_camera_ keys take 0x380 to 0x38c, thirteen values; record_success (0x389)
     * precedes its _cancel and _open extensions.
     */
    public static final int device_sport_camera_download_success = 0x7f120380;
    
    public static final int device_sport_camera_download_to_phone = 0x7f120381;
    
    public static final int device_sport_camera_jpeg_to_mp4 = 0x7f120382;
    
    public static final int device_sport_camera_load_first = 0x7f120383;
    
    public static final int device_sport_camera_long_click_to_preview = 0x7f120384;
    
    public static final int device_sport_camera_normal_pic = 0x7f120385;
    
    public static final int device_sport_camera_pic_burst_shoot = 0x7f120386;
    
    public static final int device_sport_camera_pic_existed = 0x7f120387;
    
    public static final int device_sport_camera_pic_time_lapse = 0x7f120388;
    
    public static final int device_sport_camera_record_success = 0x7f120389;
    
    public static final int device_sport_camera_record_success_cancel = 0x7f12038a;
    
    public static final int device_sport_camera_record_success_open = 0x7f12038b;
    
    public static final int device_sport_camera_remove_pic_sucess = 0x7f12038c;
    
    /**
     * device_state keys span 0x38d to 0x3b0, 36 values; the alarm_1 to alarm_3 keys at 0x390 to
     * 0x392 give alarm n as 0x38f + n.
     */
    public static final int device_state = 0x7f12038d;
    
    public static final int device_state_air_quality = 0x7f12038e;
    
    public static final int device_state_alarm = 0x7f12038f;
    
    public static final int device_state_alarm_1 = 0x7f120390;
    
    public static final int device_state_alarm_2 = 0x7f120391;
    
    public static final int device_state_alarm_3 = 0x7f120392;
    
    public static final int device_state_bright = 0x7f120393;
    
    public static final int device_state_clear_alarm = 0x7f120394;
    
    public static final int device_state_defended = 0x7f120395;
    
    public static final int device_state_dim = 0x7f120396;
    
    public static final int device_state_electricity_statistics = 0x7f120397;
    
    public static final int device_state_eliminate_voice = 0x7f120398;
    
    public static final int device_state_fault_log = 0x7f120399;
    
    public static final int device_state_gas_concentration = 0x7f12039a;
    
    public static final int device_state_humidity = 0x7f12039b;
    
    public static final int device_state_mode = 0x7f12039c;
    
    public static final int device_state_normal = 0x7f12039d;
    
    /**
     * device_state_off (0x39e) comes before off_1 (0x39f), which comes before offline (0x3a0),
     * because '_' (0x5F) sorts before 'l' (0x6C); the on, on_1, online keys (0x3a2 to 0x3a4)
     * follow the same rule.
     */
    public static final int device_state_off = 0x7f12039e;
    
    public static final int device_state_off_1 = 0x7f12039f;
    
    public static final int device_state_offline = 0x7f1203a0;
    
    public static final int device_state_offline_tips = 0x7f1203a1;
    
    public static final int device_state_on = 0x7f1203a2;
    
    public static final int device_state_on_1 = 0x7f1203a3;
    
    public static final int device_state_online = 0x7f1203a4;
    
    public static final int device_state_pm = 0x7f1203a5;
    
    public static final int device_state_power = 0x7f1203a6;
    
    public static final int device_state_power_low = 0x7f1203a7;
    
    public static final int device_state_power_normal = 0x7f1203a8;
    
    public static final int device_state_reset = 0x7f1203a9;
    
    public static final int device_state_smoke_concentration = 0x7f1203aa;
    
    public static final int device_state_stop = 0x7f1203ab;
    
    public static final int device_state_temperature = 0x7f1203ac;
    
    public static final int device_state_timer = 0x7f1203ad;
    
    public static final int device_state_undefended = 0x7f1203ae;
    
    public static final int device_state_voc = 0x7f1203af;
    
    public static final int device_state_wind = 0x7f1203b0;
    
    /**
     * device_staus_more (0x3b1) and the four device_stauts_ keys (0x3b2 to 0x3b5) sort after every
     * device_state_ key, since "stau" follows "stat", and staus precedes stauts because 's' < 't'.
     */
    public static final int device_staus_more = 0x7f1203b1;
    
    public static final int device_stauts_offline = 0x7f1203b2;
    
    public static final int device_stauts_online = 0x7f1203b3;
    
    public static final int device_stauts_sleep = 0x7f1203b4;
    
    public static final int device_stauts_unknown = 0x7f1203b5;
    
    /**
     * device_system_info keys take 0x3b6 to 0x3c4, fifteen values, with defaultconfigsucc (0x3b7)
     * before defealtconfig (0x3b8) because 'a' < 'e'.
     */
    public static final int device_system_info = 0x7f1203b6;
    
    public static final int device_system_info_defaultconfigsucc = 0x7f1203b7;
    
    public static final int device_system_info_defealtconfig = 0x7f1203b8;
    
    public static final int device_system_info_deviceupdate = 0x7f1203b9;
    
    public static final int device_system_info_hw_ver = 0x7f1203ba;
    
    public static final int device_system_info_model = 0x7f1203bb;
    
    public static final int device_system_info_nat_code = 0x7f1203bc;
    
    public static final int device_system_info_nat_status = 0x7f1203bd;
    
    public static final int device_system_info_pub_date = 0x7f1203be;
    
    public static final int device_system_info_pub_time = 0x7f1203bf;
    
    public static final int device_system_info_run_time = 0x7f1203c0;
    
    public static final int device_system_info_sn = 0x7f1203c1;
    
    public static final int device_system_info_sw_ver = 0x7f1203c2;
    
    public static final int device_system_info_time_sync = 0x7f1203c3;
    
    public static final int device_system_info_upgrade = 0x7f1203c4;
    
    /**
     * The remaining device_ keys, from temp_hum_sensor at 0x3c5 to xm_camera_panoramic at 0x3d6,
     * run in plain letter order; device_time_in_AP_or_local_mode's capitals do not move it, since
     * only the first differing character matters.
     */
    public static final int device_temp_hum_sensor = 0x7f1203c5;
    
    public static final int device_time_in_AP_or_local_mode = 0x7f1203c6;
    
    public static final int device_time_sync_fail = 0x7f1203c7;
    
    public static final int device_time_sync_succeed = 0x7f1203c8;
    
    public static final int device_title = 0x7f1203c9;
    
    public static final int device_type = 0x7f1203ca;
    
    public static final int device_type_all = 0x7f1203cb;
    
    public static final int device_type_room = 0x7f1203cc;
    
    public static final int device_type_type = 0x7f1203cd;
    
    public static final int device_voice_assistant = 0x7f1203ce;
    
    public static final int device_volume_down = 0x7f1203cf;
    
    public static final int device_volume_up = 0x7f1203d0;
    
    public static final int device_wakeup_voice_assistant = 0x7f1203d1;
    
    public static final int device_water_sensor = 0x7f1203d2;
    
    public static final int device_window_magnetism = 0x7f1203d3;
    
    public static final int device_wireless_relay = 0x7f1203d4;
    
    public static final int device_xm_camera = 0x7f1203d5;
    
    public static final int device_xm_camera_panoramic = 0x7f1203d6;
    
    /**
     * devices_socket_ keys take 0x3d7 to 0x3ef, 25 values, and come after every device_ key,
     * because at the seventh character 's' (0x73) sorts after '_' (0x5F).
     */
    public static final int devices_socket_choose_time = 0x7f1203d7;
    
    public static final int devices_socket_device_power = 0x7f1203d8;
    
    public static final int devices_socket_device_type = 0x7f1203d9;
    
    public static final int devices_socket_devices_power_set = 0x7f1203da;
    
    public static final int devices_socket_dialog = 0x7f1203db;
    
    public static final int devices_socket_electric_quantity = 0x7f1203dc;
    
    public static final int devices_socket_electric_watt = 0x7f1203dd;
    
    public static final int devices_socket_energy_mon = 0x7f1203de;
    
    public static final int devices_socket_energy_recently = 0x7f1203df;
    
    public static final int devices_socket_input_null = 0x7f1203e0;
    
    public static final int devices_socket_input_one = 0x7f1203e1;
    
    public static final int devices_socket_item_close_day = 0x7f1203e2;
    
    public static final int devices_socket_item_close_time = 0x7f1203e3;
    
    public static final int devices_socket_item_open_day = 0x7f1203e4;
    
    public static final int devices_socket_item_open_time = 0x7f1203e5;
    
    public static final int devices_socket_power_consumption = 0x7f1203e6;
    
    public static final int devices_socket_power_set = 0x7f1203e7;
    
    public static final int devices_socket_save_failure = 0x7f1203e8;
    
    public static final int devices_socket_save_success = 0x7f1203e9;
    
    public static final int devices_socket_sensitivity_test = 0x7f1203ea;
    
    public static final int devices_socket_status_light = 0x7f1203eb;
    
    public static final int devices_socket_time_mon = 0x7f1203ec;
    
    public static final int devices_socket_time_recently = 0x7f1203ed;
    
    public static final int devices_socket_total_energy = 0x7f1203ee;
    
    public static final int devices_socket_total_time = 0x7f1203ef;
    
    /**
     * diy_tour (0x3f0), done_btn_text (0x3f1) and the two door_lock_open keys (0x3f2, 0x3f3) sit
     * between the devices_ block and the download pair.
     */
    public static final int diy_tour = 0x7f1203f0;
    
    public static final int done_btn_text = 0x7f1203f1;
    
    public static final int door_lock_open_f = 0x7f1203f2;
    
    public static final int door_lock_open_s = 0x7f1203f3;
    
    /**
     * download_f (0x3f4) and download_s (0x3f5) are adjacent, as are door_lock_open_f and _s just
     * above; in these pairs nothing sorts between the two letters' families.
     */
    public static final int download_f = 0x7f1203f4;
    
    public static final int download_s = 0x7f1203f5;
    
    public static final int enter_pass = 0x7f1203f6;
    
    public static final int enter_pass_again = 0x7f1203f7;
    
    public static final int error_icon_content_description = 0x7f1203f8;
    
    public static final int every_day = 0x7f1203f9;
    
    public static final int exposed_dropdown_menu_content_description = 0x7f1203fa;
    
    public static final int fab_transformation_scrim_behavior = 0x7f1203fb;
    
    public static final int fab_transformation_sheet_behavior = 0x7f1203fc;
    
    /**
     * feedback_ keys take 0x3fd to 0x40c, sixteen values; feedback_submit (0x403) precedes its
     * five extensions, and feedback_title (0x409) precedes its two hint keys.
     */
    public static final int feedback_content_hint1 = 0x7f1203fd;
    
    public static final int feedback_content_hint2 = 0x7f1203fe;
    
    public static final int feedback_detail_done = 0x7f1203ff;
    
    public static final int feedback_detail_reply = 0x7f120400;
    
    public static final int feedback_detail_title = 0x7f120401;
    
    public static final int feedback_image_hint = 0x7f120402;
    
    public static final int feedback_submit = 0x7f120403;
    
    public static final int feedback_submit_content_blank = 0x7f120404;
    
    public static final int feedback_submit_success = 0x7f120405;
    
    public static final int feedback_submit_title = 0x7f120406;
    
    public static final int feedback_submit_title_blank = 0x7f120407;
    
    public static final int feedback_submit_type_blank = 0x7f120408;
    
    public static final int feedback_title = 0x7f120409;
    
    public static final int feedback_title_hint1 = 0x7f12040a;
    
    public static final int feedback_title_hint2 = 0x7f12040b;
    
    public static final int feedback_type = 0x7f12040c;
    
    /**
     * flip, flip_f and flip_s take 0x40d to 0x40f, one more trio whose values are adjacent.
     */
    public static final int flip = 0x7f12040d;
    
    public static final int flip_f = 0x7f12040e;
    
    public static final int flip_s = 0x7f12040f;
    
    /**
     * The weekday keys are scattered by spelling: friday 0x410, monday 0x4ab, saturday 0x511,
     * sunday 0x587, thursday 0x58b, tuesday 0x611, wednesday 0x659; a day-of-week table has to
     * list each constant.
     */
    public static final int friday = 0x7f120410;
    
    public static final int function_switch_status = 0x7f120411;
    
    /**
     * get_buffer_ and get_config keys (0x412 to 0x415), get_device_state (0x416) and get_yuv_ keys
     * (0x417 to 0x419) follow in letter order.
     */
    public static final int get_buffer_failed = 0x7f120412;
    
    public static final int get_buffer_success = 0x7f120413;
    
    public static final int get_config = 0x7f120414;
    
    public static final int get_config_f = 0x7f120415;
    
    public static final int get_device_state = 0x7f120416;
    
    public static final int get_yuv_data = 0x7f120417;
    
    public static final int get_yuv_failed = 0x7f120418;
    
    public static final int get_yuv_success = 0x7f120419;
    
    /**
     * gt_ keys take 0x41a to 0x439, 32 values: add_tag has 11 (0x41a to 0x424), bind_alias 10
     * (0x425 to 0x42e), push one (0x42f), unbind_alias 10 (0x430 to 0x439).
     */
    public static final int gt_add_tag = 0x7f12041a;
    
    public static final int gt_add_tag_error_black_list = 0x7f12041b;
    
    public static final int gt_add_tag_error_count = 0x7f12041c;
    
    public static final int gt_add_tag_error_exceed = 0x7f12041d;
    
    public static final int gt_add_tag_error_frequency = 0x7f12041e;
    
    public static final int gt_add_tag_error_not_online = 0x7f12041f;
    
    public static final int gt_add_tag_error_null = 0x7f120420;
    
    public static final int gt_add_tag_error_repeat = 0x7f120421;
    
    public static final int gt_add_tag_error_unbind = 0x7f120422;
    
    public static final int gt_add_tag_success = 0x7f120423;
    
    public static final int gt_add_tag_unknown_exception = 0x7f120424;
    
    /**
     * Matching bind and unbind keys are eleven apart because the one push key sits between the two
     * ten-key runs: bind_alias_error_frequency is 0x429 and unbind_alias_error_frequency is 0x434.
     */
    public static final int gt_bind_alias = 0x7f120425;
    
    public static final int gt_bind_alias_error_alias_invalid = 0x7f120426;
    
    public static final int gt_bind_alias_error_cid_lost = 0x7f120427;
    
    public static final int gt_bind_alias_error_connect_lost = 0x7f120428;
    
    public static final int gt_bind_alias_error_frequency = 0x7f120429;
    
    public static final int gt_bind_alias_error_param_error = 0x7f12042a;
    
    public static final int gt_bind_alias_error_request_filter = 0x7f12042b;
    
    public static final int gt_bind_alias_error_sn_invalid = 0x7f12042c;
    
    public static final int gt_bind_alias_success = 0x7f12042d;
    
    public static final int gt_bind_alias_unknown_exception = 0x7f12042e;
    
    public static final int gt_push_transmission_data = 0x7f12042f;
    
    public static final int gt_unbind_alias = 0x7f120430;
    
    public static final int gt_unbind_alias_error_alias_invalid = 0x7f120431;
    
    public static final int gt_unbind_alias_error_cid_lost = 0x7f120432;
    
    public static final int gt_unbind_alias_error_connect_lost = 0x7f120433;
    
    public static final int gt_unbind_alias_error_frequency = 0x7f120434;
    
    public static final int gt_unbind_alias_error_param_error = 0x7f120435;
    
    public static final int gt_unbind_alias_error_request_filter = 0x7f120436;
    
    public static final int gt_unbind_alias_error_sn_invalid = 0x7f120437;
    
    public static final int gt_unbind_alias_success = 0x7f120438;
    
    public static final int gt_unbind_alias_unknown_exception = 0x7f120439;
    
    /**
     * guide_message_ keys take 0x43a to 0x43e, and hello_world and
     * hide_bottom_view_on_scroll_behavior follow at 0x43f and 0x440.
     */
    public static final int guide_message_error_call = 0x7f12043a;
    
    public static final int guide_message_register_user_success = 0x7f12043b;
    
    public static final int guide_message_request_phone_msg_success = 0x7f12043c;
    
    public static final int guide_message_username_fine = 0x7f12043d;
    
    public static final int guide_message_username_unfine = 0x7f12043e;
    
    public static final int hello_world = 0x7f12043f;
    
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f120440;
    
    /**
     * home_ keys take 0x441 to 0x451, seventeen values; the three home_add_member_ keys start the
     * run because "add" is the earliest word.
     */
    public static final int home_add_member_name = 0x7f120441;
    
    public static final int home_add_member_phone = 0x7f120442;
    
    public static final int home_add_member_title = 0x7f120443;
    
    public static final int home_address = 0x7f120444;
    
    public static final int home_administrator = 0x7f120445;
    
    public static final int home_delete = 0x7f120446;
    
    public static final int home_detail_title = 0x7f120447;
    
    public static final int home_device_title = 0x7f120448;
    
    public static final int home_device_visibility_gone = 0x7f120449;
    
    public static final int home_emergency_contact = 0x7f12044a;
    
    public static final int home_manager_title = 0x7f12044b;
    
    public static final int home_member = 0x7f12044c;
    
    /**
     * home_name (0x44d) precedes home_name_default (0x44e) as a prefix; home_ordinary_member and
     * home_quit follow.
     */
    public static final int home_name = 0x7f12044d;
    
    public static final int home_name_default = 0x7f12044e;
    
    public static final int home_ordinary_member = 0x7f12044f;
    
    public static final int home_quit = 0x7f120450;
    
    public static final int home_to_be_add = 0x7f120451;
    
    /**
     * hour (0x452) and human_detect (0x453) are followed by icon_, input_ and item_ keys up to
     * 0x456.
     */
    public static final int hour = 0x7f120452;
    
    public static final int human_detect = 0x7f120453;
    
    public static final int icon_content_description = 0x7f120454;
    
    public static final int input_device_name = 0x7f120455;
    
    public static final int item_view_role_description = 0x7f120456;
    
    /**
     * key_ keys take 0x457 to 0x46b, 21 values; key_mode (0x458) is followed by its nine
     * extensions at 0x459 to 0x461.
     */
    public static final int key_channel = 0x7f120457;
    
    public static final int key_mode = 0x7f120458;
    
    public static final int key_mode_air_supply = 0x7f120459;
    
    public static final int key_mode_appointment = 0x7f12045a;
    
    public static final int key_mode_arefaction = 0x7f12045b;
    
    public static final int key_mode_auto = 0x7f12045c;
    
    public static final int key_mode_change_capacity = 0x7f12045d;
    
    public static final int key_mode_down = 0x7f12045e;
    
    public static final int key_mode_heat = 0x7f12045f;
    
    public static final int key_mode_refrigeration = 0x7f120460;
    
    public static final int key_mode_up = 0x7f120461;
    
    public static final int key_number = 0x7f120462;
    
    public static final int key_ok = 0x7f120463;
    
    public static final int key_swing = 0x7f120464;
    
    public static final int key_timer = 0x7f120465;
    
    /**
     * key_turn_off (0x466) precedes key_turn_on (0x467) because 'f' < 'n'; the order of the values
     * says nothing of on or off.
     */
    public static final int key_turn_off = 0x7f120466;
    
    public static final int key_turn_on = 0x7f120467;
    
    public static final int key_volume = 0x7f120468;
    
    public static final int key_wind_left_right = 0x7f120469;
    
    public static final int key_wind_speed = 0x7f12046a;
    
    public static final int key_wind_up_down = 0x7f12046b;
    
    /**
     * know_btn_text (0x46c) and lens_mask (0x46d) precede the library_ keys.
     */
    public static final int know_btn_text = 0x7f12046c;
    
    public static final int lens_mask = 0x7f12046d;
    
    /**
     * library_ keys take 0x46e to 0x476, nine values sharing one long prefix.
     */
    public static final int library_android_database_sqlcipher_author = 0x7f12046e;
    
    public static final int library_android_database_sqlcipher_authorWebsite = 0x7f12046f;
    
    public static final int library_android_database_sqlcipher_isOpenSource = 0x7f120470;
    
    public static final int library_android_database_sqlcipher_libraryDescription = 0x7f120471;
    
    public static final int library_android_database_sqlcipher_libraryName = 0x7f120472;
    
    public static final int library_android_database_sqlcipher_libraryVersion = 0x7f120473;
    
    public static final int library_android_database_sqlcipher_libraryWebsite = 0x7f120474;
    
    public static final int library_android_database_sqlcipher_licenseLink = 0x7f120475;
    
    public static final int library_android_database_sqlcipher_repositoryLink = 0x7f120476;
    
    /**
     * load_more_ keys take 0x477 to 0x479, failed, loading, no_more.
     */
    public static final int load_more_failed = 0x7f120477;
    
    public static final int load_more_loading = 0x7f120478;
    
    public static final int load_more_no_more = 0x7f120479;
    
    /**
     * login_ keys take 0x47a to 0x47e, and logout_btn_text follows at 0x47f because "logi" sorts
     * before "logo".
     */
    public static final int login_account_hint = 0x7f12047a;
    
    public static final int login_btn_text = 0x7f12047b;
    
    public static final int login_find_password_btn_text = 0x7f12047c;
    
    public static final int login_password_hint = 0x7f12047d;
    
    public static final int login_register_btn_text = 0x7f12047e;
    
    public static final int logout_btn_text = 0x7f12047f;
    
    /**
     * low_power_dev (0x480), then the main_ keys (0x481 to 0x485), then make_sure_delet_preset,
     * manual_input and manual_scene_type (0x486 to 0x488), since "mai" < "mak" < "man".
     */
    public static final int low_power_dev = 0x7f120480;
    
    public static final int main_my_home = 0x7f120481;
    
    public static final int main_set_common_device = 0x7f120482;
    
    public static final int main_set_common_scene = 0x7f120483;
    
    public static final int main_setting = 0x7f120484;
    
    public static final int main_title = 0x7f120485;
    
    public static final int make_sure_delet_preset = 0x7f120486;
    
    public static final int manual_input = 0x7f120487;
    
    public static final int manual_scene_type = 0x7f120488;
    
    /**
     * The two material_slider_range_ keys (0x489, 0x48a) sort end before start, 'e' before 's'.
     */
    public static final int material_slider_range_end = 0x7f120489;
    
    public static final int material_slider_range_start = 0x7f12048a;
    
    /**
     * media_ keys take 0x48b to 0x49b, seventeen values, and meida_not_auto_play_because_no_wifi
     * follows at 0x49c because 'd' sorts before 'i'.
     */
    public static final int media_capture_failure_need_playing = 0x7f12048b;
    
    public static final int media_change_mute_failure_need_playing = 0x7f12048c;
    
    public static final int media_change_resolution_failure_need_playing = 0x7f12048d;
    
    public static final int media_pause_failure_need_playing = 0x7f12048e;
    
    public static final int media_play_error = 0x7f12048f;
    
    /**
     * The four media_player_ keys take 0x490 to 0x493; getting_info (0x491) precedes
     * getting_info_failed (0x492) as a prefix.
     */
    public static final int media_player_buffering = 0x7f120490;
    
    public static final int media_player_getting_info = 0x7f120491;
    
    public static final int media_player_getting_info_failed = 0x7f120492;
    
    public static final int media_player_opening = 0x7f120493;
    
    public static final int media_record_failure_need_playing = 0x7f120494;
    
    public static final int media_record_start = 0x7f120495;
    
    public static final int media_record_stop = 0x7f120496;
    
    public static final int media_set_preset_need_playing = 0x7f120497;
    
    /**
     * media_stream_main, _secondary and _switch take 0x498 to 0x49a.
     */
    public static final int media_stream_main = 0x7f120498;
    
    public static final int media_stream_secondary = 0x7f120499;
    
    public static final int media_stream_switch = 0x7f12049a;
    
    public static final int media_talk_failure_need_playing = 0x7f12049b;
    
    public static final int meida_not_auto_play_because_no_wifi = 0x7f12049c;
    
    /**
     * message_ keys take 0x49d to 0x4a1, then mine_ keys (0x4a2 to 0x4a4) and minute (0x4a5).
     */
    public static final int message_center_title = 0x7f12049d;
    
    public static final int message_content = 0x7f12049e;
    
    public static final int message_picture_no_url = 0x7f12049f;
    
    public static final int message_picture_title = 0x7f1204a0;
    
    public static final int message_title = 0x7f1204a1;
    
    public static final int mine_check_update = 0x7f1204a2;
    
    public static final int mine_hint = 0x7f1204a3;
    
    public static final int mine_title = 0x7f1204a4;
    
    public static final int minute = 0x7f1204a5;
    
    /**
     * modify_e (0x4a6) precedes the four modify_password_ keys (0x4a7 to 0x4aa), because 'e' <
     * 'p'.
     */
    public static final int modify_e = 0x7f1204a6;
    
    public static final int modify_password_new = 0x7f1204a7;
    
    public static final int modify_password_old = 0x7f1204a8;
    
    public static final int modify_password_old_hint = 0x7f1204a9;
    
    public static final int modify_password_title = 0x7f1204aa;
    
    public static final int monday = 0x7f1204ab;
    
    public static final int month = 0x7f1204ac;
    
    /**
     * mtrl_ keys take 0x4ad to 0x4cf, 35 values, of which the 31 mtrl_picker_ keys take 0x4b1 to
     * 0x4cf.
     */
    public static final int mtrl_badge_numberless_content_description = 0x7f1204ad;
    
    public static final int mtrl_chip_close_icon_content_description = 0x7f1204ae;
    
    public static final int mtrl_exceed_max_badge_number_content_description = 0x7f1204af;
    
    public static final int mtrl_exceed_max_badge_number_suffix = 0x7f1204b0;
    
    public static final int mtrl_picker_a11y_next_month = 0x7f1204b1;
    
    public static final int mtrl_picker_a11y_prev_month = 0x7f1204b2;
    
    public static final int mtrl_picker_announce_current_selection = 0x7f1204b3;
    
    public static final int mtrl_picker_cancel = 0x7f1204b4;
    
    public static final int mtrl_picker_confirm = 0x7f1204b5;
    
    public static final int mtrl_picker_date_header_selected = 0x7f1204b6;
    
    public static final int mtrl_picker_date_header_title = 0x7f1204b7;
    
    public static final int mtrl_picker_date_header_unselected = 0x7f1204b8;
    
    public static final int mtrl_picker_day_of_week_column_header = 0x7f1204b9;
    
    public static final int mtrl_picker_invalid_format = 0x7f1204ba;
    
    public static final int mtrl_picker_invalid_format_example = 0x7f1204bb;
    
    public static final int mtrl_picker_invalid_format_use = 0x7f1204bc;
    
    public static final int mtrl_picker_invalid_range = 0x7f1204bd;
    
    public static final int mtrl_picker_navigate_to_year_description = 0x7f1204be;
    
    public static final int mtrl_picker_out_of_range = 0x7f1204bf;
    
    public static final int mtrl_picker_range_header_only_end_selected = 0x7f1204c0;
    
    public static final int mtrl_picker_range_header_only_start_selected = 0x7f1204c1;
    
    public static final int mtrl_picker_range_header_selected = 0x7f1204c2;
    
    public static final int mtrl_picker_range_header_title = 0x7f1204c3;
    
    public static final int mtrl_picker_range_header_unselected = 0x7f1204c4;
    
    public static final int mtrl_picker_save = 0x7f1204c5;
    
    public static final int mtrl_picker_text_input_date_hint = 0x7f1204c6;
    
    public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f1204c7;
    
    public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f1204c8;
    
    public static final int mtrl_picker_text_input_day_abbr = 0x7f1204c9;
    
    public static final int mtrl_picker_text_input_month_abbr = 0x7f1204ca;
    
    public static final int mtrl_picker_text_input_year_abbr = 0x7f1204cb;
    
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f1204cc;
    
    public static final int mtrl_picker_toggle_to_day_selection = 0x7f1204cd;
    
    public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f1204ce;
    
    public static final int mtrl_picker_toggle_to_year_selection = 0x7f1204cf;
    
    /**
     * never, next_btn_text, none, not_open, not_support and not_tip_btn_text take 0x4d0 to 0x4d5,
     * with other_config at 0x4d6.
     */
    public static final int never = 0x7f1204d0;
    
    public static final int next_btn_text = 0x7f1204d1;
    
    public static final int none = 0x7f1204d2;
    
    public static final int not_open = 0x7f1204d3;
    
    public static final int not_support = 0x7f1204d4;
    
    public static final int not_tip_btn_text = 0x7f1204d5;
    
    public static final int other_config = 0x7f1204d6;
    
    /**
     * password (0x4d7) precedes its nine extensions; password_checker_ keys run empty, medium,
     * short, strong, weak, weak_error at 0x4d8 to 0x4dd, letter order, so their values do not rank
     * strength.
     */
    public static final int password = 0x7f1204d7;
    
    public static final int password_checker_empty = 0x7f1204d8;
    
    public static final int password_checker_medium = 0x7f1204d9;
    
    public static final int password_checker_short = 0x7f1204da;
    
    public static final int password_checker_strong = 0x7f1204db;
    
    public static final int password_checker_weak = 0x7f1204dc;
    
    public static final int password_checker_weak_error = 0x7f1204dd;
    
    public static final int password_error_tips = 0x7f1204de;
    
    public static final int password_toggle_content_description = 0x7f1204df;
    
    /**
     * The four path_password_ keys take 0x4e0 to 0x4e3, after password_toggle_content_description
     * at 0x4df.
     */
    public static final int path_password_eye = 0x7f1204e0;
    
    public static final int path_password_eye_mask_strike_through = 0x7f1204e1;
    
    public static final int path_password_eye_mask_visible = 0x7f1204e2;
    
    public static final int path_password_strike_through = 0x7f1204e3;
    
    public static final int permission_request = 0x7f1204e4;
    
    /**
     * pickerview_ keys take 0x4e5 to 0x4ec as cancel, day, hours, minutes, month, seconds, submit,
     * year; the time-unit keys are not in unit order.
     */
    public static final int pickerview_cancel = 0x7f1204e5;
    
    public static final int pickerview_day = 0x7f1204e6;
    
    public static final int pickerview_hours = 0x7f1204e7;
    
    public static final int pickerview_minutes = 0x7f1204e8;
    
    public static final int pickerview_month = 0x7f1204e9;
    
    public static final int pickerview_seconds = 0x7f1204ea;
    
    public static final int pickerview_submit = 0x7f1204eb;
    
    public static final int pickerview_year = 0x7f1204ec;
    
    /**
     * please_select_week (0x4ed) and the preset trio, preset, preset_tips, preset_tour (0x4ee to
     * 0x4f0), come before register_.
     */
    public static final int please_select_week = 0x7f1204ed;
    
    public static final int preset = 0x7f1204ee;
    
    public static final int preset_tips = 0x7f1204ef;
    
    public static final int preset_tour = 0x7f1204f0;
    
    /**
     * register_ keys take 0x4f1 to 0x4f4; reject_, rename_ and replace_ keys follow at 0x4f5 to
     * 0x4f8.
     */
    public static final int register_find_password_title = 0x7f1204f1;
    
    public static final int register_read_agreement_hint = 0x7f1204f2;
    
    public static final int register_sms_account_hint = 0x7f1204f3;
    
    public static final int register_title = 0x7f1204f4;
    
    public static final int reject_btn_text = 0x7f1204f5;
    
    public static final int rename_btn_text = 0x7f1204f6;
    
    public static final int replace_btn_text = 0x7f1204f7;
    
    public static final int replace_device_title = 0x7f1204f8;
    
    /**
     * request_data (0x4f9) precedes request_data_error (0x4fa) as a prefix.
     */
    public static final int request_data = 0x7f1204f9;
    
    public static final int request_data_error = 0x7f1204fa;
    
    /**
     * reset_device_tips (0x4fb) and its three suffixed keys (0x4fc to 0x4fe) hold order because
     * the suffixes have the same number of digits with leading zeros, so text order matches
     * numeric order: 001001 < 006001 < 006002.
     */
    public static final int reset_device_tips = 0x7f1204fb;
    
    public static final int reset_device_tips_001001 = 0x7f1204fc;
    
    public static final int reset_device_tips_006001 = 0x7f1204fd;
    
    public static final int reset_device_tips_006002 = 0x7f1204fe;
    
    public static final int reset_device_title = 0x7f1204ff;
    
    public static final int reset_light_switch_relation_tips = 0x7f120500;
    
    public static final int reset_s = 0x7f120501;
    
    /**
     * reset_sub_device_tips and its eleven fixed-width suffixes take 0x502 to 0x50d; the fixed
     * width keeps text order equal to numeric order here too.
     */
    public static final int reset_sub_device_tips = 0x7f120502;
    
    public static final int reset_sub_device_tips_002001 = 0x7f120503;
    
    public static final int reset_sub_device_tips_002004 = 0x7f120504;
    
    public static final int reset_sub_device_tips_002008 = 0x7f120505;
    
    public static final int reset_sub_device_tips_003001 = 0x7f120506;
    
    public static final int reset_sub_device_tips_003002 = 0x7f120507;
    
    public static final int reset_sub_device_tips_003003 = 0x7f120508;
    
    public static final int reset_sub_device_tips_003004 = 0x7f120509;
    
    public static final int reset_sub_device_tips_003005 = 0x7f12050a;
    
    public static final int reset_sub_device_tips_003007 = 0x7f12050b;
    
    public static final int reset_sub_device_tips_003008 = 0x7f12050c;
    
    public static final int reset_sub_device_tips_010001 = 0x7f12050d;
    
    /**
     * reset_tour (0x50e), retry_btn_text (0x50f) and room_manager_title (0x510) sit between the
     * reset_ keys and saturday.
     */
    public static final int reset_tour = 0x7f12050e;
    
    public static final int retry_btn_text = 0x7f12050f;
    
    public static final int room_manager_title = 0x7f120510;
    
    public static final int saturday = 0x7f120511;
    
    /**
     * save (0x512), save_btn_text (0x513) and save_yuv (0x514) precede the three scan_ keys (0x515
     * to 0x517).
     */
    public static final int save = 0x7f120512;
    
    public static final int save_btn_text = 0x7f120513;
    
    public static final int save_yuv = 0x7f120514;
    
    public static final int scan_qr_code = 0x7f120515;
    
    public static final int scan_qr_code_failed_open_camera = 0x7f120516;
    
    public static final int scan_title = 0x7f120517;
    
    /**
     * scene_ keys take 0x518 to 0x530, 25 values; scene_action (0x518) precedes its three
     * scene_action_type_ keys.
     */
    public static final int scene_action = 0x7f120518;
    
    public static final int scene_action_type_action = 0x7f120519;
    
    public static final int scene_action_type_device = 0x7f12051a;
    
    public static final int scene_action_type_title = 0x7f12051b;
    
    public static final int scene_all_condition = 0x7f12051c;
    
    /**
     * scene_date_ keys take 0x51d to 0x524 as all, friday, monday, saturday, sunday, thursday,
     * tuesday, wednesday, so scene_date_monday is 0x51f and no offset from scene_date_all gives a
     * weekday number.
     */
    public static final int scene_date_all = 0x7f12051d;
    
    public static final int scene_date_friday = 0x7f12051e;
    
    public static final int scene_date_monday = 0x7f12051f;
    
    public static final int scene_date_saturday = 0x7f120520;
    
    public static final int scene_date_sunday = 0x7f120521;
    
    public static final int scene_date_thursday = 0x7f120522;
    
    public static final int scene_date_tuesday = 0x7f120523;
    
    public static final int scene_date_wednesday = 0x7f120524;
    
    public static final int scene_device_setting_delay_time = 0x7f120525;
    
    public static final int scene_device_title = 0x7f120526;
    
    public static final int scene_icon = 0x7f120527;
    
    public static final int scene_name_hint = 0x7f120528;
    
    public static final int scene_not_set_up = 0x7f120529;
    
    public static final int scene_one_condition = 0x7f12052a;
    
    public static final int scene_setting_title = 0x7f12052b;
    
    public static final int scene_time_second = 0x7f12052c;
    
    public static final int scene_title = 0x7f12052d;
    
    public static final int scene_trigger = 0x7f12052e;
    
    public static final int scene_type_my = 0x7f12052f;
    
    public static final int scene_type_recommend = 0x7f120530;
    
    /**
     * search_menu_title (0x531), second (0x532) and select_set_function (0x533) come before the
     * set_ family.
     */
    public static final int search_menu_title = 0x7f120531;
    
    public static final int second = 0x7f120532;
    
    public static final int select_set_function = 0x7f120533;
    
    /**
     * The four set_common_ keys take 0x534 to 0x537, ahead of set_config at 0x538.
     */
    public static final int set_common_device_title = 0x7f120534;
    
    public static final int set_common_more = 0x7f120535;
    
    public static final int set_common_scene_title = 0x7f120536;
    
    public static final int set_common_tips = 0x7f120537;
    
    /**
     * set_ keys take 0x538 to 0x560, 41 values; set_config, _f, _s are the adjacent trio 0x538 to
     * 0x53a.
     */
    public static final int set_config = 0x7f120538;
    
    public static final int set_config_f = 0x7f120539;
    
    public static final int set_config_s = 0x7f12053a;
    
    public static final int set_edit = 0x7f12053b;
    
    public static final int set_finish = 0x7f12053c;
    
    /**
     * set_light_switch_relation_ keys take 0x53d to 0x546, ten values; the cancel subgroup (0x53d
     * to 0x541) precedes commit, exist and set in letter order.
     */
    public static final int set_light_switch_relation_cancel = 0x7f12053d;
    
    public static final int set_light_switch_relation_cancel_failed_tips = 0x7f12053e;
    
    public static final int set_light_switch_relation_cancel_success_tips = 0x7f12053f;
    
    public static final int set_light_switch_relation_cancel_tips1 = 0x7f120540;
    
    public static final int set_light_switch_relation_cancel_tips2 = 0x7f120541;
    
    public static final int set_light_switch_relation_commit = 0x7f120542;
    
    public static final int set_light_switch_relation_commit_tips = 0x7f120543;
    
    public static final int set_light_switch_relation_exist_tips = 0x7f120544;
    
    public static final int set_light_switch_relation_set_failed_tips = 0x7f120545;
    
    public static final int set_light_switch_relation_set_success_tips = 0x7f120546;
    
    public static final int set_open = 0x7f120547;
    
    /**
     * set_password_ keys take 0x548 to 0x54e; set_password_hint (0x549) precedes hint_1 and hint_2
     * (0x54a, 0x54b).
     */
    public static final int set_password_get_code_btn_text = 0x7f120548;
    
    public static final int set_password_hint = 0x7f120549;
    
    public static final int set_password_hint_1 = 0x7f12054a;
    
    public static final int set_password_hint_2 = 0x7f12054b;
    
    public static final int set_password_input_code_hint = 0x7f12054c;
    
    public static final int set_password_re_get = 0x7f12054d;
    
    public static final int set_password_sms_code_hint = 0x7f12054e;
    
    public static final int set_repeat = 0x7f12054f;
    
    /**
     * set_scene_ keys take 0x550 to 0x557; the effect_period trio has end (0x553) before start
     * (0x554).
     */
    public static final int set_scene_add_setting = 0x7f120550;
    
    public static final int set_scene_effect_condition = 0x7f120551;
    
    public static final int set_scene_effect_period = 0x7f120552;
    
    public static final int set_scene_effect_period_end = 0x7f120553;
    
    public static final int set_scene_effect_period_start = 0x7f120554;
    
    public static final int set_scene_effect_timer_repeat = 0x7f120555;
    
    public static final int set_scene_icon_title = 0x7f120556;
    
    public static final int set_scene_timer = 0x7f120557;
    
    public static final int set_start = 0x7f120558;
    
    public static final int set_tip = 0x7f120559;
    
    public static final int set_tour_tips = 0x7f12055a;
    
    public static final int set_week = 0x7f12055b;
    
    /**
     * set_wifi_ keys take 0x55c to 0x560, after set_week at 0x55b because 'e' < 'i'.
     */
    public static final int set_wifi_hint = 0x7f12055c;
    
    public static final int set_wifi_hint_manual_input = 0x7f12055d;
    
    public static final int set_wifi_password_hint = 0x7f12055e;
    
    public static final int set_wifi_tips = 0x7f12055f;
    
    public static final int set_wifi_title = 0x7f120560;
    
    /**
     * setting_device_ keys take 0x561 to 0x56f, fifteen values, after the set_ family because
     * "set_" sorts before "sett".
     */
    public static final int setting_device_app_version = 0x7f120561;
    
    public static final int setting_device_check_update = 0x7f120562;
    
    public static final int setting_device_common = 0x7f120563;
    
    public static final int setting_device_conn_ip = 0x7f120564;
    
    public static final int setting_device_conn_ssid = 0x7f120565;
    
    public static final int setting_device_hard_version = 0x7f120566;
    
    public static final int setting_device_mac = 0x7f120567;
    
    public static final int setting_device_name = 0x7f120568;
    
    public static final int setting_device_reset = 0x7f120569;
    
    public static final int setting_device_room = 0x7f12056a;
    
    public static final int setting_device_soft_version = 0x7f12056b;
    
    public static final int setting_device_system_version = 0x7f12056c;
    
    public static final int setting_device_uuid = 0x7f12056d;
    
    public static final int setting_device_version = 0x7f12056e;
    
    public static final int setting_device_visibility = 0x7f12056f;
    
    /**
     * setup_btn_ keys take 0x570 to 0x575 as down, esc, left, menu, right, up; the direction keys
     * do not pair by value.
     */
    public static final int setup_btn_down = 0x7f120570;
    
    public static final int setup_btn_esc = 0x7f120571;
    
    public static final int setup_btn_left = 0x7f120572;
    
    public static final int setup_btn_menu = 0x7f120573;
    
    public static final int setup_btn_right = 0x7f120574;
    
    public static final int setup_btn_up = 0x7f120575;
    
    /**
     * show_receive_config (0x576) and show_send_config (0x577) precede sleep_device (0x578).
     */
    public static final int show_receive_config = 0x7f120576;
    
    public static final int show_send_config = 0x7f120577;
    
    public static final int sleep_device = 0x7f120578;
    
    /**
     * start_ keys take 0x579 to 0x57f; status_bar_notification_info_overflow at 0x580 sits between
     * them and the stop_ keys because "star" < "stat" < "stop".
     */
    public static final int start_download = 0x7f120579;
    
    public static final int start_get_yuv_data = 0x7f12057a;
    
    public static final int start_play_failed = 0x7f12057b;
    
    public static final int start_play_success = 0x7f12057c;
    
    public static final int start_receive_battery_level = 0x7f12057d;
    
    public static final int start_save_yuv_data_to_file = 0x7f12057e;
    
    public static final int start_tour = 0x7f12057f;
    
    public static final int status_bar_notification_info_overflow = 0x7f120580;
    
    /**
     * stop_ keys take 0x581 to 0x585; stop_360tour_first precedes the others since a digit sorts
     * before letters.
     */
    public static final int stop_360tour_first = 0x7f120581;
    
    public static final int stop_get_yuv_data = 0x7f120582;
    
    public static final int stop_receive_battery_level = 0x7f120583;
    
    public static final int stop_save_yuv_data_to_file = 0x7f120584;
    
    public static final int stop_tour_first = 0x7f120585;
    
    public static final int submit_btn_text = 0x7f120586;
    
    public static final int sunday = 0x7f120587;
    
    public static final int sure_reset = 0x7f120588;
    
    /**
     * talk_by_double_direction, the_device_is_not_wakeup, thursday, the time_ keys and
     * timer_scene_type take 0x589 to 0x58f.
     */
    public static final int talk_by_double_direction = 0x7f120589;
    
    public static final int the_device_is_not_wakeup = 0x7f12058a;
    
    public static final int thursday = 0x7f12058b;
    
    public static final int time_day = 0x7f12058c;
    
    public static final int time_diy = 0x7f12058d;
    
    public static final int time_slot = 0x7f12058e;
    
    public static final int timer_scene_type = 0x7f12058f;
    
    /**
     * The two timimg_ptz_tour_ keys (0x590, 0x591) are placed by their spelling as written, after
     * timer_scene_type.
     */
    public static final int timimg_ptz_tour_enable = 0x7f120590;
    
    public static final int timimg_ptz_tour_interval = 0x7f120591;
    
    /**
     * tips_ keys take 0x592 to 0x60e, 125 values, the same count as device_setup_; the first is
     * tips_accept_join_home_failed.
     */
    public static final int tips_accept_join_home_failed = 0x7f120592;
    
    public static final int tips_add_home_failed = 0x7f120593;
    
    public static final int tips_add_home_member_failed = 0x7f120594;
    
    public static final int tips_add_home_success = 0x7f120595;
    
    public static final int tips_add_key = 0x7f120596;
    
    public static final int tips_add_room_failed = 0x7f120597;
    
    public static final int tips_app_version_new = 0x7f120598;
    
    public static final int tips_bind_device_failed = 0x7f120599;
    
    public static final int tips_bind_or_replace_device = 0x7f12059a;
    
    /**
     * tips_check_update_1 and _2 (0x59b, 0x59c) come before tips_check_update_failed (0x59d) since
     * digits sort before letters.
     */
    public static final int tips_check_update_1 = 0x7f12059b;
    
    public static final int tips_check_update_2 = 0x7f12059c;
    
    public static final int tips_check_update_failed = 0x7f12059d;
    
    public static final int tips_choose_wireless_device = 0x7f12059e;
    
    /**
     * The six tips_confirm_ keys take 0x59f to 0x5a4; the reset pair, reset (0x5a3) and
     * reset_gateway (0x5a4), is followed by reset_infrared_repeater at 0x5a5.
     */
    public static final int tips_confirm_delete_home_member = 0x7f12059f;
    
    public static final int tips_confirm_delete_room = 0x7f1205a0;
    
    public static final int tips_confirm_feedback_done = 0x7f1205a1;
    
    public static final int tips_confirm_logout = 0x7f1205a2;
    
    public static final int tips_confirm_reset = 0x7f1205a3;
    
    public static final int tips_confirm_reset_gateway = 0x7f1205a4;
    
    public static final int tips_confirm_reset_infrared_repeater = 0x7f1205a5;
    
    public static final int tips_delete_device = 0x7f1205a6;
    
    public static final int tips_delete_device_failed = 0x7f1205a7;
    
    public static final int tips_delete_feedback_failed = 0x7f1205a8;
    
    public static final int tips_delete_gateway = 0x7f1205a9;
    
    public static final int tips_delete_home = 0x7f1205aa;
    
    public static final int tips_delete_home_failed = 0x7f1205ab;
    
    public static final int tips_delete_infrared_repeater = 0x7f1205ac;
    
    public static final int tips_delete_room_failed = 0x7f1205ad;
    
    public static final int tips_delete_scene_failed = 0x7f1205ae;
    
    public static final int tips_delete_wireless_relay = 0x7f1205af;
    
    public static final int tips_device_already_bound = 0x7f1205b0;
    
    public static final int tips_device_busy = 0x7f1205b1;
    
    public static final int tips_device_ctrl_failed = 0x7f1205b2;
    
    public static final int tips_device_name_should_not_empty = 0x7f1205b3;
    
    public static final int tips_done_feedback_failed = 0x7f1205b4;
    
    public static final int tips_email_invalid = 0x7f1205b5;
    
    public static final int tips_execute_scene_failed = 0x7f1205b6;
    
    public static final int tips_exit_app = 0x7f1205b7;
    
    public static final int tips_family_join = 0x7f1205b8;
    
    public static final int tips_feature_not_open = 0x7f1205b9;
    
    public static final int tips_feedback_failed = 0x7f1205ba;
    
    public static final int tips_find_password_failed = 0x7f1205bb;
    
    public static final int tips_find_password_success = 0x7f1205bc;
    
    public static final int tips_floor_heating_sch_setting_temp = 0x7f1205bd;
    
    public static final int tips_floor_heating_sch_setting_time = 0x7f1205be;
    
    /**
     * The tips_get_ keys take 0x5bf to 0x5c9, each one a _failed variant, ordered by the object
     * word.
     */
    public static final int tips_get_device_failed = 0x7f1205bf;
    
    public static final int tips_get_feedback_detail_failed = 0x7f1205c0;
    
    public static final int tips_get_feedback_failed = 0x7f1205c1;
    
    public static final int tips_get_feedback_list_failed = 0x7f1205c2;
    
    public static final int tips_get_feedback_reply_failed = 0x7f1205c3;
    
    public static final int tips_get_home_failed = 0x7f1205c4;
    
    public static final int tips_get_home_member_failed = 0x7f1205c5;
    
    public static final int tips_get_purchase_list_failed = 0x7f1205c6;
    
    public static final int tips_get_room_failed = 0x7f1205c7;
    
    public static final int tips_get_scene_failed = 0x7f1205c8;
    
    public static final int tips_get_sms_code_failed = 0x7f1205c9;
    
    public static final int tips_has_same_scene_name = 0x7f1205ca;
    
    public static final int tips_home_member_exist = 0x7f1205cb;
    
    public static final int tips_home_member_name_should_not_empty = 0x7f1205cc;
    
    public static final int tips_home_member_phone_should_not_empty = 0x7f1205cd;
    
    public static final int tips_home_name_should_not_empty = 0x7f1205ce;
    
    public static final int tips_infrared_maximum = 0x7f1205cf;
    
    public static final int tips_init_camera_failed = 0x7f1205d0;
    
    public static final int tips_invalid_device_info = 0x7f1205d1;
    
    public static final int tips_invalid_imei = 0x7f1205d2;
    
    public static final int tips_join_home_1 = 0x7f1205d3;
    
    public static final int tips_join_home_2 = 0x7f1205d4;
    
    public static final int tips_key_name_invalid = 0x7f1205d5;
    
    public static final int tips_key_name_should_not_empty = 0x7f1205d6;
    
    public static final int tips_learn_failed = 0x7f1205d7;
    
    public static final int tips_learn_overtime = 0x7f1205d8;
    
    public static final int tips_learn_success = 0x7f1205d9;
    
    public static final int tips_login_failed = 0x7f1205da;
    
    public static final int tips_logout_failed = 0x7f1205db;
    
    public static final int tips_manual_input = 0x7f1205dc;
    
    public static final int tips_manual_input_should_not_empty = 0x7f1205dd;
    
    public static final int tips_modify_home_failed = 0x7f1205de;
    
    public static final int tips_modify_password_failed = 0x7f1205df;
    
    public static final int tips_modify_password_success = 0x7f1205e0;
    
    public static final int tips_network_disconnect = 0x7f1205e1;
    
    public static final int tips_no_gateway = 0x7f1205e2;
    
    public static final int tips_no_wireless_gateway = 0x7f1205e3;
    
    public static final int tips_one_gateway_one_home = 0x7f1205e4;
    
    public static final int tips_open_huawei_store_failed = 0x7f1205e5;
    
    public static final int tips_password_is_different = 0x7f1205e6;
    
    /**
     * tips_please_ keys take 0x5e7 to 0x5f4, fourteen values, input_ first, then set_.
     */
    public static final int tips_please_input_device_name = 0x7f1205e7;
    
    public static final int tips_please_input_email = 0x7f1205e8;
    
    public static final int tips_please_input_home_member_name = 0x7f1205e9;
    
    public static final int tips_please_input_home_member_phone = 0x7f1205ea;
    
    public static final int tips_please_input_home_name = 0x7f1205eb;
    
    public static final int tips_please_input_key_name = 0x7f1205ec;
    
    public static final int tips_please_input_room_name = 0x7f1205ed;
    
    public static final int tips_please_input_scene_name = 0x7f1205ee;
    
    public static final int tips_please_input_user_name = 0x7f1205ef;
    
    public static final int tips_please_set_end_time = 0x7f1205f0;
    
    public static final int tips_please_set_scene_action = 0x7f1205f1;
    
    public static final int tips_please_set_scene_trigger = 0x7f1205f2;
    
    public static final int tips_please_set_start_time = 0x7f1205f3;
    
    public static final int tips_please_set_timer = 0x7f1205f4;
    
    public static final int tips_policy_agree = 0x7f1205f5;
    
    public static final int tips_policy_content = 0x7f1205f6;
    
    public static final int tips_policy_disagree = 0x7f1205f7;
    
    public static final int tips_purchase_list_pop_title = 0x7f1205f8;
    
    public static final int tips_quit_home = 0x7f1205f9;
    
    public static final int tips_quit_home_failed = 0x7f1205fa;
    
    /**
     * tips_register_failed (0x5fb) and tips_register_success (0x5fc) are adjacent because no other
     * register key sits between them.
     */
    public static final int tips_register_failed = 0x7f1205fb;
    
    public static final int tips_register_success = 0x7f1205fc;
    
    public static final int tips_reject_join_home_failed = 0x7f1205fd;
    
    public static final int tips_remote_controller_not_support = 0x7f1205fe;
    
    public static final int tips_remove_home_member_failed = 0x7f1205ff;
    
    public static final int tips_rename_room_failed = 0x7f120600;
    
    public static final int tips_replace_device = 0x7f120601;
    
    public static final int tips_replace_device_failed = 0x7f120602;
    
    public static final int tips_replace_scene_failed = 0x7f120603;
    
    public static final int tips_room_name_should_not_empty = 0x7f120604;
    
    public static final int tips_save_failed = 0x7f120605;
    
    public static final int tips_save_success = 0x7f120606;
    
    public static final int tips_scene_executing = 0x7f120607;
    
    public static final int tips_set_failed = 0x7f120608;
    
    public static final int tips_space_insufficient = 0x7f120609;
    
    public static final int tips_title = 0x7f12060a;
    
    public static final int tips_un_match_device_type = 0x7f12060b;
    
    public static final int tips_un_support_device_type = 0x7f12060c;
    
    public static final int tips_user_name_should_not_empty = 0x7f12060d;
    
    public static final int tips_user_no_authority = 0x7f12060e;
    
    /**
     * tour (0x60f) and tour_added (0x610) lie between the last tips_ key and tuesday.
     */
    public static final int tour = 0x7f12060f;
    
    public static final int tour_added = 0x7f120610;
    
    public static final int tuesday = 0x7f120611;
    
    /**
     * type_ keys take 0x612 to 0x626, 21 values; type_router (0x61c) precedes type_routing_module
     * (0x61d) as "route" < "routi".
     */
    public static final int type_air_conditioner = 0x7f120612;
    
    public static final int type_environmental_monitoring = 0x7f120613;
    
    public static final int type_fresh_air = 0x7f120614;
    
    public static final int type_gateway = 0x7f120615;
    
    public static final int type_heating = 0x7f120616;
    
    public static final int type_lighting = 0x7f120617;
    
    public static final int type_nb = 0x7f120618;
    
    public static final int type_other_type = 0x7f120619;
    
    public static final int type_public_service = 0x7f12061a;
    
    public static final int type_remote_controller = 0x7f12061b;
    
    public static final int type_router = 0x7f12061c;
    
    public static final int type_routing_module = 0x7f12061d;
    
    public static final int type_security_alarm = 0x7f12061e;
    
    public static final int type_small_appliances = 0x7f12061f;
    
    public static final int type_smart_home = 0x7f120620;
    
    public static final int type_smart_speaker = 0x7f120621;
    
    public static final int type_undefined_room = 0x7f120622;
    
    public static final int type_video = 0x7f120623;
    
    public static final int type_video_entertainment = 0x7f120624;
    
    public static final int type_water_treatment = 0x7f120625;
    
    public static final int type_wifi = 0x7f120626;
    
    public static final int unlock = 0x7f120627;
    
    /**
     * user_center_ keys take 0x628 to 0x632, eleven values, before user_forget_pwd_ because 'c' <
     * 'f'.
     */
    public static final int user_center_birthday = 0x7f120628;
    
    public static final int user_center_camera = 0x7f120629;
    
    public static final int user_center_choose_picture = 0x7f12062a;
    
    public static final int user_center_country = 0x7f12062b;
    
    public static final int user_center_email = 0x7f12062c;
    
    public static final int user_center_gender = 0x7f12062d;
    
    public static final int user_center_header = 0x7f12062e;
    
    public static final int user_center_name = 0x7f12062f;
    
    public static final int user_center_phone = 0x7f120630;
    
    public static final int user_center_photo_album = 0x7f120631;
    
    public static final int user_center_title = 0x7f120632;
    
    /**
     * user_forget_pwd_ keys take 0x633 to 0x643, seventeen values; the verify_code group (0x63e to
     * 0x641) sits inside the verify run (0x63d to 0x643).
     */
    public static final int user_forget_pwd_email = 0x7f120633;
    
    public static final int user_forget_pwd_new_passw = 0x7f120634;
    
    public static final int user_forget_pwd_new_passw_confirm = 0x7f120635;
    
    public static final int user_forget_pwd_new_password_confirm_error = 0x7f120636;
    
    public static final int user_forget_pwd_new_password_error = 0x7f120637;
    
    public static final int user_forget_pwd_phone = 0x7f120638;
    
    public static final int user_forget_pwd_reset_passw_success = 0x7f120639;
    
    public static final int user_forget_pwd_send_verify_code = 0x7f12063a;
    
    public static final int user_forget_pwd_submit = 0x7f12063b;
    
    public static final int user_forget_pwd_username = 0x7f12063c;
    
    public static final int user_forget_pwd_verify = 0x7f12063d;
    
    public static final int user_forget_pwd_verify_code = 0x7f12063e;
    
    public static final int user_forget_pwd_verify_code_first = 0x7f12063f;
    
    public static final int user_forget_pwd_verify_code_format_erroe = 0x7f120640;
    
    public static final int user_forget_pwd_verify_code_sent = 0x7f120641;
    
    public static final int user_forget_pwd_verify_failed = 0x7f120642;
    
    public static final int user_forget_pwd_verify_success = 0x7f120643;
    
    /**
     * user_info_ keys take 0x644 to 0x64c; user_info_sex (0x649) precedes _female (0x64a) and _man
     * (0x64b).
     */
    public static final int user_info_email = 0x7f120644;
    
    public static final int user_info_id = 0x7f120645;
    
    public static final int user_info_not_login = 0x7f120646;
    
    public static final int user_info_phone = 0x7f120647;
    
    public static final int user_info_reg_time = 0x7f120648;
    
    public static final int user_info_sex = 0x7f120649;
    
    public static final int user_info_sex_female = 0x7f12064a;
    
    public static final int user_info_sex_man = 0x7f12064b;
    
    public static final int user_info_username = 0x7f12064c;
    
    /**
     * user_input_preset_number and _warn (0x64d, 0x64e), the three user_policy keys (0x64f to
     * 0x651) and the three preset select and set keys (0x652 to 0x654) end the user_ range.
     */
    public static final int user_input_preset_number = 0x7f12064d;
    
    public static final int user_input_preset_number_warn = 0x7f12064e;
    
    public static final int user_policy = 0x7f12064f;
    
    public static final int user_policy_tips = 0x7f120650;
    
    public static final int user_policy_title = 0x7f120651;
    
    public static final int user_select_preset = 0x7f120652;
    
    public static final int user_set_preset_fail = 0x7f120653;
    
    public static final int user_set_preset_succeed = 0x7f120654;
    
    public static final int wake_up_device = 0x7f120655;
    
    /**
     * wall_switch_one, _three and _two take 0x656, 0x657, 0x658, word order, not count order, so
     * _two has the highest value.
     */
    public static final int wall_switch_one = 0x7f120656;
    
    public static final int wall_switch_three = 0x7f120657;
    
    public static final int wall_switch_two = 0x7f120658;
    
    public static final int wednesday = 0x7f120659;
    
    /**
     * week_num_1 to week_num_7 are contiguous at 0x65a to 0x660, so day n is 0x659 + n (week_num_7
     * is 0x660); 0x659 itself is wednesday, so n = 0 would select an unrelated key.
     */
    public static final int week_num_1 = 0x7f12065a;
    
    public static final int week_num_2 = 0x7f12065b;
    
    public static final int week_num_3 = 0x7f12065c;
    
    public static final int week_num_4 = 0x7f12065d;
    
    public static final int week_num_5 = 0x7f12065e;
    
    public static final int week_num_6 = 0x7f12065f;
    
    public static final int week_num_7 = 0x7f120660;
    
    /**
     * The two xm_ keys (0x661, 0x662) and the three xpopup_ keys (0x663 to 0x665) sort after w
     * because 'x' follows it.
     */
    public static final int xm_record_exist = 0x7f120661;
    
    public static final int xm_record_option_tips = 0x7f120662;
    
    public static final int xpopup_cancel = 0x7f120663;
    
    public static final int xpopup_ok = 0x7f120664;
    
    public static final int xpopup_save = 0x7f120665;
    
    public static final int year = 0x7f120666;
    
    /**
     * The last key, 0x7f120667, 2131887719 in decimal; 0x667 + 1 = 1640 keys from the first value,
     * with no gaps and no repeats.
     */
    public static final int yuv_data_to_bmp = 0x7f120667;
}
