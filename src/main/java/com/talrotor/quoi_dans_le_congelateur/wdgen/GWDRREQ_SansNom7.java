/*
 * Describes a read query that returns the seven produitspresent columns for every row whose
 * code_barre equals the parameter Paramcode_barre. It sets no condition on quantitee. It differs
 * from REQ_SansNom6 only by lacking the quantity test, so rows whose quantitee is '0' are returned
 * as well. getCodeSQLOriginal gives the SQL text, and initArbre builds the equivalent tree of
 * Select, From, Where and Limit clauses. The single equality comparison sits directly in the Where
 * rather than under an AND node. getNomFichier and getAliasFichier expose the one table at index
 * 0.
 */
package com.talrotor.quoi_dans_le_congelateur.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;

public class GWDRREQ_SansNom7 extends WDDescRequeteWDR
{
	@Override
	public String getNomLogique()
	{
		return "REQ_SansNom7";
	}

	@Override
	public String getCodeSQLOriginal()
	{
		// There is no ORDER BY, so this query sets no row order. The parameter carries the #0
		// suffix here but is written without it in the tree's expression text.
		return " SELECT  produitspresent.IDproduitspresent AS IDproduitspresent,	 produitspresent.code_barre AS code_barre,	 produitspresent.nom_produit AS nom_produit,	 produitspresent.familel_produit AS familel_produit,	 produitspresent.date_peremption AS date_peremption,	 produitspresent.date_achat AS date_achat,	 produitspresent.quantitee AS quantitee  FROM  produitspresent  WHERE   produitspresent.code_barre = {Paramcode_barre#0}";
	}

	@Override
	public Requete initArbre() throws fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException
	{
		// The select list holds the same seven columns, in the same order, as the two sibling
		// select queries.
		WDDescRequeteWDR.Select varSelect = new WDDescRequeteWDR.Select();
		varSelect.setType(1);
		WDDescRequeteWDR.Rubrique rub_IDproduitspresent  = new WDDescRequeteWDR.Rubrique();
		rub_IDproduitspresent.setNom( "IDproduitspresent" );
		rub_IDproduitspresent.setAlias( "IDproduitspresent" );
		rub_IDproduitspresent.setNomFichier( "produitspresent" );
		rub_IDproduitspresent.setAliasFichier( "produitspresent" );
		varSelect.ajouterElement( rub_IDproduitspresent );
		WDDescRequeteWDR.Rubrique rub_code_barre  = new WDDescRequeteWDR.Rubrique();
		rub_code_barre.setNom( "code_barre" );
		rub_code_barre.setAlias( "code_barre" );
		rub_code_barre.setNomFichier( "produitspresent" );
		rub_code_barre.setAliasFichier( "produitspresent" );
		varSelect.ajouterElement( rub_code_barre );
		WDDescRequeteWDR.Rubrique rub_nom_produit  = new WDDescRequeteWDR.Rubrique();
		rub_nom_produit.setNom( "nom_produit" );
		rub_nom_produit.setAlias( "nom_produit" );
		rub_nom_produit.setNomFichier( "produitspresent" );
		rub_nom_produit.setAliasFichier( "produitspresent" );
		varSelect.ajouterElement( rub_nom_produit );
		WDDescRequeteWDR.Rubrique rub_familel_produit  = new WDDescRequeteWDR.Rubrique();
		rub_familel_produit.setNom( "familel_produit" );
		rub_familel_produit.setAlias( "familel_produit" );
		rub_familel_produit.setNomFichier( "produitspresent" );
		rub_familel_produit.setAliasFichier( "produitspresent" );
		varSelect.ajouterElement( rub_familel_produit );
		WDDescRequeteWDR.Rubrique rub_date_peremption  = new WDDescRequeteWDR.Rubrique();
		rub_date_peremption.setNom( "date_peremption" );
		rub_date_peremption.setAlias( "date_peremption" );
		rub_date_peremption.setNomFichier( "produitspresent" );
		rub_date_peremption.setAliasFichier( "produitspresent" );
		varSelect.ajouterElement( rub_date_peremption );
		WDDescRequeteWDR.Rubrique rub_date_achat  = new WDDescRequeteWDR.Rubrique();
		rub_date_achat.setNom( "date_achat" );
		rub_date_achat.setAlias( "date_achat" );
		rub_date_achat.setNomFichier( "produitspresent" );
		rub_date_achat.setAliasFichier( "produitspresent" );
		varSelect.ajouterElement( rub_date_achat );
		WDDescRequeteWDR.Rubrique rub_quantitee  = new WDDescRequeteWDR.Rubrique();
		rub_quantitee.setNom( "quantitee" );
		rub_quantitee.setAlias( "quantitee" );
		rub_quantitee.setNomFichier( "produitspresent" );
		rub_quantitee.setAliasFichier( "produitspresent" );
		varSelect.ajouterElement( rub_quantitee );
		WDDescRequeteWDR.From varFrom = new WDDescRequeteWDR.From();
		WDDescRequeteWDR.Fichier fic_produitspresent = new WDDescRequeteWDR.Fichier();
		fic_produitspresent.setNom( "produitspresent" );
		fic_produitspresent.setAlias( "produitspresent" );
		varFrom.ajouterElement( fic_produitspresent );
		WDDescRequeteWDR.Requete varReqSelect = new WDDescRequeteWDR.Requete(1);
		varReqSelect.ajouterClause( varSelect );
		varReqSelect.ajouterClause( varFrom );
		// The equality node has two children, added in order: the table-qualified column
		// produitspresent.code_barre, then the parameter.
		WDDescRequeteWDR.Expression expr__ = new WDDescRequeteWDR.Expression( 9, "=", "produitspresent.code_barre = {Paramcode_barre}" );
		WDDescRequeteWDR.Rubrique rub_code_barre_1  = new WDDescRequeteWDR.Rubrique();
		rub_code_barre_1.setNom( "produitspresent.code_barre" );
		rub_code_barre_1.setAlias( "code_barre" );
		rub_code_barre_1.setNomFichier( "produitspresent" );
		rub_code_barre_1.setAliasFichier( "produitspresent" );
		expr__.ajouterElement( rub_code_barre_1 );
		// Only the parameter's name is recorded; its value is not set in this class.
		WDDescRequeteWDR.Parametre param_Paramcode_barre = new WDDescRequeteWDR.Parametre();
		param_Paramcode_barre.setNom("Paramcode_barre");
		expr__.ajouterElement( param_Paramcode_barre );
		WDDescRequeteWDR.Where varWhere = new WDDescRequeteWDR.Where();
		varWhere.ajouterElement( expr__ );
		varReqSelect.ajouterClause( varWhere );
		// A Limit clause is appended with zero type, record count and offset, although the SQL
		// text has no LIMIT.
		WDDescRequeteWDR.Limit varLimit = new WDDescRequeteWDR.Limit();
		varLimit.setType(0);
		varLimit.setNbEnregs(0);
		varLimit.setOffset(0);
		varReqSelect.ajouterClause( varLimit );
		return varReqSelect;
	}

	@Override
	public String getNomFichier(int nIndex)
	{
		String varRes = null;
		// Only index 0 resolves, to produitspresent; every other index gives null.
		switch( nIndex )
		{
			case 0:
				varRes = "produitspresent";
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
		// The alias equals the table name, so this lookup returns the same results as
		// getNomFichier.
		switch( nIndex )
		{
			case 0:
				varRes = "produitspresent";
				break;
			default:
				varRes = null;
		}
		return varRes;
	}
}
