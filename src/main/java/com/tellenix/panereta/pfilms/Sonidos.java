/*
 * Static lookup tables, one set per tab, kept as parallel arrays: each tab has an array of
 * R.string constants, an array of literal title strings and an array of R.raw constants, and the
 * same index in all three picks out one entry. In declaration order the seven tabs hold 36, 32,
 * 35, 21, 17, 13 and 17 entries, and each tab's three arrays share that length. A further pair of
 * arrays pools 168 R.raw constants and titles from the tabs into one list. Every field is public,
 * static and non-final, so any code can reassign them or write into them, and every reader sees
 * the change.
 */
package com.tellenix.panereta.pfilms;

/**
 *
 * Informació de totes les tabs
 */
public class Sonidos {

    /**
     * One of two lone R.raw constants that sit in no tab table and not in the pooled list. Because
     * the field is not final, a reassignment made anywhere is the value every later reader gets.
     */
    static public int favOff = R.raw.favorito_desmarcado;

    /**
     * Held the same way as favOff and likewise outside every array, so nothing reaches it by
     * position; code has to name the field directly.
     */
    static public int favOn = R.raw.favorito_marcado;

    /**
     * R.string column of the first tab, with 36 entries: element i goes with titulos[i] and
     * sonidospan[i]. Constants repeat freely (index 3 reuses the one at index 1), so a duplicate
     * value here does not mean a duplicate entry. Only position ties the three arrays together. An
     * element added or dropped in one array silently shifts every later pairing, and reading the
     * last index of a shorter array throws ArrayIndexOutOfBoundsException.
     */
    static public int[] nombscdp = { 
        R.string.bernat, R.string.tomeu, R.string.conco, R.string.tomeu, R.string.conco, R.string.bernat, R.string.tomeu,
        R.string.matrix, R.string.conco, R.string.avelino, R.string.mateu, R.string.pep, R.string.conco, R.string.tomeu, 
        R.string.mateu, R.string.andreu, R.string.toni, R.string.mateu, R.string.tomeu, R.string.andreu, R.string.avelino, 
        R.string.tomeu, R.string.toni, R.string.sion, R.string.conco, R.string.tomeu, R.string.toni, R.string.tomeu, 
        R.string.mateu, R.string.andreu, R.string.pep, R.string.mateu, R.string.bernat, R.string.pep, R.string.conco, 
        R.string.tomeu
    };

    /**
     * R.raw column of the first tab, with 36 entries aligned with nombscdp and titulos. In
     * sonidos_aleatori, entry 0 stays at index 0, entry 1 is not present, and each entry i from 2
     * to 35 sits at index i − 1. For example, sonidospan[35] is pooled at 34, so an insertion here
     * also shifts that mapping.
     */
    static public int[] sonidospan = {
        R.raw.scdp_aixoesanell, R.raw.scdp_anellcollonarro, R.raw.scdp_simedespliego, R.raw.scdp_volsobrir, 
        R.raw.scdp_nocaguesmaitu, R.raw.scdp_pircing, R.raw.scdp_compratemoto, R.raw.scdp_ginjols, R.raw.scdp_colomcoix,
        R.raw.scdp_gallinamonte, R.raw.scdp_yaloveras, R.raw.scdp_pilotescaminantes, R.raw.scdp_cabesahaba, 
        R.raw.scdp_buenasnoches,R.raw.scdp_pircingous, R.raw.scdp_mosentenem, R.raw.scdp_jbcolacao, 
        R.raw.scdp_atajodeostias, R.raw.scdp_nopotspasar, R.raw.scdp_quiamecagondeu, R.raw.scdp_cojonesgranizo, 
        R.raw.scdp_nosimitir, R.raw.scdp_tutu, R.raw.scdp_descosit, R.raw.scdp_cuerpoatierra, R.raw.scdp_clavesporta, 
        R.raw.scdp_provazapato, R.raw.scdp_comvolszapato, R.raw.scdp_tioales, R.raw.scdp_forasucre, 
        R.raw.scdp_integrals, R.raw.scdp_espinada, R.raw.scdp_esmanacor, R.raw.scdp_melilla, 
        R.raw.scdp_nipagant, R.raw.scdp_noidoisi
    };

