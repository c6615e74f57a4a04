/*
 * Holds int identifiers for views, each named with a short prefix shared by related views followed
 * by a role such as toolbar, message, progress or button_retry. There is no lookup logic: callers
 * read the mutable public static fields directly, and any reassignment is seen by every later
 * read. Declarations of different prefixes are interleaved and do not follow numeric order, so
 * each field's own value is what counts, never its position in the file.
 */
package app.payment.res;

public abstract class ViewIds {

    public static int fai_toolbar = 2131362287;

    public static int fami_button_pay = 2131362288;

    public static int fami_zenlerio_view = 2131362289;

    public static int fami_toolbar = 2131362290;

    /**
     * The fampr ids run 2131362291 to 2131362294 as consecutive values, one per role.
     */
    public static int fampr_button_retry = 2131362291;

    public static int fampr_message = 2131362292;

    public static int fampr_progress = 2131362293;

    public static int fampr_toolbar = 2131362294;

    public static int faobp_message = 2131362295;

    public static int faobp_online_banking_pl_recycler_view = 2131362296;

    public static int faobp_toolbar = 2131362297;

    public static int fappr_button_retry = 2131362298;

    public static int fappr_loader = 2131362299;

    public static int fappr_message = 2131362300;

    public static int fappr_progress = 2131362301;

    public static int fappr_qr_code = 2131362302;

    public static int fappr_toolbar = 2131362303;

    public static int fascci_button_pay = 2131362304;

    public static int fascci_credit_card_icon = 2131362305;

    public static int fascci_credit_card_number = 2131362306;

    public static int fascci_cvc = 2131362307;

    public static int fascci_divider = 2131362308;

    public static int fascci_expiry_date = 2131362309;

    public static int fascci_expiry_date_title = 2131362310;

    public static int fascci_installment_options = 2131362311;

    public static int fascci_toolbar = 2131362312;

    /**
     * From here the file alternates between the fragment_container ids, which lie between
     * 2131361806 and 2131361933, and ids of other prefixes above 2131362260; for example
     * aacc_fragment_container at 2131361806 sits between faspr ids at 2131362304 and 2131362313.
     */
    public static int aacc_fragment_container = 2131361806;

    public static int faspr_button_retry = 2131362313;

    public static int aai_fragment_container = 2131361808;

    public static int faspr_message = 2131362314;

    public static int aam_fragment_container = 2131361809;

    public static int faspr_progress = 2131362315;

    public static int aaobp_fragment_container = 2131361810;

    public static int faspr_toolbar = 2131362316;

    public static int aap_fragment_container = 2131361811;

    public static int fawcpr_button_retry = 2131362317;

    public static int aas_fragment_container = 2131361812;

    public static int fawcpr_message = 2131362318;

    public static int agp_fragment_container = 2131361892;

    public static int fawcpr_progress = 2131362319;

    public static int ap_fragment_container = 2131361918;

    public static int fawcpr_toolbar = 2131362320;

    public static int apcc_fragment_container = 2131361919;

    public static int fgppr_button_retry = 2131362404;

    public static int apf_fragment_container = 2131361920;

    public static int fgppr_message = 2131362405;

    public static int as_fragment_container = 2131361933;

    public static int fgppr_progress = 2131362406;

    /**
     * The seven facci ids run 2131362269 to 2131362275 but are declared one per line between
     * fgppr, fpccpr and fpf ids.
     */
    public static int facci_adyen_disclaimer = 2131362269;

    public static int fgppr_toolbar = 2131362407;

    public static int facci_card_view = 2131362270;

    public static int fpccpr_button_retry = 2131362476;

    public static int facci_constraint_layout = 2131362271;

    public static int fpccpr_message = 2131362477;

    public static int facci_save_description = 2131362272;

    public static int fpccpr_progress = 2131362478;

    public static int facci_save_security = 2131362273;

    public static int fpccpr_toolbar = 2131362479;

    public static int facci_save_switch = 2131362274;

    public static int fpf_loading = 2131362480;

    public static int facci_toolbar = 2131362275;

    public static int fpf_message = 2131362481;

    public static int faccpr_button_retry = 2131362276;

    public static int fpf_retry = 2131362482;

    public static int faccpr_message = 2131362277;

    public static int fpf_toolbar = 2131362483;

    public static int faccpr_progress = 2131362278;

    public static int fpp_button_retry = 2131362484;

    public static int faccpr_toolbar = 2131362279;

    public static int fpp_message = 2131362485;

    /**
     * fai_ideal_recycler_view and fai_message (2131362285 and 2131362286) lead directly into
     * fai_toolbar at 2131362287, declared at the top of the file, so one prefix's ids can be split
     * across distant declarations.
     */
    public static int fai_ideal_recycler_view = 2131362285;

    public static int fpp_progress_status = 2131362486;

    public static int fai_message = 2131362286;

    public static int fpp_toolbar = 2131362487;

    /**
     * fppwv has only a toolbar and a webview, 2131362488 and 2131362489, right after the fpp run
     * ends at 2131362487.
     */
    public static int fppwv_toolbar = 2131362488;

    public static int fppwv_webview = 2131362489;

    public static int fspr_button_retry = 2131362551;

    public static int fspr_message = 2131362552;

    public static int fspr_progress = 2131362553;

    public static int fspr_toolbar = 2131362554;
}
