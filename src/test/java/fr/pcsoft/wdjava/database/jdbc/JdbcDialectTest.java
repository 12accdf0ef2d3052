/*
 * Tests JdbcDialect against a fresh H2 database for each test. The @Before hook connects with the
 * explicit H2 driver class, creer runs every statement that buildCreateStatements gives for the
 * produit table, and inserer adds rows through a parameterised INSERT. Results are then checked
 * through the dialect's public connection, its return values, lastErrorMessage and
 * getInternalErrorCode.
 */
package fr.pcsoft.wdjava.database.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talrotor.quoi_dans_le_congelateur.wdgen.Appli;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.database.hf.TableInfo;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * JdbcDialect on an H2 database: its SQL comes from WDJDBCSqlHelper, except the hidden fragments (sqlFragments).
 */
@RunWith(RobolectricTestRunner.class)
public class JdbcDialectTest
{
	private final JdbcDialect m_dialecte = new JdbcDialect();
	private final TableInfo m_table = Bases.produit();

	@Before
	public void ouvrir()
	{
		// The last error message serves as the assertion text, so a failed connection shows its
		// cause.
		assertTrue(m_dialecte.lastErrorMessage, m_dialecte.openConnection(Bases.h2(), "", "", "", "org.h2.Driver"));
	}

	private void creer()
	{
		// Each statement is asserted on its own, so a failure names the statement that was
		// refused.
		for(String sRequete : m_dialecte.buildCreateStatements(m_table))
		{
			assertTrue(sRequete, m_dialecte.executeStatement(sRequete, null));
		}
	}

	private boolean inserer(String sCode, String sNom)
	{
		// Only code and nom are given, and the database fills in id; executeStatement reports
		// failure as false instead of throwing.
		return m_dialecte.executeStatement("INSERT INTO \"produit\" (\"code\", \"nom\") VALUES (?, ?)", new Object[] {sCode, sNom});
	}

	@Test
	public void laTableCreeeALIdentifiantAutomatiqueSaCleEtSonIndex() throws Exception
	{
		creer();

		assertTrue(inserer("3017620422003", "pain"));
		// A repeated nom is accepted because its index allows duplicates, while a repeated code
		// breaks the unique index.
		assertTrue(inserer("3760074380015", "pain"));
		assertFalse(inserer("3017620422003", "glace"));
		ResultSet index = m_dialecte.connection.getMetaData().getIndexInfo(null, null, "produit", false, false);
		List<String> noms = new ArrayList<>();
		while(index.next())
		{
			noms.add(index.getString("INDEX_NAME"));
		}
		// Index names are the table name and the column name joined with an underscore.
		assertTrue(noms.toString(), noms.contains("produit_code") && noms.contains("produit_nom"));
		ResultSet ids = m_dialecte.connection.createStatement().executeQuery("SELECT \"id\" FROM \"produit\" ORDER BY 1");
		// The two stored rows carry the ids 1 and 2, in insertion order.
		assertTrue(ids.next() && ids.getLong(1) == 1 && ids.next() && ids.getLong(1) == 2);
	}

	@Test
	public void unNomReserveEncadreSertDeNomDeTable()
	{
		// order is a reserved word in SQL, and once quoted it works as a table name.
		assertTrue(m_dialecte.executeStatement("CREATE TABLE " + m_dialecte.quoteIdentifier("order") + " (x INT)", null));
	}

	@Test
	public void unSelectParPageLitSesLignes() throws Exception
	{
		creer();
		for(String sNom : new String[] {"a", "b", "c", "d"})
		{
			inserer(sNom, sNom);
		}

		// Offset 1 and count 2 over rows a to d, ordered by id, skip a and return only b and c.
		String sSelect = m_dialecte.buildSizedClause("\"nom\"", "\"produit\"", "", " ORDER BY \"id\"", 1, 2, "", true);
		ResultSet lignes = m_dialecte.connection.createStatement().executeQuery(sSelect);
		assertTrue(lignes.next() && lignes.getString(1).equals("b") && lignes.next() && lignes.getString(1).equals("c"));
		assertFalse(lignes.next());
	}

	/**
	 * Blocked: the SELECT of queryMaxValue is made of the hidden fragments [3] and [2]; the database refuses it.
	 */
	@Test
	public void leMaximumDeLIdentifiantSArreteALaRequeteCachee()
	{
		creer();
		inserer("1", "a");
		inserer("2", "b");

		// -1 is the failure result, and the reason is left in lastErrorMessage.
		assertEquals(-1, m_dialecte.queryMaxValue(m_table, m_table.getColumns().get("id")));
		assertFalse(m_dialecte.lastErrorMessage.isEmpty());
	}

	/**
	 * A missing table gives 70018. Blocked: the hidden prefix [0] is empty and starts every message, so a
	 * duplicate key gives 70018 too.
	 */
	@Test
	public void uneErreurDuSGBDDonneSonCodeInterne()
	{
		assertFalse(m_dialecte.executeStatement("SELECT * FROM absente", null));
		assertEquals(70018, m_dialecte.getInternalErrorCode());

		creer();
		inserer("1", "a");
		// Inserting the same code again breaks the unique key.
		assertFalse(inserer("1", "a"));
		assertEquals(70018, m_dialecte.getInternalErrorCode());
	}

	/**
	 * Without a URL nor a database name, the application's name is taken. Blocked: the URL prefix [5] and the
	 * suffix [6] are hidden, so the URL is the bare name and no driver takes it.
	 */
	@Test
	public void sansNomDeBaseLeNomDeLApplicationEstPris() throws Exception
	{
		Appli appli = new Appli();
		// The app must be running so that WDProjet has an instance whose name can be read, and
		// finally closes it even when an assertion fails.
		appli.lancer();
		try
		{
			JdbcDialect dialecte = new JdbcDialect();
			assertFalse(dialecte.openConnection("", "", "", "", ""));
			// The connection fails, and its error message ends with the application name that was
			// used as the database.
			assertTrue(dialecte.lastErrorMessage, dialecte.lastErrorMessage.endsWith(" " + WDProjet.getInstance().getNomApplication()));
		}
		finally
		{
			appli.fermerTout();
		}
	}
}
