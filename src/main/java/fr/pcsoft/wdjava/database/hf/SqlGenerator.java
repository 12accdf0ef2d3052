/*
 * Declares what a SQL dialect supplies to the table and column descriptions: column definitions
 * and CREATE statements for a TableInfo, and identifier quoting used by getQualifiedName. It also
 * supplies SELECT clauses with a row limit or a start offset and sort, the current maximum of an
 * auto-increment column, and the vendor and schema capabilities.
 */
package fr.pcsoft.wdjava.database.hf;

/**
 * Génération du SQL d'une base de données : création des tables, noms qualifiés, clauses de sélection,
 * valeur maximale d'un identifiant automatique et code d'erreur interne.
 */
public interface SqlGenerator
{
	String buildColumnDefinition(TableInfo table, ColumnInfo colonne);

	String quoteIdentifier(String sNom);

	String buildNamedClause(String sColonnes, String sTable, String sCondition, String sTri, int nLimite);

	String buildSizedClause(String sColonnes, String sTable, String sCondition, String sTri, long nDebut, long nLimite,
			String sChampTri, boolean bSensTri);

	String[] buildCreateStatements(TableInfo table);

	boolean isColumnAutoIncrement(TableInfo table, ColumnInfo colonne);

	long queryMaxValue(TableInfo table, ColumnInfo colonne);

	String getVendorName();

	boolean isSchemaSupported();

	/**
	 * Code d'erreur interne de la dernière erreur.
	 */
	int getInternalErrorCode();
}
