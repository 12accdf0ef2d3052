/*
 * Builds and runs generic SQL over a JDBC connection: column and table definitions, select
 * clauses, key/value pairs, max-value queries and identifier quoting. SQL keywords and separators
 * come from the fragments table, which is filled once at class load by passing each string through
 * prepareChars and then decodeChars; the methods then join these pieces around caller data.
 * buildCreateStatements calls buildColumnDefinition for each column, which uses the inherited
 * formatValue for defaults, and buildSizedClause hands its work to buildNamedClause. The inherited
 * connection field is set up by openConnection, which may also lower its isolation level, and
 * queryMaxValue needs it to be open.
 */
package fr.pcsoft.wdjava.database.jdbc;

import fr.pcsoft.wdjava.core.text.StringHelper;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.LocalizedMessages;
import fr.pcsoft.wdjava.database.hf.ColumnInfo;
import fr.pcsoft.wdjava.database.hf.SqlGenerator;
import fr.pcsoft.wdjava.database.hf.TableInfo;
import fr.pcsoft.wdjava.database.hf.requete.parsing.RequestParser;
import fr.pcsoft.wdjava.database.hf.requete.parsing.RequestParserImpl;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Implémentation d'un {@link SqlGenerator} supportant et exploitant des requêtes SQL génériques.
 */
public class SqlDialect extends BaseDialect implements SqlGenerator {

	/**
	 * Format utilisé par quoteIdentifier.
	 */
	private static final String wrapFormat = decodeChars(prepareChars(""));

	/**
	 * Methods refer to entries only by index, so inserting, removing or reordering an entry shifts
	 * the meaning of every fragments[n] reference below.
	 */
	private static final String[] fragments = {
		/* 0 */ decodeChars(prepareChars("")),
		/* 1 */ decodeChars(prepareChars("")),
		/* 2 */ decodeChars(prepareChars("")),
		/* 3 */ decodeChars(prepareChars("")),
		/* 4 */ decodeChars(prepareChars("")),
		/* 5 */ decodeChars(prepareChars("")),
		/* 6 */ decodeChars(prepareChars("")),
		/* 7 */ decodeChars(prepareChars("")),
		/* 8 */ decodeChars(prepareChars("")),
		/* 9 */ decodeChars(prepareChars("")),
		/* 10 */ decodeChars(prepareChars("")),
		/* 11 */ decodeChars(prepareChars("")),
		/* 12 */ decodeChars(prepareChars("")),
		/* 13 */ decodeChars(prepareChars("")),
		/* 14 */ decodeChars(prepareChars("")),
		/* 15 */ decodeChars(prepareChars("")),
		/* 16 */ decodeChars(prepareChars("")),
		/* 17 */ decodeChars(prepareChars("")),
		/* 18 */ decodeChars(prepareChars("")),
		/* 19 */ decodeChars(prepareChars("")),
		/* 20 */ decodeChars(prepareChars("")),
		/* 21 */ decodeChars(prepareChars("")),
		/* 22 */ decodeChars(prepareChars("")),
		/* 23 */ decodeChars(prepareChars("")),
		/* 24 */ decodeChars(prepareChars("")),
		/* 25 */ decodeChars(prepareChars("")),
		/* 26 */ decodeChars(prepareChars("")),
		/* 27 */ decodeChars(prepareChars("")),
		/* 28 */ decodeChars(prepareChars("")),
		/* 29 */ decodeChars(prepareChars("")),
		/* 30 */ decodeChars(prepareChars("")),
		/* 31 */ decodeChars(prepareChars("")),
		/* 32 */ decodeChars(prepareChars("")),
		/* 33 */ decodeChars(prepareChars("")),
		/* 34 */ decodeChars(prepareChars("")),
		/* 35 */ decodeChars(prepareChars("")),
		/* 36 */ decodeChars(prepareChars("")),
		/* 37 */ decodeChars(prepareChars("")),
		/* 38 */ decodeChars(prepareChars("")),
		/* 39 */ decodeChars(prepareChars("")),
		/* 40 */ decodeChars(prepareChars("")),
		/* 41 */ decodeChars(prepareChars("")),
	};

