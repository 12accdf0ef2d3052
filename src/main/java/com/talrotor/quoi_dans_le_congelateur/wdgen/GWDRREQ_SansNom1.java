/*
 * Describes a SELECT on the produitspresent table with one parameter, in the form the
 * WDDescRequeteWDR base class uses: a logical name, the SQL text, a clause tree, and table name
 * and alias looked up by index. The SQL text and the tree describe the same query. It returns all
 * seven columns of rows whose code_barre equals Paramcode_barre and whose quantitee is not '0',
 * sorted by date_peremption ascending. initArbre puts SELECT, FROM, WHERE, ORDER BY and LIMIT
 * clauses into one Requete. getNomFichier and getAliasFichier answer only index 0, the single
 * table read, so any edit to the SQL needs the same edit in the tree.
 */
package com.talrotor.quoi_dans_le_congelateur.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

@SuppressWarnings("all")

public class GWDRREQ_SansNom1 extends WDDescRequeteWDR
{

	@Override
	public String getNomLogique()
	{
		// Logical name of this query; the other three query classes use the same REQ_SansNomN
		// pattern with their own number.
		return "REQ_SansNom1";
	}

	@Override
	public String getCodeSQLOriginal()
	{
		// {Paramcode_barre#0} names the only parameter and gives its position 0; the tree below
		// refers to it as plain Paramcode_barre. The quantity test compares against the quoted
		// text '0', which the tree copies with a Literal.
		return " SELECT  produitspresent.IDproduitspresent AS IDproduitspresent,	 produitspresent.code_barre AS code_barre,	 produitspresent.nom_produit AS nom_produit,	 produitspresent.familel_produit AS familel_produit,	 produitspresent.date_peremption AS date_peremption,	 produitspresent.date_achat AS date_achat,	 produitspresent.quantitee AS quantitee  FROM  produitspresent  WHERE   produitspresent.code_barre = {Paramcode_barre#0} AND	produitspresent.quantitee <> '0'  ORDER BY  date_peremption ASC";
	}

