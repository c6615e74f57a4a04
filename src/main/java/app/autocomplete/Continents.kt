package app.autocomplete

/**
 * The continent of each country, by ISO 3166 alpha-2 code in upper case, as the city search groups
 * its results. Transcontinental countries (Russia, Turkey, the Caucasus) count
 * where most of their bus and train network lies; a code missing here has no continent.
 */
object Continents {

    private val EUROPE = "AD AL AM AT AX AZ BA BE BG BY CH CY CZ DE DK EE ES FI FO FR GB GE GG GI GR HR HU IE " +
        "IM IS IT JE LI LT LU LV MC MD ME MK MT NL NO PL PT RO RS RU SE SI SJ SK SM TR UA VA XK"
    private val ASIA = "AE AF BD BH BN BT CN HK ID IL IN IQ IR JO JP KG KH KP KR KW KZ LA LB LK MM MN MO MV MY " +
        "NP OM PH PK PS QA SA SG SY TH TJ TL TM TW UZ VN YE"
    private val AFRICA = "AO BF BI BJ BW CD CF CG CI CM CV DJ DZ EG EH ER ET GA GH GM GN GQ GW KE KM LR LS LY MA " +
        "MG ML MR MU MW MZ NA NE NG RE RW SC SD SH SL SN SO SS ST SZ TD TG TN TZ UG YT ZA ZM ZW"
    private val NORTH_AMERICA = "AG AI AW BB BL BM BQ BS BZ CA CR CU CW DM DO GD GL GP GT HN HT JM KN KY LC MF MQ MS " +
        "MX NI PA PM PR SV SX TC TT US VC VG VI"
    private val SOUTH_AMERICA = "AR BO BR CL CO EC FK GF GY PE PY SR UY VE"
    private val OCEANIA = "AS AU CK FJ FM GU KI MH MP NC NF NR NU NZ PF PG PN PW SB TK TO TV VU WF WS"

    @JvmStatic
    val byCountryCode: Map<String, ContinentOption> = HashMap<String, ContinentOption>().apply {
        fun add(codes: String, continent: ContinentOption) = codes.split(" ").forEach { put(it, continent) }
        add(EUROPE, EuropeContinent.INSTANCE)
        add(ASIA, AsiaContinent.INSTANCE)
        add(AFRICA, AfricaContinent.INSTANCE)
        add(NORTH_AMERICA, NorthAmericaContinent.INSTANCE)
        add(SOUTH_AMERICA, SouthAmericaContinent.INSTANCE)
        add(OCEANIA, OceaniaContinent.INSTANCE)
    }
}