    /**
     * Titles for the first tab, one literal per entry in the same order as sonidospan, so
     * titulos[0] labels sonidospan[0]. The pooled title list holds its own copies of these
     * strings, so editing a title here does not change titulos_aleatori.
     */
    static public String[] titulos={
        "No hombre! Aixo es s'anell",
        "Com vols que sigui s'anell, collonarro",
        "Soy Mallorquin de Mallorca",
        "Vols Obrir, mecagondeu!",
        "No cagues mai tu?",
        "Que m'he de fer? un pircing?",
        "Comprate una Moto",
        "Me tremolen els ginjols",
        "Aqui son mes maricons",
        "Y esta gallina de monte?",
        "Este? ya lo veras",
        "Pilotes amb caminantes",
        "Visca sa festa!",
        "Au dios, buenas noches!",
        "Pircing pels ous",
        "Quia, mos entenem?",
        "JB amb Colacao",
        "Atajo de Ostias",
        "No pots pasar, batuadeu!",
        "Cuidado! mecagondeu",
        "Cojones como granizo",
        "No si m'hi tir",
        "Tu, Tu",
        "Bernat, deu d'herbes",
        "Cuerpo a tierra!",
        "Cantimplora, faset...",
        "Perque no proves una paraula?",
        "Com vols que sigui zapato?",
        "Veig un tunel",
        "Ensimada fora sucre",
        "Subnormals integrals",
        "Te treure s'espinada",
        "Que es Manacor esto?",
        "Aixo pareix Melilla",
        "No te deixaria entrar",
        "No idoi si"
    };

    /**
     * R.string column of the second tab, with 32 entries: nombdc[i] goes with titulosdc[i] and
     * sonidosdc[i]. In this tab the title array is declared before the R.raw array, unlike the
     * first tab, so declaration order does not show which array is which column; only the three
     * names tie them.
     */
    static public int[] nombdc = {
        R.string.andreu, R.string.avelino, R.string.custodio, R.string.llorens, R.string.miquel, 
        R.string.geroni, R.string.tomeu, R.string.bernat, R.string.sollo, R.string.miquel, R.string.sion, R.string.tomeu, R.string.sollo, 
        R.string.bernat, R.string.tomeu, R.string.geroni, R.string.geroni, R.string.tomeu, R.string.avelino, R.string.andreu, R.string.tomeu, 
        R.string.bernat_sion, R.string.avelino, R.string.sion, R.string.miquel, R.string.tofol, R.string.pep, R.string.llusia_bali, R.string.sion, 
        R.string.geroni, R.string.sion, R.string.andreu
    };

    /**
     * The second tab's 32 titles. In titulos_aleatori they fill indexes 35 to 66, right after the
     * 35 first-tab titles placed there, so titulosdc[j] reappears at titulos_aleatori[35 + j]; for
     * example, j = 31 lands on 66.
     */
    static public String[] titulosdc={"Jo tenia una campera",
        "Bonjesuset del cel",
        "Gilipollas Mallorquines",
        "Tenemos que ventar galtas",
        "Som un moix de la jungla",
        "Tenc una puta setada",
        "Qui ets tu? Xac Norris",
        "Ostia, mos han duit un pollastre",
        "Estic Magre",
        "Quines Jamelgas",
        "Estic fort i compacto",
        "Es Carboner deu dur un empute",
        "He pixat dins es brou",
        "Ets super bon cuiner",
        "Surt d'es cuerpo",
        "Cualcu te una tirita!",
        "Chupame un poco aqui abajo",
        "Que pasa machooo",
        "Que me estiendo",
        "Mescladis multirracial",
        "de puto lado",
        "Se venen com un rellotge",
        "Que dices de gitano?",
        "Plat d'osties",
        "I si t'en ferr una jo?",
        "Ya que estas a la altura",
        "Copeo Copeo",
        "Movil Llucia",
        "Ostia puta! una monalla",
        "Cojones Gordos",
        "T'ha pegat flato",
        "Alo, paella, ensaimada"
    };