	@Override
	public Requete initArbre() throws WDInvalidSQLException
	{
		// Each output column becomes a Rubrique with a bare column name, the same name as alias,
		// and produitspresent as table and table alias, added in the SQL's column order.
		// date_peremption is fifth, at zero-based position 4, the same value the ORDER BY entry
		// carries as INDEX_RUB, so reordering this list breaks that match.
		WDDescRequeteWDR.Select varSelect = new WDDescRequeteWDR.Select();
		varSelect.setType(1);
		// IDproduitspresent
		WDDescRequeteWDR.Rubrique rub_IDproduitspresent = new WDDescRequeteWDR.Rubrique();
		rub_IDproduitspresent.setNom("IDproduitspresent");
		rub_IDproduitspresent.setAlias("IDproduitspresent");
		rub_IDproduitspresent.setNomFichier("produitspresent");
		rub_IDproduitspresent.setAliasFichier("produitspresent");
		varSelect.ajouterElement(rub_IDproduitspresent);
		// code_barre
		WDDescRequeteWDR.Rubrique rub_code_barre = new WDDescRequeteWDR.Rubrique();
		rub_code_barre.setNom("code_barre");
		rub_code_barre.setAlias("code_barre");
		rub_code_barre.setNomFichier("produitspresent");
		rub_code_barre.setAliasFichier("produitspresent");
		varSelect.ajouterElement(rub_code_barre);
		// nom_produit
		WDDescRequeteWDR.Rubrique rub_nom_produit = new WDDescRequeteWDR.Rubrique();
		rub_nom_produit.setNom("nom_produit");
		rub_nom_produit.setAlias("nom_produit");
		rub_nom_produit.setNomFichier("produitspresent");
		rub_nom_produit.setAliasFichier("produitspresent");
		varSelect.ajouterElement(rub_nom_produit);
		// familel_produit
		WDDescRequeteWDR.Rubrique rub_familel_produit = new WDDescRequeteWDR.Rubrique();
		rub_familel_produit.setNom("familel_produit");
		rub_familel_produit.setAlias("familel_produit");
		rub_familel_produit.setNomFichier("produitspresent");
		rub_familel_produit.setAliasFichier("produitspresent");
		varSelect.ajouterElement(rub_familel_produit);
		// date_peremption
		WDDescRequeteWDR.Rubrique rub_date_peremption = new WDDescRequeteWDR.Rubrique();
		rub_date_peremption.setNom("date_peremption");
		rub_date_peremption.setAlias("date_peremption");
		rub_date_peremption.setNomFichier("produitspresent");
		rub_date_peremption.setAliasFichier("produitspresent");
		varSelect.ajouterElement(rub_date_peremption);
		// date_achat
		WDDescRequeteWDR.Rubrique rub_date_achat = new WDDescRequeteWDR.Rubrique();
		rub_date_achat.setNom("date_achat");
		rub_date_achat.setAlias("date_achat");
		rub_date_achat.setNomFichier("produitspresent");
		rub_date_achat.setAliasFichier("produitspresent");
		varSelect.ajouterElement(rub_date_achat);
		// quantitee
		WDDescRequeteWDR.Rubrique rub_quantitee = new WDDescRequeteWDR.Rubrique();
		rub_quantitee.setNom("quantitee");
		rub_quantitee.setAlias("quantitee");
		rub_quantitee.setNomFichier("produitspresent");
		rub_quantitee.setAliasFichier("produitspresent");
		varSelect.ajouterElement(rub_quantitee);
		// FROM holds one Fichier; its name and alias are exactly what getNomFichier(0) and
		// getAliasFichier(0) return.
		WDDescRequeteWDR.From varFrom = new WDDescRequeteWDR.From();
		WDDescRequeteWDR.Fichier fic_produitspresent = new WDDescRequeteWDR.Fichier();
		fic_produitspresent.setNom("produitspresent");
		fic_produitspresent.setAlias("produitspresent");
		varFrom.ajouterElement(fic_produitspresent);
		// Clauses are added in SQL order: SELECT and FROM here, then WHERE, ORDER BY and LIMIT
		// below.
		WDDescRequeteWDR.Requete varReqSelect = new WDDescRequeteWDR.Requete(1);
		varReqSelect.ajouterClause(varSelect);
		varReqSelect.ajouterClause(varFrom);
		// Root of the WHERE: an AND node whose two children, added in order, are the code_barre
		// equality and the quantitee inequality. The last constructor argument keeps each node's
		// source text, where the parameter has no #0 suffix.
		WDDescRequeteWDR.Expression expr_AND = new WDDescRequeteWDR.Expression(24, "AND", "produitspresent.code_barre = {Paramcode_barre}\r\n	AND	produitspresent.quantitee <> '0'");
		WDDescRequeteWDR.Expression expr__ = new WDDescRequeteWDR.Expression(9, "=", "produitspresent.code_barre = {Paramcode_barre}");
		// Inside expressions the column uses the table-qualified name produitspresent.code_barre,
		// unlike the bare names in the Select list, while the alias stays code_barre.
		WDDescRequeteWDR.Rubrique rub_code_barre_1 = new WDDescRequeteWDR.Rubrique();
		rub_code_barre_1.setNom("produitspresent.code_barre");
		rub_code_barre_1.setAlias("code_barre");
		rub_code_barre_1.setNomFichier("produitspresent");
		rub_code_barre_1.setAliasFichier("produitspresent");
		expr__.ajouterElement(rub_code_barre_1);
		// The parameter node has only its name, which must match Paramcode_barre in the SQL text.
		WDDescRequeteWDR.Parametre param_Paramcode_barre = new WDDescRequeteWDR.Parametre();
		param_Paramcode_barre.setNom("Paramcode_barre");
		expr__.ajouterElement(param_Paramcode_barre);
		expr_AND.ajouterElement(expr__);
		WDDescRequeteWDR.Expression expr___1 = new WDDescRequeteWDR.Expression(10, "<>", "produitspresent.quantitee <> '0'");
		WDDescRequeteWDR.Rubrique rub_quantitee_1 = new WDDescRequeteWDR.Rubrique();
		rub_quantitee_1.setNom("produitspresent.quantitee");
		rub_quantitee_1.setAlias("quantitee");
		rub_quantitee_1.setNomFichier("produitspresent");
		rub_quantitee_1.setAliasFichier("produitspresent");
		expr___1.ajouterElement(rub_quantitee_1);
		// Right side of the inequality: the string "0", as quoted in the SQL, so a row with
		// quantitee 0 is left out and one with 3 is kept.
		WDDescRequeteWDR.Literal varLiteral = new WDDescRequeteWDR.Literal();
		varLiteral.setValeur("0");
		varLiteral.setTypeWL(19);
		expr___1.ajouterElement(varLiteral);
		expr_AND.ajouterElement(expr___1);
		// The AND node is the Where's only element, so a row is returned only when both conditions
		// hold.
		WDDescRequeteWDR.Where varWhere = new WDDescRequeteWDR.Where();
		varWhere.ajouterElement(expr_AND);
		varReqSelect.ajouterClause(varWhere);
		// The one sort key is date_peremption, the column the SQL orders by ascending; its TRI and
		// INDEX_RUB options are stored as strings.
		WDDescRequeteWDR.OrderBy varOrderBy = new WDDescRequeteWDR.OrderBy();
		WDDescRequeteWDR.Rubrique rub_date_peremption_1 = new WDDescRequeteWDR.Rubrique();
		rub_date_peremption_1.setNom("date_peremption");
		rub_date_peremption_1.setAlias("date_peremption");
		rub_date_peremption_1.setNomFichier("produitspresent");
		rub_date_peremption_1.setAliasFichier("produitspresent");
		rub_date_peremption_1.ajouterOption(EWDOptionRequete.TRI,"0");
		rub_date_peremption_1.ajouterOption(EWDOptionRequete.INDEX_RUB,"4");
		varOrderBy.ajouterElement(rub_date_peremption_1);
		varReqSelect.ajouterClause(varOrderBy);
		// The SQL text has no row limit; this Limit clause has its type, record count and offset
		// each set to 0.
		WDDescRequeteWDR.Limit varLimit = new WDDescRequeteWDR.Limit();
		varLimit.setType(0);
		varLimit.setNbEnregs(0);
		varLimit.setOffset(0);
		varReqSelect.ajouterClause(varLimit);
		return varReqSelect;
	}

	/**
	 * Maps a table index to its name: index 0 gives produitspresent, the only table in the query,
	 * and any other index, negative ones too, gives null.
	 */
	@Override
	public String getNomFichier(int nIndex)
	{
		String nomFichier;
		switch( nIndex )
		{
			case 0:
				nomFichier = "produitspresent";
				break;
			default:
				nomFichier = null;
				break;
		}
		return nomFichier;
	}

	/**
	 * Same mapping for the alias, which equals the table name here; any index other than 0 gives
	 * null.
	 */
	@Override
	public String getAliasFichier(int nIndex)
	{
		String aliasFichier;
		switch( nIndex )
		{
			case 0:
				aliasFichier = "produitspresent";
				break;
			default:
				aliasFichier = null;
				break;
		}
		return aliasFichier;
	}

}
