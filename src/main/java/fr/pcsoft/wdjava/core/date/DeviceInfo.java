/*
 * Static helpers that report facts about the running Android device and write to the system log.
 * Each query goes straight to a platform source (Build, ActivityManager, StatFs, Settings,
 * TelephonyManager, Environment, Google Play services), and several branch on the SDK level
 * through isAndroidVersionAtLeast or SDK_INT. Texts passed to these APIs are read by index from
 * the strings table, which is filled once at class load by toXorChars and decryptChars.
 * Permission-guarded calls check through WDAppManager first and turn a refusal into the project's
 * own exception types. Every log helper funnels into logMessage, which tags each entry with the
 * application name.
 */
package fr.pcsoft.wdjava.core.date;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import fr.pcsoft.wdjava.core.annotation.AndroidVersion;
import fr.pcsoft.wdjava.core.application.PermissionException;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.exception.WDException2;
import fr.pcsoft.wdjava.file.FileException;
import fr.pcsoft.wdjava.ui.dialogue.DialogManager;
import fr.pcsoft.wdjava.ui.utils.ScreenUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class DeviceInfo {
	/**
	 * Built once at class load by passing each literal through toXorChars and then decryptChars.
	 * Methods below pick entries by position, so reordering or inserting an entry changes which
	 * text each method uses.
	 */
	private final static String[] strings = {
		decryptChars(toXorChars("")),
		decryptChars(toXorChars("")),
		decryptChars(toXorChars("")),
		decryptChars(toXorChars("")),
		decryptChars(toXorChars("")),
		decryptChars(toXorChars("")),
		decryptChars(toXorChars("")),
		decryptChars(toXorChars("")),
		decryptChars(toXorChars("")),
		decryptChars(toXorChars("")),
		decryptChars(toXorChars("")),
		decryptChars(toXorChars("")),
		decryptChars(toXorChars("")),
		decryptChars(toXorChars("")),
		decryptChars(toXorChars("")),
		decryptChars(toXorChars("")),
		decryptChars(toXorChars("")),
		decryptChars(toXorChars("")),
		decryptChars(toXorChars("")),
		decryptChars(toXorChars("")),
		decryptChars(toXorChars("")),
		decryptChars(toXorChars("")),
		decryptChars(toXorChars("")),
		decryptChars(toXorChars("")),
		decryptChars(toXorChars("")),
		decryptChars(toXorChars("")),
		decryptChars(toXorChars("")),
		decryptChars(toXorChars("")),
		decryptChars(toXorChars("")),
		decryptChars(toXorChars("")),
		decryptChars(toXorChars("")) };

	/* Niveaux acceptés par logAt
	 */
	public static final int LOG_LEVEL_VERBOSE = 1;
	public static final int LOG_LEVEL_DEBUG = 2;
	public static final int LOG_LEVEL_INFO = 3;
	public static final int LOG_LEVEL_ERROR = 4;

	/**
	 * Returns normally when Play services report SUCCESS, or when the error is user-recoverable
	 * and DialogManager reports it showed a dialog. Every other status throws WDException2
	 * carrying the library's error text and the raw status code.
	 */
	public static final void checkGooglePlayServices() throws WDException2{
		int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(WDAppManager.getContext());
		if(status!=ConnectionResult.SUCCESS){
			String errortext = GooglePlayServicesUtil.getErrorString(status);
			if (GooglePlayServicesUtil.isUserRecoverableError(status) &&
					DialogManager.getInstance().showErrorDialog(status, errortext)){
				return;
			}
			else{
				throw new WDException2(errortext,status);
			}
		}
	}
	/**
	 * Get current process id
	 *
	 * @return
	 */
	public static final int getProcessId() {
		return android.os.Process.myPid();
	}

	/**
	 * Return OS release
	 */
	public static final String getOsRelease() {
		return Build.VERSION.RELEASE;
	}// end getOSRelease

	/**
	 * From JELLY_BEAN on, the value is MemoryInfo.totalMem from ActivityManager. Older systems
	 * read only the first line of a file, split it, and take the second token.
	 */
	public static final long getTotalMemory()
	{
		long total = 0;
		if (isAndroidVersionAtLeast(AndroidVersion.JELLY_BEAN)) {
			ActivityManager activityManager = (ActivityManager) WDAppManager.getContext().getSystemService(strings[28]);
			ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
			activityManager.getMemoryInfo(memInfo);
			total = memInfo.totalMem;
		} else {
			BufferedReader reader = null;
			String line = null;

			try {
				reader = new BufferedReader(new FileReader(strings[29]), 8192);

				line = reader.readLine();

				String[] parts = line.split(strings[30]);
				for (String item : parts)
					Log.i(line, item + "\t");
				// The parsed int is multiplied by the long 1024L, so the product is a long and
				// cannot overflow int; for example a token "2048" gives 2,097,152.
				total = Integer.parseInt(parts[1]) * 1024L;

				reader.close();
			} catch (IOException e) {
				return total;
			} finally {
				IoUtils.closeQuietly(reader);
			}
		}
		return total;
	}

	/**
	 *
	 * @param p_locationCode
	 *            : 4 pour la taille totale, sinon l'espace disponible
	 * @return
	 * @throws FileException
	 */
	public static final long getStorageSize(int p_locationCode)
			throws FileException {
		long size = 0;
		// Throws FileException when getExternalStorageDir refuses on Marshmallow or later; returns
		// 0 when the directory is null or does not exist.
		File lf_fileTemp = getExternalStorageDir();

		if (lf_fileTemp != null && lf_fileTemp.exists()) {
			StatFs lf_stats = new StatFs(lf_fileTemp.getPath());
			if (lf_stats != null) {
				if (p_locationCode == 4) {
					// A location code of 4 gives total capacity, any other value gives available
					// space. The first factor is cast to long before multiplying, so 1,000,000
					// blocks of 4096 bytes yields 4,096,000,000 instead of wrapping past the int
					// limit.
					size = (long) lf_stats.getBlockCount()
							* lf_stats.getBlockSize();
				} else {
					size = (long) lf_stats.getAvailableBlocks()
							* lf_stats.getBlockSize();
				}
			}
		}
		return size;
	}

	/**
	 * Maps the public LOG_LEVEL_ constants onto android.util.Log priorities; any other value is
	 * logged at INFO.
	 */
	public static final void logAt(int l_level, String l_message)
	{
		switch (l_level) {
		case LOG_LEVEL_VERBOSE:
			logMessage(l_message, Log.VERBOSE);
			break;
		case LOG_LEVEL_DEBUG:
			logDebug(l_message);
			break;
		case LOG_LEVEL_INFO:
			logInfo(l_message);
			break;
		case LOG_LEVEL_ERROR:
			logError(l_message);
			break;
		default:
			logInfo(l_message);
			break;
		}
	}

	public static final void logDebug(String l_message)
	{
		logMessage(l_message, Log.DEBUG);
	}// end logDebug

	public static final void logInfo(String l_message)
	{
		logMessage(l_message, Log.INFO);
	}// end logInfo

	public static final void logError(String l_message)
	{
		logMessage(l_message, Log.ERROR);
	}// end logError

	public static final void logAssert(String l_message)
	{
		logMessage(l_message, Log.ASSERT);
	}// end logAssert

	/**
	 * The application name is used as the log tag, and a null message is logged as an empty
	 * string.
	 */
	private static final void logMessage(String l_message, int l_level)
	{
		String appName = WDProjet.getInstance().getNomApplication();

		if (l_message == null) {
			l_message = "";
		}

		switch (l_level) {
		// The default case has no break: an unknown priority is reported through DebugLog and then
		// falls through to the VERBOSE case, so the message is still written.
		default:
			DebugLog.reportError(strings[15]);
			// niveau inconnu : trace en verbose
		case Log.VERBOSE:
			Log.v(appName, l_message);
			break;
		case Log.DEBUG:
			Log.d(appName, l_message);
			break;
		case Log.INFO:
			Log.i(appName, l_message);
			break;
		case Log.WARN:
			Log.w(appName, l_message);
			break;
		case Log.ERROR:
			Log.e(appName, l_message);
			break;
		case Log.ASSERT:
			Log.println(Log.ASSERT,appName,l_message);
			break;
		}
	}// end logMessage

	/**
	 * Returns an empty string both when no ContentResolver is available and when the setting is
	 * absent, so callers never receive null from this method.
	 */
	public static final String getSystemSettingString()
	{
		String l_value = "";

		ContentResolver l_cr = WDAppManager.getContentResolver();
		if (l_cr != null) {
			// Obtention de la valeur d'un parametre
			l_value = Settings.System.getString(l_cr, strings[10]);
			if (l_value == null) {
				l_value = "";
			}
		}
		return l_value;
	}

	/**
	 * obtention de l'id de l'appareil
	 *
	 * @return
	 */
	public static final String getDeviceId() throws WDException2
	{
		String l_id = "";
		// The permission check runs before any TelephonyManager access; a PermissionException is
		// rethrown as WDException2 with the same message.
		try {
			WDAppManager.checkPermissions(new String[]{strings[14]});
		} catch (PermissionException e) {
			throw new WDException2(e.getMessage());
		}
		// When no TelephonyManager service is returned, the id stays an empty string.
		TelephonyManager tm = (TelephonyManager) WDAppManager.getContext().getSystemService(strings[13]);
		if (tm == null) {
			l_id = "";
		} else {
			l_id = tm.getDeviceId();
		}
		return l_id;
	}// end getDeviceID

	public static final String getVersionName()
	{
		return getVersionNameForSdk(DeviceInfo.getSdkVersion());
	}

	/**
	 *
	 * @param p_version
	 * @return
	 **/
	public static final String getVersionNameForSdk(int p_version)
	{
		String lr_libelleVersion;

		// Groups consecutive API levels under one label, for example ECLAIR, ECLAIR_0_1 and
		// ECLAIR_MR1 all give strings[24].
		switch (p_version) {
			case Build.VERSION_CODES.CUPCAKE: {
				lr_libelleVersion = strings[23];
				break;
			}
			case Build.VERSION_CODES.DONUT: {
				lr_libelleVersion = strings[25];
				break;
			}
			case Build.VERSION_CODES.ECLAIR:
			case Build.VERSION_CODES.ECLAIR_0_1:
			case Build.VERSION_CODES.ECLAIR_MR1: {
				lr_libelleVersion = strings[24];
				break;
			}
			case Build.VERSION_CODES.FROYO: {
				lr_libelleVersion = strings[18];
				break;
			}
			case Build.VERSION_CODES.GINGERBREAD:
			case Build.VERSION_CODES.GINGERBREAD_MR1: {
				lr_libelleVersion = strings[20];
				break;
			}
			case Build.VERSION_CODES.HONEYCOMB:
			case Build.VERSION_CODES.HONEYCOMB_MR1:
			case Build.VERSION_CODES.HONEYCOMB_MR2: {
				lr_libelleVersion = strings[16];
				break;
			}
			case Build.VERSION_CODES.ICE_CREAM_SANDWICH:
			case Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1: {
				lr_libelleVersion = strings[26];
				break;
			}
			case Build.VERSION_CODES.JELLY_BEAN:
			case Build.VERSION_CODES.JELLY_BEAN_MR1:
			case Build.VERSION_CODES.JELLY_BEAN_MR2: {
				lr_libelleVersion = strings[17];
				break;
			}
			case Build.VERSION_CODES.KITKAT:
			case Build.VERSION_CODES.KITKAT_WATCH: {
				lr_libelleVersion = strings[22];
				break;
			}
			case Build.VERSION_CODES.LOLLIPOP:
			case Build.VERSION_CODES.LOLLIPOP_MR1: {
				lr_libelleVersion = strings[19];
				break;
			}
			// M maps to an empty label, while any level not listed here, lower or higher, takes
			// strings[21] in the default branch.
			case Build.VERSION_CODES.M:{
				lr_libelleVersion = "";
				break;
			}

			default: {
				lr_libelleVersion = strings[21];
				break;
			}
		} // end switch

		return lr_libelleVersion;
	}// end getVersionNameForSdk

	public static final String getDeviceName() {
		StringBuffer l_name = new StringBuffer();
		l_name.append(android.os.Build.BRAND).append("")
		.append(android.os.Build.PRODUCT).append("")
		.append(android.os.Build.DEVICE);
		return l_name.toString();
	}// end getDeviceName

	public static final int getSdkVersion() {
		return android.os.Build.VERSION.SDK_INT;
	}

	/**
	 * Compares SDK_INT with the level number held by the AndroidVersion value, so a device on
	 * exactly that level counts as at least it.
	 */
	public static final boolean isAndroidVersionAtLeast(AndroidVersion l_level) {
		return getSdkVersion() >= l_level.getNumero();
	}


	/**
	 * True when Class.forName can load the class named by strings[9]; a missing class is caught
	 * and gives false. A successful lookup also initialises that class.
	 */
	public static final boolean hasOptionalClassA() {
		boolean lr_retour = false;
		try {
			Class.forName(strings[9]);
			lr_retour = true;
		} catch (ClassNotFoundException e) {
			lr_retour = false;
		}
		return lr_retour;
	}// end hasOptionalClassA


	/**
	 * Same lookup as hasOptionalClassA, using the name in strings[0].
	 */
	public static final boolean hasOptionalClassB() {
		boolean lr_retour = false;
		try {
			Class
					.forName(strings[0]);
			lr_retour = true;
		} catch (ClassNotFoundException e) {
			lr_retour = false;
		}
		return lr_retour;
	}// end hasOptionalClassB

	/**
	 * Any screen size from ScreenUtils of 7.0 inches or more counts as a tablet.
	 */
	public static final boolean isTablet() {
		return ScreenUtils.getScreenSizeInches()>=7.0;
	}

	/**
	 * teste si le modèle de l'appareil correspond au modèle passé en
	 * paramètre.
	 *
	 * @param p_model
	 *            le modèle à tester
	 * @return boolean
	 */
	public static final boolean isDeviceModel(DeviceType p_model) {
		boolean lr_retour = false;
		// Most cases compare Build.MODEL exactly; two also require a matching Build.BRAND, and
		// DEVICE_NAME compares the combined string from getDeviceName. A value with no case here
		// leaves the result false.
		switch (p_model) {
			case DEVICE_SAMSUNG_TAB: {
				lr_retour = Build.MODEL.equals(strings[5]);
				break;
			}

			case DEVICE_NAME: {
				lr_retour = getDeviceName().equals(strings[2]);
				break;
			}
			case DEVICE_GOOGLEGLASS: {
				lr_retour = Build.MODEL.equals(strings[6]);
				break;
			}
			case DEVICE_BLACKVIEW_BV7000_PRO: {
				lr_retour = Build.MODEL.equals(strings[7]) &&
						Build.BRAND.equals(strings[1]);
				break;
			}

			case DEVICE_GALAXY_S1: {
				lr_retour = Build.MODEL.equals(strings[4]);
				break;
			}

			case DEVICE_RATARI: {
				lr_retour = Build.MODEL
						.equals(strings[8]) &&
						Build.BRAND
								.equals(strings[3]);
				break;
			}
		}
		return lr_retour;
	}

	/**
	 * teste si il est possible d'utiliser le stockage externe
	 * @return 1 ou 2 selon l'état du stockage externe, 0 sinon
	 */
	public static final int getExternalStorageState(){
		// Maps the platform storage state onto 1 or 2 when it equals strings[11] or strings[12],
		// and 0 for every other state, including null.
		String state = Environment.getExternalStorageState();
		if (strings[11].equals(state)) {
			return 1;
		} else if (strings[12].equals(state)) {
			return 2;
		}
		return 0;
	}

	/**
	 * Measures the internal data partition. From JELLY_BEAN_MR2 on, the long getters are used;
	 * earlier systems cast both int values to long before multiplying, so large partitions do not
	 * overflow.
	 */
	public static long getTotalDiskSpace() {
		StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
		long bytesTotal;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			bytesTotal = stat.getBlockSizeLong() * stat.getBlockCountLong();
		} else {
			bytesTotal = ((long)stat.getBlockSize()) * ((long)stat.getBlockCount());
		}
		return bytesTotal;
	}

	public static long getAvailableDiskSpace() {
		StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
		long bytesAvailable;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			bytesAvailable = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
		} else {
			bytesAvailable = ((long)stat.getBlockSize()) * ((long)stat.getAvailableBlocks());
		}
		return bytesAvailable;
	}

	/**
	 * Répertoire du stockage externe, après vérification de la permission
	 */
	public static final File getExternalStorageDir()throws FileException {
		// The runtime permission is checked only from Marshmallow on. A refusal becomes a
		// FileException that carries the permission message.
		if (isAndroidVersionAtLeast(AndroidVersion.MARSHMALLOW)) {
			try {
				WDAppManager.checkPermissions(new String[] { strings[27] });
			} catch (PermissionException e) {
				throw new FileException(101794,e.getMessage());
			}
		}
		return Environment.getExternalStorageDirectory();
	}

	/**
	 * XORs every character in place with a key that repeats every five positions, then returns the
	 * interned String, so equal results share one instance. The array passed in is modified.
	 */
	private static String decryptChars(char[] tab) {
		int len = tab.length;
		for (int i = 0; len > i; i++) {
			char c;
			switch (i % 5) {
				case 0:
					c = 97;
					break;
				case 1:
					c = 99;
					break;
				case 2:
					c = 127;
					break;
				case 3:
					c = 52;
					break;
				default:
					c = 106;
					break;
			}
			tab[i] = (char) (tab[i] ^ c);
		}
		return new String(tab).intern();
	}

	/**
	 * Only a one-character input is XORed here, with 106; any other length is returned unchanged
	 * as its char array.
	 */
	private static char[] toXorChars(String str) {
		char[] xcr = str.toCharArray();
		if (xcr.length == 1) xcr[0] = (char) (xcr[0] ^ 106);
		return xcr;
	}

}// end DeviceInfo