    /**
     * R.raw column of the second tab. All 32 entries are copied in order into sonidos_aleatori
     * starting at index 35, so sonidosdc[0] is at 35 and sonidosdc[31] at 66. The pooled copy is a
     * separate literal, so a change here has to be repeated there by hand to keep both lists in
     * step.
     */
    static public int[] sonidosdc = {
        R.raw.caires_campera, R.raw.caires_bonjesuset, R.raw.caires_gilipollas,
        R.raw.caires_ventargaltas, R.raw.caires_moixjungla, R.raw.caires_baixacavall,
        R.raw.caires_xacnorris, R.raw.caires_pollastre, R.raw.caires_esticmagre,
        R.raw.caires_jamelgas, R.raw.caires_forticompacto, R.raw.caires_carbonerempute,
        R.raw.caires_pixarbrou, R.raw.caires_superboncuiner, R.raw.caires_surtdescuerpo,
        R.raw.caires_tirita, R.raw.caires_chupameabajo, R.raw.caires_quepasamacho,
        R.raw.caires_quemestiendo, R.raw.caires_multiracial, R.raw.caires_deputolado,
        R.raw.caires_rellotge, R.raw.caires_tupadregitano, R.raw.caires_platosties,
        R.raw.caires_siteferrunajo, R.raw.caires_alturacojones,
        R.raw.caires_copeo, R.raw.caires_movilhurdy, R.raw.caires_putamonalla,
        R.raw.caires_cojonesgordos, R.raw.caires_flato, R.raw.caires_paella
    };

    /**
     * R.raw column of the third tab, with 35 entries matched by index with nomsopa and frasesopa.
     * The tabs share no naming pattern for their three arrays, so each tab's fields have to be
     * named one by one. The pooled list copies all 35 in order at indexes 67 to 101.
     */
    static public int[] sonidos_sopa = {
        R.raw.sopa_bravo, R.raw.sopa_salxitxes, R.raw.sopa_sapell, R.raw.sopa_galtespamboli, 
        R.raw.sopa_agafatou, R.raw.sopa_delaputaostia, R.raw.sopa_soylibre,R.raw.sopa_polladeaviso, 
        R.raw.sopa_cagadovivo, R.raw.sopa_groserot, R.raw.sopa_putinsaid, R.raw.sopa_sioon, R.raw.sopa_bernaat, 
        R.raw.sopa_gasaparato, R.raw.sopa_mierdas, R.raw.sopa_especimen, R.raw.sopa_cadaverandante, 
        R.raw.sopa_ginavetnou, R.raw.sopa_espiraldesllom,R.raw.sopa_putafin, R.raw.sopa_picarotlo, 
        R.raw.sopa_choricillos, R.raw.sopa_hacesol, R.raw.sopa_eltornmollar, R.raw.sopa_discursfinal, 
        R.raw.sopa_telafriego, R.raw.sopa_putespeus, R.raw.sopa_mafetsanc, R.raw.sopa_bigotscabron, 
        R.raw.sopa_donabarram, R.raw.sopa_mevabien, R.raw.sopa_predator, R.raw.sopa_patatilla, 
        R.raw.sopa_cerveza, R.raw.sopa_sofilldeputes
    };

    /**
     * R.string column of the third tab, with 35 constants in seven rows of five. Position i
     * belongs with sonidos_sopa[i] and frasesopa[i]. The even rows make counting easy here, but
     * the other arrays of this tab use different row layouts, so rows cannot be used to line up
     * the arrays.
     */
    static public int[] nomsopa = {
        R.string.tomeu, R.string.andreu, R.string.sion, R.string.geroni, R.string.pep, 
        R.string.tomeu, R.string.custodio, R.string.andreu, R.string.avelino, R.string.llorens, 
        R.string.tomeu, R.string.bernat, R.string.sion, R.string.conco, R.string.avelino, 
        R.string.tomas, R.string.bernat, R.string.tomeu, R.string.tomeu, R.string.xerafi, 
        R.string.avelino, R.string.tios_fondo, R.string.tomeu, R.string.conco, R.string.andreu, 
        R.string.avelino, R.string.tomeu, R.string.sollo, R.string.tomeu, R.string.borino, 
        R.string.avelino, R.string.bernat_sion, R.string.xerafi, R.string.toni, R.string.xerafi
    };

    /**
     * The third tab's titles. Entry 33 is a shorter form of the matching pooled title at
     * titulos_aleatori[100] (67 + 33). This shows that the two lists need not hold identical text;
     * they only have to stay in the same order as their R.raw arrays.
     */
    static public String[] frasesopa = {"Bravo batuvedeu! bravo!",
        "Ara no se si me pix o me cac",
        "Cagondeu que te girare sa pell",
        "Galtes com a 2 pambolis",
        "M'ha agafat pels ous",
        "Ejercito de la puta ostia",
        "Soy libre como el viento",
        "Sa polla de aviso",
        "Me he cagado vivo",
        "Deu de groserot!",
        "Au! Put insaid",
        "Sioooon!",
        "Bernaaaat!",
        "Gas a s'aparato",
        "Morir como mierdas",
        "Que putas dices, especimen",
        "Som un puta cadaver andante",
        "Tenen mes fam que un ginavet nou",
        "Espiral d'es LLom",
        "Es el puta fin!",
        "No me pica el rotlo",
        "Vols caliu Jose?",
        "Hace sol eh?",
        "Que l'has sentit!",
        "Discurs final",
        "Tu delante y yo detras",
        "Es putes peus que me pasetja",
        "M'ha fet sang",
        "El m'has aferrat pels bigots!",
        "Sultan dona-li barram",
        "Cojonudo, ok, me va bien",
        "A que paresc un predator",
        "T'ha tocat amb sa patatilla",
        "Els meus collons si que...",
        "Cridarem es meu Matevet"};

