/*
 * Holds the app-wide shared state and lookup values: the tag names of the fruit and vegetable XML,
 * navigation keys, the in-memory lists that the splash screen fills from that XML and the list
 * screens read, the stack managers that list screens register, and a lookup from an item's label
 * to its picture. Callers use only static members, so the lists and managers act as global mutable
 * state shared by every activity. A list screen reads its list only after the splash screen has
 * filled it, and a detail screen relies on the manager its list screen stored. A network check and
 * a lazily created instance are also provided.
 */
package orbit.global;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import orbit.entities.F_L_object;
import orbit.lediet.R;
import orbit.stacksManagers.FStackManager;
import orbit.stacksManagers.LStackManager;
import orbit.stacksManagers.SStackManager;

public class constant {

	/* SINGLETON PATTERN METHODS */
	private static volatile constant instance = null;

	/**
	 * Private so getInstance is the only way to obtain an instance.
	 */
	private constant() {
	}

	/**
	 * Double-checked locking: the outer check skips the lock once the instance exists, and the
	 * inner check, made while holding the class lock, stops two threads that both saw null from
	 * each creating one. The instance has no fields of its own, since every field here is static.
	 */
	public final static constant getInstance() {
		if (constant.instance == null) {
			synchronized (constant.class) {
				if (constant.instance == null) {
					constant.instance = new constant();
				}
			}
		}
		return constant.instance;
	}

