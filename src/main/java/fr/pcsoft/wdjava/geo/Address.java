/*
 * Stores its properties in an EnumMap filled at construction and reads and writes only those keys
 * locally.
 */
package fr.pcsoft.wdjava.geo;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDEntier;

import java.util.EnumMap;

/**
 * Adresse géographique : type, étiquette, rue, ville, code postal, région et pays.
 */
public class Address extends WDObjet
{
	private final EnumMap<EWDPropriete, WDObjet> m_proprietes = new EnumMap<EWDPropriete, WDObjet>(EWDPropriete.class);

	public Address()
	{
		// Type starts as integer 0 and the text properties as empty strings, so every known key is
		// present from the start.
		m_proprietes.put(EWDPropriete.PROP_TYPE, new WDEntier(0));
		for(EWDPropriete propriete : new EWDPropriete[] {EWDPropriete.PROP_ETIQUETTE, EWDPropriete.PROP_RUE, EWDPropriete.PROP_VILLE,
				EWDPropriete.PROP_CODEPOSTAL, EWDPropriete.PROP_REGION, EWDPropriete.PROP_PAYS})
		{
			m_proprietes.put(propriete, new WDChaine(""));
		}
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		// Any property not in the map is handled by WDObjet. setProp follows the same rule, so
		// unknown properties are never added here.
		return m_proprietes.containsKey(propriete) ? m_proprietes.get(propriete) : super.getProp(propriete);
	}

	@Override
	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		if(m_proprietes.containsKey(propriete))
		{
			m_proprietes.put(propriete, valeur);
		}
		else
		{
			super.setProp(propriete, valeur);
		}
	}
}