	/**
	 * Méthode utilisée pour affecter les caractères d'encodage des
	 * libellés
	 *
	 * @param chars
	 *            String
	 * @return char[]
	 */
	private static char[] prepareChars(String chars)
	{
		// toCharArray returns a new array, so the XOR below never touches the caller's string.
		char[] carays = chars.toCharArray();
		// Only a one-character input has bit 0x40 toggled; empty and longer inputs pass through
		// unchanged.
		if(carays.length == 1)
		{
			carays[ 0] ^= 0x40;
		}
		return carays;
	}

	/**
	 * Méthode utilisée pour décoder les libellé des expressions SQL
	 *
	 * @param cs
	 *            char[]
	 * @return String
	 */
	private static String decodeChars(char[] cs)
	{
		for(int i = 0,len = cs.length; len > i; i++)
		{
			// The key character is picked by i % 5, so positions 0 to 4 use key characters 0 to 4
			// and position 5 wraps back to key character 0; the array is changed in place.
			cs[ i] ^= "lJ-|@".charAt(i % 5);
		}
		// Interning makes equal decoded strings share one instance.
		return new String(cs).intern();
	}

	/**
	 * Encadre un identifiant, table ou colonne, selon le type donné dans une expression
	 * SQL
	 *
	 * @param identifier
	 *            String
	 * @param type
	 *            int
	 * @return String
	 */
	public static String wrapIdentifier(String identifier,int type)
	{
		StringBuffer sb = new StringBuffer();
		// A type other than 34, 11 or 14 matches no case and yields an empty string, not the bare
		// identifier.
		switch(type)
		{
			case 34:
				sb.append(fragments[35]).append(identifier).append(fragments[39]);
				break;
			case 11:
				sb.append(fragments[40]).append(identifier).append(fragments[37]);
				break;
			case 14:
				sb.append(fragments[38]).append(identifier).append(fragments[36]);
				break;
		}
		return sb.toString();
	}

	@Override
	public String getTypeName(int nType)
	{
		String result;
		// Only codes 54/55 and 50/51 get names here; every other code keeps the base class name.
		switch(nType)
		{
			case 54:
			case 55:
				result = fragments[25];
				break;
			case 50:
			case 51:
				result = fragments[26];
				break;
			default:
				result = super.getTypeName(nType);
				break;
		}
		return result;
	}

	@Override
	protected Object readTimestamp(ColumnInfo c,ResultSet rs,int nIndex) throws SQLException
	{
		// The column info is not consulted; the driver's timestamp is returned as is.
		return rs.getTimestamp(nIndex);
	}



	/* ***************************************************************************************************************************************************************************************************** */
	/* ************* */
	/* IMPLEMENTATION
	 */
	/* ************* */
	/* ***************************************************************************************************************************************************************************************************** */

	@Override
	public String buildColumnDefinition(TableInfo table,ColumnInfo column)
	{
		StringBuffer sb = new StringBuffer("");
		// Each definition starts with the column's qualified name from this dialect, followed by a
		// space before the type.
		sb.append(column.getQualifiedName(true,this)).append(" ");
		switch(column.getType())
		{
			case 2:
			case 39:
				// The column length comes straight after the type fragment, so with a length of 50
				// the output is fragments[4] followed by "50".
				sb.append(fragments[4]).append(column.getLength()).append("");
				break;
			case 3:
			case 9:
				sb.append(fragments[6]);
				break;
			case 4:
				sb.append(fragments[19]);
				break;
			case 5:
			case 26:
				sb.append(fragments[17]);
				break;
			case 6:
				sb.append(fragments[9]);
				break;
			case 7:
			case 41:
				sb.append(fragments[12]);
				break;
			case 11:
			case 14:
			case 34:
				sb.append(fragments[14]);
				break;
			case 12:
				sb.append(fragments[18]);
				break;
			case 17:
				sb.append(fragments[3]);
				break;
			case 24:
				sb.append(fragments[8]);
				break;
			case 25:
			case 27:
			case 35:
				sb.append(fragments[20]);
				break;
			case 28:
				sb.append(fragments[21]).append(column.getLength()).append("");
				break;
			case 29:
			case 40:
				sb.append(fragments[16]);
				break;
			case 30:
				sb.append(fragments[15]);
				break;
			case 36:
				sb.append(fragments[10]);
				break;
			case 37:
				sb.append(fragments[5]);
				break;
			case 38:
				sb.append(fragments[7]);
				break;
			// An unknown type code adds no type, which leaves only the name in the definition.
			default :
				break;
		}
		// Valeur par défaut de la colonne
		if(column.getDefault() != null && !column.isDefaultIgnored())
		{
			// The default is written only when one is set and not flagged as ignored, and it is
			// rendered by formatValue.
			sb.append(fragments[13]).append(formatValue(column,column.getDefault(),0));
		}
		// Primary-key columns never get the not-null fragment, even when flagged not-null.
		if(column.isNotNull() && !column.isPrimaryKey())
		{
			sb.append(fragments[11]);
		}
		return sb.toString();
	}

