/*
 * Describes an insert that adds one row to listedecourse, filling code_barre and nom_produit from
 * the parameters Paramcode_barre and Paramnom_produit. getCodeSQLOriginal returns the INSERT text.
 * initArbre builds the matching tree: the target table first, then a Set clause that pairs each
 * column with its parameter.
 */
package com.talrotor.quoi_dans_le_congelateur.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;

public class GWDRREQ_SansNom8 extends WDDescRequeteWDR
{
	@Override
	public String getNomLogique()
	{
		return "REQ_SansNom8";
	}

	@Override
	public String getCodeSQLOriginal()
	{
		// The VALUES list is positional: the first parameter fills code_barre and the second fills
		// nom_produit.
		return " INSERT INTO listedecourse (  code_barre,	 nom_produit ) VALUES (  {Paramcode_barre#0},	 {Paramnom_produit#1}  )";
	}

	@Override
	public Requete initArbre() throws fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException
	{
		WDDescRequeteWDR.Fichier fic_listedecourse = new WDDescRequeteWDR.Fichier();
		fic_listedecourse.setNom( "listedecourse" );
		fic_listedecourse.setAlias( "listedecourse" );
		// The target table is attached directly to the query as a clause, with no From wrapper as
		// in the select queries.
		WDDescRequeteWDR.Requete varReqInsert = new WDDescRequeteWDR.Requete(4);
		varReqInsert.ajouterClause( fic_listedecourse );
		WDDescRequeteWDR.Set varSet = new WDDescRequeteWDR.Set();
		WDDescRequeteWDR.Rubrique rub_code_barre  = new WDDescRequeteWDR.Rubrique();
		rub_code_barre.setNom( "listedecourse.code_barre" );
		rub_code_barre.setAlias( "code_barre" );
		rub_code_barre.setNomFichier( "listedecourse" );
		rub_code_barre.setAliasFichier( "listedecourse" );
		WDDescRequeteWDR.Parametre param_Paramcode_barre = new WDDescRequeteWDR.Parametre();
		param_Paramcode_barre.setNom("Paramcode_barre");
		// Each column is added immediately before the parameter that feeds it, matching the
		// column-value pairs of the VALUES list.
		varSet.ajouterElement( rub_code_barre );
		varSet.ajouterElement( param_Paramcode_barre );
		WDDescRequeteWDR.Rubrique rub_nom_produit  = new WDDescRequeteWDR.Rubrique();
		rub_nom_produit.setNom( "listedecourse.nom_produit" );
		rub_nom_produit.setAlias( "nom_produit" );
		rub_nom_produit.setNomFichier( "listedecourse" );
		rub_nom_produit.setAliasFichier( "listedecourse" );
		WDDescRequeteWDR.Parametre param_Paramnom_produit = new WDDescRequeteWDR.Parametre();
		param_Paramnom_produit.setNom("Paramnom_produit");
		varSet.ajouterElement( rub_nom_produit );
		varSet.ajouterElement( param_Paramnom_produit );
		varReqInsert.ajouterClause( varSet );
		return varReqInsert;
	}

	@Override
	public String getNomFichier(int nIndex)
	{
		String varRes = null;
		// Index 0 is the only table, listedecourse; any other index returns null.
		switch( nIndex )
		{
			case 0:
				varRes = "listedecourse";
				break;
			default:
				varRes = null;
		}
		return varRes;
	}

	@Override
	public String getAliasFichier(int nIndex)
	{
		String varRes = null;
		switch( nIndex )
		{
			case 0:
				varRes = "listedecourse";
				break;
			default:
				varRes = null;
		}
		return varRes;
	}
}