    /**
     * R.string column of the fourth tab, with 21 entries paired by position with fraseserv and
     * sonidoserv, so nombserv[20] labels sonidoserv[20], the last one. As in every tab, constants
     * may repeat across positions without meaning duplicate entries.
     */
    static public int[] nombserv = {
        R.string.conco, R.string.bernat, R.string.conco, 
        R.string.tomeu, R.string.sollo, R.string.ramon, R.string.conco_jove, R.string.tomeu, R.string.conco,
        R.string.adolfo, R.string.maria, R.string.ramon, R.string.conco, R.string.conco_jove, R.string.tomeu,
        R.string.tolo, R.string.cas_conco, R.string.tomeu, R.string.maricons, R.string.tomeu, R.string.enanos
    };

    static public String[] fraseserv = {"Que pasa aqui!",
        "Vaig a n'es Syp, vols res?",
        "com s'iniciava sesion?",
        "Deixau de tocar els collons",
        "Som pobre, nomes menjo pienso",
        "Per si hem de penjar ses corretjes",
        "Que collons vens?",
        "Que fas dissabte demati?",
        "com collons se penja una foto?",
        "Joder Arnaldo que puta nariz",
        "Perque has triat aquest Serveri?",
        "Treis els claugantxooos!",
        "Es puta cap me vola!",
        "Llista de sa compra",
        "No vos ho tenc dit jo?",
        "Aixi que tu ets es Serveri?",
        "Entrada desmierde",
        "Aquestes putes lloques",
        "Garrafes d'oli!",
        "T'en vols anar a ca una puta",
        "Can\u00e7o Puigpunyent"};

    /**
     * R.raw column of the fourth tab. All 21 entries are copied in order into sonidos_aleatori at
     * indexes 102 to 122; for example, sonidoserv[0] is at 102 and sonidoserv[20] at 122.
     */
    static public int[] sonidoserv = {
        R.raw.serv_quepasa_aqui, R.raw.serv_syp, R.raw.serv_iniciarsesion, R.raw.serv_tocarelscollons, 
        R.raw.serv_sollopobre, R.raw.serv_corretjes, R.raw.serv_collonsvens, R.raw.serv_casartords, 
        R.raw.serv_cortarpegar, R.raw.serv_putanariz, R.raw.serv_triarservei, R.raw.serv_treisclauganxos, 
        R.raw.serv_capvola, R.raw.serv_llista, R.raw.serv_arahitornau, R.raw.serv_aixiqueserveri, 
        R.raw.serv_entradadesmierde, R.raw.serv_lloquesfumen, R.raw.serv_garrafesoli, R.raw.serv_acaunaputagarrafes, 
        R.raw.serv_puigpunyent
    };

    /**
     * R.string column of the tab whose arrays carry the dvd suffix, with 17 entries: nomdvd[i]
     * goes with frasedvd[i] and sonidosdvd[i]. One constant sits at indexes 0, 6 and 13, so
     * position, not value, identifies an entry.
     */
    static public int[] nomdvd = {
        R.string.pedro_yacson, R.string.tomas, R.string.mateu, R.string.andreu, 
        R.string.llorens, R.string.mateu, R.string.pedro_yacson, R.string.andreu, R.string.mateu, R.string.tomas,
        R.string.sion, R.string.tomas, R.string.avelino, R.string.pedro_yacson, R.string.llorens, 
        R.string.geroni_bordoy, R.string.llorens
    };