	@Override
	public String quoteIdentifier(String identifier)
	{
		String q = getQuoteString();
		String unquoted;
		// The identifier is kept as given when there is no quote string, when it is not both
		// started and ended by that string, or when it is one character or less.
		if(q == null || q.equals("") || !identifier.startsWith(q) || !identifier.endsWith(q) || identifier.length() <= 1)
		{
			unquoted = identifier;
		}
		else
		{
			// One character is dropped from each end, so with a double-quote quote string, "name"
			// in quotes becomes name.
			unquoted = identifier.substring(1,identifier.length() - 1);
		}
		// Argument 0 of the format is the unquoted name and argument 1 is the identifier as passed
		// in.
		return StringHelper.format(wrapFormat,new String[]{unquoted,identifier});
	}

	@Override
	public String buildNamedClause(String columns,String table,String condition,String orderBy,int limit)
	{
		StringBuffer sb = new StringBuffer("");
		// Any limit of -1 or lower selects fragments[1]; a limit of 10 gives fragments[2] followed
		// by "10".
		if(limit > -1)
		{
			sb.append(fragments[2]).append(limit);
		}
		else
		{
			sb.append(fragments[1]);
		}
		// Condition and orderBy are appended with no separator, so callers must supply any leading
		// spacing or keywords.
		sb.append(columns).append(fragments[0]).append(table).append(condition).append(orderBy);
		return sb.toString();
	}

	@Override
	public String buildSizedClause(String columns,String table,String condition,String orderBy,long start,long length,
			String sortField,boolean sortDirection)
	{
		// Only a page starting at 0 is built; any other start returns an empty string, and the
		// long length is cast to int, so values above Integer.MAX_VALUE wrap.
		return start == 0 ? buildNamedClause(columns,table,condition,orderBy,(int)length) : "";
	}

	@Override
	public String formatPair(String sKey,String sValue)
	{
		// The value is written twice, around the key, between the fixed fragments 31, 29, 30 and
		// 32.
		StringBuffer sb = new StringBuffer(fragments[31]);
		sb.append(sValue).append(fragments[29]);
		sb.append(sKey).append(fragments[30]);
		sb.append(sValue).append(fragments[32]);
		return sb.toString();
	}

	@Override
	public boolean openConnection(String url,String user,String password,String databaseName,String driver)
	{
		boolean b = super.openConnection(url,user,password,databaseName,driver);
		// The isolation level is changed only after the base class reports a successful open.
		if(b)
		{
			try
			{
				// Lecture non validée si le pilote le permet
				if(connection != null &&
						connection.getMetaData().supportsTransactionIsolationLevel(Connection.TRANSACTION_READ_UNCOMMITTED))
				{
					connection.setTransactionIsolation(Connection.TRANSACTION_READ_UNCOMMITTED);
				}
			}
			catch(SQLException e)
			{
				// The error is raised, but the method still returns the base result, so the
				// connection stays open with the driver's default isolation.
				WDErreurManager.raiseError(LocalizedMessages.formatMessageWithTwoArgs(fragments[23],url, databaseName)
						+ "\n"
						+ LocalizedMessages.formatMessageWithThreeArgs(fragments[24],
								databaseName, String.valueOf(e.getErrorCode()),
								e.getMessage()));
			}
		}
		return b;
	}

