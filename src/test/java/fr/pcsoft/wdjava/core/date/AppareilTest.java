/*
 * Robolectric tests that drive IntentLauncher, DeviceInfo and LocaleHelper from a started app.
 * Each test starts the app with Appli.lancer so that a window activity and the app context exist,
 * and the @After hook closes every window so the next test begins with none. Started intents are
 * read back from the shadow of the activity or of the application, depending on which context the
 * launcher used.
 */
package fr.pcsoft.wdjava.core.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.talrotor.quoi_dans_le_congelateur.wdgen.Appli;

import fr.pcsoft.wdjava.core.annotation.AndroidVersion;
import fr.pcsoft.wdjava.core.exception.WDException2;
import fr.pcsoft.wdjava.ui.activite.ActiviteFenetre;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppareilTest
{
	/**
	 * JUnit builds a new instance for each test, so each test gets its own app and no state leaks
	 * through this field.
	 */
	private final Appli m_appli = new Appli();

	@After
	public void fermer()
	{
		m_appli.fermerTout();
	}

	@Test
	public void launchesTheIntentsAskedFor() throws Exception
	{
		Activity fenetre = m_appli.lancer();

		// Viewing a URI starts its intent from the current window, which is why the activity's
		// shadow is read here.
		IntentLauncher.viewUri("https://exemple.org/congelateur");
		assertEquals(Uri.parse("https://exemple.org/congelateur"), shadowOf(fenetre).getNextStartedActivity().getData());

		// Launching the app's own package resolves to its launch activity, which is started from
		// the application context.
		IntentLauncher.launchApp(Appli.contexte().getPackageName());
		Intent lancement = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ActiviteFenetre.class.getName(), lancement.getComponent().getClassName());

		// The test expects the settings intent to point at the running app's own package and to
		// carry only FLAG_ACTIVITY_NEW_TASK, which is needed when starting from a context that is
		// not an activity.
		IntentLauncher.openPackageUri("");
		Intent reglages = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertTrue(reglages.getData().toString().endsWith(Appli.contexte().getPackageName()));
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, reglages.getFlags());
	}

	@Test
	public void anAppThatIsNotInstalledOrAnEmptyUriIsAnError() throws Exception
	{
		m_appli.lancer();

		// An uninstalled package has no launch intent, and the launcher reports this as
		// WDException2 rather than returning quietly.
		assertThrows(WDException2.class, () -> IntentLauncher.launchApp("com.exemple.absente"));
		assertThrows(WDException2.class, () -> IntentLauncher.viewUri(""));
	}

	@Test
	public void deviceAndLocale() throws Exception
	{
		m_appli.lancer();

		// These values come from the emulated Robolectric device, and the device name is the three
		// build strings joined with no separator.
		assertEquals(35, DeviceInfo.getSdkVersion());
		assertEquals(Build.VERSION.RELEASE, DeviceInfo.getOsRelease());
		assertEquals(Build.BRAND + Build.PRODUCT + Build.DEVICE, DeviceInfo.getDeviceName());
		assertTrue(DeviceInfo.isAndroidVersionAtLeast(AndroidVersion.MARSHMALLOW));

		// These are the expected code pages and locale for the given ids; code page 255, which has
		// no known charset, falls back to the name of the platform's default charset.
		assertEquals(178, LocaleHelper.codePageFromId(1));
		assertEquals(161, LocaleHelper.codePageFromId(8));
		assertEquals(Locale.TRADITIONAL_CHINESE, LocaleHelper.localeFor(4, 1));
		assertEquals(java.nio.charset.Charset.defaultCharset().name(), LocaleHelper.charsetNameForCodePage(255));
	}

	@Test
	public void aLocaleWithACountryIsKnownByItsLanguage()
	{
		// Germany's locale gives the same id as bare German, which shows that the lookup keys on
		// the language alone.
		assertEquals(7, LocaleHelper.langIdForLocale(Locale.GERMANY));
	}

	@Test
	public void googlePlayServicesAreMissingOnThisHost() throws Exception
	{
		m_appli.lancer();

		// The test host has no Google Play services, so the check shows an error dialog instead of
		// throwing.
		DeviceInfo.checkGooglePlayServices();
		assertNotNull(ShadowDialog.getLatestDialog());
	}
}