    static public String[] frasedvd = {"M'he forrat els collons d'or",
        "Era un puta camara",
        "Ves los picos de esta monta\u00f1a?",
        "Que tienes en el barram",
        "Per tots els forats",
        "Jo que som com n'M.A.",
        "Sembrar moloneres",
        "Cojin, tu padre es un sofa",
        "Conta-li sa dels petardos",
        "Ses putes tomatigues conyo",
        "A tota puta mecha",
        "Vaig sentir, cleck!",
        "Me pegavan las cejas",
        "Au Ernesto, recogiendo",
        "Tot era calimocho i juerga",
        "Es suave a n'es tacte",
        "Has visto, parece tardor"};

    /**
     * R.raw column of the dvd-suffixed tab, with 17 entries. For k from 0 to 15, sonidosdvd[k]
     * reappears at sonidos_aleatori[135 + k]; for example, k = 15 gives 150. Entry 16 appears only
     * in this tab.
     */
    static public int[] sonidosdvd = {
        R.raw.dvd_forratdor, R.raw.dvd_putacamara, R.raw.dvd_picosmontana, R.raw.dvd_tienesbarram, 
        R.raw.dvd_aigoforats, R.raw.dvd_ma, R.raw.dvd_moloneres, R.raw.dvdtupadresofa, 
        R.raw.dvd_petardos, R.raw.dvd_sestomatigues, R.raw.dvd_totamecha, R.raw.dvd_tomatiguera,
        R.raw.dvd_lascejas, R.raw.dvd_recogiendo, R.raw.dvd_calimocho, R.raw.dvd_suavetacte,
        R.raw.dvd_tardor
    };

    /**
     * R.string column of the novetats tab, with 13 entries. The last position is kept only in this
     * tab: its constant, title and R.raw entry are not carried into either pooled array, whose
     * novetats block stops after 12 entries at index 134.
     */
    static public int[] nom_novetats = {
        R.string.tomeu, R.string.ramon, R.string.conco, 
        R.string.tomeu, R.string.avelino, R.string.conco, R.string.tomeu, R.string.bernat, R.string.geroni, 
        R.string.miquel, R.string.bernat, R.string.tomeu, R.string.noti_titulo_frase
    };

    /**
     * Titles for the novetats tab, several per source line. Position 12, the last, pairs with
     * nom_novetats[12] and sonidos_novetats[12] and has no pooled counterpart.
     */
    static public String[] frase_novetats = {"Te quieres ir a la mierda",
        "Per si hem de penjar els collons", "Foto a sa meva manera", "Hola, que tal?", "Que pasa con el elefante",
        "Globos sensitive", "Se li enva sa perola", "Es puta elastic", "Putes milanes", "Com que aqui pint menos",
        "Sion! aqui hi ha una granja", "Ponte los xoquines", "Notificacio de Frase Aleatoria"};

    /**
     * R.raw column of the novetats tab. The first 12 entries are copied in order to
     * sonidos_aleatori[123] through [134]; sonidos_novetats[12] is kept only here.
     */
    static public int[] sonidos_novetats = {
        R.raw.nov_iralamierda, R.raw.nov_collonsarbre, R.raw.nov_putaboix, 
        R.raw.nov_holaquetal, R.raw.nov_quepasa, R.raw.nov_sensitive, R.raw.nov_perola, R.raw.nov_elasticleotardos, 
        R.raw.nov_milanes, R.raw.nov_pintmenos, R.raw.nov_granja, R.raw.nov_xoquines, R.raw.notificacio_frase
    };
    
    /**
     * R.string column of the extres tab, with 17 entries: nom_extres[i] labels frases_extres[i]
     * and sonidos_extres[i]. The three arrays are laid out in different rows (4-4-4-5 here, uneven
     * in the titles), so they must be lined up by counting elements, not source lines.
     */
    static public int[] nom_extres = {
        R.string.ignasi, R.string.ignasi_burballes, R.string.jefe_monai, R.string.tio_montana,
        R.string.ignasi, R.string.amic_almendra, R.string.fan_hortensio, R.string.tio_llosco,
        R.string.latin, R.string.jefe_monai, R.string.almendra, R.string.amic_miquel,
        R.string.almendra, R.string.tolo_amic, R.string.foraster, R.string.latin, R.string.ignasi
    };
    
    /**
     * Titles for the extres tab. All 17 close the pooled title list at indexes 151 to 167, so the
     * final pooled title is frases_extres[16].
     */
    static public String[] frases_extres = {
        "No tenc cavall", "Vols Burballes", "Empuja monai", "Detras de las orejas",
        "Me foten es cavall", "Buscais a Andres", "Hortensio Firmame",
        "Ja el te pots posar", "Nos cuelgan", "Monais, desgracias humanas", 
        "Espera que investigo", "Miquel, m'he quedat fora columna",
        "Eh tu, wey", "N'hi aferr una Miquel?", "Nos han dado pal pelo",
        "Voy con otra tirada?", "Hi vaig amb els escombros"
    };
    
