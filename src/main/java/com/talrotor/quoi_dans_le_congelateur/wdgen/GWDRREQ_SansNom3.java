/*
 * Describes an INSERT with parameters that adds one row to produitspresent, with six column values
 * each taken from its own parameter. getCodeSQLOriginal holds the SQL text, with parameters
 * numbered #0 to #5. initArbre builds the matching tree: the target table, then one Set listing
 * column, parameter, column, parameter for the six columns in the same order. IDproduitspresent is
 * not in the list, so this statement supplies no value for it. getNomFichier and getAliasFichier
 * resolve only index 0.
 */
package com.talrotor.quoi_dans_le_congelateur.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

@SuppressWarnings("all")

public class GWDRREQ_SansNom3 extends WDDescRequeteWDR
{

	@Override
	public String getNomLogique()
	{
		return "REQ_SansNom3";
	}

	@Override
	public String getCodeSQLOriginal()
	{
		// Each placeholder's #n is its zero-based place in the VALUES list. For example,
		// {Paramdate_peremption#3} is the fourth value and fills date_peremption, the fourth
		// column listed.
		return " INSERT INTO produitspresent (  code_barre,	 nom_produit,	 familel_produit,	 date_peremption,	 date_achat,	 quantitee ) VALUES (  {Paramcode_barre#0},	 {Paramnom_produit#1},	 {Paramfamilel_produit#2},	 {Paramdate_peremption#3},	 {Paramdate_achat#4},	 {Paramquantitee#5}  )";
	}

	@Override
	public Requete initArbre() throws WDInvalidSQLException
	{
		WDDescRequeteWDR.Fichier fic_produitspresent = new WDDescRequeteWDR.Fichier();
		fic_produitspresent.setNom("produitspresent");
		fic_produitspresent.setAlias("produitspresent");
		// The table is the first clause and the single Set follows; this statement has no Where.
		WDDescRequeteWDR.Requete varReqInsert = new WDDescRequeteWDR.Requete(4);
		varReqInsert.ajouterClause(fic_produitspresent);
		// The Set is one flat list of twelve elements in the order they are added, each column
		// followed by its parameter. Elements 2k and 2k+1 form a pair, so elements 6 and 7 are
		// date_peremption and Paramdate_peremption.
		WDDescRequeteWDR.Set varSet = new WDDescRequeteWDR.Set();
		// code_barre
		WDDescRequeteWDR.Rubrique rub_code_barre = new WDDescRequeteWDR.Rubrique();
		rub_code_barre.setNom("produitspresent.code_barre");
		rub_code_barre.setAlias("code_barre");
		rub_code_barre.setNomFichier("produitspresent");
		rub_code_barre.setAliasFichier("produitspresent");
		// The parameter node has only its name, which must match Paramcode_barre in the SQL text
		// for the value to reach code_barre.
		WDDescRequeteWDR.Parametre param_Paramcode_barre = new WDDescRequeteWDR.Parametre();
		param_Paramcode_barre.setNom("Paramcode_barre");
		varSet.ajouterElement(rub_code_barre);
		varSet.ajouterElement(param_Paramcode_barre);
		// nom_produit
		WDDescRequeteWDR.Rubrique rub_nom_produit = new WDDescRequeteWDR.Rubrique();
		rub_nom_produit.setNom("produitspresent.nom_produit");
		rub_nom_produit.setAlias("nom_produit");
		rub_nom_produit.setNomFichier("produitspresent");
		rub_nom_produit.setAliasFichier("produitspresent");
		WDDescRequeteWDR.Parametre param_Paramnom_produit = new WDDescRequeteWDR.Parametre();
		param_Paramnom_produit.setNom("Paramnom_produit");
		varSet.ajouterElement(rub_nom_produit);
		varSet.ajouterElement(param_Paramnom_produit);
		// familel_produit
		WDDescRequeteWDR.Rubrique rub_familel_produit = new WDDescRequeteWDR.Rubrique();
		rub_familel_produit.setNom("produitspresent.familel_produit");
		rub_familel_produit.setAlias("familel_produit");
		rub_familel_produit.setNomFichier("produitspresent");
		rub_familel_produit.setAliasFichier("produitspresent");
		WDDescRequeteWDR.Parametre param_Paramfamilel_produit = new WDDescRequeteWDR.Parametre();
		param_Paramfamilel_produit.setNom("Paramfamilel_produit");
		varSet.ajouterElement(rub_familel_produit);
		varSet.ajouterElement(param_Paramfamilel_produit);
		// date_peremption
		WDDescRequeteWDR.Rubrique rub_date_peremption = new WDDescRequeteWDR.Rubrique();
		rub_date_peremption.setNom("produitspresent.date_peremption");
		rub_date_peremption.setAlias("date_peremption");
		rub_date_peremption.setNomFichier("produitspresent");
		rub_date_peremption.setAliasFichier("produitspresent");
		WDDescRequeteWDR.Parametre param_Paramdate_peremption = new WDDescRequeteWDR.Parametre();
		param_Paramdate_peremption.setNom("Paramdate_peremption");
		varSet.ajouterElement(rub_date_peremption);
		varSet.ajouterElement(param_Paramdate_peremption);
		// date_achat
		WDDescRequeteWDR.Rubrique rub_date_achat = new WDDescRequeteWDR.Rubrique();
		rub_date_achat.setNom("produitspresent.date_achat");
		rub_date_achat.setAlias("date_achat");
		rub_date_achat.setNomFichier("produitspresent");
		rub_date_achat.setAliasFichier("produitspresent");
		WDDescRequeteWDR.Parametre param_Paramdate_achat = new WDDescRequeteWDR.Parametre();
		param_Paramdate_achat.setNom("Paramdate_achat");
		varSet.ajouterElement(rub_date_achat);
		varSet.ajouterElement(param_Paramdate_achat);
		// quantitee
		WDDescRequeteWDR.Rubrique rub_quantitee = new WDDescRequeteWDR.Rubrique();
		rub_quantitee.setNom("produitspresent.quantitee");
		rub_quantitee.setAlias("quantitee");
		rub_quantitee.setNomFichier("produitspresent");
		rub_quantitee.setAliasFichier("produitspresent");
		WDDescRequeteWDR.Parametre param_Paramquantitee = new WDDescRequeteWDR.Parametre();
		param_Paramquantitee.setNom("Paramquantitee");
		varSet.ajouterElement(rub_quantitee);
		varSet.ajouterElement(param_Paramquantitee);
		varReqInsert.ajouterClause(varSet);
		return varReqInsert;
	}

	/**
	 * Index 0 gives the single table name; any other index returns null, and getAliasFichier below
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