	/* END SINGLETON PATTERN METHODS */
	public static boolean isNetworkAvailable(Context mContext) {
		ConnectivityManager connectivityManager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no default network, so the null test
		// comes first; a network that exists but is not yet connected also gives false.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * Name of the local copy of the data file; the splash screen reads it from app storage and
	 * falls back to a bundled asset with the same name.
	 */
	public static final String XML_FILENAME = "data_appli_dfl.xml";
    public static final String XML_URL = "http://www.veggie-data.example/static/xml/data_appli_dfl.xml";
	/**
	 * Small document whose Version value is compared with the stored version to decide whether the
	 * full data file must be downloaded again.
	 */
	public static final String XML_URL_VERSION = "http://www.veggie-data.example/static/xml/version_courante_dfl.xml";
	/**
	 * Used as the SharedPreferences file name; the version string itself is stored inside that
	 * file under the key version.
	 */
	public static final String XML_PREF_VERSION = "PREF_VERSION";
	public static final String XML_KEY_G_PARENT = "FruitsLegumes";
	/**
	 * Each element with this tag becomes one item, with the Libelle through Savoir tags naming its
	 * child values; the list and detail screens also reuse these names as Bundle keys.
	 */
	public static final String XML_KEY_PARENT = "FruitLegume";
	public static final String XML_KEY_VERSION_PARENT = "VersionCourante";
	public static final String XML_KEY_ID = "id";
	public static final String XML_KEY_VERSION = "Version";
	public static final String XML_KEY_LIBELLE = "Libelle";
	public static final String XML_KEY_TYPE = "Type";
	public static final String XML_KEY_INTERET = "Interet";
	public static final String XML_KEY_SAVOIR = "Savoir";
	public static final String XML_KEY_PRINTEMTS = "Printemps";
	public static final String XML_KEY_ETE = "Ete";
	public static final String XML_KEY_AUTOMNE = "Automne";
	public static final String XML_KEY_HIVER = "Hiver";
	public static final String XML_KEY_COMPOSITION = "Composition";
	public static final String XML_KEY_TXT_ORIGINAL = "original";
	public static final String XML_KEY_TXT_GRAS = "gras";
	public static final String XML_KEY_TXT_ITALIC = "italic";
	public static final String XML_KEY_TXT_SOULIGNE = "souligne";
	/*
	 * Navigation Constants between pages
	 */
	public static final String NAV_FROM = "from";
    public static final String NAV_SAISON_FROM = "saison_from";

	public static final int NAV_FRUIT = 0;
	public static final int NAV_LEGUME = 1;
    public static final int NAV_SAISON = 2;

	/* List contenant les elements recuperes du XML */
	public static List<F_L_object> items = new ArrayList<F_L_object>();
	/**
	 * An item goes into items_f only when its Type is exactly fruit, and into items_l only when it
	 * is exactly legume; any other type stays only in items. List screens index these lists by
	 * grid position, so they must not change while a grid shows them.
	 */
	public static List<F_L_object> items_f = new ArrayList<F_L_object>();
	public static List<F_L_object> items_l = new ArrayList<F_L_object>();

	/**
	 * Per-type, per-season lists, each starting empty and kept separate from items_f and items_l.
	 */
	public static List<F_L_object> items_f_printemps = new ArrayList<F_L_object>();
	public static List<F_L_object> items_f_ete = new ArrayList<F_L_object>();
	public static List<F_L_object> items_f_automne = new ArrayList<F_L_object>();
	public static List<F_L_object> items_f_hiver = new ArrayList<F_L_object>();

	public static List<F_L_object> items_l_printemps = new ArrayList<F_L_object>();
	public static List<F_L_object> items_l_ete = new ArrayList<F_L_object>();
	public static List<F_L_object> items_l_automne = new ArrayList<F_L_object>();
	public static List<F_L_object> items_l_hiver = new ArrayList<F_L_object>();

	/**
	 * fStackManager and lStackManager are set by the list screens in onCreate from their parent
	 * activity and read by detail screens to push and pop; each is null until its list screen has
	 * been created.
	 */
	public static LStackManager lStackManager;
	public static FStackManager fStackManager;
    public static SStackManager sStackManager;
	public static Fragment mCurrentFragment;

	 /**
	  * Maps an item label to its drawable by comparing the whole string against each known label
	  * in turn, so matching is exact and case-sensitive: POMME returns R.drawable.pomme, while
	  * pomme fails every test and gets -1. A null key throws NullPointerException at the first
	  * equals.
	  */
	 public static int idPic(String key) {
	 if (key.equals("ABRICOT")) {
	 return R.drawable.abricot; }
     if (key.equals("ANANAS")) {
	 return R.drawable.ananas; }
     if (key.equals("AVOCAT")) {
	 return R.drawable.avocat; }
     if (key.equals("BANANE")) {
	 return R.drawable.banane; }
     if (key.equals("BANANE PLANTAIN")) {
	 return R.drawable.banane_plantain; }
     if (key.equals("CASSIS")) {
	 return R.drawable.cassis; }
     if (key.equals("CERISE")) {
	 return R.drawable.cerise; }
     if (key.equals("CHATAIGNE")) {
	 return R.drawable.chataigne; }
     if (key.equals("CITRON")) {
	 return R.drawable.citron; }
     if (key.equals("CLEMENTINE")) {
	 return R.drawable.clementine; }
     if (key.equals("COING")) {
	 return R.drawable.coing; }
     if (key.equals("CRANBERRIE ou CANNEBERGE")) {
	 return R.drawable.cranberrie_ou_canneberge; }
     if (key.equals("DATTE SECHE")) {
	 return R.drawable.datte_seche; }
     if (key.equals("FIGUE DE BARBARIE")) {
	 return R.drawable.figue_de_barbarie; }
     if (key.equals("FIGUE")) {
	 return R.drawable.figue; }
     if (key.equals("FRAISE")) {
	 return R.drawable.fraise; }
     if (key.equals("FRAMBOISE")) {
	 return R.drawable.framboise; }
     if (key.equals("FRUIT DE LA PASSION")) {
	 return R.drawable.fruit_de_la_passion; }
     if (key.equals("GOYAVE")) {
	 return R.drawable.goyave; }
     if (key.equals("GRENADE")) {
	 return R.drawable.grenade; }
     if (key.equals("GROSEILLE")) {
	 return R.drawable.groseille; }
     if (key.equals("KAKI")) {
	 return R.drawable.kaki; }
     if (key.equals(" KIWI")) {
	 return R.drawable.kiwi; }
     if (key.equals("LITCHI")) {
	 return R.drawable.litchi; }
     if (key.equals("MANGUE")) {
	 return R.drawable.mangue; }
     if (key.equals("MELON")) {
	 return R.drawable.melon; }
     if (key.equals("M\u00dbRE")) {
	 return R.drawable.mure; }
     if (key.equals("NOISETTE")) {
	 return R.drawable.noisette; }
     if (key.equals("MYRTILLE")) {
	 return R.drawable.myrtille; }
     if (key.equals("NOIX")) {
	 return R.drawable.noix; }
     if (key.equals("NOIX DE CAJOU")) {
	 return R.drawable.noix_de_cajou; }
     if (key.equals("NOIX DE COCO")) {
	 return R.drawable.noix_de_coco; }
     if (key.equals("OLIVE NOIRE")) {
	 return R.drawable.olive_noire; }
     if (key.equals("OLIVE VERTE")) {
	 return R.drawable.olive_verte; }
     if (key.equals("ORANGE")) {
	 return R.drawable.orange; }
     if (key.equals("PAPAYE")) {
	 return R.drawable.papaye; }
     if (key.equals("PASTEQUE")) {
	 return R.drawable.pasteque; }
     if (key.equals("PECHE")) {
	 return R.drawable.peche; }
     if (key.equals("POIRE")) {
	 return R.drawable.poire; }
     if (key.equals("POMELO")) {
	 return R.drawable.pomelo; }
     if (key.equals("POMME")) {
	 return R.drawable.pomme; }
     if (key.equals("PRUNE")) {
	 return R.drawable.prune; }
     if (key.equals("PRUNEAU")) {
	 return R.drawable.pruneau; }
     if (key.equals("RAISIN")) {
	 return R.drawable.raisin; }
     if (key.equals("RHUBARBE")) {
	 return R.drawable.rhubarbe; }
     // Vegetable labels follow the fruit labels in the same chain, so a label that appeared twice
     // would always resolve to its first entry.
     if (key.equals("AIL")) {
	 return R.drawable.ail; }
     if (key.equals("ARTICHAUT")) {
	 return R.drawable.artichaut; }
     if (key.equals("ASPERGE")) {
	 return R.drawable.asperge; }
     if (key.equals("AUBERGINE")) {
	 return R.drawable.aubergine; }
     if (key.equals("BETTERAVE")) {
	 return R.drawable.betterave; }
     if (key.equals("BLETTE ou CARDE")) {
	 return R.drawable.blette; }
     if (key.equals("BROCOLI")) {
	 return R.drawable.brocoli; }
     if (key.equals("CAROTTE")) {
	 return R.drawable.carotte; }
     if (key.equals("CELERI BRANCHE")) {
	 return R.drawable.celeri_branche; }
     if (key.equals("CELERI-RAVE")) {
	 return R.drawable.celeri_rave; }
     if (key.equals("CHAMPIGNON")) {
	 return R.drawable.champignon; }
     if (key.equals("CHOU")) {
	 return R.drawable.chou; }
     if (key.equals("CHOU-FLEUR")) {
	 return R.drawable.chou_fleur; }
     if (key.equals("CONCOMBRE")) {
	 return R.drawable.concombre; }
     if (key.equals("COURGE")) {
	 return R.drawable.courge; }
     if (key.equals("COURGETTE")) {
	 return R.drawable.courgette; }
     if (key.equals("CRESSON")) {
	 return R.drawable.cresson; }
     if (key.equals("CROSNE")) {
	 return R.drawable.crosne; }
     if (key.equals("ECHALOTE")) {
	 return R.drawable.echalote; }
     if (key.equals("ENDIVE ou CHICON")) {
	 return R.drawable.endive; }
     if (key.equals("EPINARD")) {
	 return R.drawable.epinard; }
     if (key.equals("FENOUIL")) {
	 return R.drawable.fenouil; }
     if (key.equals("FEVE")) {
	 return R.drawable.feve; }
     if (key.equals("HARICOT VERT")) {
	 return R.drawable.haricot_vert; }
     if (key.equals("HARICOT SEC")) {
	 return R.drawable.haricot_sec; }
     if (key.equals("LAITUE")) {
	 return R.drawable.laitue; }
     if (key.equals("LENTILLES")) {
	 return R.drawable.lentilles; }
     if (key.equals("MA\u0153S")) {
	 return R.drawable.mais; }
     if (key.equals("NAVET")) {
	 return R.drawable.navet; }
     if (key.equals("OIGNON")) {
	 return R.drawable.oignon; }
     if (key.equals("OSEILLE")) {
	 return R.drawable.oseille; }
     if (key.equals("PANAIS")) {
	 return R.drawable.panais; }
     if (key.equals("PATATE DOUCE")) {
	 return R.drawable.patate_douce; }
     if (key.equals("PERSIL")) {
	 return R.drawable.persil; }
     if (key.equals("PETIT POIS")) {
	 return R.drawable.petit_pois; }
     if (key.equals("PIMENT")) {
	 return R.drawable.piment; }
     if (key.equals("PISSENLIT")) {
	 return R.drawable.pissenlit; }
     if (key.equals("POIREAU")) {
	 return R.drawable.poireau; }
     if (key.equals("POIVRON")) {
	 return R.drawable.poivron; }
     if (key.equals("POMME DE TERRE")) {
	 return R.drawable.pomme_de_terre; }
     if (key.equals("POTIRON")) {
	 return R.drawable.potiron; }
     if (key.equals("RADIS")) {
	 return R.drawable.radis; }
     if (key.equals("RADIS NOIR")) {
	 return R.drawable.radis_noir; }
     if (key.equals("RUTABAGA")) {
	 return R.drawable.rutabaga; }
     if (key.equals("SALSIFIS")) {
	 return R.drawable.salsifis; }
     if (key.equals("SOJA")) {
	 return R.drawable.soja; }
     if (key.equals("TOMATE")) {
	 return R.drawable.tomate; }
     if (key.equals("TOPINAMBOUR")) {
	 return R.drawable.topinambour; }
	 // Reached only when no label matched.
	 return -1;
	 }

}