    /**
     * R.raw column of the extres tab, with 17 entries. They form the tail of sonidos_aleatori at
     * indexes 151 to 167, so an entry added here has to be appended there as well to keep the
     * pooled list complete.
     */
    static public int[] sonidos_extres = {
        R.raw.ext_notencavall, R.raw.ext_volsburballes, R.raw.ext_monaiputamierda, R.raw.ext_detrasorejas,
        R.raw.ext_mefotenescavall, R.raw.ext_buscaisandres, R.raw.ext_hortensiofirmame, R.raw.ext_jaeltepotsposar,
        R.raw.ext_noscuelgan, R.raw.ext_desgracias, R.raw.ext_investigo, R.raw.ext_columna,
        R.raw.ext_wey, R.raw.ext_liferr, R.raw.ext_palpelo, R.raw.ext_tirada, R.raw.ext_escombros
    };

    /**
     * Pooled R.raw constants, 168 in all, in blocks: first tab 0–34, second 35–66, third 67–101,
     * fourth 102–122, novetats 123–134, dvd-suffixed 135–150, extres 151–167. Some tab entries are
     * left out, so a tab index is not always turned into a pooled index by one fixed offset. Index
     * i here pairs with titulos_aleatori[i].
     */
    static public int[] sonidos_aleatori = {
        R.raw.scdp_aixoesanell, R.raw.scdp_simedespliego, R.raw.scdp_volsobrir, R.raw.scdp_nocaguesmaitu,
        R.raw.scdp_pircing, R.raw.scdp_compratemoto, R.raw.scdp_ginjols, R.raw.scdp_colomcoix,
        R.raw.scdp_gallinamonte, R.raw.scdp_yaloveras, R.raw.scdp_pilotescaminantes, 
        R.raw.scdp_cabesahaba, R.raw.scdp_buenasnoches,R.raw.scdp_pircingous, R.raw.scdp_mosentenem, 
        R.raw.scdp_jbcolacao, R.raw.scdp_atajodeostias, R.raw.scdp_nopotspasar, R.raw.scdp_quiamecagondeu, 
        R.raw.scdp_cojonesgranizo, R.raw.scdp_nosimitir, R.raw.scdp_tutu, R.raw.scdp_descosit, 
        R.raw.scdp_cuerpoatierra, R.raw.scdp_clavesporta, R.raw.scdp_provazapato, R.raw.scdp_comvolszapato, 
        R.raw.scdp_tioales, R.raw.scdp_forasucre, R.raw.scdp_integrals, R.raw.scdp_espinada, R.raw.scdp_esmanacor, 
        R.raw.scdp_melilla, R.raw.scdp_nipagant, R.raw.scdp_noidoisi, R.raw.caires_campera, R.raw.caires_bonjesuset,
        R.raw.caires_gilipollas, R.raw.caires_ventargaltas, R.raw.caires_moixjungla, R.raw.caires_baixacavall,
        R.raw.caires_xacnorris, R.raw.caires_pollastre, R.raw.caires_esticmagre, R.raw.caires_jamelgas,
        R.raw.caires_forticompacto, R.raw.caires_carbonerempute, R.raw.caires_pixarbrou, R.raw.caires_superboncuiner,
        R.raw.caires_surtdescuerpo, R.raw.caires_tirita, R.raw.caires_chupameabajo, R.raw.caires_quepasamacho,
        R.raw.caires_quemestiendo, R.raw.caires_multiracial, R.raw.caires_deputolado, R.raw.caires_rellotge,
        R.raw.caires_tupadregitano, R.raw.caires_platosties, R.raw.caires_siteferrunajo, R.raw.caires_alturacojones,
        R.raw.caires_copeo, R.raw.caires_movilhurdy, R.raw.caires_putamonalla, R.raw.caires_cojonesgordos,
        R.raw.caires_flato, R.raw.caires_paella, R.raw.sopa_bravo, R.raw.sopa_salxitxes, R.raw.sopa_sapell, 
        R.raw.sopa_galtespamboli, R.raw.sopa_agafatou, R.raw.sopa_delaputaostia, R.raw.sopa_soylibre,R.raw.sopa_polladeaviso, 
        R.raw.sopa_cagadovivo, R.raw.sopa_groserot, R.raw.sopa_putinsaid, R.raw.sopa_sioon, R.raw.sopa_bernaat, 
        R.raw.sopa_gasaparato, R.raw.sopa_mierdas, R.raw.sopa_especimen, R.raw.sopa_cadaverandante, 
        R.raw.sopa_ginavetnou, R.raw.sopa_espiraldesllom,R.raw.sopa_putafin, R.raw.sopa_picarotlo, 
        R.raw.sopa_choricillos, R.raw.sopa_hacesol, R.raw.sopa_eltornmollar, R.raw.sopa_discursfinal, 
        R.raw.sopa_telafriego, R.raw.sopa_putespeus, R.raw.sopa_mafetsanc, R.raw.sopa_bigotscabron, 
        R.raw.sopa_donabarram, R.raw.sopa_mevabien, R.raw.sopa_predator, R.raw.sopa_patatilla, 
        R.raw.sopa_cerveza, R.raw.sopa_sofilldeputes, R.raw.serv_quepasa_aqui, R.raw.serv_syp, R.raw.serv_iniciarsesion, 
        R.raw.serv_tocarelscollons, R.raw.serv_sollopobre, R.raw.serv_corretjes, R.raw.serv_collonsvens, R.raw.serv_casartords, 
        R.raw.serv_cortarpegar, R.raw.serv_putanariz, R.raw.serv_triarservei, R.raw.serv_treisclauganxos, 
        R.raw.serv_capvola, R.raw.serv_llista, R.raw.serv_arahitornau, R.raw.serv_aixiqueserveri, 
        R.raw.serv_entradadesmierde, R.raw.serv_lloquesfumen, R.raw.serv_garrafesoli, R.raw.serv_acaunaputagarrafes, 
        R.raw.serv_puigpunyent, R.raw.nov_iralamierda, R.raw.nov_collonsarbre, R.raw.nov_putaboix, 
        R.raw.nov_holaquetal, R.raw.nov_quepasa, R.raw.nov_sensitive, R.raw.nov_perola, R.raw.nov_elasticleotardos, 
        R.raw.nov_milanes, R.raw.nov_pintmenos, R.raw.nov_granja, R.raw.nov_xoquines, R.raw.dvd_forratdor, 
        R.raw.dvd_putacamara, R.raw.dvd_picosmontana, R.raw.dvd_tienesbarram, R.raw.dvd_aigoforats, R.raw.dvd_ma, 
        R.raw.dvd_moloneres, R.raw.dvdtupadresofa, R.raw.dvd_petardos, R.raw.dvd_sestomatigues, R.raw.dvd_totamecha,
        R.raw.dvd_tomatiguera, R.raw.dvd_lascejas, R.raw.dvd_recogiendo, R.raw.dvd_calimocho, R.raw.dvd_suavetacte,R.raw.ext_notencavall, R.raw.ext_volsburballes, R.raw.ext_monaiputamierda, R.raw.ext_detrasorejas,
        R.raw.ext_mefotenescavall, R.raw.ext_buscaisandres, R.raw.ext_hortensiofirmame, R.raw.ext_jaeltepotsposar,
        R.raw.ext_noscuelgan, R.raw.ext_desgracias, R.raw.ext_investigo, R.raw.ext_columna,
        R.raw.ext_wey, R.raw.ext_liferr, R.raw.ext_palpelo, R.raw.ext_tirada, R.raw.ext_escombros};

