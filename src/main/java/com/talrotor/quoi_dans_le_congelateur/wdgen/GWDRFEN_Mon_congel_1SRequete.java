/*
 * Describes one saved query on the produitspresent file: it returns the query's SQL text and
 * rebuilds the same query as a tree of clause objects. initArbre adds the SELECT list, FROM,
 * WHERE, ORDER BY and LIMIT clauses in that order to one Requete. Its column and file names repeat
 * those in the SQL text, so the two must be changed together. Index lookups for file name and
 * alias cover a single file.
 */
package com.talrotor.quoi_dans_le_congelateur.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRFEN_Mon_congel_1SRequete extends WDDescRequeteWDR
{
	@Override
	public String getNomLogique()
	{
		return "FEN_Mon_congel_1$Requête";
	}

	@Override
	public String getCodeSQLOriginal()
	{
		// The text keeps rows whose quantitee differs from the string '0' and sorts them by
		// date_peremption ascending, so the earliest expiry comes first; any edit here must be
		// mirrored in initArbre.
		return " SELECT  produitspresent.IDproduitspresent AS IDproduitspresent,\t produitspresent.code_barre AS code_barre,\t produitspresent.nom_produit AS nom_produit,\t produitspresent.familel_produit AS familel_produit,\t produitspresent.date_peremption AS date_peremption,\t produitspresent.date_achat AS date_achat,\t produitspresent.quantitee AS quantitee  FROM  produitspresent  WHERE   produitspresent.quantitee <> '0'  ORDER BY  date_peremption ASC";
	}

	@Override
	public Requete initArbre() throws WDInvalidSQLException
	{
		// Each column gets a Rubrique whose name equals its alias and whose file name and file
		// alias are both produitspresent; their order sets the positions that the ORDER BY index
		// refers to.
		Select varSelect = new Select();
		varSelect.setType(1);
		
		Rubrique rub_IDproduitspresent = new Rubrique();
		rub_IDproduitspresent.setNom("IDproduitspresent");
		rub_IDproduitspresent.setAlias("IDproduitspresent");
		rub_IDproduitspresent.setNomFichier("produitspresent");
		rub_IDproduitspresent.setAliasFichier("produitspresent");
		varSelect.ajouterElement(rub_IDproduitspresent);
		
		Rubrique rub_code_barre = new Rubrique();
		rub_code_barre.setNom("code_barre");
		rub_code_barre.setAlias("code_barre");
		rub_code_barre.setNomFichier("produitspresent");
		rub_code_barre.setAliasFichier("produitspresent");
		varSelect.ajouterElement(rub_code_barre);
		
		Rubrique rub_nom_produit = new Rubrique();
		rub_nom_produit.setNom("nom_produit");
		rub_nom_produit.setAlias("nom_produit");
		rub_nom_produit.setNomFichier("produitspresent");
		rub_nom_produit.setAliasFichier("produitspresent");
		varSelect.ajouterElement(rub_nom_produit);
		
		Rubrique rub_familel_produit = new Rubrique();
		rub_familel_produit.setNom("familel_produit");
		rub_familel_produit.setAlias("familel_produit");
		rub_familel_produit.setNomFichier("produitspresent");
		rub_familel_produit.setAliasFichier("produitspresent");
		varSelect.ajouterElement(rub_familel_produit);
		
		Rubrique rub_date_peremption = new Rubrique();
		rub_date_peremption.setNom("date_peremption");
		rub_date_peremption.setAlias("date_peremption");
		rub_date_peremption.setNomFichier("produitspresent");
		rub_date_peremption.setAliasFichier("produitspresent");
		varSelect.ajouterElement(rub_date_peremption);
		
		Rubrique rub_date_achat = new Rubrique();
		rub_date_achat.setNom("date_achat");
		rub_date_achat.setAlias("date_achat");
		rub_date_achat.setNomFichier("produitspresent");
		rub_date_achat.setAliasFichier("produitspresent");
		varSelect.ajouterElement(rub_date_achat);
		
		Rubrique rub_quantitee = new Rubrique();
		rub_quantitee.setNom("quantitee");
		rub_quantitee.setAlias("quantitee");
		rub_quantitee.setNomFichier("produitspresent");
		rub_quantitee.setAliasFichier("produitspresent");
		varSelect.ajouterElement(rub_quantitee);
		
		From varFrom = new From();
		
		Fichier fic_produitspresent = new Fichier();
		fic_produitspresent.setNom("produitspresent");
		fic_produitspresent.setAlias("produitspresent");
		varFrom.ajouterElement(fic_produitspresent);
		
		Requete varReqSelect = new Requete(1);
		varReqSelect.ajouterClause(varSelect);
		varReqSelect.ajouterClause(varFrom);
		
		// The condition carries its own copy of the SQL text and two operands: the quantitee
		// column, named here with its file prefix unlike in the select list, and the literal "0".
		Expression expr__ = new Expression(10, "<>", "produitspresent.quantitee <> '0'");
		
		Rubrique rub_quantitee_1 = new Rubrique();
		rub_quantitee_1.setNom("produitspresent.quantitee");
		rub_quantitee_1.setAlias("quantitee");
		rub_quantitee_1.setNomFichier("produitspresent");
		rub_quantitee_1.setAliasFichier("produitspresent");
		expr__.ajouterElement(rub_quantitee_1);
		
		Literal varLiteral = new Literal();
		varLiteral.setValeur("0");
		varLiteral.setTypeWL(19);
		expr__.ajouterElement(varLiteral);
		
		Where varWhere = new Where();
		varWhere.ajouterElement(expr__);
		varReqSelect.ajouterClause(varWhere);
		
		OrderBy varOrderBy = new OrderBy();
		
		Rubrique rub_date_peremption_1 = new Rubrique();
		rub_date_peremption_1.setNom("date_peremption");
		rub_date_peremption_1.setAlias("date_peremption");
		rub_date_peremption_1.setNomFichier("produitspresent");
		rub_date_peremption_1.setAliasFichier("produitspresent");
		rub_date_peremption_1.ajouterOption(EWDOptionRequete.TRI, "0");
		// INDEX_RUB "4" is the zero-based position of date_peremption in the select list:
		// IDproduitspresent 0, code_barre 1, nom_produit 2, familel_produit 3, date_peremption 4;
		// reordering those columns means updating this value.
		rub_date_peremption_1.ajouterOption(EWDOptionRequete.INDEX_RUB, "4");
		varOrderBy.ajouterElement(rub_date_peremption_1);
		varReqSelect.ajouterClause(varOrderBy);
		
		// All three limit values are zero, and the SQL text has no row limit either.
		Limit varLimit = new Limit();
		varLimit.setType(0);
		varLimit.setNbEnregs(0);
		varLimit.setOffset(0);
		varReqSelect.ajouterClause(varLimit);
		
		return varReqSelect;
	}

	@Override
	public String getNomFichier(int nIndice)
	{
		// Only index 0 maps to a name; any other index, such as 1 or -1, falls through the switch
		// and returns null.
		String sNomFichier = null;
		switch(nIndice)
		{
			case 0:
				sNomFichier = "produitspresent";
				break;
		}
		return sNomFichier;
	}

	@Override
	public String getAliasFichier(int nIndice)
	{
		// As in getNomFichier, only index 0 is mapped and any other index yields null.
		String sAliasFichier = null;
		switch(nIndice)
		{
			case 0:
				sAliasFichier = "produitspresent";
				break;
		}
		return sAliasFichier;
	}
}
