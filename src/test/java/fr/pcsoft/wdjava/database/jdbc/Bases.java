/*
 * Connection helpers shared by the JDBC dialect tests: a fresh in-memory H2 URL for each call,
 * MariaDB settings read from system properties or the environment with defaults, and the produit
 * table description that all three dialect tests create and query.
 */
package fr.pcsoft.wdjava.database.jdbc;

import fr.pcsoft.wdjava.database.hf.ColumnInfo;
import fr.pcsoft.wdjava.database.hf.TableInfo;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The test databases: H2 in memory, and the MariaDB server of this machine, whose address and account come from
 * the settings MARIADB_HOST, MARIADB_PORT, MARIADB_USER, MARIADB_PASSWORD and MARIADB_DATABASE (environment
 * variable or system property of that name; by default localhost:3306, user, password and database wdjava, as
 * .ci/run makes them).
 */
class Bases
{
	/**
	 * The counter is static, so each h2() call in the JVM gets a distinct name and therefore an
	 * empty database.
	 */
	private static final AtomicInteger ms_nBase = new AtomicInteger();

	/** A new H2 database in memory. */
	static String h2()
	{
		return "jdbc:h2:mem:dialecte" + ms_nBase.incrementAndGet();
	}

	static String reglage(String sNom, String sDefaut)
	{
		// The environment value serves as the default for the system property, so a property wins,
		// then the variable, then sDefaut.
		String sValeur = System.getProperty(sNom, System.getenv(sNom));
		return sValeur == null ? sDefaut : sValeur;
	}

	/** The MariaDB server's URL, without a database. */
	static String mariadb()
	{
		return "jdbc:mariadb://" + reglage("MARIADB_HOST", "localhost") + ":" + reglage("MARIADB_PORT", "3306") + "/";
	}

	static boolean ouvrirMariadb(BaseDialect dialecte, String sNomBase)
	{
		// The database name goes as its own argument rather than in the URL; the last argument is
		// the driver class name, left empty here.
		return dialecte.openConnection(mariadb(), reglage("MARIADB_USER", "wdjava"), reglage("MARIADB_PASSWORD", "wdjava"),
				sNomBase, "");
	}

	static String baseMariadb()
	{
		return reglage("MARIADB_DATABASE", "wdjava");
	}

	/** A table of our own: an automatic identifier, a unique key (code) and an index with duplicates (nom). */
	static TableInfo produit()
	{
		TableInfo table = new TableInfo("produit");
		// The dialect tests look this column up by the name "id" for queryMaxValue, and they rely
		// on the unique index on code to refuse a duplicate insert.
		ColumnInfo id = new ColumnInfo("id", 24, 8);
		id.setAutoIncrement(true);
		ColumnInfo code = new ColumnInfo("code", 2, 13);
		code.setIndexType(ColumnInfo.INDEX_UNIQUE);
		code.setNotNull(true);
		ColumnInfo nom = new ColumnInfo("nom", 2, 50);
		nom.setIndexType(ColumnInfo.INDEX_DOUBLONS);
		table.addColumn(id);
		table.addColumn(code);
		table.addColumn(nom);
		return table;
	}
}