    /**
     * Titles for the pooled list, with the same block order and the same 168-entry length as
     * sonidos_aleatori, so titulos_aleatori[i] labels sonidos_aleatori[i]; for example, index 35
     * holds the second tab's first title. The text is copied rather than shared, and a few entries
     * differ in case or length from their tab copies, so matching titles between lists by string
     * equality can miss.
     */
    static public String[] titulos_aleatori = {
        "No hombre! Aixo es s'anell","Soy Mallorquin de Mallorca","Vols Obrir, mecagondeu!","No cagues mai tu?",
        "Que m'he de fer? un pircing?","Comprate una Moto","Me tremolen els ginjols","Aqui son mes maricons",
        "Y esta gallina de monte?","Este? ya lo veras","Pilotes amb caminantes","Visca sa festa!",
        "Au dios, buenas noches!","Pircing pels ous","Quia, mos entenem?","JB amb Colacao",
        "Atajo de Ostias","No pots pasar, batuadeu!","Cuidado! mecagondeu","Cojones como granizo","No si m'hi tir",
        "Tu, Tu","Bernat, deu d'herbes","Cuerpo a tierra!","Cantimplora, faset...","Perque no proves una paraula?",
        "Com vols que sigui zapato?","Veig un tunel","Ensimada fora sucre","Subnormals integrals","Te treure s'espinada",
        "Que es Manacor esto?","Aixo pareix Melilla","No te deixaria entrar","No idoi si","Jo tenia una campera",
        "Bonjesuset del cel","Gilipollas Mallorquines","Tenemos que ventar galtas","Som un moix de la jungla",
        "Tenc una puta setada","Qui ets tu? Xac Norris","Ostia, mos han duit un pollastre","Estic Magre",
        "Quines Jamelgas","Estic fort i compacto","Es Carboner deu dur un empute","He pixat dins es brou",
        "Ets super bon cuiner","Surt d'es cuerpo","Cualcu te una tirita!","Chupame un poco aqui abajo","Que pasa machooo",
        "Que me estiendo","Mescladis multirracial","de puto lado","Se venen com un rellotge","Que dices de gitano?",
        "Plat d'osties","I si t'en ferr una jo?","Ya que estas a la altura","Copeo Copeo","Movil Llucia",
        "Ostia puta! una monalla","Cojones Gordos","T'ha pegat flato","Alo, paella, ensaimada","Bravo batuvedeu! bravo!",
        "Ara no se si me pix o me cac","Cagondeu que te girare sa pell","Galtes com a 2 pambolis","M'ha agafat pels ous",
        "Ejercito de la puta ostia","Soy libre como el viento","Sa polla de aviso","Me he cagado vivo","Deu de groserot!",
        "Au! Put insaid","Sioooon!","Bernaaaat!","Gas a s'aparato","Morir como mierdas","Que putas dices, especimen",
        "Som un puta cadaver andante","Tenen mes fam que un ginavet nou","Espiral d'es LLom","Es el puta fin!",
        "No me pica el rotlo","Vols caliu Jose?","Hace sol eh?","Que l'has sentit!","Discurs final",
        "Tu delante y yo detras","Es putes peus que me pasetja","M'ha fet sang","El m'has aferrat pels bigots!",
        "Sultan dona-li barram","Cojonudo, ok, me va bien","A que paresc un predator","T'ha tocat amb sa patatilla",
        "Els meus collons si que volen cervesa","Cridarem es meu Matevet","que pasa aqui!","Vaig a n'es Syp, vols res?",
        "com s'iniciava sesion?","Deixau de tocar els collons","Som pobre, nomes menjo pienso",
        "Per si hem de penjar ses corretjes","Que collons vens?","Que fas dissabte demati?","com collons se penja una foto?",
        "Joder Arnaldo que puta nariz","Perque has triat aquest Serveri?","Treis els claugantxooos!","Es puta cap me vola!",
        "Llista de sa compra","No vos ho tenc dit jo?","Aixi que tu ets es Serveri?","Entrada desmierde",
        "Aquestes putes lloques","Garrafes d'oli!","T'en vols anar a ca una puta","Can\u00e7o Puigpunyent",
        "Te quieres ir a la mierda","Per si hem de penjar els collons","Foto a sa meva manera","Hola, que tal?",
        "Que pasa con el elefante","Globos sensitive","Se li enva sa perola","Es puta elastic","Putes milanes",
        "Com que aqui pint menos","Sion! aqui hi ha una granja","Ponte los xoquines","M'he forrat els collons d'or",
        "Era un puta camara","Ves los picos de esta monta\u00f1a?","Que tienes en el barram","Per tots els forats",
        "Jo que som com n'M.A.","Sembrar moloneres","Cojin, tu padre es un sofa","Conta-li sa dels petardos",
        "Ses putes tomatigues conyo","A tota puta mecha","Vaig sentir, cleck!","Me pegavan las cejas","Au Ernesto, recogiendo",
        "Tot era calimocho i juerga","Es suave a n'es tacte","No tenc cavall","Vols Burballes","Empuja monai","Detras de las orejas",
        "Me foten es cavall","Buscais a Andres","Hortensio Firmame","Ja el te pots posar","Nos cuelgan","Monais, desgracias humanas",
        "Espera que investigo","Miquel, m'he quedat fora columna","Eh tu, wey","N'hi aferr una Miquel?","Nos han dado pal pelo",
        "Voy con otra tirada?","Hi vaig amb els escombros"
    };
}
