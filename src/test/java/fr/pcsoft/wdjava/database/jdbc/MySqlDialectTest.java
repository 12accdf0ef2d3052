/*
 * Plain JUnit tests of MySqlDialect, run with no Robolectric runner, against a running MariaDB
 * server. The @Before hook connects to the configured database and drops produit so each test
 * starts without that table, and @After closes the connection. The tests check the generated
 * statements, the raw MariaDB error code in lastErrorCode and the mapped code from
 * getInternalErrorCode.
 */
package fr.pcsoft.wdjava.database.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import fr.pcsoft.wdjava.database.hf.TableInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * MySqlDialect on the MariaDB server of this machine (see Bases for its settings). Its SQL keywords and types are
 * the hidden fragments (sqlFragments); its error codes are MariaDB's own.
 */
public class MySqlDialectTest
{
	private final MySqlDialect m_dialecte = new MySqlDialect();
	private final TableInfo m_table = Bases.produit();

	@Before
	public void ouvrir()
	{
		assertTrue(m_dialecte.lastErrorMessage, Bases.ouvrirMariadb(m_dialecte, Bases.baseMariadb()));
		// All tests share one server database, so a table left over from an earlier run must be
		// dropped first.
		assertTrue(m_dialecte.executeStatement("DROP TABLE IF EXISTS produit", null));
	}

	@After
	public void fermer() throws Exception
	{
		m_dialecte.connection.close();
	}

	/** Blocked: the CREATE TABLE is made of hidden fragments ([3], the types, the keys); MariaDB refuses it (1064). */
	@Test
	public void laCreationSArreteAuxFragmentsCaches()
	{
		String[] tabRequetes = m_dialecte.buildCreateStatements(m_table);

		// Unlike the H2 dialects, this dialect builds the table and its keys as a single
		// statement.
		assertEquals(1, tabRequetes.length);
		assertFalse(m_dialecte.executeStatement(tabRequetes[0], null));
		// 1064 is MariaDB's code for a syntax error.
		assertEquals(1064, m_dialecte.lastErrorCode);
	}

	/** Blocked: the prefix [36] is hidden, so the name comes back as it is. */
	@Test
	public void lEncadrementSArreteAuPrefixeCache()
	{
		assertEquals("nom", m_dialecte.quoteIdentifier("nom"));
	}

	/** Blocked: the SELECT keywords and the limit ([8], [9], [7], [2]) are hidden; MariaDB refuses the page. */
	@Test
	public void leSelectParPageSArreteAuxFragmentsCaches()
	{
		// Offset 1 and count 2, as in the H2 paging test.
		String sSelect = m_dialecte.buildSizedClause("nom", "produit", "", "", 1, 2, "", true);

		assertFalse(sSelect, m_dialecte.executeStatement(sSelect, null));
		// A refused page maps to internal code 99.
		assertEquals(99, m_dialecte.getInternalErrorCode());
	}

	/** Blocked: the SELECT of queryMaxValue is the hidden [11] and [12]; MariaDB refuses it. */
	@Test
	public void leMaximumDeLIdentifiantSArreteALaRequeteCachee()
	{
		// The table is made with plain SQL so queryMaxValue has rows to scan, and the INSERT binds
		// two parameters to add two rows.
		assertTrue(m_dialecte.executeStatement("CREATE TABLE produit (id BIGINT AUTO_INCREMENT PRIMARY KEY, nom VARCHAR(50))", null));
		assertTrue(m_dialecte.executeStatement("INSERT INTO produit (nom) VALUES (?), (?)", new Object[] {"a", "b"}));

		assertEquals(-1, m_dialecte.queryMaxValue(m_table, m_table.getColumns().get("id")));
		assertEquals(1064, m_dialecte.lastErrorCode);
	}

	@Test
	public void uneErreurDeMariaDBDonneSonCodeInterne()
	{
		// Each MariaDB error maps to an internal code: a missing table gives 70018, an unknown
		// column 3 and a duplicate key 1.
		assertFalse(m_dialecte.executeStatement("SELECT * FROM absente", null));
		assertEquals(70018, m_dialecte.getInternalErrorCode());
		assertTrue(m_dialecte.executeStatement("CREATE TABLE produit (code VARCHAR(13) PRIMARY KEY)", null));
		// The table has only the code column, so nom is an unknown column.
		assertFalse(m_dialecte.executeStatement("SELECT nom FROM produit", null));
		assertEquals(3, m_dialecte.getInternalErrorCode());
		assertTrue(m_dialecte.executeStatement("INSERT INTO produit VALUES (?)", new Object[] {"3017620422003"}));
		// The same value a second time breaks the primary key.
		assertFalse(m_dialecte.executeStatement("INSERT INTO produit VALUES (?)", new Object[] {"3017620422003"}));
		assertEquals(1, m_dialecte.getInternalErrorCode());
	}

	/** Without a database name the connection opens with no current database. */
	@Test
	public void sansNomDeBaseLaConnexionSOuvreSansBaseCourante() throws Exception
	{
		MySqlDialect dialecte = new MySqlDialect();

		// The connection opens without choosing a database, so the catalog is null; this
		// connection is closed here because @After closes only the field's connection.
		assertTrue(dialecte.lastErrorMessage, Bases.ouvrirMariadb(dialecte, ""));
		assertNull(dialecte.connection.getCatalog());
		dialecte.connection.close();
	}
}
