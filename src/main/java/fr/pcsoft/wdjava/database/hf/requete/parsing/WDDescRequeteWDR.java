/*
 * Describes a saved query and the tree of its parsed SQL. Subclasses supply the name, the SQL
 * text, the file names and aliases, and initArbre. getArbre builds the tree once and caches it.
 * The tree is made of Element nodes that keep their children in a list: a Requete root holds
 * clauses such as Select, From, Where, OrderBy, Set and Limit, with Fichier, Rubrique, Parametre,
 * Literal and Expression nodes below them.
 */
package fr.pcsoft.wdjava.database.hf.requete.parsing;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Description d'une requête enregistrée du projet : son nom logique, son code SQL et l'arbre
 * que construit initArbre, gardé tel qu'il a été construit.
 */
public abstract class WDDescRequeteWDR
{
	/**
	 * Stays null until initArbre returns a tree; if initArbre throws or returns null, the next
	 * getArbre call tries again.
	 */
	private Requete m_arbre = null;

	public abstract String getNomLogique();

	public abstract String getCodeSQLOriginal();

	public abstract Requete initArbre() throws WDInvalidSQLException;

	/**
	 * nIndex selects one of the files the query reads, and getAliasFichier uses the same index.
	 */
	public abstract String getNomFichier(int nIndex);

	public abstract String getAliasFichier(int nIndex);

	/**
	 * Retourne l'arbre de la requête, construit au premier appel puis gardé.
	 */
	public Requete getArbre() throws WDInvalidSQLException
	{
		if(m_arbre == null)
		{
			m_arbre = initArbre();
		}
		return m_arbre;
	}

	/**
	 * Noeud de l'arbre : il garde ses éléments dans l'ordre où ils sont ajoutés.
	 */
	public static class Element
	{
		/**
		 * Returned directly by getElements, so children can also be changed through that list.
		 */
		protected final List<Element> m_elements = new ArrayList<Element>();

		public void ajouterElement(Element element)
		{
			m_elements.add(element);
		}

		public List<Element> getElements()
		{
			return m_elements;
		}
	}

	/**
	 * Racine de l'arbre : le type (1 SELECT, 3 UPDATE, 4 INSERT) et ses clauses.
	 */
	public static class Requete extends Element
	{
		private final int m_nType;

		public Requete(int nType)
		{
			m_nType = nType;
		}

		public void ajouterClause(Element clause)
		{
			// Clauses are plain children, kept in the order they are added.
			ajouterElement(clause);
		}

		public int getType()
		{
			return m_nType;
		}
	}

	public static class Select extends Element
	{
		private int m_nType;

		public void setType(int nType)
		{
			m_nType = nType;
		}
	}

	public static class From extends Element
	{
	}

	public static class Where extends Element
	{
	}

	public static class OrderBy extends Element
	{
	}

	/**
	 * Paires rubrique/valeur d'un INSERT ou d'un UPDATE.
	 */
	public static class Set extends Element
	{
	}

	/**
	 * Holds the row count and offset of a limit clause, plus its type code.
	 */
	public static class Limit extends Element
	{
		private int m_nType;
		private int m_nNbEnregs;
		private int m_nOffset;

		public void setType(int nType)
		{
			m_nType = nType;
		}

		public void setNbEnregs(int nNbEnregs)
		{
			m_nNbEnregs = nNbEnregs;
		}

		public void setOffset(int nOffset)
		{
			m_nOffset = nOffset;
		}
	}

	/**
	 * Élément désigné par un nom et un alias (fichier ou rubrique).
	 */
	public static class ElementNomme extends Element
	{
		protected String m_sNom;
		protected String m_sAlias;

		public void setNom(String sNom)
		{
			m_sNom = sNom;
		}

		public void setAlias(String sAlias)
		{
			m_sAlias = sAlias;
		}

		public String getNom()
		{
			return m_sNom;
		}
	}

	public static class Fichier extends ElementNomme
	{
	}

	public static class Rubrique extends ElementNomme
	{
		/**
		 * Name and alias of the file the field belongs to, kept separate from the field's own name
		 * and alias inherited from ElementNomme.
		 */
		private String m_sNomFichier;
		private String m_sAliasFichier;
		/**
		 * Holds one value per option, so adding the same option again replaces its value.
		 */
		private final Map<EWDOptionRequete, String> m_options = new EnumMap<EWDOptionRequete, String>(EWDOptionRequete.class);

		public void setNomFichier(String sNomFichier)
		{
			m_sNomFichier = sNomFichier;
		}

		public void setAliasFichier(String sAliasFichier)
		{
			m_sAliasFichier = sAliasFichier;
		}

		public void ajouterOption(EWDOptionRequete option, String sValeur)
		{
			m_options.put(option, sValeur);
		}
	}

	public static class Parametre extends Element
	{
		private String m_sNom;

		public void setNom(String sNom)
		{
			m_sNom = sNom;
		}

		public String getNom()
		{
			return m_sNom;
		}
	}

	public static class Literal extends Element
	{
		private String m_sValeur;
		private int m_nTypeWL;

		public void setValeur(String sValeur)
		{
			m_sValeur = sValeur;
		}

		public void setTypeWL(int nTypeWL)
		{
			m_nTypeWL = nTypeWL;
		}
	}

	/**
	 * Opération (9 "=", 10 "<>", 13 ">", 24 "AND") sur ses éléments.
	 */
	public static class Expression extends Element
	{
		/**
		 * Code, operator and text are given at construction and never changed afterwards.
		 */
		private final int m_nCode;
		private final String m_sOperateur;
		private final String m_sTexte;

		public Expression(int nCode, String sOperateur, String sTexte)
		{
			m_nCode = nCode;
			m_sOperateur = sOperateur;
			m_sTexte = sTexte;
		}
	}
}
