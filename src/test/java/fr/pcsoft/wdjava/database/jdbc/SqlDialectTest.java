/*
 * Plain JUnit tests of SqlDialect on a fresh in-memory H2 database for each test, opened with no
 * driver class name. They check the statements and paging clause it builds, the -1 result and
 * error code of queryMaxValue, and the isolation level it sets when connecting.
 */
package fr.pcsoft.wdjava.database.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import fr.pcsoft.wdjava.database.hf.TableInfo;

import java.sql.Connection;

import org.junit.Before;
import org.junit.Test;

/**
 * SqlDialect on an H2 database. Its SQL keywords and types are the hidden fragments (fragments, wrapFormat).
 */
public class SqlDialectTest
{
	private final SqlDialect m_dialecte = new SqlDialect();
	private final TableInfo m_table = Bases.produit();

	@Before
	public void ouvrir()
	{
		assertTrue(m_dialecte.lastErrorMessage, m_dialecte.openConnection(Bases.h2(), "", "", "", ""));
	}

	/**
	 * Blocked: the CREATE TABLE is made of hidden fragments ([28], the types, wrapFormat) and refused. The index
	 * statements that follow it run once the table is there.
	 */
	@Test
	public void lesIndexSuiventLaCreationCachee()
	{
		String[] tabRequetes = m_dialecte.buildCreateStatements(m_table);

		// buildCreateStatements gives one CREATE TABLE followed by one index statement for each
		// indexed column, code and nom.
		assertEquals(3, tabRequetes.length);
		assertFalse(tabRequetes[0], m_dialecte.executeStatement(tabRequetes[0], null));
		// The table is created by hand with plain SQL so that the index statements can run on
		// their own.
		assertTrue(m_dialecte.executeStatement("CREATE TABLE \"produit\" (\"id\" BIGINT, \"code\" VARCHAR(13), \"nom\" VARCHAR(50))", null));
		assertTrue(m_dialecte.executeStatement(tabRequetes[1], null));
		assertTrue(m_dialecte.executeStatement(tabRequetes[2], null));
	}

	/** Blocked: quoteIdentifier fills the hidden wrapFormat, which is empty. */
	@Test
	public void lEncadrementSArreteAuFormatCache()
	{
		assertEquals("", m_dialecte.quoteIdentifier("\"nom\""));
	}

	/**
	 * A page that starts past the first row is not offered (""). Blocked: the first page is the hidden [1]/[2]
	 * around the columns and the table, which the database refuses.
	 */
	@Test
	public void unSelectParPageNeCommenceQuALaPremiereLigne()
	{
		assertEquals("", m_dialecte.buildSizedClause("\"nom\"", "\"produit\"", "", "", 1, 2, "", true));
		// Offset 0 does yield a statement, which is then run.
		assertFalse(m_dialecte.executeStatement(m_dialecte.buildSizedClause("\"nom\"", "\"produit\"", "", "", 0, 2, "", true), null));
	}

	/** Blocked: the SELECT of queryMaxValue is the hidden [33] and [34]; the refusal is kept as the last error. */
	@Test
	public void leMaximumDeLIdentifiantSArreteALaRequeteCachee()
	{
		// No table was created in this test; the failure result is -1, with a nonzero
		// lastErrorCode.
		assertEquals(-1, m_dialecte.queryMaxValue(m_table, m_table.getColumns().get("id")));
		assertNotEquals(0, m_dialecte.lastErrorCode);
	}

	@Test
	public void sansNomDeBaseLaConnexionLitLesDonneesNonValidees() throws Exception
	{
		// The dialect leaves the connection at read-uncommitted isolation.
		assertEquals(Connection.TRANSACTION_READ_UNCOMMITTED, m_dialecte.connection.getTransactionIsolation());
	}
}
