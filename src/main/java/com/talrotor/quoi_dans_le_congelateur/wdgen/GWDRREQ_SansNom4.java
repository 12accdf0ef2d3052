/*
 * Describes a SELECT without parameters that returns all seven columns of every produitspresent
 * row whose quantitee is not '0'. It matches REQ_SansNom1 except that it has no code_barre
 * condition and no ORDER BY, so the query sets no row order. initArbre puts SELECT, FROM, WHERE
 * and LIMIT clauses, in that order, into one Requete. getNomFichier and getAliasFichier resolve
 * only index 0.
 */
package com.talrotor.quoi_dans_le_congelateur.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

@SuppressWarnings("all")

public class GWDRREQ_SansNom4 extends WDDescRequeteWDR
{

	@Override
	public String getNomLogique()
	{
		return "REQ_SansNom4";
	}

	@Override
	public String getCodeSQLOriginal()
	{
		// No {…} placeholder appears, so the query takes no parameters; the only filter is the
		// comparison quantitee <> '0' against quoted text.
		return " SELECT  produitspresent.IDproduitspresent AS IDproduitspresent,	 produitspresent.code_barre AS code_barre,	 produitspresent.nom_produit AS nom_produit,	 produitspresent.familel_produit AS familel_produit,	 produitspresent.date_peremption AS date_peremption,	 produitspresent.date_achat AS date_achat,	 produitspresent.quantitee AS quantitee  FROM  produitspresent  WHERE   produitspresent.quantitee <> '0'";
	}

	@Override
	public Requete initArbre() throws WDInvalidSQLException
	{
		// The Select list has the seven columns in SQL order, each with its bare name, the same
		// name as alias, and produitspresent as table and table alias.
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
		// FROM holds one Fichier, whose name and alias are the values getNomFichier(0) and
		// getAliasFichier(0) return.
		WDDescRequeteWDR.From varFrom = new WDDescRequeteWDR.From();
		WDDescRequeteWDR.Fichier fic_produitspresent = new WDDescRequeteWDR.Fichier();
		fic_produitspresent.setNom("produitspresent");
		fic_produitspresent.setAlias("produitspresent");
		varFrom.ajouterElement(fic_produitspresent);
		// Clauses are added in SQL order: SELECT and FROM here, then WHERE and LIMIT below.
		WDDescRequeteWDR.Requete varReqSelect = new WDDescRequeteWDR.Requete(1);
		varReqSelect.ajouterClause(varSelect);
		varReqSelect.ajouterClause(varFrom);
		// With a single condition, the Where holds this inequality directly, with no AND node
		// around it as in REQ_SansNom1; its children are the column and then the literal.
		WDDescRequeteWDR.Expression expr__ = new WDDescRequeteWDR.Expression(10, "<>", "produitspresent.quantitee <> '0'");
		// In the expression the column name is table-qualified, while the alias stays quantitee,
		// the same as in the Select list.
		WDDescRequeteWDR.Rubrique rub_quantitee_1 = new WDDescRequeteWDR.Rubrique();
		rub_quantitee_1.setNom("produitspresent.quantitee");
		rub_quantitee_1.setAlias("quantitee");
		rub_quantitee_1.setNomFichier("produitspresent");
		rub_quantitee_1.setAliasFichier("produitspresent");
		expr__.ajouterElement(rub_quantitee_1);
		// The literal is the string "0", as quoted in the SQL; a row with quantitee 0 is dropped
		// and a row with 2 is kept.
		WDDescRequeteWDR.Literal varLiteral = new WDDescRequeteWDR.Literal();
		varLiteral.setValeur("0");
		varLiteral.setTypeWL(19);
		expr__.ajouterElement(varLiteral);
		WDDescRequeteWDR.Where varWhere = new WDDescRequeteWDR.Where();
		varWhere.ajouterElement(expr__);
		varReqSelect.ajouterClause(varWhere);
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
	 * Only index 0 names a table; any other index, negative ones too, returns null.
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
	 * Same lookup for the alias, which equals the table name here; any index other than 0 returns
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
