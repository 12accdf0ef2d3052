/*
 * Describes an UPDATE with parameters that sets quantitee to Paramquantitee on the produitspresent
 * row whose IDproduitspresent equals ParamIDproduitspresent. getCodeSQLOriginal gives the SQL
 * text, and initArbre builds the matching tree from the target table, a Set that pairs the column
 * with its parameter, and a Where holding one equality. getNomFichier and getAliasFichier resolve
 * only index 0, the one table changed.
 */
package com.talrotor.quoi_dans_le_congelateur.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

@SuppressWarnings("all")

public class GWDRREQ_SansNom2 extends WDDescRequeteWDR
{

	@Override
	public String getNomLogique()
	{
		return "REQ_SansNom2";
	}

	@Override
	public String getCodeSQLOriginal()
	{
		// Parameter positions follow their order in the statement: Paramquantitee is #0 and
		// ParamIDproduitspresent is #1.
		return " UPDATE  produitspresent SET quantitee = {Paramquantitee#0}  WHERE   produitspresent.IDproduitspresent = {ParamIDproduitspresent#1}";
	}

	@Override
	public Requete initArbre() throws WDInvalidSQLException
	{
		WDDescRequeteWDR.Fichier fic_produitspresent = new WDDescRequeteWDR.Fichier();
		fic_produitspresent.setNom("produitspresent");
		fic_produitspresent.setAlias("produitspresent");
		// Unlike the SELECT queries, the target table is added directly as the first clause, with
		// no From wrapper.
		WDDescRequeteWDR.Requete varReqUpdate = new WDDescRequeteWDR.Requete(3);
		varReqUpdate.ajouterClause(fic_produitspresent);
		WDDescRequeteWDR.Set varSet = new WDDescRequeteWDR.Set();
		WDDescRequeteWDR.Rubrique rub_quantitee = new WDDescRequeteWDR.Rubrique();
		rub_quantitee.setNom("produitspresent.quantitee");
		rub_quantitee.setAlias("quantitee");
		rub_quantitee.setNomFichier("produitspresent");
		rub_quantitee.setAliasFichier("produitspresent");
		WDDescRequeteWDR.Parametre param_Paramquantitee = new WDDescRequeteWDR.Parametre();
		param_Paramquantitee.setNom("Paramquantitee");
		// The Set gets the column first and then the parameter that supplies its new value; that
		// order ties the value to the column.
		varSet.ajouterElement(rub_quantitee);
		varSet.ajouterElement(param_Paramquantitee);
		varReqUpdate.ajouterClause(varSet);
		WDDescRequeteWDR.Expression expr__ = new WDDescRequeteWDR.Expression(9, "=", "produitspresent.IDproduitspresent = {ParamIDproduitspresent}");
		WDDescRequeteWDR.Rubrique rub_IDproduitspresent = new WDDescRequeteWDR.Rubrique();
		rub_IDproduitspresent.setNom("produitspresent.IDproduitspresent");
		rub_IDproduitspresent.setAlias("IDproduitspresent");
		rub_IDproduitspresent.setNomFichier("produitspresent");
		rub_IDproduitspresent.setAliasFichier("produitspresent");
		expr__.ajouterElement(rub_IDproduitspresent);
		WDDescRequeteWDR.Parametre param_ParamIDproduitspresent = new WDDescRequeteWDR.Parametre();
		param_ParamIDproduitspresent.setNom("ParamIDproduitspresent");
		expr__.ajouterElement(param_ParamIDproduitspresent);
		// The Where holds only the equality on the row id, so only rows with that id change;
		// without this clause the tree would describe an update of every row.
		WDDescRequeteWDR.Where varWhere = new WDDescRequeteWDR.Where();
		varWhere.ajouterElement(expr__);
		varReqUpdate.ajouterClause(varWhere);
		return varReqUpdate;
	}

	/**
	 * Index 0 gives the single table name; any other index gives null, and getAliasFichier below
	 * does the same for the alias.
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