	@Override
	public boolean executeStatement(String statement,Object[] values)
	{
		return super.executeStatement(statement,values);
	}

	@Override
	public boolean isColumnAutoIncrement(TableInfo t,ColumnInfo c)
	{
		return false;
	}

	@Override
	public boolean isReferenceValidationSupported()
	{
		return false;
	}

	@Override
	public RequestParser createParser()
	{
		return new RequestParserImpl(this);
	}

	@Override
	public long queryMaxValue(TableInfo t,ColumnInfo c)
	{
		Statement s = null;
		// -1 is returned on a query error, 0 when the result has no row, and otherwise the first
		// column read as a long.
		long result = -1;
		try
		{
			StringBuffer sql = new StringBuffer();
			sql.append(fragments[33]).append(c.getQualifiedName(true,this)).append(
					fragments[34]).append(t.getQualifiedName(true,this));
			s = connection.createStatement();
			s.executeQuery(sql.toString());
			result = (s.getResultSet().next()) ? s.getResultSet().getLong(1) : 0;
		}
		catch(SQLException e)
		{
			setLastError(e);
		}
		finally
		{
			try
			{
				if(s != null)
				{
					s.close();
				}
			}
			catch(SQLException e1)
			{
				// A return inside finally overrides any result already computed, so a failed close
				// always yields -1.
				setLastError(e1);
				// Échec de la fermeture : la requête est considérée en erreur
				return -1;
			}
		}
		return result;
	}

	@Override
	public boolean isSchemaSupported()
	{
		// Pas de support du schema en standard
		return false;
	}


	@Override
	public int getInternalErrorCode()
	{
		return 0;
	}

	@Override
	public String getVendorName()
	{
		return fragments[22];
	}

	@Override
	public String[] buildCreateStatements(TableInfo table)
	{
		String[] result = null;
		ArrayList<String> array = new ArrayList<String>();
		// The CREATE statement is built from fragments[28] plus the qualified table name, with
		// each column definition followed by the fragments[27] separator.
		StringBuffer sc = new StringBuffer(fragments[28]);
		sc.append(table.getQualifiedName(true,this)).append("");
		for(Iterator<ColumnInfo> i = table.getColumns().values().iterator(); i.hasNext();)
		{
			ColumnInfo info = i.next();
			// Index-only columns are left out of the table body but still go through
			// buildIndexStatement, so they can still produce an index statement.
			if(!info.isIndex())
			{
				sc.append(buildColumnDefinition(table,info));
				sc.append(fragments[27]);
			}
			String sindex = buildIndexStatement(table,info);
			if(sindex != null && !sindex.equals(""))
			{
				array.add(sindex);
			}
		}

		// On supprime la virgule finale si nécessaire
		String sql = (sc.toString()).trim();
		// The trailing comma is removed only when it is the last character after trimming.
		int index = sql.lastIndexOf(',');
		if(index == sql.length() - 1)
		{
			sql = sql.substring(0,sql.length() - 1);
		}
		// Une fois les clauses de creation terminée, on finalise l'expression
		// SQL entière
		sql = sql + "";
		// Putting the table statement at position 0 makes it run before the index statements that
		// depend on the table.
		array.add(0,sql);
		array.trimToSize();
		// The list always holds at least the table statement here, so the method never returns
		// null.
		if(!array.isEmpty())
		{
			result = new String[array.size()];
			int i = 0;
			for(Iterator<String> iIndex = array.iterator(); iIndex.hasNext();)
			{
				result[i] = iIndex.next();
				i++;
			}
		}

		return result;
	}


	@Override
	public Object getDefaultValue()
	{
		return null;
	}

	public String getSuffix()
	{
		return fragments[41];
	}
}
