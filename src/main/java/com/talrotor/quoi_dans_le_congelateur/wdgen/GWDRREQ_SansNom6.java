/*
 * Describes a read query that returns the seven produitspresent columns for rows whose quantitee
 * is greater than '0' and whose code_barre equals the value supplied through the parameter
 * Paramcode_barre. getCodeSQLOriginal returns the SQL text. initArbre builds the matching tree:
 * Select and From clauses, then a Where holding an AND node whose two children are the two
 * comparisons, then a Limit. Unlike REQ_SansNom5, the statement has no ORDER BY, so this query
 * sets no row order. getNomFichier and getAliasFichier map index 0 to the single table and any
 * other index to null.
 */
package com.talrotor.quoi_dans_le_congelateur.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;

public class GWDRREQ_SansNom6 extends WDDescRequeteWDR
{
	@Override
	public String getNomLogique()
	{
		return "REQ_SansNom6";
	}

	@Override
	public String getCodeSQLOriginal()
	{
		// In this text the parameter is written {Paramcode_barre#0}. The expression texts in
		// initArbre write {Paramcode_barre} without the suffix, and the Parametre node carries
		// only the bare name.
		return " SELECT  produitspresent.IDproduitspresent AS IDproduitspresent,	 produitspresent.code_barre AS code_barre,	 produitspresent.nom_produit AS nom_produit,	 produitspresent.familel_produit AS familel_produit,	 produitspresent.date_peremption AS date_peremption,	 produitspresent.date_achat AS date_achat,	 produitspresent.quantitee AS quantitee  FROM  produitspresent  WHERE   produitspresent.quantitee > '0' AND	produitspresent.code_barre = {Paramcode_barre#0}";
	}

	@Override
	public Requete initArbre() throws fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException
	{
		// The select list holds the same seven columns, in the same order, as REQ_SansNom5.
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
		// The AND node's own text spans both conditions, joined by a carriage return, line feed
		// and tab, whereas getCodeSQLOriginal joins them with a tab. Its children are attached
		// below in the order the conditions appear.
		WDDescRequeteWDR.Expression expr_AND = new WDDescRequeteWDR.Expression( 24, "AND", "produitspresent.quantitee > '0'\r\n\tAND\tproduitspresent.code_barre = {Paramcode_barre}" );
		// This is the AND's first operand: quantitee compared with the quoted '0' using ">" rather
		// than the "<>" of REQ_SansNom5. Its children are the column first and then the literal.
		WDDescRequeteWDR.Expression expr__ = new WDDescRequeteWDR.Expression( 13, ">", "produitspresent.quantitee > '0'" );
		WDDescRequeteWDR.Rubrique rub_quantitee_1  = new WDDescRequeteWDR.Rubrique();
		rub_quantitee_1.setNom( "produitspresent.quantitee" );
		rub_quantitee_1.setAlias( "quantitee" );
		rub_quantitee_1.setNomFichier( "produitspresent" );
		rub_quantitee_1.setAliasFichier( "produitspresent" );
		expr__.ajouterElement( rub_quantitee_1 );
		WDDescRequeteWDR.Literal varLiteral = new WDDescRequeteWDR.Literal();
		varLiteral.setValeur("0");
		varLiteral.setTypeWL(19);
		expr__.ajouterElement( varLiteral );
		// The first comparison is attached to the AND node before the second one is built, so the
		// children run quantitee test first, then code_barre test.
		expr_AND.ajouterElement( expr__ );
		// This is the second operand: code_barre is compared with a parameter rather than a
		// literal, so the value comes from outside the query under the name Paramcode_barre.
		WDDescRequeteWDR.Expression expr___1 = new WDDescRequeteWDR.Expression( 9, "=", "produitspresent.code_barre = {Paramcode_barre}" );
		WDDescRequeteWDR.Rubrique rub_code_barre_1  = new WDDescRequeteWDR.Rubrique();
		rub_code_barre_1.setNom( "produitspresent.code_barre" );
		rub_code_barre_1.setAlias( "code_barre" );
		rub_code_barre_1.setNomFichier( "produitspresent" );
		rub_code_barre_1.setAliasFichier( "produitspresent" );
		expr___1.ajouterElement( rub_code_barre_1 );
		// The parameter node holds only a name and no value. Whatever is compared at run time is
		// not set anywhere in this class.
		WDDescRequeteWDR.Parametre param_Paramcode_barre = new WDDescRequeteWDR.Parametre();
		param_Paramcode_barre.setNom("Paramcode_barre");
		expr___1.ajouterElement( param_Paramcode_barre );
		expr_AND.ajouterElement( expr___1 );
		WDDescRequeteWDR.Where varWhere = new WDDescRequeteWDR.Where();
		varWhere.ajouterElement( expr_AND );
		varReqSelect.ajouterClause( varWhere );
		// A Limit clause with zero type, record count and offset is appended even though the text
		// has no LIMIT.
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
		// Index 0 is the only table, produitspresent; every other index returns null.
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
