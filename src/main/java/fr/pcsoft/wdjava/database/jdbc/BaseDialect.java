/*
 * Provides the default dialect behaviour on one JDBC connection. openConnection must succeed
 * before executeStatement can run, while getQuoteString tolerates a missing connection. Failures
 * never throw; setLastError stores them in lastErrorCode and lastErrorMessage, with the code
 * passed through mapErrorCode so a subclass can translate it. Formatting, type names and index
 * creation are delegated to WDJDBCSqlHelper, and the remaining methods return neutral values for a
 * subclass to override.
 */
package fr.pcsoft.wdjava.database.jdbc;

import fr.pcsoft.wdjava.database.hf.ColumnInfo;
import fr.pcsoft.wdjava.database.hf.TableInfo;
import fr.pcsoft.wdjava.database.hf.requete.parsing.RequestParser;
import fr.pcsoft.wdjava.database.hf.sql.WDJDBCSqlHelper;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Base des dialectes SQL : la connexion JDBC, la dernière erreur, l'exécution d'une requête et le SQL générique de
 * {@link WDJDBCSqlHelper}. Ce qu'un dialecte ne prend pas en charge rend null ou false.
 */
public class BaseDialect
{
	/** Connexion ouverte par openConnection. */
	protected Connection connection = null;
	/** Code (donné par mapErrorCode) et message de la dernière erreur. */
	protected int lastErrorCode = 0;
	/**
	 * Starts empty. After a missing driver class only the message is replaced, and the code keeps
	 * its previous value.
	 */
	protected String lastErrorMessage = "";

	public String getTypeName(int nType)
	{
		return WDJDBCSqlHelper.getTypeName(nType);
	}

	/**
	 * Ouvre la connexion à l'URL JDBC donnée par java.sql.DriverManager, après avoir chargé la classe du pilote si
	 * elle est donnée ; le nom de base, s'il est donné, devient le catalogue courant. En cas d'échec, garde l'erreur
	 * et rend false.
	 */
	public boolean openConnection(String sUrl, String sUtilisateur, String sMotDePasse, String sNomBase, String sPilote)
	{
		try
		{
			// An empty driver name skips loading and leaves DriverManager to find a registered
			// driver.
			if(!sPilote.equals(""))
			{
				Class.forName(sPilote);
			}
			connection = DriverManager.getConnection(sUrl, sUtilisateur, sMotDePasse);
			// An empty database name keeps the connection's default catalog.
			if(!sNomBase.equals(""))
			{
				connection.setCatalog(sNomBase);
			}
			return true;
		}
		catch(SQLException e)
		{
			setLastError(e);
			return false;
		}
		catch(ClassNotFoundException e)
		{
			lastErrorMessage = e.getLocalizedMessage();
			return false;
		}
	}

	/**
	 * Exécute la requête donnée, ses valeurs liées comme paramètres ; en cas d'échec, garde l'erreur et rend false.
	 */
	public boolean executeStatement(String sRequete, Object[] tabValeurs)
	{
		// try-with-resources closes the statement on success and on failure, and no result of the
		// statement is read.
		try(PreparedStatement requete = connection.prepareStatement(sRequete))
		{
			for(int i = 0; tabValeurs != null && i < tabValeurs.length; i++)
			{
				// JDBC parameters are numbered from 1, so value i binds to placeholder i+1; a null
				// array binds nothing.
				requete.setObject(i + 1, tabValeurs[i]);
			}
			requete.execute();
			return true;
		}
		catch(SQLException e)
		{
			setLastError(e);
			return false;
		}
	}

	protected void setLastError(SQLException e)
	{
		lastErrorCode = mapErrorCode(e);
		lastErrorMessage = e.getLocalizedMessage();
	}

	/**
	 * Code d'erreur gardé pour une erreur du SGBD : son code.
	 */
	protected int mapErrorCode(SQLException e)
	{
		return e.getErrorCode();
	}

	/**
	 * Chaîne qui encadre un identifiant sur la connexion ouverte ("" sans connexion).
	 */
	public String getQuoteString()
	{
		try
		{
			return connection == null ? "" : connection.getMetaData().getIdentifierQuoteString();
		}
		catch(SQLException e)
		{
			setLastError(e);
			return "";
		}
	}

	public String formatValue(ColumnInfo colonne, Object valeur, int nMode)
	{
		return WDJDBCSqlHelper.formatValue(valeur);
	}

	public String buildIndexStatement(TableInfo table, ColumnInfo colonne)
	{
		return WDJDBCSqlHelper.buildIndexStatement(table, colonne);
	}

	public boolean appendIndexSuffix(String sNomIndex, int nNbColonnesCle)
	{
		return false;
	}

	public String joinColumnNames(TableInfo table)
	{
		// For columns a, b and c added in that order, the result is "a, b, c".
		return String.join(", ", table.getColumns().keySet());
	}

	protected Object readTimestamp(ColumnInfo colonne, ResultSet resultat, int nIndice) throws SQLException
	{
		// Returns whatever the driver gives for that 1-based column, and subclasses can convert
		// it.
		return resultat.getObject(nIndice);
	}

	public Object convertValue(Object valeur, int nType)
	{
		return valeur;
	}

	public boolean isHidden()
	{
		return false;
	}

	public boolean isTemporary()
	{
		return false;
	}

	public String formatPair(String sCle, String sValeur)
	{
		return null;
	}

	public boolean isReferenceValidationSupported()
	{
		return false;
	}

	public RequestParser createParser()
	{
		return null;
	}

	public Object getDefaultValue()
	{
		return null;
	}
}
