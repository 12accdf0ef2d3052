/*
 * Reads and edits INI-style settings one call at a time: each call reads the whole file as UTF-8
 * lines, locates the section header and key line by plain string matching, and for writes rewrites
 * the whole file. Section headers must match "[name]" exactly, and a section runs until the next
 * line starting with "[". A missing or unreadable file reads as an empty list.
 */
package fr.pcsoft.wdjava.settings;

import fr.pcsoft.wdjava.core.WDObjet;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Fichier de paramètres au format INI : des sections "[nom]" suivies de lignes "clé=valeur".
 */
public class SettingsFile
{
	/**
	 * La valeur de la clé dans la section, sinon la valeur par défaut.
	 */
	public static String read(String sSection, String sCle, String sDefaut, String sFichier)
	{
		// With lines "[App]", "lang=fr" and key "lang", the key line is 1 and the value is
		// everything after "lang=", so "fr". Any further "=" stays in the value, and the first
		// matching key line in the section wins.
		List<String> lignes = lire(sFichier);
		int nLigne = chercherCle(lignes, chercherSection(lignes, sSection), sCle);
		return nLigne < 0 ? sDefaut : lignes.get(nLigne).substring(sCle.length() + 1);
	}

	/**
	 * Écrit la valeur de la clé dans la section, qui est créée au besoin. Une valeur Null supprime la
	 * clé, une clé Null toute la section : faux s'il n'y avait rien à supprimer ou si le fichier ne
	 * s'écrit pas.
	 */
	public static boolean write(String sSection, WDObjet cle, WDObjet valeur, String sFichier)
	{
		List<String> lignes = lire(sFichier);
		int nSection = chercherSection(lignes, sSection);
		if(cle == WDObjet.NULL)
		{
			if(nSection < 0)
			{
				return false;
			}
			// Removes the header and all following lines up to the next header, blank lines
			// included.
			int nFin = finSection(lignes, nSection);
			lignes.subList(nSection, nFin).clear();
		}
		else
		{
			String sCle = cle.getString();
			int nLigne = chercherCle(lignes, nSection, sCle);
			if(valeur == WDObjet.NULL)
			{
				if(nLigne < 0)
				{
					return false;
				}
				lignes.remove(nLigne);
			}
			else if(nLigne >= 0)
			{
				lignes.set(nLigne, sCle + "=" + valeur.getString());
			}
			else
			{
				// A new section header is appended at the end of the file, so finSection returns
				// the list size and the key follows it directly.
				if(nSection < 0)
				{
					nSection = lignes.size();
					lignes.add("[" + sSection + "]");
				}
				// In an existing section the key goes just before the next header, after any
				// trailing blank lines of the section.
				lignes.add(finSection(lignes, nSection), sCle + "=" + valeur.getString());
			}
		}
		try
		{
			// Writes every line back, creating the file if needed; on failure the edit is not
			// saved and false is returned.
			Files.write(new File(sFichier).toPath(), lignes, StandardCharsets.UTF_8);
			return true;
		}
		catch(IOException e)
		{
			return false;
		}
	}

	private static List<String> lire(String sFichier)
	{
		try
		{
			// Copied into an ArrayList so write can insert, remove and clear sub-ranges.
			return new ArrayList<String>(Files.readAllLines(new File(sFichier).toPath(), StandardCharsets.UTF_8));
		}
		catch(IOException e)
		{
			return new ArrayList<String>();
		}
	}

	private static int chercherSection(List<String> lignes, String sSection)
	{
		return lignes.indexOf("[" + sSection + "]");
	}

	/**
	 * La ligne qui suit la dernière de la section.
	 */
	private static int finSection(List<String> lignes, int nSection)
	{
		int nLigne = nSection + 1;
		// For lines "[A]", "x=1", "[B]" and section 0, the loop stops at 2. Any line starting with
		// "[" ends the section, even a key line.
		while(nLigne < lignes.size() && !lignes.get(nLigne).startsWith("["))
		{
			nLigne++;
		}
		return nLigne;
	}

	private static int chercherCle(List<String> lignes, int nSection, String sCle)
	{
		if(nSection >= 0)
		{
			int nFin = finSection(lignes, nSection);
			for(int nLigne = nSection + 1; nLigne < nFin; nLigne++)
			{
				// Matching on key plus "=" keeps key "la" from matching "lang=fr".
				if(lignes.get(nLigne).startsWith(sCle + "="))
				{
					return nLigne;
				}
			}
		}
		return -1;
	}
}
