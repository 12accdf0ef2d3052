package fr.pcsoft.wdjava.core.parcours;

/**
 * Parcours (POUR TOUT) d'une valeur.
 */
public interface IWDParcours
{
}
